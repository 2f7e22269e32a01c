package com.motorola.synerj.ui;

/**
 * Stand-in for the phone platform's primary display, which this project cannot have: the plug-in
 * MIDlet only names it as a parameter type.
 */
public class PrimaryDisplay {
}

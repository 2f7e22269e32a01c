package com.motorola.synerj.apps.call;

/**
 * Stand-in for the phone platform's calling application, which this project cannot have: it
 * prints the number it was asked to dial.
 */
public class Calling {
  private static Calling calling = new Calling();

  public static Calling getCallingApplication() {
    return calling;
  }

  public void launch(String number) {
    System.out.println("Calling dials " + number);
  }
}

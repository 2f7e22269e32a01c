package UIBase;

/**
 * Stand-in for the phone platform's application interface, which this project cannot have: the
 * plug-in MIDlet only names it as a type.
 */
public interface UIInterface {
}

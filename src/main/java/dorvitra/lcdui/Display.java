package dorvitra.lcdui;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Displayable;

import dorvitra.midlet.MIDlet;

/**
 * One display per plug-in MIDlet. Started plug-ins stack their displays; the phone shows the
 * current screen of the display on top.
 */
public class Display {
  /** The phone's own display, handed in by the launcher. */
  public static javax.microedition.lcdui.Display phone;

  /**
   * Keyed by MIDlet, so each MIDlet gets the same Display on every call; the first call creates
   * it.
   */
  private static Hashtable displays = new Hashtable();
  private static Vector stack = new Vector();

  private Displayable current;

  public static Display getDisplay(MIDlet midlet) {
    Display display = (Display) displays.get(midlet);
    if (display == null) {
      display = new Display();
      displays.put(midlet, display);
    }
    return display;
  }

  public static void pushDisplay(MIDlet midlet) {
    Display display = getDisplay(midlet);
    // Removing first keeps a display from being stacked twice; pushing it again moves it to the
    // top.
    stack.removeElement(display);
    stack.addElement(display);
    display.show();
  }

  public static void popDisplay(MIDlet midlet) {
    // Once the stack is empty, the phone keeps whatever screen it last had.
    stack.removeElement(getDisplay(midlet));
    if (!stack.isEmpty())
      ((Display) stack.lastElement()).show();
  }

  public void setCurrent(Displayable displayable) {
    current = displayable;
    // Only the top display reaches the phone; the others keep their screen until they come back on
    // top.
    if (!stack.isEmpty() && stack.lastElement() == this)
      show();
  }

  private void show() {
    if (current != null)
      phone.setCurrent(current);
  }
}

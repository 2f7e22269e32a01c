package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Screen size and number drawing.
 */
public final class DrawUtil {
  /**
   * Set once by GameEngine.init from the full-screen canvas size.
   */
  public static int screenWidth;
  public static int screenHeight;

  /** Draws n with its top at y; anchor is Graphics.LEFT or Graphics.RIGHT. */
  public static void drawNumber(Graphics g, int n, int x, int y, int anchor) {
    g.drawString(String.valueOf(n), x, y, anchor | Graphics.TOP);
  }
}

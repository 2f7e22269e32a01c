package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The visible part of the field.
 */
public final class Viewport {
  public static int width;
  public static int height;

  /**
   * Draws one tick of a sprite frame. Frame data holds two bytes a tick, the width and height of
   * the figure standing at x, y.
   */
  public static void drawFrame(Graphics g, byte[] frameData, int tick, int x, int y) {
    int w = frameData[tick * 2];
    int h = frameData[tick * 2 + 1];
    g.setColor(0xc08040);
    // The figure is centred on x with its bottom at y. For example, w 10 and h 16 at (50, 100)
    // fill from (45, 84).
    g.fillRect(x - (w >> 1), y - h, w, h);
  }
}

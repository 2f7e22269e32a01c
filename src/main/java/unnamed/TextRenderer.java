package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Text drawing, and the places of the keys' hint line.
 */
public final class TextRenderer {
  public static char[] percentPrefix;
  public static int labelX;
  public static int labelY;
  public static int multiLabelX;
  public static int singleLabelX;

  public static char[] toChars(String text) {
    return text.toCharArray();
  }

  /** The width of a box of the given width, kept within the space. */
  public static int measure(int space, int width) {
    // The smaller of the two. For example, space 100 and width 143 give 100.
    return width < space ? width : space;
  }

  /** Draws the menu text of that index centred on x. */
  public static void drawTitle(Graphics g, int index, int x, int y) {
    g.setColor(0xffffff);
    drawText(g, x, y, TextTable.texts.get(index), 0);
  }

  /** Draws text with its top at y; align 1 starts it at x, any other centres it on x. */
  public static void drawText(Graphics g, int x, int y, char[] text, int align) {
    // The whole array is drawn, so text must not carry padding.
    g.drawChars(text, 0, text.length, x, y, (align == 1 ? Graphics.LEFT : Graphics.HCENTER) | Graphics.TOP);
  }

  /** Draws the keys' hint centred on x. */
  public static void drawLabel(Graphics g, int x, int y) {
    g.setColor(0xdfbf7f);
    drawText(g, x, y, TextTable.texts.get(0), 0);
  }

  public static void clear(Graphics g) {
    g.setColor(0x3f1f3f);
    g.fillRect(0, 0, DrawUtil.screenWidth, DrawUtil.screenHeight);
  }
}

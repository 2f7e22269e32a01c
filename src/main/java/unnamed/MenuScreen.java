package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A screen with rows to choose from, shown a page of five rows at a time, and the drawing that
 * the screens share.
 */
public abstract class MenuScreen extends ScreenRenderer {
  public byte selectedIndex;
  public byte memberCount;

  public MenuScreen(ScreenRenderer parent, byte memberCount) {
    super(parent);
    this.memberCount = memberCount;
  }

  /** Up and down move through the rows, wrapping round at the ends. */
  public final boolean handleNavigation(int action, int keyCode) {
    // With no rows the key is left for other handlers.
    if (action != Canvas.UP && action != Canvas.DOWN || memberCount < 1)
      return false;
    // Adding memberCount - 1 steps back by one, modulo the row count. For example, with 7 rows, up
    // from 0 gives 6.
    selectedIndex = (byte) ((selectedIndex + (action == Canvas.UP ? memberCount - 1 : 1)) % memberCount);
    return true;
  }

  /** Left and right move a page, stopping at the first and the last row. */
  public final boolean handleSide(int action, int keyCode) {
    if (action != Canvas.LEFT && action != Canvas.RIGHT || memberCount < 1)
      return false;
    // Moves five rows, clamped at the ends. For example, with 12 rows at 3: right gives 8, right
    // again gives 11, and left gives 6.
    selectedIndex = (byte) (action == Canvas.LEFT ? Math.max(0, selectedIndex - 5) : Math.min(memberCount - 1, selectedIndex + 5));
    return true;
  }

  /** A soft key closes the panel. */
  public final boolean handleCommand(int action, int keyCode) {
    // Soft key codes -6 and -7 close the panel through its parent.
    if (keyCode != -6 && keyCode != -7)
      return false;
    // The parent's close drops this panel and anything opened over it.
    parent.close();
    return true;
  }

  /** Opens an info box that reports what 1 when dismissed. */
  public final void showMessage(Object[] lines) {
    // Reports what 1 with type 1, so dismissing it sends (1, 0).
    showMessage((byte) 1, (byte) 1, lines);
  }

  /** Opens a message box; type 2 asks yes or no. */
  public final void showMessage(byte what, byte type, Object[] lines) {
    // Replaces any child already open.
    child = new ConfirmPanel(this, what, type, lines);
  }

  public final int first() {
    // The first row of the page. For example, selectedIndex 7 gives 5, and last() gives at most 9.
    return selectedIndex / 5 * 5;
  }

  public final int last() {
    return Math.min(first() + 4, memberCount - 1);
  }

  /** With more than one row, the place of the chosen row on the title bar. */
  public final void drawHeader(Graphics g, int x, int y, boolean multiple) {
    if (multiple)
      g.drawString((selectedIndex + 1) + "/" + memberCount, x + 145, y - 10, Graphics.RIGHT | Graphics.TOP);
  }

  public static void drawFrame(Graphics g, int x, int y, int width, int height) {
    drawPanel(g, x, y, width, height);
    drawPanelBorder(g, x, y, width, height);
  }

  public static void drawPanel(Graphics g, int x, int y, int width, int height) {
    drawBar(g, x, y, width, height, 0x2f1f4f);
  }

  public static void drawPanelBorder(Graphics g, int x, int y, int width, int height) {
    g.setColor(0xdfbf7f);
    // drawRect covers width + 1 pixels, so width - 1 matches the filled area.
    g.drawRect(x, y, width - 1, height - 1);
  }

  public static void drawBar(Graphics g, int x, int y, int width, int height, int color) {
    g.setColor(color);
    g.fillRect(x, y, width, height);
  }

  public static void drawGold(Graphics g, int x, int y, int gold) {
    g.setColor(0xffdf3f);
    DrawUtil.drawNumber(g, gold, x, y, Graphics.RIGHT);
  }

  /** A combine slot: its number and the item's name, or the empty label. */
  public static void drawSlot(Graphics g, int x, int y, Item item, byte number, char[] empty, boolean selected) {
    drawBar(g, x, y, 147, 30, selected ? 0x7f5f9f : 0x4f3f6f);
    g.setColor(0xffffff);
    DrawUtil.drawNumber(g, number, x + 4, y + 8, Graphics.LEFT);
    TextRenderer.drawText(g, x + 18, y + 8, item == null ? empty : item.name, 1);
  }

  public static void drawButton(Graphics g, int x, int y, int width, char[] label, boolean selected) {
    drawBar(g, x, y, width, 20, selected ? 0x7f5f9f : 0x4f3f6f);
    drawPanelBorder(g, x, y, width, 20);
    TextRenderer.drawText(g, x + (width >> 1), y + 3, label, 0);
  }

  /** An item's row: icon and name, and its count when asked. */
  public static void drawItem(Graphics g, int x, int y, Item item, boolean count) {
    // item.type must be below the 24 item icons.
    g.drawImage(ResourceLoader.itemIcons[item.type], x, y, Graphics.LEFT | Graphics.TOP);
    g.setColor(0xffffff);
    TextRenderer.drawText(g, x + 18, y + 2, item.name, 1);
    if (count)
      DrawUtil.drawNumber(g, item.count, x + 130, y + 2, Graphics.RIGHT);
  }

  /** The chosen item's description, under the list. */
  public static void drawItem(Graphics g, int x, int y, Item item) {
    g.setColor(0xdfbf7f);
    // Drawn at y + 118, below the rows.
    TextRenderer.drawText(g, x - 20, y + 118, item.description, 1);
  }
}

/*
 * A message box that paints its lines inside a frame and, for type 2, two buttons labelled with
 * text entries 5 and 6. Its row count, 2 for type 2 and 1 otherwise, decides both what the
 * selection can reach and what back reports.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A message box. Type 2 asks yes or no and reports (what, 0) for yes, (what, 1) for no; any other
 * type reports (what, 0) when dismissed.
 */
public final class ConfirmPanel extends MenuScreen {
  private byte what;
  private byte type;
  private Object[] lines;

  public ConfirmPanel(ScreenRenderer parent, byte what, byte type, Object[] lines) {
    super(parent, (byte) (type == 2 ? 2 : 1));
    this.what = what;
    this.type = type;
    this.lines = lines;
  }

  public boolean handleKey(int action, int keyCode) {
    // With one row, up and down wrap 0 to 0 and paging clamps to 0, so only type 2 can change
    // selectedIndex.
    if (handleNavigation(action, keyCode) || handleSide(action, keyCode))
      return true;
    if (keyCode == Canvas.KEY_NUM5 || action == Canvas.FIRE)
      parent.onResult(what, selectedIndex);
    else if (keyCode == -8)
      parent.onResult(what, (byte) (memberCount - 1));
    return true;
  }

  public void paint(Graphics g, int x, int y) {
    drawFrame(g, x + 6, y + 40, 143, 90);
    g.setColor(0xffffff);
    for (int i = 0; i < lines.length; i++)
      TextRenderer.drawText(g, x + 77, y + 48 + 16 * i, (char[]) lines[i], 0);
    if (type == 2) {
      drawButton(g, x + 22, y + 102, 50, TextTable.texts.get(5), selectedIndex == 0);
      drawButton(g, x + 83, y + 102, 50, TextTable.texts.get(6), selectedIndex == 1);
    }
  }
}

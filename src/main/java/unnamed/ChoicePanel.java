/*
 * A confirmation panel over a menu: it paints a title, the names up to the first null, a line of
 * text and the price. On select it deducts the price from the loaded hero's gold and then reports
 * (what, 0) to its parent. A soft key or back only closes the parent's child, so nothing is
 * deducted.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Shows chosen names and what they cost; accepted, it takes the price from the gold and reports
 * (what, 0). Names may end in nulls.
 */
public final class ChoicePanel extends MenuScreen {
  private char[] title;
  private Object[] names;
  private char[] text;
  private int price;
  private byte what;

  public ChoicePanel(MenuScreen parent, char[] title, Object[] names, char[] text, int price, byte what) {
    super(parent, (byte) 1);
    this.title = title;
    this.names = names;
    this.text = text;
    this.price = price;
    this.what = what;
  }

  public boolean handleKey(int action, int keyCode) {
    if (handleCommand(action, keyCode))
      return true;
    if (keyCode == Canvas.KEY_NUM5 || action == Canvas.FIRE) {
      // Gold is taken before the parent hears the result, so the parent's handler already sees the
      // reduced balance.
      GameState.getPlayerState().inventory.gold -= price;
      parent.onResult(what, (byte) 0);
    } else if (keyCode == -8) {
      parent.close();
    }
    return true;
  }

  public void paint(Graphics g, int x, int y) {
    drawFrame(g, x + 6, y + 20, 143, 130);
    g.setColor(0xffffff);
    TextRenderer.drawText(g, x + 77, y + 26, title, 0);
    // Stopping at the first null lets a fixed-size array hold fewer names; rows sit 16 pixels
    // apart from y + 48.
    for (int i = 0; i < names.length && names[i] != null; i++)
      TextRenderer.drawText(g, x + 77, y + 48 + 16 * i, (char[]) names[i], 0);
    TextRenderer.drawText(g, x + 77, y + 104, text, 0);
    drawGold(g, x + 100, y + 124, price);
  }
}

/*
 * Builds the town list once, at construction: every item from Item.groupItemsByKind, flattened in
 * group order, followed by two fixed rows. Select on a good opens a buying ItemPurchaseScreen. The
 * first fixed row lists the inventory ids in an ItemPanel, or shows text entry 20 when the
 * inventory is empty. The second fixed row opens a CombinePanel. A pick reported back with what 0
 * opens a selling ItemPurchaseScreen for that stack.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The town menu, opened from the field: the goods for sale, group by group, then Sell and
 * Combine.
 */
public final class TownMenu extends MenuScreen {
  private Vector goods = new Vector();

  public TownMenu(ScreenRenderer parent) {
    // Starts at zero rows; the real count is set once the goods are gathered.
    super(parent, (byte) 0);
    Vector[] groups = Item.groupItemsByKind();
    for (int i = 0; i < groups.length; i++)
      for (int j = 0; j < groups[i].size(); j++)
        goods.addElement(groups[i].elementAt(j));
    // Two rows follow the goods: index goods.size() is the sell row and goods.size() + 1 the
    // combine row, so 3 goods give 5 rows.
    memberCount = (byte) (goods.size() + 2);
  }

  public boolean handleKey(int action, int keyCode) {
    if (handleCommand(action, keyCode) || handleNavigation(action, keyCode) || handleSide(action, keyCode))
      return true;
    if (keyCode == Canvas.KEY_NUM5 || action == Canvas.FIRE) {
      byte[] ids = GameState.getPlayerState().inventory.listIds();
      // Since memberCount is goods.size() + 2, an index above goods.size() can only be the combine
      // row.
      if (selectedIndex < goods.size())
        child = new ItemPurchaseScreen(this, (Item) goods.elementAt(selectedIndex), true);
      else if (selectedIndex > goods.size())
        child = new CombinePanel(this);
      else if (ids.length < 1)
        showMessage(new Object[] {TextTable.texts.get(20)});
      else
        child = new ItemPanel(this, ids, (byte) 0, TextTable.texts.get(1));
    } else if (keyCode == -8) {
      parent.close();
    }
    return true;
  }

  /** A pick in the Sell list (what 0) opens the selling screen for that item. */
  public void onResult(byte what, byte data) {
    // The inherited handler clears the child first, so the selling screen replaces the list
    // instead of being wiped by it.
    super.onResult(what, data);
    if (what == 0)
      child = new ItemPurchaseScreen(this, GameState.getPlayerState().inventory.itemAt(data), false);
  }

  public void paint(Graphics g, int x, int y) {
    drawFrame(g, x, y, 155, 170);
    TextRenderer.drawTitle(g, 4, x + 77, y + 4);
    drawHeader(g, x, y + 14, true);
    for (int i = first(); i <= last(); i++) {
      // Rows on a page are 22 pixels apart: with index 7 selected, the page runs from 5 and row 7
      // is drawn at y + 24 + 44.
      int rowY = y + 24 + 22 * (i % 5);
      if (i == selectedIndex)
        drawBar(g, x + 4, rowY - 2, 147, 20, 0x7f5f9f);
      if (i < goods.size()) {
        Item item = (Item) goods.elementAt(i);
        drawItem(g, x + 6, rowY, item, false);
        drawGold(g, x + 148, rowY + 2, item.price);
      } else {
        g.setColor(0xffffff);
        // Text entry 1 labels the first row after the goods and entry 2 the second.
        TextRenderer.drawText(g, x + 24, rowY + 2, TextTable.texts.get(i == goods.size() ? 1 : 2), 1);
      }
    }
    drawGold(g, x + 148, y + 140, GameState.getPlayerState().inventory.gold);
    TextRenderer.drawLabel(g, TextRenderer.labelX, TextRenderer.labelY);
  }
}

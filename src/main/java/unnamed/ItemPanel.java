/*
 * Shows a paged list of item ids and reports the chosen one to the parent as onResult(mode, id),
 * with mode set by whoever opened it. Ids of 100 and up are special items, negative ids index the
 * player's specials list, and other ids index the inventory; painting resolves ids the same way.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class ItemPanel extends MenuScreen{
public byte mode;
public byte[] items;
private char[] title;
public ItemPanel(MenuScreen parent, byte[] items, byte mode, char[] title)
{
super(parent, (byte)items.length);
this.items = items;
this.mode = mode;
this.title = title;
}
public boolean handleKey(int action, int keyCode)
{
if(this.handleCommand(action, keyCode))
{
return true;
}
if(this.handleNavigation(action, keyCode))
{
return true;
}
if(keyCode == Canvas.KEY_NUM5 || action == Canvas.FIRE)
{
// Select sends the chosen id with this panel's mode, so a parent can tell apart the panels it
// opened.
this.parent.onResult(this.mode, this.items[this.selectedIndex]);
return true;
}
if(keyCode == -8)
{
// Key code -8 reports 255 for both values; every key is consumed, even unmatched ones.
this.parent.onResult((byte)255, (byte)255);
return true;
}
return true;
}
public void paint(Graphics g, int x, int y)
{
PlayerState player = GameState.getPlayerState();
y -= 3;
x += 2;
y += 14;
MenuScreen.drawFrame(g, x, y - 14, 151, 170);
// With a single entry, the title bar and title sit 3 pixels lower.
boolean multiple = this.memberCount > 1;
MenuScreen.drawBar(g, x + 3, y - 13 + (multiple ? 0 : 3), 145, 14, 0x9f7f7f);
g.setColor(0xffffff);
TextRenderer.drawText(g, x + 6, y - 10 + (multiple ? 0 : 3), this.title, 1);
drawHeader(g, x, y, multiple);
for(int i = first(); i <= last(); ++i)
{
Item item;
if(this.items[i] >= 100)
{
item = player.specialItem(this.items[i] - 100);
}
else if(this.items[i] < 0)
{
// Negative ids map to specials: -1 is entry 0, -2 entry 1.
item = player.specials.itemAt(-this.items[i] - 1);
}
else
{
item = player.inventory.itemAt(this.items[i]);
}
if(item != null)
{
// Rows are 23 pixels apart and placed by i % 5, so five rows fit a page.
MenuScreen.drawItem(g, x + 13, y + 18 + 23 * (i % 5), item, true);
}
}
// The selected item is drawn again near the top.
Item item;
if(this.items[this.selectedIndex] >= 100)
{
item = player.specialItem(this.items[this.selectedIndex] - 100);
}
else if(this.items[this.selectedIndex] < 0)
{
item = player.specials.itemAt(-this.items[this.selectedIndex] - 1);
}
else
{
item = player.inventory.itemAt(this.items[this.selectedIndex]);
}
if(item != null)
{
MenuScreen.drawItem(g, x + 33, y + 14, item);
}
}
}

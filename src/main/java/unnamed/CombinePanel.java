/*
 * Runs a three-slot combine screen. Menu rows 0 to 2 open an ItemPanel to fill a slot, and row 3
 * asks to combine at a cost of 500 gold. Child panels report back through onResult, which fills
 * slots or, after a confirmation, looks up a mix for the slotted items, takes one of each from the
 * inventory and grants the product. The slots array is the state shared by key handling, result
 * handling and painting; it is cleared after a combine attempt unless the product could not be
 * added.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class CombinePanel extends MenuScreen{
/**
 * Items placed in the three slots, indexed by the menu row that chose them; null means empty.
 */
private Item[] slots;
public CombinePanel(MenuScreen parent)
{
// Four menu rows: the three slots plus the combine button drawn in paint.
super(parent, (byte)4);
this.slots = new Item[3];
}
public final boolean handleKey(int action, int keyCode)
{
if(this.handleCommand(action, keyCode))
{
return true;
}
if(this.child != null && this.child.handleKey(action, keyCode))
{
return true;
}
if(this.handleNavigation(action, keyCode))
{
return true;
}
// Only select (key 5 or the fire action) goes further; every other key is reported as unhandled.
if(keyCode != Canvas.KEY_NUM5 && action != Canvas.FIRE)
{
return false;
}
PlayerState player = GameState.getPlayerState();
// Rows 0 to 2 pick an item; the row number is passed as the ItemPanel mode, so it comes back as
// what in onResult and names the slot to fill.
if(this.selectedIndex < 3)
{
byte[] items;
if((items = player.inventory.listIds()).length < 1)
{
this.showMessage(new Object[]
{
TextTable.texts.get(20)
});
}
else
{
this.child = new ItemPanel(this, items, this.selectedIndex, TextTable.texts.get(21));
}
}
else
{
// Combine row: names of filled slots are packed in order, skipping gaps, so slots 0 and 2 filled
// give a two-entry list.
byte count = 0;
Object[] names = new Object[3];
if(this.slots[0] != null)
{
names[count++] = this.slots[0].name;
}
if(this.slots[1] != null)
{
names[count++] = this.slots[1].name;
}
if(this.slots[2] != null)
{
names[count++] = this.slots[2].name;
}
// At least two filled slots and 500 gold are needed before the choice panel opens; its result code
// 20 is handled in onResult.
if(count < 2)
{
this.showMessage(new Object[]
{
TextTable.texts.get(22), TextTable.texts.get(23)
});
}
else if(500 > player.inventory.gold)
{
this.showMessage(new Object[]
{
TextTable.texts.get(24)
});
}
else
{
this.child = new ChoicePanel(this, TextTable.texts.get(25), names, TextTable.texts.get(26), 500, (byte)20);
}
}
return true;
}
public final void onResult(byte what, byte data)
{
// the child panel that delivered this result, taken before the parent handler runs
MenuScreen previous = this.child;
super.onResult(what, data);
if(previous instanceof ConfirmPanel && what == 2 && data == 0)
{
PlayerState player = GameState.getPlayerState();
Item item;
// The slots are passed as they stand, empty ones as null.
if((item = Item.findMix(this.slots[0], this.slots[1], this.slots[2])) != null)
{
if(this.slots[0] != null)
{
player.inventory.removeItem(this.slots[0], (byte)1);
}
if(this.slots[1] != null)
{
player.inventory.removeItem(this.slots[1], (byte)1);
}
if(this.slots[2] != null)
{
player.inventory.removeItem(this.slots[2], (byte)1);
}
// One of each slotted item was removed before adding the product; if adding fails they are put
// back and the slots kept.
if(player.inventory.addItem(item, 1))
{
// The product is shown with mode 10, which matches none of the result branches below.
this.child = new ItemPanel(this, new byte[]
{
player.inventory.idOf(item.type, item.subtype)
}, (byte)10, TextTable.texts.get(27));
this.slots[0] = null;
this.slots[1] = null;
this.slots[2] = null;
}
else
{
if(this.slots[0] != null)
{
player.inventory.addItem(this.slots[0], 1);
}
if(this.slots[1] != null)
{
player.inventory.addItem(this.slots[1], 1);
}
if(this.slots[2] != null)
{
player.inventory.addItem(this.slots[2], 1);
}
this.showMessage(new Object[]
{
TextTable.texts.get(28), TextTable.texts.get(29)
});
}
}
else
{
// No mix found: the slotted items are still removed and the slots cleared.
if(this.slots[0] != null)
{
player.inventory.removeItem(this.slots[0], (byte)1);
}
if(this.slots[1] != null)
{
player.inventory.removeItem(this.slots[1], (byte)1);
}
if(this.slots[2] != null)
{
player.inventory.removeItem(this.slots[2], (byte)1);
}
this.slots[0] = null;
this.slots[1] = null;
this.slots[2] = null;
this.showMessage(new Object[]
{
TextTable.texts.get(30)
});
}
}
else if(previous instanceof ItemPanel && (what == 0 || what == 1 || what == 2))
{
PlayerState player = GameState.getPlayerState();
Item item;
// Ids of 100 and up name special items, offset by 100; lower ids index the inventory.
if(data >= 100)
{
item = player.specialItem(data - 100);
}
else
{
item = player.inventory.itemAt(data);
}
SoundPlayer.play(Item.equippableTypes[item.type]);
// Counts other slots already holding this type and subtype. With 2 in stock and slots 0 and 1
// holding it, filling slot 2 gives count 2 and 2 <= 2 refuses, while refilling slot 0 counts only
// slot 1 and succeeds.
int count = 0;
for(int i = 0; i < 3; ++i)
{
if(what != i && this.slots[i] != null && this.slots[i].type == item.type && this.slots[i].subtype == item.subtype)
{
count++;
}
}
if(player.inventory.countOf(item.type, item.subtype) <= count)
{
this.showMessage(new Object[]
{
TextTable.texts.get(31)
});
}
else
{
this.slots[what] = item;
}
}
else if(previous instanceof ChoicePanel && what == 20)
{
this.showMessage((byte)2, (byte)2, new Object[]
{
TextTable.texts.get(32)
});
}
}
public final void paint(Graphics g, int x, int y)
{
g.setColor(0x3f1f3f);
g.fillRect(x, y, 155, 170);
MenuScreen.drawFrame(g, x + 2, y + 4, 151, 162);
TextRenderer.drawText(g, x + 3, y - 2, TextTable.texts.get(14), 1);
MenuScreen.drawSlot(g, x + 4, y + 9, this.slots[0], (byte)1, TextTable.texts.get(33), this.selectedIndex == 0);
MenuScreen.drawSlot(g, x + 4, y + 9 + 18 * 2, this.slots[1], (byte)2, TextTable.texts.get(33), this.selectedIndex == 1);
MenuScreen.drawSlot(g, x + 4, y + 9 + 18 * 4, this.slots[2], (byte)3, TextTable.texts.get(33), this.selectedIndex == 2);
int width;
// The button is centered: its left edge is x plus half of 155 minus the measured width.
MenuScreen.drawButton(g, x + ((155 - (width = TextRenderer.measure(155, 80))) >> 1), y + 138, width, TextTable.texts.get(25), this.selectedIndex == 3);
}
}

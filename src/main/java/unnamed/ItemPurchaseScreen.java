/*
 * Buy or sell dialog for one item. Left and right change the quantity, and fire shows a
 * confirmation message; onResult with what 2 and data 0 carries out the trade, while what 1
 * reports -1,-1 to the parent. Buying charges price times quantity, and selling pays one fifth of
 * that, shown as a preview in paint.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * +-----------------------------------------+
 * |          Item buy/sell screen           |
 * +-----------------------------------------+
 */
public final class ItemPurchaseScreen extends MenuScreen
{
  private Item selectedItem;
  /**
   * Ranges over 1..99 when buying and 1..count when selling.
   */
  private byte quantity;
  private boolean buying;

  /**
   * Constructor
   */
  public ItemPurchaseScreen(MenuScreen parent, Item it, boolean buy)
  {
    super(parent,(byte) 0);
    selectedItem=it;
    quantity=1;
    buying = buy;
  }


  public final boolean handleKey(int action,int keyCode)
  {
    if(handleNavigation(action,keyCode))
      return true;

    if(handleCommand(action,keyCode))
      return true;

    // left and right change the quantity
    if(action == Canvas.LEFT || action == Canvas.RIGHT)
      adjustQuantity(action == Canvas.RIGHT ? (byte) 4 : (byte) 3);

    // select
    if(keyCode == Canvas.KEY_NUM5 || action == Canvas.FIRE)
    {
      if (buying)
      {
        Object[] msg = new Object[]{MessageTable.texts.get(7)};
        // && binds tighter than ||, so each line pairs an item type with a quest stage; a type 2
        // item at stage 6, for example, puts message 26 before confirmation 7.
        if(selectedItem.type == 0 && GameState.questStage != 6 ||
            selectedItem.type == 2 && GameState.questStage != 7 ||
            selectedItem.type == 1 && GameState.questStage != 8 ||
            selectedItem.type == 3 && GameState.questStage != 8)
          msg = new Object[]{MessageTable.texts.get(26),MessageTable.texts.get(7)};

        this.showMessage((byte) 2, (byte) 2, msg);

      } else
        // sell
        this.showMessage((byte) 2, (byte) 2, new Object[]{MessageTable.texts.get(23)});
    }

    // back
    else if(keyCode == -8)
      super.parent.close();

    return true;
  }

  public final void onResult(byte what, byte data)
  {
    super.onResult(what, data);
    PlayerState player = GameState.getPlayerState();
    // What 2 with data 0 is the confirm answer to the message shown in handleKey.
    if (what == 2 && data == 0)
    {
      if (buying)
      {
        // buy
        Item cpy = Item.createItem(selectedItem.type,selectedItem.subtype,true,false);
        if (cpy instanceof EquipItem)
        {  
          // all equips that are purchased are automatically
          // equipped
          ((EquipItem)cpy).equipped = true;
        }
        // For a price of 30 and a quantity of 5, the total is 150.
        int total = cpy.price*quantity;

        // Gold is checked before addItem and taken only when addItem succeeds, so a failed add
        // costs nothing.
        if(player.inventory.gold < total)
          this.showMessage(new Object[]{MessageTable.texts.get(8)});

        else if(!player.inventory.addItem(cpy,quantity))
        {
          this.showMessage(new Object[]{MessageTable.texts.get(9),MessageTable.texts.get(10)});
        } else
        {
          player.inventory.gold -= total;
          this.showMessage(new Object[]{MessageTable.texts.get(11),MessageTable.texts.get(12)});
        }

      } else
      {
        player.inventory.removeItem(selectedItem,quantity);
        // Integer division rounds down: price 12 times 3 gives 36/5 = 7.
        player.inventory.gold += selectedItem.price*quantity/5;
        this.showMessage(new Object[]{selectedItem.name, MessageTable.texts.get(24)});
      }
    }
    else if(what == 1)
    {
      super.parent.onResult((byte)-1,(byte)-1);
    }
  }


  public final void adjustQuantity(byte dir)
  {
    // Quantity can change only for usable types when buying, or for stacks larger than one when
    // selling.
    if((buying && Item.usableTypes[selectedItem.type]) ||
       (!buying && selectedItem.count > 1) )
    {
      // 4: right, 3: left
      if(dir == 4 && quantity < (buying ? 99 : selectedItem.count))
      {
        quantity++;
      }
      else if(dir == 4 && buying && quantity == 99)
      {
        // Buying wraps from 99 to 1 and, further below, from 1 to 99; selling stops at 1 and at
        // the stack count.
        quantity = 1;
      }

      else if(dir == 3 && quantity > 1)
      {
        quantity--;
      }
      else if(dir == 3 && buying && quantity == 1)
      {
        quantity = 99;
      }
    }
  }

  public final void paint(Graphics g,int _x,int _y)
  {
    TextRenderer.clear(g);
    if (buying)
      TextRenderer.drawLabel(g, TextRenderer.multiLabelX, TextRenderer.labelY);
    else
      TextRenderer.drawLabel(g, TextRenderer.singleLabelX, TextRenderer.labelY);

    int
        x=_x+3,
        y=_y+20;
    MenuScreen.drawPanel(g, x,y,149,29);
    MenuScreen.drawPanelBorder(g,x,y,149,29);
    MenuScreen.drawPanel(g, x,y+31,149,67);
    MenuScreen.drawPanelBorder(g,x,y+31,149,67);

    x+=15;
    g.setColor(0xdfbf7f);
    // print gold value
    TextRenderer.drawText(g, x+8, y+7, MessageTable.texts.get(13), 1);
    MenuScreen.drawGold(g, x+102, y+11, GameState.getPlayerState().inventory.gold);

    g.setColor(0xffffff);

    // print quantity selector
    if((buying && Item.usableTypes[selectedItem.type]) ||
      (!buying && selectedItem.count > 1) )
    {
      if (buying)
        TextRenderer.drawText(g, x+6, y+38, MessageTable.texts.get(14), 1);
      else
        TextRenderer.drawText(g, x+6, y+38, MessageTable.texts.get(25), 1);

      g.drawImage(ResourceLoader.leftArrow,x+32,y+65,Graphics.LEFT|Graphics.TOP);
      DrawUtil.drawNumber(g, quantity, x+68, y+65,Graphics.RIGHT);
      g.drawImage(ResourceLoader.rightArrow,x+77,y+65,Graphics.LEFT|Graphics.TOP);
    }
    else
    {
      TextRenderer.drawText(g, x+6, y+38, MessageTable.texts.get(15), 1);
    }

    //print item icon
    g.drawImage(ResourceLoader.itemIcons[selectedItem.type],x+45,y+57,Graphics.LEFT|Graphics.TOP);

    // Uses the same price, times quantity, and the same one-fifth division as onResult.
    if (buying)
      MenuScreen.drawGold(g, x+77, y+85, quantity*selectedItem.price);
    else
      MenuScreen.drawGold(g, x+77, y+85, quantity*selectedItem.price/5);
  }
}

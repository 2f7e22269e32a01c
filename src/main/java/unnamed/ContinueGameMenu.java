/*
 * Menu that lists saved party entries from a byte array with four bytes per entry: byte 0 is an
 * id, where id minus 6 indexes the names and portraits; byte 1 is drawn as a number and byte 2 as
 * a percentage. Fire loads the selected entry through GameState.loadGame, and key -8 reports -1,-1
 * to the parent. tickCount steps the pointer through three images over successive paints and is
 * reset whenever side navigation handles a key.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * +-----------------------------------------+
 * |          Select Menu                    |
 * +-----------------------------------------+
 */
public final class ContinueGameMenu extends MenuScreen
  {
  private byte[] partyData;
  /**
   * Ranges over 0..2 and selects the pointer image; paint stops raising it at 2.
   */
  private byte tickCount;
  
  /**
   * Constructor
   */
  public ContinueGameMenu(ScreenRenderer parent, byte[] data)
    {
    // Entry count is data.length/4, so 12 bytes give 3 entries and any leftover bytes are ignored.
    super(parent,(byte) (data.length/4));
    partyData=data;
    tickCount=0;
    }
  
  public final boolean handleKey(int action,int keyCode)
    {
    // handle navigation
    if(handleNavigation(action, keyCode))
      return true;
      
    else if(memberCount > 1 && handleSide(action, keyCode))
      {
      tickCount = 0;
      return true;
      }

    // select
    else if(keyCode == Canvas.KEY_NUM5 ||
          action == Canvas.FIRE)
      {
      System.out.println("continue game with "+partyData[selectedIndex*4]);
      // The first byte of the selected entry is what identifies the game to load.
      GameState.loadGame(true,partyData[selectedIndex*4],null);
      } 
    
    // back
    else if(keyCode == -8)
      {
      super.parent.onResult((byte) -1, (byte) -1);
      }

    // Every key is reported as consumed, including keys none of the branches handled.
    return true;
    }
  
  public final void paint(Graphics g,int _x,int _y)
    {
    int 
       x=_x,
       y=_y;
        
		g.setColor(0x3f1f3f);
		g.fillRect(0,0,DrawUtil.screenWidth,DrawUtil.screenHeight);
 		
 		ScreenRenderer.drawBackdrop(g,_x,_y);
 		
 		TextRenderer.drawTitle(g, 3, DrawUtil.screenWidth>>1, y+5);
 		
    ScreenRenderer.drawPartyPanel(g,x ,y+24, 3);    
    
    y+=5; x+=10;
    
 //characters slots
    for(int i=0; i< 5;i++)
      {
      // draw empty slot
      g.drawImage(ResourceLoader.icons[19], x+13, y+49+i*16, Graphics.LEFT|Graphics.TOP);
      }
    //draw pointer
    switch (tickCount)
      {
      case 0:
        g.drawImage(ResourceLoader.icons[14], x+5, y+31+selectedIndex*16, Graphics.LEFT|Graphics.TOP);
        break;
      case 1:
        g.drawImage(ResourceLoader.icons[16], x+5, y+31+selectedIndex*16, Graphics.LEFT|Graphics.TOP);
        break;
      default:
        g.drawImage(ResourceLoader.icons[18], x+5, y+31+selectedIndex*16, Graphics.LEFT|Graphics.TOP);
        break;
      
      }
    // While tickCount is below 2, another redraw is requested, so the pointer shows icon 14, then
    // 16, then stays on 18.
    if(tickCount<2)
      {
      needsRedraw=true;
      tickCount++;
      }
    
    for(byte i=0;i<memberCount;i++)
      {
      if(selectedIndex==i)
        g.setColor(0xffffff);
      else
        g.setColor(0x9f7f7f);
      // The name index is id minus 6, so the first byte of every entry must be at least 6.
      TextRenderer.drawText(g,x+21,y+36+i*16, ResourceLoader.memberNames.nameOf(partyData[i*4]-6),1);
      }
    g.drawImage(ResourceLoader.pointerImage, x+15,y+104, Graphics.LEFT|Graphics.TOP);
    DrawUtil.drawNumber(g, partyData[selectedIndex*4+1], x+30,y+104, Graphics.LEFT);

    g.setColor(0x7f5f5f);
    TextRenderer.drawText(g,x+15,y+117, new StringBuffer().append(TextRenderer.percentPrefix).append(partyData[selectedIndex*4+2]).append("%").toString().toCharArray(),1);
    // Screens wider than 128 pixels shift the portrait by 22 right and 15 down.
    if(DrawUtil.screenWidth>128)
      g.drawImage(ResourceLoader.portraits[partyData[selectedIndex*4]-6],x+61+22,y+74+15,Graphics.LEFT|Graphics.TOP);
    else
      g.drawImage(ResourceLoader.portraits[partyData[selectedIndex*4]-6],x+61,y+74,Graphics.LEFT|Graphics.TOP);
    
    TextRenderer.drawLabel(g, TextRenderer.labelX,TextRenderer.labelY);    
    }
  }

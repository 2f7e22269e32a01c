package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A screen of the game. Screens open over each other through child and report to their parent.
 * The root one is the field, where the loaded hero walks.
 */
public class ScreenRenderer {
  /** Set when the screen must be painted again. */
  public static boolean needsRedraw;

  public ScreenRenderer parent;
  public MenuScreen child;
  /** The hero on the field, once a game is loaded. */
  public AnimatedSprite hero;

  public ScreenRenderer(ScreenRenderer parent) {
    this.parent = parent;
  }

  /** A child reports: it is closed; the root ends the game when the continue menu is left. */
  public void onResult(byte what, byte data) {
    // Closing first lets a subclass open a new child after calling super, as TownMenu does.
    close();
    // The game ends only at the root and only on what -1.
    if (parent == null && what == -1)
      GameEngine.engine.running = false;
  }

  public void close() {
    child = null;
    needsRedraw = true;
  }

  /** The field: arrows walk the hero, select opens the town menu, back saves and opens the continue menu. */
  public boolean handleKey(int action, int keyCode) {
    if (keyCode == -8) {
      // The game is saved before the continue menu opens.
      GameState.saveGame();
      child = new ContinueGameMenu(this, GameState.party);
    } else if (keyCode == Canvas.KEY_NUM5 || action == Canvas.FIRE) {
      child = new TownMenu(this);
    } else {
      // Same order as ItemTables: up, right, down, left. Other keys fall through as unhandled.
      int step = action == Canvas.UP ? 0 : action == Canvas.RIGHT ? 1 : action == Canvas.DOWN ? 2 : action == Canvas.LEFT ? 3 : -1;
      if (step < 0)
        return false;
      hero.stepIndex = (byte) step;
      // frame runs 1 to 4, one above stepIndex.
      hero.frame = (byte) (step + 1);
      hero.state = 2;
      hero.advance(4);
    }
    return true;
  }

  public void paint(Graphics g, int x, int y) {
    // The whole screen is cleared before the backdrop and the panels are drawn over it.
    g.setColor(0x3f6f3f);
    g.fillRect(0, 0, DrawUtil.screenWidth, DrawUtil.screenHeight);
    drawBackdrop(g, x, y);
    if (hero != null) {
      hero.paint(g, x, y);
      // a walking hero keeps its frames going
      if (hero.state == 2)
        needsRedraw = true;
    }
  }

  public static void drawBackdrop(Graphics g, int x, int y) {
    g.drawImage(ResourceLoader.backdrop, x, y, Graphics.LEFT | Graphics.TOP);
  }

  /** The panel behind the continue menu's rows. */
  public static void drawPartyPanel(Graphics g, int x, int y, int rows) {
    // The height is 16 per row plus 20. For example, 3 rows give 68.
    MenuScreen.drawFrame(g, x + 8, y, 140, rows * 16 + 20);
  }
}

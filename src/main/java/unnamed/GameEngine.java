package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import dorvitra.lcdui.Display;
import rpg.GameMIDlet;

/**
 * The game's canvas and loop. A key goes to the topmost open screen; the screens are painted from
 * the root, the field, up.
 */
public final class GameEngine extends Canvas {
  public static GameEngine engine;

  public ScreenRenderer root = new ScreenRenderer(null);
  public boolean running;

  public static void init(Display display) {
    engine = new GameEngine();
    engine.setFullScreenMode(true);
    // Full-screen mode is set before the sizes are read, so they cover the whole screen.
    DrawUtil.screenWidth = Viewport.width = engine.getWidth();
    DrawUtil.screenHeight = Viewport.height = engine.getHeight();
    // Loaded after the sizes are set, because load places the key hints from DrawUtil.screenWidth
    // and screenHeight.
    ResourceLoader.load();
    display.setCurrent(engine);
  }

  /** Opens the continue menu and runs until the game ends, then quits the plug-in. */
  public void run() {
    root.child = new ContinueGameMenu(root, GameState.party);
    running = true;
    ScreenRenderer.needsRedraw = true;
    // The flag is checked every 40 ms. serviceRepaints waits for paint to finish before the loop
    // sleeps again.
    while (running) {
      if (ScreenRenderer.needsRedraw) {
        // Cleared before painting, so a flag set during paint, such as a walking hero's, gives
        // another frame.
        ScreenRenderer.needsRedraw = false;
        repaint();
        serviceRepaints();
      }
      try {
        Thread.sleep(40);
      } catch (InterruptedException e) {
      }
    }
    GameMIDlet.instance.quit();
  }

  public ScreenRenderer top() {
    ScreenRenderer screen = root;
    while (screen.child != null)
      screen = screen.child;
    return screen;
  }

  protected void keyPressed(int keyCode) {
    // The game action lets both the arrows and their mapped number keys work.
    top().handleKey(getGameAction(keyCode), keyCode);
    ScreenRenderer.needsRedraw = true;
  }

  protected void keyRepeated(int keyCode) {
    // A held key repeats as a press, so the hero keeps walking.
    keyPressed(keyCode);
  }

  /** A walking hero stands when the key is let go. */
  protected void keyReleased(int keyCode) {
    AnimatedSprite hero = root.hero;
    if (hero != null && hero.state == 2) {
      hero.state = 1;
      hero.setPosition(hero.x, hero.y);
      ScreenRenderer.needsRedraw = true;
    }
  }

  protected void paint(Graphics g) {
    root.paint(g, 0, 0);
    for (ScreenRenderer screen = root.child; screen != null; screen = screen.child)
      screen.paint(g, (getWidth() - 155) >> 1, (getHeight() - 170) >> 1);
  }
}

package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import rpg.GameMIDlet;

/**
 * Runs the game as a player does: the launcher in MicroEmulator's headless mode, with keys
 * pressed on the phone.
 */
public final class Phone {
  public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, BACK = -8;

  /** Ends a game still running, starts the launcher on a new phone and waits for the continue menu. */
  public static void start() throws Exception {
    // A game still running from an earlier test is stopped first, so two engines never share the
    // static game state.
    if (GameEngine.engine != null && GameEngine.engine.running) {
      GameEngine.engine.running = false;
      GameMIDlet.instance.getIsStopped();
    }
    // Cleared so that the wait below sees only the new engine start.
    GameEngine.engine = null;
    Headless.main(new String[] {"--quiet", "--usesystemclassloader", "VCHeroes_Lore.Plugin.PluginLoader"});
    // Gives up without failing after 200 × 25 ms = 5 s.
    for (int i = 0; i < 200 && (GameEngine.engine == null || !GameEngine.engine.running); i++)
      Thread.sleep(25);
  }

  /** Starts a game and loads the hero in that row of the continue menu. */
  public static void play(int row) throws Exception {
    start();
    for (int i = 0; i < row; i++)
      press(DOWN);
    press(FIRE);
  }

  /** Presses and lets go of a key, then waits until the game has handled it. */
  public static void press(int key) throws Exception {
    hold(key);
    MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(key);
    handled();
  }

  /** Presses a key without letting it go. */
  public static void hold(int key) throws Exception {
    MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(key);
    handled();
  }

  private static void handled() throws InterruptedException {
    final CountDownLatch done = new CountDownLatch(1);
    // The no-op runs serially after the key events queued before it, so its countdown marks them
    // handled. The wait does not report a 5-second timeout.
    dorvitra.lcdui.Display.phone.callSerially(new Runnable() {
      public void run() {
        done.countDown();
      }
    });
    done.await(5, TimeUnit.SECONDS);
  }

  public static PlayerState player() {
    return GameState.getPlayerState();
  }

  public static ScreenRenderer top() {
    return GameEngine.engine.top();
  }
}

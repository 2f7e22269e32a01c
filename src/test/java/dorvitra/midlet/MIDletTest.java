/*
 * JUnit tests that drive GameMIDlet in the emulator. Before each test the game is started and the
 * back key is pressed, which the first test expects to end both the game loop and the launcher.
 * The tests then check pausing and restarting, backgrounding, destroy, manifest properties and
 * platform requests. Where a test must read console output, capture swaps System.out for a buffer
 * and release puts it back and returns the text.
 */
package dorvitra.midlet;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.io.ConnectionNotFoundException;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

import VCHeroes_Lore.Plugin.PluginLoader;
import rpg.GameMIDlet;
import unnamed.GameEngine;
import unnamed.Phone;

/**
 * The plug-in layer, on the game's MIDlet after a player has ended the game in the emulator.
 */
public class MIDletTest {
  private GameMIDlet game;
  private PrintStream console;
  private ByteArrayOutputStream printed = new ByteArrayOutputStream();

  @Before
  public void endAGame() throws Exception {
    Phone.start();
    game = GameMIDlet.instance;
    Phone.press(Phone.BACK);
    game.getIsStopped();
  }

  private void capture() {
    console = System.out;
    // Autoflush makes each println reach the buffer at once.
    System.setOut(new PrintStream(printed, true));
  }

  private String release() {
    // The console is restored before the text is read, so later output prints normally; capture
    // must run first, or console is still unset.
    System.setOut(console);
    return printed.toString();
  }

  @Test
  public void backingOutOfTheContinueMenuEndsTheGameAndTheLauncher() {
    assertTrue(game.getIsStopped());
    assertFalse(GameEngine.engine.running);
    assertFalse(MIDletBridge.getCurrentMIDlet() instanceof PluginLoader);
  }

  @Test
  public void startAfterPauseRunsStartAppAgainWithoutANewGame() {
    // Kept so that assertSame can show the restart reused this engine instead of building a new
    // one.
    GameEngine engine = GameEngine.engine;
    capture();
    game.notifyPaused();
    game.start();
    assertTrue(release().indexOf("startApp") >= 0);
    assertSame(engine, GameEngine.engine);
    assertFalse(game.getIsStopped());
  }

  @Test
  public void backgroundStopsThePlugin() throws Exception {
    game.notifyPaused();
    game.start();
    // The background request returns false yet still marks the plug-in as backgrounded and
    // stopped.
    assertFalse(game.platformRequest("background=true"));
    assertTrue(game.getIsBackgrounded());
    assertTrue(game.getIsStopped());
  }

  @Test
  public void destroyEndsReadingTheManifest() {
    game.notifyPaused();
    game.start();
    assertEquals("Heroes", game.getAppProperty("MIDlet-Name"));
    game.destroyPlugin();
    assertTrue(game.getIsStopped());
    assertNull(game.getAppProperty("MIDlet-Name"));
  }

  @Test
  public void appPropertiesComeFromTheManifest() {
    // The MIDlet-1 value ends with the class name; substring(10) drops what precedes it in this
    // manifest.
    assertEquals("rpg.GameMIDlet", game.getAppProperty("MIDlet-1").substring(10));
    assertEquals("CLDC-1.1", game.getAppProperty("MicroEdition-Configuration"));
    assertNull(game.getAppProperty("MIDlet-Icon"));
  }

  @Test
  public void platformRequestsGoToThePhone() throws Exception {
    capture();
    // Both requests return false and are echoed to the console, which the index checks below
    // confirm.
    assertFalse(game.platformRequest("tel:5550100"));
    assertFalse(game.platformRequest("http://localhost/"));
    String out = release();
    assertTrue(out.indexOf("5550100") >= 0);
    assertTrue(out.indexOf("http://localhost/") >= 0);
    // fail is reached only when an sms request does not throw ConnectionNotFoundException.
    try {
      game.platformRequest("sms:5550100");
      fail();
    } catch (ConnectionNotFoundException expected) {
    }
  }
}

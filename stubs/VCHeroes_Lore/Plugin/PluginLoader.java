package VCHeroes_Lore.Plugin;

import javax.microedition.midlet.MIDlet;

import rpg.GameMIDlet;

/**
 * Stand-in for the phone's launcher that loads this plug-in, which this project cannot have. The
 * emulator starts it as a MIDlet; it hands the phone's display to the plug-in layer, starts the
 * game's plug-in on a thread of its own and ends when the plug-in stops.
 */
public class PluginLoader extends MIDlet implements Runnable {
  private static PluginLoader instance;

  protected void startApp() {
    if (instance == this)
      return;
    instance = this;
    dorvitra.lcdui.Display.phone = javax.microedition.lcdui.Display.getDisplay(this);
    new Thread(this).start();
  }

  public void run() {
    new GameMIDlet().start();
  }

  protected void pauseApp() {
  }

  protected void destroyApp(boolean unconditional) {
  }

  public static void catchStopPlugin(dorvitra.midlet.MIDlet plugin) {
    System.out.println("Plug-in stopped: " + plugin.getClass().getName());
    instance.notifyDestroyed();
  }
}

/*
 * Concrete MIDlet for the game: startApp hands this MIDlet's Display to GameEngine and runs the
 * engine once, and destroying or quitting reports destruction back to the base lifecycle.
 */
package rpg;

import dorvitra.lcdui.Display;
import dorvitra.midlet.MIDlet;

import unnamed.GameEngine;

/**
 * MIDlet
 */
public class GameMIDlet extends MIDlet
  {  
  private Display display;
  
  /**
   * Set by the constructor to the most recently created instance, for static access.
   */
  public static GameMIDlet instance;
    
  public boolean appStarted=false;
  
  public GameMIDlet()
    {
    instance=this;
    }
      
  public final void startApp()
    {
    System.out.println("startApp");
    // Keeps a second startApp, for example after notifyPaused, from initializing the engine again.
    if(appStarted==false)
      {
      appStarted=true;
  
      display=Display.getDisplay(this);
      GameEngine.init(display);
  
      GameEngine.engine.run();
      }
    }
  
  public final void pauseApp() 
    { 
    System.out.println("pauseApp");
    }
  public final void destroyApp(boolean unconditional) 
    { 
    // When reached through the base destroy(), notifyDestroyed has already set the destroyed flag
    // and stopped the MIDlet before destroy() finishes.
    quit();
    }

    
  public final void quit()
    {
    notifyDestroyed();
    }
    
  }// End of MIDlet

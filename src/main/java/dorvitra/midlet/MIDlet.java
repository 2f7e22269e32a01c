/*
 * Stands in for the MIDP MIDlet lifecycle on top of the platform UI interface. start() pushes the
 * instance onto the Display stack and calls launch(), which runs startApp once per launch. stop()
 * and the notify methods pop it and, except through stopWithoutCatch, report the stop to
 * PluginLoader. getAppProperty reads "key: value" lines from a manifest resource whose path the
 * constructor picks, with a separate path per plugin. The started, launched and destroyed flags
 * keep push/pop pairs and the startApp/destroyApp calls from repeating, and every public lifecycle
 * method is synchronized on the instance.
 */
package dorvitra.midlet;

import UIBase.UIInterface;

import VCHeroes_Lore.Plugin.PluginLoader;

import com.motorola.synerj.apps.browser.Browser;
import com.motorola.synerj.apps.call.Calling;
import com.motorola.synerj.ui.PrimaryDisplay;

import java.io.DataInputStream;
import java.io.EOFException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.midlet.MIDletStateChangeException;

import dorvitra.lcdui.Display;

public abstract class MIDlet implements UIInterface {
	/**
	 * Resource read by getAppProperty; destroy() sets it to null once destroyApp has returned.
	 */
	private String manifestPath;
	/**
	 * True while this instance is pushed on the Display stack; start and stop test it so each push
	 * gets exactly one pop.
	 */
	private boolean started;

	public boolean bIAmBackground;
	/**
	 * Set before startApp and cleared only by notifyPaused, so a start after a stop or background
	 * does not rerun startApp.
	 */
	private boolean launched;
	/**
	 * Keeps destroyApp from running twice; launch() resets it for a new run.
	 */
	private boolean destroyed;
	
	protected MIDlet() {
		synchronized(this) {
			manifestPath = "/META-INF/MANIFEST.MF";
			try {
				// Support for plugins.
				// e.g.: when MIDlet's classname is "Plugins/VCHero_Lore/Plugin/Plugin"
				// manifestPath will be "/Plugins/VCHero_Lore/META-INF/MANIFEST.MF"
				String className = this.getClass().getName().replace('.','/');
				
				// A class name with no '/' gives indexOf -1 and substring(0,-1) throws, and so
				// does a name with a single '/' at the next line; the catch below keeps the
				// default path in both cases.
				String pluginPrefix = className.substring(0, className.indexOf("/"));
				String pluginNameAndRest = className.substring(className.indexOf("/")+1);
				String pluginName = pluginNameAndRest.substring(0, pluginNameAndRest.indexOf("/"));
				
				// Only classes whose top package is exactly "Plugins" get the per-plugin manifest.
				if(pluginPrefix.equals("Plugins"))
					manifestPath = "/"+pluginPrefix+"/"+pluginName+"/META-INF/MANIFEST.MF";
				
			} catch(Exception ignored) { }
		}
	}
	

	public final synchronized boolean platformRequest(String URL) throws ConnectionNotFoundException {
		if(URL.equals("background=true"))
			notifyBackground();
		else if(URL.startsWith("tel:"))
			Calling.getCallingApplication().launch(URL.substring("tel:".length()));
		else if(URL.startsWith("http://"))
			Browser.getBrowser().launch(URL);
		else throw new ConnectionNotFoundException("Not supported yet");
		// Always false, which in MIDP terms tells the caller it need not exit before the request
		// is served.
		return false;
	}


	/**
	 * Rereads the manifest on every call, one byte at a time through byte2Char, and returns the
	 * trimmed text after the first line that starts with "key:", or null if no line does or
	 * reading fails. For example, the line "MIDlet-Name: Game\r" with key "MIDlet-Name" yields "
	 * Game\r", which trims to "Game".
	 */
	public final synchronized String getAppProperty(String key) {
		DataInputStream dataInputStream = null;
		String value = null;
		try {
			dataInputStream = new DataInputStream(getClass().getResourceAsStream(manifestPath));
			int readByte = 0;
			StringBuffer sbString = new StringBuffer();
			try {
				// The end of the stream shows up as an EOFException; the handler below tests the
				// last line, which has no trailing newline.
				while((readByte = dataInputStream.readUnsignedByte()) != -1) {
					char c = byte2Char(readByte);
					if(c == '\n') {
						if(sbString.toString().startsWith(key+":")) {
							value = sbString.toString().substring(key.length()+1).trim();
							break;
						}
						sbString = new StringBuffer();
					} else sbString.append(c);
				}
			} catch(EOFException eofException) {
				if(sbString.toString().startsWith(key+":")) {
					value = sbString.toString().substring(key.length()+1).trim();
				}
			}
		} catch (Exception exception) {
			// A missing resource also ends here, because reading from the wrapped null stream
			// throws, and null is returned.
			System.out.println("getAppProperty() Error: "+exception+" File: "+manifestPath);
		} finally {
			try {
				// Close errors are ignored, including the one raised when the stream was never
				// opened.
				dataInputStream.close();
			} catch(Exception ignored) {}
		}
		return value;
	}

	///// TO BE SUBCLASSED //////
    public void gainFocus(PrimaryDisplay display) {
    }

   public void loseFocus(PrimaryDisplay display) {
   }

   public void destroyed(PrimaryDisplay display) {
   }

   public void idleStart() {
   }

   public void idleStop() {
   }
	
	public final synchronized boolean getIsStopped() {
		if(started == true) return false;
		return true;
	}

	public final synchronized void setMyBackgroundMode(boolean bIAmBackground) {
		this.bIAmBackground = bIAmBackground;
	}

	public final synchronized boolean getIsBackgrounded() {
		return bIAmBackground;
	}
	
	/*
	+--------------------------------------------------+
	|  Methods for plugins/controller(launcher) MIDlet |
	+--------------------------------------------------+
	*/
   public final synchronized void start() {
      // Pushing before launch() means startApp runs while this MIDlet is already on the display
      // stack.
      if(!started) {
         Display.pushDisplay(this);
         started = true;
         launch();
      }
   }
	
   public final synchronized void stop() {
      if(started) {
         stopWithoutCatch();
			// The pop happens first, then PluginLoader is told about the stop; stopWithoutCatch is
			// the path that skips telling it.
			PluginLoader.catchStopPlugin(this);
      }
   }

	public final synchronized void stopWithoutCatch() {
      if(started) {
         started = false;
         Display.popDisplay(this);
      }
	}

	/**
	 * Pops the display without notifying PluginLoader, then runs destroyApp through destroy().
	 */
	public final synchronized void destroyPlugin() {
		stopWithoutCatch();
		destroy();
	}
   
   
	public final synchronized void launch() {
		System.out.println("Call launch");
		if(!launched) {
			try {
				// Flags are set before startApp, so a launch() reached from inside startApp does
				// nothing; if startApp throws, launched stays true and later launches do not retry
				// until notifyPaused.
				launched = true;
				destroyed = false;
				startApp();
			} catch (MIDletStateChangeException msce) {
				System.out.println("Error when startApp(): "+msce.toString());
			}
		}
	}
	
	public final synchronized void destroy() {
		System.out.println("Call destroy");
		if(!destroyed) {
			try {
				destroyApp(true);
				
				// Set only after destroyApp returns normally, so a destroyApp that throws
				// MIDletStateChangeException is tried again on the next destroy().
				destroyed = true;
				manifestPath = null;
			} catch (MIDletStateChangeException msce) {
				System.out.println("Error when destroyApp(): "+msce.toString());
			}
		}
	}

	protected abstract void startApp() throws MIDletStateChangeException;

	protected abstract void pauseApp();

	protected abstract void destroyApp(boolean unconditional)
		throws MIDletStateChangeException;
	
	public final synchronized void notifyDestroyed() {
		// Marking destroyed first stops a later destroy() from calling destroyApp, then stop()
		// pops and notifies the loader.
		destroyed = true;
		bIAmBackground = false;
		stop();
	}

	public final synchronized void notifyPaused() {
		// Clearing launched makes the next start() call startApp again.
		launched = false;
		bIAmBackground = false;
		stop();
	}
	
	public final synchronized void notifyBackground() {
		// Leaves launched set, so the next start() pushes the display again without rerunning
		// startApp.
		bIAmBackground = true;
		stop();
	}
	
	public final synchronized void resumeRequest() {

	}

	public final int checkPermission(String permission) {
		// Reports every permission as allowed, the MIDP value 1.
		return 1;
	}
	// Utilities
	public static char byte2Char(int readUnsignedByte) {
		// Maps one byte to a char: negative values are shifted into 128..255; control bytes other
		// than \n, \r and \t become spaces; 0x20 to 0x7F pass through; the listed high bytes map
		// to single Cyrillic letters; 192..255 map in order from U+0410, so 200 becomes 0x0410+8 =
		// 0x0418; any other high byte becomes a space.
		int readByte = readUnsignedByte;
		if(readUnsignedByte < 0) readByte += 256;
		char c = (char)readByte;
		if(c == '\n' ) return c;
		if(c == '\r' ) return c;
		if(c == '\t' ) return c;
		if( c < 32 ) return (char)32;
		if (c < 0x0080 ) c = (char)readByte; //Basic Latin
		// Cyrillic
		else if( readByte == 168 ) c = 0x0401;
		else if( readByte == 184 ) c = 0x0451;
		else if( readByte == 179 ) c = 0x0456;
		else if( readByte == 178 ) c = 0x0406;
		else if( readByte == 191 ) c = 0x0457;
		else if( readByte == 175 ) c = 0x0407;
		else if( readByte == 186 ) c = 0x0454;
		else if( readByte == 170 ) c = 0x0404;
		else if( readByte >= 192 && readByte <= 255 ) c = (char)( (readByte - 192) + 0x0410);
		else c = (char)32;
		return c;
	}
}

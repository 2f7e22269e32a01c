package unnamed;

import javax.microedition.media.Manager;

/**
 * Short tones for the game's events.
 */
public final class SoundPlayer {
  /** Plays a high tone or a low one; a phone without sound stays silent. */
  public static void play(boolean high) {
    try {
      // MIDI notes 76 or 64, for 120 ms at volume 80.
      Manager.playTone(high ? 76 : 64, 120, 80);
    } catch (Exception e) {
    }
  }
}

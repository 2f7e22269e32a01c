package unnamed;

/**
 * The shop's texts, read from /txt/msg.
 */
public final class MessageTable {
  /**
   * Set by ResourceLoader.load and null before it runs.
   */
  public static TextTable texts;
}

package unnamed;

import java.util.Vector;

/**
 * Strings read from a plain text resource, one string a line. TextTable.texts holds the combine
 * and menu texts.
 */
public class TextTable {
  public static TextTable texts;

  private Vector lines = new Vector();

  public TextTable(String path) {
    String all = new String(ResourceLoader.readResource(path));
    int start = 0;
    int end;
    // Only lines ending in a newline are kept; text after the last newline is dropped.
    while ((end = all.indexOf('\n', start)) >= 0) {
      // A carriage return before the newline stays in the line.
      lines.addElement(TextRenderer.toChars(all.substring(start, end)));
      start = end + 1;
    }
  }

  public final char[] get(int index) {
    return (char[]) lines.elementAt(index);
  }
}

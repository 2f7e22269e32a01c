package unnamed;

/**
 * Names by number: item kinds by type, heroes by id less 6.
 */
public final class ItemNameTable extends TextTable {
  public ItemNameTable(String path) {
    super(path);
  }

  public char[] nameOf(int index) {
    // The index must be below the number of lines read.
    return get(index);
  }
}

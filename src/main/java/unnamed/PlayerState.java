package unnamed;

/**
 * The loaded hero's belongings: the inventory, and special items kept apart from it.
 */
public final class PlayerState {
  public Inventory inventory = new Inventory();
  /**
   * saveGame writes only inventory, never specials.
   */
  public Inventory specials = new Inventory();

  public Item specialItem(int index) {
    // index is a stack id within specials.
    return specials.itemAt(index);
  }
}

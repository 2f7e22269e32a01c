package unnamed;

import java.util.Vector;

/**
 * The hero's gold and items. Items of one type and subtype share a stack; an item's id is the
 * place of its stack.
 */
public final class Inventory {
  public static final int STACKS = 10;
  public static final int STACK_SIZE = 99;

  public int gold;

  /**
   * An id is a position here: removing a stack shifts later ids down by one.
   */
  private Vector stacks = new Vector();

  public byte[] listIds() {
    byte[] ids = new byte[stacks.size()];
    for (int i = 0; i < ids.length; i++)
      ids[i] = (byte) i;
    return ids;
  }

  public Item itemAt(int id) {
    return (Item) stacks.elementAt(id);
  }

  /** Returns the id of the stack of that type and subtype, or -1. */
  public byte idOf(byte type, byte subtype) {
    for (int i = 0; i < stacks.size(); i++)
      if (itemAt(i).type == type && itemAt(i).subtype == subtype)
        return (byte) i;
    return -1;
  }

  public int countOf(byte type, byte subtype) {
    byte id = idOf(type, subtype);
    return id < 0 ? 0 : itemAt(id).count;
  }

  /**
   * Adds quantity of the item onto its stack, or as a new stack; false, adding nothing, when the
   * stack would pass 99 or all stacks are taken.
   */
  public boolean addItem(Item item, int quantity) {
    byte id = idOf(item.type, item.subtype);
    if (id >= 0) {
      if (itemAt(id).count + quantity > STACK_SIZE)
        return false;
      // The check above keeps the sum at 99 or less.
      itemAt(id).addCount((byte) quantity);
    } else {
      if (stacks.size() >= STACKS)
        return false;
      // The given item object itself becomes the stack, and its count is overwritten.
      item.count = (byte) quantity;
      stacks.addElement(item);
    }
    return true;
  }

  /** Takes quantity from the item's stack; an emptied stack goes. */
  public void removeItem(Item item, byte quantity) {
    // The item must be held: an id of -1 makes elementAt throw.
    Item stack = itemAt(idOf(item.type, item.subtype));
    stack.removeCount(quantity);
    if (stack.count <= 0)
      stacks.removeElement(stack);
  }
}

/*
 * Tests the item layer without the emulator: grouping items by kind, building an item from the
 * item table, round-tripping through the byte save format, reading a state record, and matching
 * recipes in findMix. Items are built through the item helper, which always asks for variant 0.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

/**
 * Items against the shipped item table and recipes: grouping, loading, the save format and mixing.
 */
public class ItemTest {
  private static Item item(int type) {
    return Item.createItem((byte) type, (byte) 0, true, false);
  }

  @Test
  public void groupsPutEachTypeInItsGroupAndDropTheRest() {
    Vector[] groups = Item.groupItemsByKind();
    // Type 0 appears twice in group 1, and types absent from every row are dropped. Only items
    // outside group 0 are equipped EquipItems.
    int[][] types = {{7, 9, 10}, {0, 1, 2, 0}, {3}, {5}, {6}, {4}};
    for (int g = 0; g < types.length; g++) {
      assertEquals(types[g].length, groups[g].size());
      for (int i = 0; i < types[g].length; i++) {
        Item item = (Item) groups[g].elementAt(i);
        assertEquals(types[g][i], item.type);
        assertEquals(g > 0, item instanceof EquipItem && ((EquipItem) item).equipped);
      }
    }
  }

  @Test
  public void createItemLoadsNameDescriptionAndPrice() {
    // Variant 1 of type 0 loads a different name and a price of 900, with a count of one.
    Item sword = Item.createItem((byte) 0, (byte) 1, true, false);
    assertEquals("Flame Sword", new String(sword.name));
    assertEquals("A burning blade", new String(sword.description));
    assertEquals(900, sword.price);
    assertEquals(1, sword.count);
  }

  @Test
  public void theSaveFormatKeepsEquipmentAndSpecialFields() {
    EquipItem helmet = (EquipItem) item(4);
    helmet.equipped = true;
    helmet.level = 3;
    helmet.setStats((byte) 4, (byte) 5, (byte) 6, (byte) 7);
    helmet.count = 2;
    // A round trip through toBytes and fromBytes must keep the equipped flag, level, count, all
    // four stats and the name.
    EquipItem back = (EquipItem) Item.fromBytes(helmet.toBytes());
    assertTrue(back.equipped);
    assertEquals(3, back.level);
    assertEquals(2, back.count);
    assertArrayEquals(new byte[] {4, 5, 6, 7}, new byte[] {back.attack, back.defense, back.speed, back.magic});
    assertEquals("Helmet", new String(back.name));

    SpecialItem ring = (SpecialItem) item(3);
    ring.power = 9;
    assertEquals(9, ((SpecialItem) Item.fromBytes(ring.toBytes())).power);
  }

  @Test
  public void stateRecordReadsARecordAndReturnsTheOffsetPastIt() {
    byte[] buf = {9, 9, 2, 'A', 'b', 1, 'c', 5, 1, 0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 42};
    StateRecord record = new StateRecord((byte) 1, (byte) 0);
    // Reading starts at offset 2 to skip the two leading bytes; the returned offset 20 points at
    // the final byte, which is not part of the record.
    assertEquals(20, record.readFrom(false, buf, 2));
    assertEquals("Ab", new String(record.name));
    assertEquals(261, record.price);
    assertTrue(record.equipped);
    assertEquals(3, record.attack);
    assertEquals(7, record.kind);
    assertEquals(8, record.index);
    assertEquals(9, record.level);
  }

  @Test
  public void findMixNeedsExactlyTheRecipesInputs() {
    // A recipe matches only when the three slots hold exactly its inputs: a missing input or an
    // extra or wrong item gives null.
    assertEquals(8, Item.findMix(item(9), null, item(7)).type);
    assertEquals(11, Item.findMix(item(7), item(10), item(7)).type);
    assertNull(Item.findMix(item(7), item(10), null));
    assertNull(Item.findMix(item(7), item(9), item(10)));
    assertNull(Item.findMix(item(7), null, null));
  }
}

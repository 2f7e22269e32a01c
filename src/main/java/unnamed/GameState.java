package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The game in play: the loaded hero's state and quest stage, and saving it. A save holds the
 * quest stage (1 byte), the gold (4 bytes), the number of items (1 byte) and each item as
 * Item.toBytes gives it; a hero's starting values, /hero/ and its id, are laid out the same.
 */
public final class GameState {
  public static byte questStage;
  /** The continue menu's records: hero id, level, percent and a free byte for each hero. */
  public static byte[] party;

  private static PlayerState player;
  private static byte hero;

  public static PlayerState getPlayerState() {
    return player;
  }

  /**
   * Loads the hero's game from save, or when that is null and restore is set from the record
   * store, or else from the hero's starting values; puts the hero on the field and closes the
   * continue menu.
   */
  public static void loadGame(boolean restore, byte heroId, byte[] save) {
    hero = heroId;
    // The given save comes first, then the record store when restore is set, then the hero's
    // starting values.
    if (save == null && restore)
      save = readSave();
    if (save == null)
      save = ResourceLoader.readResource("/hero/" + heroId);
    player = new PlayerState();
    try {
      DataInputStream in = new DataInputStream(new ByteArrayInputStream(save));
      questStage = in.readByte();
      player.inventory.gold = in.readInt();
      // The count is a signed byte, so a value read as 0 or less loads no items.
      for (int n = in.readByte(); n > 0; n--) {
        // Each item takes 10 bytes, the length Item.toBytes gives and SpecialItem fills to byte 9.
        byte[] bytes = new byte[10];
        in.readFully(bytes);
        Item item = Item.fromBytes(bytes);
        // addItem adds nothing past 10 stacks or past 99 on one stack.
        player.inventory.addItem(item, item.count);
      }
    } catch (IOException e) {
      System.out.println("loadGame: " + e);
    }
    ScreenRenderer field = GameEngine.engine.root;
    // The sprite variant is the hero id less 6.
    field.hero = new AnimatedSprite((short) 0, (short) 0, (byte) 0, (byte) (heroId - 6));
    field.hero.setPosition((short) (Viewport.width >> 1), (short) (Viewport.height >> 1));
    // Closes the continue menu that called this and asks for a redraw.
    field.close();
  }

  private static RecordStore open() throws RecordStoreException {
    // One store per hero id, created on first open.
    return RecordStore.openRecordStore("hero" + hero, true);
  }

  private static byte[] readSave() {
    try {
      RecordStore store = open();
      // The save always lives in record 1, the id the first record added to an empty store gets.
      byte[] save = store.getNumRecords() > 0 ? store.getRecord(1) : null;
      store.closeRecordStore();
      return save;
    } catch (RecordStoreException e) {
      System.out.println("readSave: " + e);
      return null;
    }
  }

  public static void saveGame() {
    try {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      byte[] ids = player.inventory.listIds();
      out.writeByte(questStage);
      out.writeInt(player.inventory.gold);
      // At most 10 stacks, so the count fits in one byte.
      out.writeByte(ids.length);
      for (int i = 0; i < ids.length; i++)
        out.write(player.inventory.itemAt(ids[i]).toBytes());
      byte[] save = bytes.toByteArray();
      RecordStore store = open();
      if (store.getNumRecords() > 0)
        store.setRecord(1, save, 0, save.length);
      else
        store.addRecord(save, 0, save.length);
      store.closeRecordStore();
    } catch (Exception e) {
      // A failure is only printed, and play goes on.
      System.out.println("saveGame: " + e);
    }
  }
}

package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

/**
 * The game's resources: data files, text tables, images and sprite frames. The art is a blank
 * placeholder: every image is one transparent picture.
 */
public final class ResourceLoader {
  public static Image[] icons;
  public static Image[] portraits;
  public static Image[] itemIcons;
  public static Image[] effectFrames;
  public static Image pointerImage;
  public static Image leftArrow;
  public static Image rightArrow;
  public static Image shadowImage;
  public static Image backdrop;

  /** Frames of the field's sprites, 12 a variant: 4 standing and 4 walking, one a facing. */
  public static byte[][] frameData;
  /** Ticks a variant's standing and walking frames take. */
  public static byte[] standingFrames;
  public static byte[] walkingFrames;

  public static ItemNameTable memberNames;

  /** The item table, read once: every item loaded looks itself up in it. */
  private static byte[] itemTable;

  public static void load() {
    // One shared Image object, so every entry of every array draws the same picture.
    Image blank = Image.createRGBImage(new int[16 * 16], 16, 16, true);
    icons = images(blank, 20);
    portraits = images(blank, 3);
    itemIcons = images(blank, 24);
    effectFrames = images(blank, 4);
    pointerImage = leftArrow = rightArrow = shadowImage = backdrop = blank;

    // Three variants of 12. Within each, indices 0 to 3 hold one tick (2 bytes) and 4 to 11 hold
    // two. For example, index 17 is 5 in its variant, so it has 4 bytes.
    frameData = new byte[12 * 3][];
    for (int i = 0; i < frameData.length; i++)
      frameData[i] = i % 12 < 4 ? new byte[] {10, 16} : new byte[] {10, 16, 12, 13};
    // One standing tick and two walking ticks per variant, matching the frame lengths.
    standingFrames = new byte[] {1, 1, 1};
    walkingFrames = new byte[] {2, 2, 2};

    TextTable.texts = new TextTable("/txt/text");
    MessageTable.texts = new TextTable("/txt/msg");
    Item.nameTable = new ItemNameTable("/txt/kinds");
    memberNames = new ItemNameTable("/txt/heroes");
    GameState.party = readResource("/hero/party");

    TextRenderer.percentPrefix = TextTable.texts.get(8);
    // Needs DrawUtil.screenWidth and screenHeight, which GameEngine.init sets before calling load.
    TextRenderer.labelX = TextRenderer.multiLabelX = TextRenderer.singleLabelX = DrawUtil.screenWidth >> 1;
    TextRenderer.labelY = DrawUtil.screenHeight - 16;
  }

  private static Image[] images(Image image, int count) {
    Image[] images = new Image[count];
    for (int i = 0; i < count; i++)
      images[i] = image;
    return images;
  }

  public static byte[] readResource(String path) {
    try {
      InputStream in = ResourceLoader.class.getResourceAsStream(path);
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[256];
      int n;
      while ((n = in.read(buffer)) > 0)
        out.write(buffer, 0, n);
      in.close();
      return out.toByteArray();
    } catch (IOException e) {
      System.out.println("readResource " + path + ": " + e);
      return null;
    }
  }

  /**
   * The item table: a record an item, [length][type][subtype][name][description][price], the
   * length counting the bytes after it.
   */
  public static byte[] readItemTable() {
    if (itemTable == null)
      itemTable = readResource("/itm/itemtbl");
    return itemTable;
  }

  /** The item's record from its subtype on, or null when the table has none. */
  public static byte[] readItemBytes(byte type, byte subtype) {
    byte[] table = readItemTable();
    // Each record starts with its length, so the next record begins length + 1 bytes on. The
    // length is a signed byte, so it can be at most 127.
    for (int i = 0; i < table.length; i += table[i] + 1) {
      if (table[i + 1] == type && table[i + 2] == subtype) {
        // Copies length - 1 bytes from the subtype on. For example, length 9 copies table[i + 2]
        // to table[i + 9].
        byte[] raw = new byte[table[i] - 1];
        System.arraycopy(table, i + 2, raw, 0, raw.length);
        return raw;
      }
    }
    return null;
  }
}

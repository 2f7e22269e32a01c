package unnamed;

/**
 * An item worn by the hero: whether it is equipped, its level and four stats.
 */
public class EquipItem extends Item {
  public boolean equipped;
  public byte level;
  public byte attack;
  public byte defense;
  public byte speed;
  public byte magic;

  public EquipItem(byte type, byte subtype) {
    super(type, subtype);
  }

  public final void setStats(byte attack, byte defense, byte speed, byte magic) {
    this.attack = attack;
    this.defense = defense;
    this.speed = speed;
    this.magic = magic;
  }

  /**
   * Reads the equipped flag, the level and the four stats; returns the 6 bytes read.
   */
  public final int readFields(byte[] raw, int offset, boolean translateNL) {
    // Any value other than 1 reads as not equipped.
    equipped = raw[offset] == 1;
    level = raw[offset + 1];
    setStats(raw[offset + 2], raw[offset + 3], raw[offset + 4], raw[offset + 5]);
    return 6;
  }

  public byte[] toBytes() {
    // Fills bytes 3 to 8 of super's array, so super.toBytes must return at least 9 bytes. Byte 9
    // is left for SpecialItem.
    byte[] bytes = super.toBytes();
    bytes[3] = (byte) (equipped ? 1 : 0);
    bytes[4] = level;
    bytes[5] = attack;
    bytes[6] = defense;
    bytes[7] = speed;
    bytes[8] = magic;
    return bytes;
  }
}

package unnamed;

/**
 * Equipment with a power of its own.
 */
public class SpecialItem extends EquipItem {
  public byte power;

  public SpecialItem(byte type, byte subtype) {
    super(type, subtype);
  }

  public byte[] toBytes() {
    byte[] bytes = super.toBytes();
    // Byte 9, the last of the 10 bytes an item save holds.
    bytes[9] = power;
    return bytes;
  }
}

/*
 * Parses a record from a byte buffer: name, description, price and fields are read in that order,
 * each reader returning the bytes it consumed, then three single bytes set kind, index and level,
 * and the offset past them is returned.
 */
package unnamed;

public final class StateRecord extends SpecialItem{
public byte kind, index;
public StateRecord(byte kind, byte index)
{
super(kind, index);
}
public final int readFrom(boolean decode, byte[] buf, int offset)
{
int nameLength = readName(buf, offset);
int descriptionLength = readDescription(buf, offset + nameLength);
int priceLength = readPrice(buf, offset + nameLength + descriptionLength);
offset += nameLength + descriptionLength + priceLength + readFields(buf, offset + nameLength + descriptionLength + priceLength, decode);
this.kind = buf[offset++];
this.index = buf[offset++];
this.level = buf[offset++];
return offset;
}
}

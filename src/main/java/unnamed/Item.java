/*
 * Item identified by type and subtype, with a name, description, price and stack count. The
 * factories choose a subclass by type (0 to 2 StateRecord, 3 SpecialItem, 4 to 6 EquipItem, any
 * other Item) and can fill the text fields from a record laid out as a length-prefixed name, a
 * length-prefixed description and a four-byte little-endian price. toBytes and fromBytes use a
 * 10-byte form, groupItemsByKind sorts the whole item table into six lists, and findMix searches a
 * recipe table for one to three input items.
 */
package unnamed;

import java.util.Vector;

public class Item {
  // item id consists of type and subtype bytes
  public byte type;
  public byte subtype;
  public char[] name;

    public char[] description;
  public int price;
  public byte count;

  /**
   * Indexed by type 0..23; true for types 7 to 17, 22 and 23. ItemPurchaseScreen uses it to decide
   * whether the buy quantity can change.
   */
  public static final boolean[] usableTypes =
  {
    false,
    false,
    false,
    false,
    false,
    false,
    false,
    true,
    true,
    true,
    true,
    true,
    true,
    true,
    true,
    true,
    true,
    true,
    false,
    false,
    false,
    false,
    true,
    true
  };

  // equippable item types
  public static final boolean[] equippableTypes =
  {
    false,
    false,
    false,
    false,
    false,
    false,
    false,
    true,
    false,
    true,
    false,
    false,
    true,
    true,
    true,
    true,
    true,
    false,
    false,
    false,
    false,
    false,
    false,
    false
  };

  // item name table
  public static ItemNameTable nameTable;

  /**
   * count starts at 1 and price at 0 until readPrice runs.
   */
  public Item(byte _type,byte sub)
  {
    type=_type;
    subtype=sub;
    count=1;
  }

  public final void load(boolean translateNL)
  {

    // The text fields start at offset 1 of the loaded record, so its first byte is skipped.
    byte[] raw=ResourceLoader.readItemBytes(type,subtype);
    readFields(translateNL,raw,1);
  }

  public int readFields(boolean translateNL, byte[] raw, int offset)
  {
    // Each reader returns the number of bytes it consumed, so the returned offset points just past
    // the price.
    offset+=this.readName(raw, offset);
    offset+=this.readDescription(raw, offset);
    offset+=this.readPrice(raw, offset);
    return offset;
  }

  public final int readName(byte[] raw,int offset)
  {
    int bytesRead = 1;

    // The length is a signed byte, so at most 127 bytes can be encoded and 0 gives an empty name;
    // the method returns 1+len, for example 6 for a five-byte name.
    int len = raw[offset++];
    byte[] name_bytes = new byte[len];

    System.arraycopy(raw,offset,name_bytes,0,len);
    String nameString = new String (name_bytes);
    this.name = TextRenderer.toChars(nameString);

    bytesRead += len;
    return bytesRead;
  }

  public final int readDescription(byte[] raw,int offset)
  {
    int bytesRead =1;

    int len = raw[offset++];
    byte[] description_bytes= new byte[len];

    System.arraycopy(raw,offset,description_bytes,0,len);
    String descrString = new String (description_bytes);
    this.description = TextRenderer.toChars(descrString);

    bytesRead += len;
    return bytesRead;
  }
  
  public final int readPrice(byte[] raw,int offset)
  {
    // Little-endian and added to the current price: bytes 10, 27, 0, 0 add 10 + 27*256 = 6922.
    this.price+=(raw[offset+3]&0xff)*0x1000000;
    this.price+=(raw[offset+2]&0xff)*0x10000;
    this.price+=(raw[offset+1]&0xff)*0x100;
    this.price+=(raw[offset]&0xff);

    return 4;
  }
  
  public byte[] toBytes()
  {
    // Bytes 3 to 9 stay zero here; fromBytes reads 3 to 8 back for EquipItem and 9 for
    // SpecialItem.
    byte[] bytes = new byte[10];
    bytes[0] = type;
    bytes[1] = subtype;
    bytes[2] = count;
    return bytes;
  }

  public final void addCount(byte num)
  {
    // count is a byte, so totals past 127 wrap to negative values.
    count += num;
  }
  public final void removeCount(byte num)
  {
    count -= num;
  }

  // Get item name from the name table
  public final char[] getName()
  {
    // Looks the name up by type alone, so all subtypes of a type share it; the separately loaded
    // name field is not used here.
    return nameTable.nameOf(type);
  }
  
  public final boolean isWearable()
  {
    // Wearable types are 7, 8, 9 and 10.
    return ( type == 0xa || type == 0x7 || 
      type == 0x8 || type == 0x9 );
  }

  public final boolean isSpecial()
  {
    return ( type == 18 || type == 19 || type == 20 || type == 21 );
  }

  public static final Item createItem(byte type,byte subtype, boolean bLoad, boolean bTranslateNL)
  {
    // handle special item types
    Item cpy = null;
    switch(type)
    {
      case 0x0:
      case 0x1:
      case 0x2:
        cpy = new StateRecord(type, subtype);
      break;
      case 0x3:
        cpy = new SpecialItem(type, subtype);
        break;
      case 0x4:
      case 0x5:
      case 0x6:
        cpy = new EquipItem(type, subtype);
        break;
      default:
        cpy=new Item(type, subtype);
    }
    if(bLoad) cpy.load(bTranslateNL);
    // After loading, the count is reset to 1.
    cpy.count=1;

    return cpy;
  }

  public static final Item readItem(byte[] table, int offset, boolean bLoad, boolean bTranslateNL)
  {
    Item cpy = null;
    byte type=table[offset++];
    // type and subtype are the first two bytes, so the fields are read from offset+2 and the count
    // stays 1.
    byte subtype=table[offset++];
    switch (type)
    {
      case 0x0:
      case 0x1:
      case 0x2:
        cpy = new StateRecord(type, subtype);
        break;
      case 0x3:
        cpy = new SpecialItem(type, subtype);
        break;
      case 0x4:
      case 0x5:
      case 0x6:
        cpy = new EquipItem(type, subtype);
        break;
      default:
        cpy=new Item(type, subtype);
    }

    if(bLoad) cpy.readFields(bTranslateNL, table, offset);
    return cpy;
  }

  public static final Item fromBytes(byte[] bytes)
  {
    // Loads the text fields through createItem, then restores the count and the subclass state
    // saved by toBytes.
    Item cpy = createItem(bytes[0],bytes[1],true,true);
    cpy.count = bytes[2];
    if(cpy instanceof EquipItem)
    {
      ((EquipItem)cpy).equipped = bytes[3] == 1;
      ((EquipItem)cpy).level = bytes[4];
      ((EquipItem)cpy).setStats(bytes[5], bytes[6], bytes[7], bytes[8]);
    }
    if(cpy instanceof SpecialItem)
    {
      ((SpecialItem)cpy).power = bytes[9];
    }

    return cpy;
  }

  public static final Vector[] groupItemsByKind()
  {
    Vector[] table = new Vector[6];

    for (int j=0; j<6; j++)
      table[j] = new Vector();

    byte[] itemTable = ResourceLoader.readItemTable();

    Item read;
    int index=0;
    int length=0;

    while(index<itemTable.length)
    {
      // Each record is preceded by its length, so index moves to the next record by that length no
      // matter how many bytes readFields used.
      length=itemTable[index++];
      read = readItem(itemTable,index,true,false);
      index += length;

      // Types 0 to 6 go to lists 1, 2, 5, 3 and 4 as the cases show, types 7, 9 and 10 go to list
      // 0, and any other type is dropped.
      switch(read.type)
      {
        case 0x0:
        case 0x1:
        case 0x2:
          ((EquipItem)read).equipped = true;
          table[1].addElement(read);
          break;
        case 0x3:
          ((EquipItem)read).equipped = true;
          table[2].addElement(read);
          break;
        case 0x4:
          ((EquipItem)read).equipped = true;
          table[5].addElement(read);
          break;
        case 0x5:
          ((EquipItem)read).equipped = true;
          table[3].addElement(read);
          break;
        case 0x6:
          ((EquipItem)read).equipped = true;
          table[4].addElement(read);
          break;
        case 0x7:
        case 0x9:
        case 0xa:
          table[0].addElement(read);
          break;
      }
    }

    for (int j=0; j<6; j++)
      table[j].trimToSize();
    return table;
  }
  
  public static final Item findMix(Item i1, Item i2, Item i3)
  {
    int inputCount = 0;

    if(i1 != null)
      inputCount++;

    if(i2 != null)
      inputCount++;

    if(i3 != null)
      inputCount++;


    // Each recipe is a count n, then n type/subtype pairs, then the result's type and subtype. The
    // first recipe that matches creates a fresh loaded result, and null comes back if none match.
    byte[] table = ResourceLoader.readResource("/itm/mixtbl");
    int index = 0;

    while (index < table.length)
    {
      // A fresh copy is taken for each recipe because matching nulls out inputs, so one input can
      // satisfy only one ingredient and duplicate ingredients need duplicate inputs.
      Item[] addTable = {i1,i2,i3};
      int matched = 1;

      byte number=table[index++];
      byte oType, oSubtype;

      for (int j=0; j<number;j++)
      {
        oType = table[index++];
        oSubtype = table[index++];
        boolean hasItem=false;

        for (int k=0; k<3; k++)
        {
          if(addTable[k] != null &&
             addTable[k].type == oType &&
             addTable[k].subtype == oSubtype)
          {
            hasItem = true;
            addTable[k] = null;
            break;
          }
        }
        if(!hasItem)
          matched = 0;
      }

      byte mType = table[index++];
      byte mSubtype = table[index++];

      // Requiring n to equal the number of non-null inputs rejects extra inputs; for example, a
      // two-ingredient recipe matched by i1 and i3 passes with inputCount 2.
      if(number != inputCount)
        matched = 0;

      if(matched == 1)
      {
        return createItem(mType,mSubtype,true,true);
      }
    }
    
    return null;
  }

}

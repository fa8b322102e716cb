/*
 * Byte helpers for prefix matching, hex and decimal rendering, writing little-endian ints and
 * floats into a buffer, reading ints, longs and floats from a slice in either byte order, and
 * stripping zero bytes from both ends. The public getters all funnel into three private readers.
 * Each reader copies the slice into a zero-filled ByteBuffer and reads it back in the requested
 * order.
 */
package com.obrelix.smartblue.app.utils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;

public class ByteUtils {

  private static final int BYTE_TO_UINT_MASK = 0xFF;
  private static final byte ZERO = 0x00;

  public static final boolean startsWith(byte[] bytes, byte[] shorterBytes) {
    return startsWith(bytes, shorterBytes, 0);
  }
  public static final boolean startsWith(byte[] bytes, byte[] shorterBytes, int offset) {
    // Returns false right away when the prefix does not fit after offset, and stops at the first
    // mismatch. An empty prefix matches whenever offset is at most bytes.length.
    boolean result = (shorterBytes.length <= bytes.length - offset);
    if(result) {
      for(int i = 0; i < shorterBytes.length; i++) {
        result &= (bytes[offset + i] == shorterBytes[i]);
        if(!result) {
          break;
        }
      }
    }
    return result;
  }


  public static final byte[] byteListToByteArray(List<Byte> bytes) {
    assert bytes != null;
    byte[] byteArray = new byte[bytes.size()];
    for (int i = 0; i < bytes.size(); i++) {
      byteArray[i] = bytes.get(i);
    }
    return byteArray;
  }

  private final static char[] hexArray = "0123456789ABCDEF".toCharArray();
  public static String bytesToHex(byte[] bytes) {
    char[] hexChars = new char[bytes.length * 2];
    for ( int j = 0; j < bytes.length; j++ ) {
      // Masking with 0xFF treats the byte as unsigned before it is split into two nibbles, so
      // (byte)-1 becomes "FF".
      int v = bytes[j] & 0xFF;
      hexChars[j * 2] = hexArray[v >>> 4];
      hexChars[j * 2 + 1] = hexArray[v & 0x0F];
    }
    return new String(hexChars);
  }
  public static String bytesToHex(byte[] bytes, String seperator) {
    char[] glue = seperator.toCharArray();
    int length = bytes.length;
    int glueLength = glue.length;
    int offset = 2;
    int hexLength = length * offset;
    // Separators go only between bytes. A single byte needs none, so offset stays 2. For {0x0A,
    // (byte)0xFF} with ", ", hexLength is 2*2+1*2=6 and offset is 4, giving "0A, FF". An empty
    // array gives "".
    if(hexLength > 2) {
      hexLength += (length-1) * glueLength;
      offset += glueLength;
    }
    char[] hexChars = new char[hexLength];
    int maxIdx = length - 1;
    for ( int j = 0; j < length; j++ ) {
      int v = bytes[j] & 0xFF;
      hexChars[j * offset] = hexArray[v >>> 4];
      hexChars[j * offset + 1] = hexArray[v & 0x0F];
      if(j < maxIdx) {
        for(int k = 0; k < glueLength; k++) {
          hexChars[j * offset + 2 + k] = glue[k];
        }
      }
    }
    return new String(hexChars);
  }
  public static String bytesToDec(byte[] bytes, String seperator) {
    StringBuffer sb = new StringBuffer(bytes.length *2 + bytes.length * seperator.length());
    int maxIdx = bytes.length - 1;
    for(int i = 0; i <= maxIdx; i++) {
      // Values are unsigned, so (byte)0xFF prints as "255".
      sb.append(Integer.toString(bytes[i] & 0xFF));
      if(i < maxIdx) {
        sb.append(seperator);
      }
    }
    return sb.toString();
  }

  /**
   * Does no bounds check; target must have source.length bytes free from index, or an
   * ArrayIndexOutOfBoundsException is thrown.
   */
  public static void memcpy(byte[] target, int index, byte[] source) {
    for(int i = 0; i < source.length; i++) {
      target[index + i] = source[i];
    }
  }

  public static void memcpy(byte[] target, int index, int value, int length) {
    byte [] bytes =  ByteBuffer
      .allocate(4)                      // given int = 32bit = 4byte
      .order(ByteOrder.LITTLE_ENDIAN)   // BigEndian is default
      .putInt(value)
      .array();                         // converts to byte[]
    // Keeps the lowest-order length bytes; for example 0x1234 with length 2 writes 0x34 and then
    // 0x12. A length above 4 pads with zero bytes.
    byte [] bytesFiltered = Arrays.copyOfRange(bytes, 0, length);
    for(int i = 0; i < length; i++) {
      target[index + i] = bytesFiltered[i];
    }
  }

  public static void memcpy(byte[] target, int index, float value, int length) {
    byte [] bytes =  ByteBuffer
      .allocate(4)                      // given float = 32bit = 4byte
      .order(ByteOrder.LITTLE_ENDIAN)   // BigEndian is default
      .putFloat(value)
      .array();                         // converts to byte[]
    // Writes the IEEE 754 bit pattern of the float, low byte first, truncated or zero-padded to
    // length just like the int variant.
    byte [] bytesFiltered = Arrays.copyOfRange(bytes, 0, length);
    for(int i = 0; i < length; i++) {
      target[index + i] = bytesFiltered[i];
    }
  }

  public static int getIntLittleEndian(byte[] bytes) {
    return getIntLittleEndian(bytes, 0, bytes.length);
  }

  public static int getIntLittleEndian(byte[] bytes, int offset, int length) {
    return getInt(bytes, offset, length, ByteOrder.LITTLE_ENDIAN);
  }

  public static long getLongLittleEndian(byte[] bytes) {
    return getLongLittleEndian(bytes, 0, bytes.length);
  }

  public static long getLongLittleEndian(byte[] bytes, int offset, int length) {
    return getLong(bytes, offset, length, ByteOrder.LITTLE_ENDIAN);
  }

  public static float getFloatLittleEndian(byte[] bytes) {
    return getFloatLittleEndian(bytes, 0, bytes.length);
  }

  public static float getFloatLittleEndian(byte[] bytes, int offset, int length) {
    return getFloat(bytes, offset, length, ByteOrder.LITTLE_ENDIAN);
  }

  public static int getIntBigEndian(byte[] bytes) {
    return getIntBigEndian(bytes, 0, bytes.length);
  }

  public static int getIntBigEndian(byte[] bytes, int offset, int length) {
    return getInt(bytes, offset, length, ByteOrder.BIG_ENDIAN);
  }

  public static long getLongBigEndian(byte[] bytes) {
    return getLongBigEndian(bytes, 0, bytes.length);
  }

  public static long getLongBigEndian(byte[] bytes, int offset, int length) {
    return getLong(bytes, offset, length, ByteOrder.BIG_ENDIAN);
  }

  public static float getFloatBigEndian(byte[] bytes) {
    return getFloatBigEndian(bytes, 0, bytes.length);
  }

  public static float getFloatBigEndian(byte[] bytes, int offset, int length) {
    return getFloat(bytes, offset, length, ByteOrder.BIG_ENDIAN);
  }

  private static float getFloat(byte[] bytes, int offset, int length, ByteOrder order) {
    // The slice fills the buffer from the start and the rest stays zero. Unlike getInt and
    // getLong, a short big-endian slice is not shifted, so its bytes stay in the high-order
    // positions. A slice longer than 4 bytes makes put throw BufferOverflowException.
    byte[] b = Arrays.copyOfRange(bytes, offset, offset + length);
    ByteBuffer byteBuffer = ByteBuffer.allocate(4)
      .order(order)
      .put(b);
    ((Buffer) byteBuffer).position(0);
    return byteBuffer.getFloat();
  }

  private static int getInt(byte[] bytes, int offset, int length, ByteOrder order) {
    // In little-endian order the zero padding lands in the high-order bytes, so short slices read
    // as unsigned; for example {0xFF} gives 255, not -1.
    byte[] b = Arrays.copyOfRange(bytes, offset, offset+length);
    ByteBuffer byteBuffer = ByteBuffer.allocate(4)
      .order(order)
      .put(b);
    ((Buffer) byteBuffer).position(0);
    if(order == ByteOrder.BIG_ENDIAN && length < 4) {
      // fewer than 4 bytes sit in the high end, shift them down
      int shift = 4-length;
      // For example, {0x12, 0x34} is read as 0x12340000, and >>> 16 gives 0x1234; the unsigned
      // shift avoids sign extension.
      return byteBuffer.getInt() >>> shift*8;
    }
    return byteBuffer.getInt();
  }

  private static long getLong(byte[] bytes, int offset, int length, ByteOrder order) {
    byte[] b = Arrays.copyOfRange(bytes, offset, offset+length);
    // Uses an 8-byte buffer with the same padding and shifting rules as getInt; more than 8 bytes
    // makes put throw BufferOverflowException.
    ByteBuffer byteBuffer = ByteBuffer.allocate(Long.SIZE/Byte.SIZE)
      .order(order)
      .put(b);
    ((Buffer) byteBuffer).position(0);
    if(order == ByteOrder.BIG_ENDIAN && length < Long.SIZE/Byte.SIZE) {
      // fewer than 8 bytes sit in the high end, shift them down
      int shift = Long.SIZE/Byte.SIZE - length;
      return byteBuffer.getLong() >>> shift*8;
    }
    return byteBuffer.getLong();
  }

  /**
   * Removes leading and trailing zero bytes but keeps inner ones, so {0,1,0,2,0} gives {1,0,2}; an
   * all-zero or empty input gives an empty array.
   */
  public static byte[] trim(byte[] bytes)
  {
    int start = 0;
    int len = bytes.length;

    while (start < len && bytes[start] == ZERO)
    {
      start++;
    }

    while (len-1 >= start && bytes[len-1] == ZERO)
    {
      len--;
    }

    return start < len ? Arrays.copyOfRange(bytes, start, len) : new byte[0];
  }

}

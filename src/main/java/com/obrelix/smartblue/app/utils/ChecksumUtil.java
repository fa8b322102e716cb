/*
 * Computes a 16-bit CRC over a byte array, reading each byte most significant bit first, and
 * returns it as two bytes with the high byte first. The range overload copies bytes from start up
 * to, but not including, end.
 */
package com.obrelix.smartblue.app.utils;

import java.util.Arrays;

import timber.log.Timber;

/**
 * Implements an unreflected CRC-16 (polynomial 0x1021, initial value 0xFFFF).
 *
 */
public class ChecksumUtil
{

  private static final int CHECKSUM_INITIAL = 0xFFFF;

  public static final byte[] calculate(byte[] bytes, int start, int end) {
    return calculate(Arrays.copyOfRange(bytes, start, end));
  }

  public static final byte[] calculate(byte[] bytes)
  {
    Timber.d("Calculating Checksum of [%s]", ByteUtils.bytesToHex(bytes, ", "));
    int crc = CHECKSUM_INITIAL;
    final int polynomial = 0x1021;
    for (int i = 0; i < bytes.length; i++) {
      byte b = bytes[i];
      for (int j = 0; j < 8; j++) {
        boolean bit = ((b >> (7-j) & 1) == 1);
        boolean c15 = ((crc >> 15) & 1) == 1;
        // crc can grow past 16 bits while shifting, but only bit 15 is ever tested and the final
        // mask removes the excess.
        crc <<= 1;
        if (c15 ^ bit) crc ^= polynomial;
      }
    }
    crc &= 0xffff;
    byte[] result = new byte[2];

    // high byte first, then low byte
    result[0] = (byte) (crc >>>  8);
    result[1] = (byte) (crc >>>  0);
    Timber.d("Calculated Checksum is 0x%04X [%s]", crc, ByteUtils.bytesToHex(result, ", "));
    return result;
  }
}

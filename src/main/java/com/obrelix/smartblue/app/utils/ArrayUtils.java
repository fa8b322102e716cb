/*
 * Helpers that build arrays of ints and longs filled with one value, parse separator-delimited
 * strings into such arrays, and join arrays back into strings. Every parsing overload funnels into
 * the two-argument parser. The length/default overloads add a fallback that is used only when the
 * input string is null. The toString overloads put the glue between elements only, never after the
 * last one.
 */
package com.obrelix.smartblue.app.utils;

import com.obrelix.smartblue.app.data.extenvelopecurve.XY;

public class ArrayUtils {

  public static final String DEFAULT_SEPERATOR = ",";
  public static final int DEFAULT_INT_VALUE = 0;
  public static final long DEFAULT_LONG_VALUE = 0;


  /**
   * Fills the array with DEFAULT_INT_VALUE; a negative length makes new int[] throw
   * NegativeArraySizeException.
   */
  public static final int[] newIntArray(int length) {
    return newIntArray(length, DEFAULT_INT_VALUE);
  }

  public static final int[] newIntArray(int length, int value) {
    int[] a = new int[length];
    for (int i = 0; i < length; i++) {
      a[i] = value;
    }
    return a;
  }

  public static final long[] newLongArray(int length) {
    return newLongArray(length, DEFAULT_LONG_VALUE);
  }

  public static final long[] newLongArray(int length, long value) {
    long[] a = new long[length];
    for (int i = 0; i < length; i++) {
      a[i] = value;
    }
    return a;
  }

  public static final int[] intArrayFromString(String values) {
    return intArrayFromString(values, DEFAULT_SEPERATOR);
  }

  public static final int[] intArrayFromString(String values, String seperator) {
    if(values == null) {
      return null;
    }
    // split takes a regular expression, so separators such as "." or "|" must be escaped. Trailing
    // empty tokens are dropped, so "1,2," gives [1,2]. Tokens are trimmed, so "1, 2" also parses.
    // A blank inner token makes parseInt throw NumberFormatException, which propagates to the
    // caller.
    String [] array = values.split(seperator);
    int[] a = new int[ array.length ];
    for (int i = 0; i < array.length; i++) {
      a[i] = Integer.parseInt(array[i].trim());
    }
    return a;
  }

  public static final int[] intArrayFromString(String values, String seperator, int length) {
    return intArrayFromString(values, seperator, length, DEFAULT_INT_VALUE);
  }

  public static final int[] intArrayFromString(String values, int length, int defaultValue) {
    return intArrayFromString(values, DEFAULT_SEPERATOR, length, defaultValue);
  }

  /**
   * length and defaultValue apply only when values is null; for example (null, ",", 3, 7) gives
   * [7,7,7]. A non-null string returns the parsed array at its own length.
   */
  public static final int[] intArrayFromString(String values, String seperator, int length, int defaultValue) {
    int[] a = intArrayFromString(values, seperator);
    if(a == null) {
      return newIntArray(length, defaultValue);
    }
    return a;
  }

  public static final long[] longArrayFromString(String values) {
    return longArrayFromString(values, DEFAULT_SEPERATOR);
  }

  public static final long[] longArrayFromString(String values, String seperator) {
    if(values == null) {
      return null;
    }
    // Same regex split and trimming rules as the int parser; each token must fit in a long or
    // parseLong throws.
    String [] array = values.split(seperator);
    long[] a = new long[ array.length ];
    for (int i = 0; i < array.length; i++) {
      a[i] = Long.parseLong(array[i].trim());
    }
    return a;
  }

  public static final long[] longArrayFromString(String values, String seperator, int length) {
    return longArrayFromString(values, seperator, length, DEFAULT_LONG_VALUE);
  }

  public static final long[] longArrayFromString(String values, int length, long defaultValue) {
    return longArrayFromString(values, DEFAULT_SEPERATOR, length, defaultValue);
  }

  public static final long[] longArrayFromString(String values, String seperator, int length, long defaultValue) {
    long[] a = longArrayFromString(values, seperator);
    if(a == null) {
      return newLongArray(length, defaultValue);
    }
    return a;
  }

  public static final String toString(int[] array, String glue) {
    StringBuffer buffer = new StringBuffer(array.length * 3);
    // _glue is the index of the last element, so the glue is added after every other element; for
    // example [1,2,3] with "-" gives "1-2-3", and an empty array gives "".
    int _glue = array.length-1;
    for(int i = 0; i < array.length; i++) {
      buffer.append(array[i]);
      if(i < _glue) {
        buffer.append(glue);
      }
    }
    return buffer.toString();
  }

  public static final String toString(float[] array, String glue) {
    StringBuffer buffer = new StringBuffer(array.length * 8);
    int _glue = array.length-1;
    for(int i = 0; i < array.length; i++) {
      buffer.append(array[i]);
      if(i < _glue) {
        buffer.append(glue);
      }
    }
    return buffer.toString();
  }

  public static final String toString(XY[] array, String glue) {
    // The capacity is only a size estimate; StringBuffer grows past it as needed.
    StringBuffer buffer = new StringBuffer(array.length * 12);
    int _glue = array.length-1;
    for(int i = 0; i < array.length; i++) {
      // %f uses the default locale and six decimals, so a point renders as {1.500000 2.000000};
      // some locales print a comma as the decimal mark.
      buffer.append(String.format("{%f %f}", array[i].x, array[i].y));
      if(i < _glue) {
        buffer.append(glue);
      }
    }
    return buffer.toString();
  }
}

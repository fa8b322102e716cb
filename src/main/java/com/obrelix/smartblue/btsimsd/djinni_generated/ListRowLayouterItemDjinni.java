/*
 * Immutable pair of column indices for one item in a row layout, set once in the constructor and
 * read back through getters; nothing checks that the start index is not after the end index.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

public final class ListRowLayouterItemDjinni {
  /**
   * Plain int, so any value, including negative, is accepted unchanged.
   */
  final int startColumnIndex;

  final int endColumnIndex;

  public ListRowLayouterItemDjinni(
          int startColumnIndex,
          int endColumnIndex) {
    this.startColumnIndex = startColumnIndex;
    this.endColumnIndex = endColumnIndex;
  }

  public int getStartColumnIndex() {
    return startColumnIndex;
  }

  public int getEndColumnIndex() {
    return endColumnIndex;
  }

  @Override
  public String toString() {
    return "ListRowLayouterItemDjinni{" +
            "startColumnIndex=" + startColumnIndex +
            "," + "endColumnIndex=" + endColumnIndex +
    "}";
  }

}

package com.obrelix.smartblue.btsimsd.djinni_generated;

import java.util.ArrayList;

/**
 * Holds the list of columns that a row layout produces, exposed unchanged through a single getter.
 */
public final class ListRowLayouterOutputDjinni {
  final ArrayList<ListRowLayouterColumnDjinni> columns;

  public ListRowLayouterOutputDjinni(
          ArrayList<ListRowLayouterColumnDjinni> columns) {
    // The list is kept by reference, so later changes by the caller show through getColumns.
    this.columns = columns;
  }

  public ArrayList<ListRowLayouterColumnDjinni> getColumns() {
    return columns;
  }

  @Override
  public String toString() {
    return "ListRowLayouterOutputDjinni{" +
            "columns=" + columns +
    "}";
  }

}

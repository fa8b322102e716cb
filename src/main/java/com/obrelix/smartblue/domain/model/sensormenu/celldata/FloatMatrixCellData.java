/*
 * Holds a float matrix with its allowed row and column bounds and per-column formatting codes,
 * unit codes, unit strings and labels, as one cell value. newCellDataForChangedValue swaps in a
 * new matrix and reuses every other field. hasEqualValueInternal compares only the matrix, while
 * equals and hashCode compare every field by reflection.
 */
package com.obrelix.smartblue.domain.model.sensormenu.celldata;

import java.util.ArrayList;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class FloatMatrixCellData extends CellData<FloatMatrix> {
  private final FloatMatrix matrix;
  private final int minRows;
  private final int minColumns;
  private final int maxRows;
  private final int maxColumns;
  /**
   * The per-column lists are stored as passed and returned by their getters as the same objects,
   * so a caller that edits one also changes every cell sharing that list.
   */
  private final ArrayList<Byte> formattingCodesPerColumn;
  private final ArrayList<Short> unitCodesPerColumn;
  private final ArrayList<String> unitStringsPerColumn;
  private final ArrayList<String> columnLabels;

  public FloatMatrixCellData(
      FloatMatrix matrix,
      int minRows,
      int minColumns,
      int maxRows,
      int maxColumns,
      ArrayList<Byte> formattingCodesPerColumn,
      ArrayList<Short> unitCodesPerColumn,
      ArrayList<String> unitStringsPerColumn,
      ArrayList<String> columnLabels) {
    this.matrix = matrix;
    this.minRows = minRows;
    this.minColumns = minColumns;
    this.maxRows = maxRows;
    this.maxColumns = maxColumns;
    this.formattingCodesPerColumn = formattingCodesPerColumn;
    this.unitCodesPerColumn = unitCodesPerColumn;
    this.unitStringsPerColumn = unitStringsPerColumn;
    this.columnLabels = columnLabels;
  }

  public int getMinRows() {
    return minRows;
  }

  public int getMinColumns() {
    return minColumns;
  }

  public int getMaxRows() {
    return maxRows;
  }

  public int getMaxColumns() {
    return maxColumns;
  }

  public ArrayList<Byte> getFormattingCodesPerColumn() {
    return formattingCodesPerColumn;
  }

  public ArrayList<Short> getUnitCodesPerColumn() {
    return unitCodesPerColumn;
  }

  public ArrayList<String> getUnitStringsPerColumn() {
    return unitStringsPerColumn;
  }

  public ArrayList<String> getColumnLabels() {
    return columnLabels;
  }

  public FloatMatrix getMatrix() {
    return matrix;
  }

  @Override
  public int hashCode() {
    return HashCodeBuilder.reflectionHashCode(this);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof FloatMatrixCellData) {
      return EqualsBuilder.reflectionEquals(this, o);
    }
    return false;
  }

  @Override
  public String toString() {
    return ToStringBuilder.reflectionToString(this);
  }

  /**
   * Only the matrix changes; the bounds and the four column lists are handed on as the same
   * references, so the old and new cells share them.
   */
  @Override
  public FloatMatrixCellData newCellDataForChangedValue(FloatMatrix newValue) {
    return new FloatMatrixCellData(
        newValue,
        minRows,
        minColumns,
        maxRows,
        maxColumns,
        formattingCodesPerColumn,
        unitCodesPerColumn,
        unitStringsPerColumn,
        columnLabels);
  }

  /**
   * Casts the argument, so any other CellData type throws ClassCastException; a null matrix on
   * this cell throws NullPointerException at the equals call.
   */
  @Override
  protected boolean hasEqualValueInternal(CellData originalCellData) {
    FloatMatrixCellData castOriginalData = (FloatMatrixCellData) originalCellData;
    return matrix.equals(castOriginalData.getMatrix());
  }
}

package com.obrelix.smartblue.domain.model.sensormenu.celldata;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Class describing a matrix containing float values.
 */
public class FloatMatrix {
	private final int rows;
	private final int columns;
	private final List<List<Float>> values;
	
	/**
	 * Only fromFlatData calls this, so values always holds rows lists of columns entries each.
	 */
	private FloatMatrix(int rows, int columns, List<List<Float>> values) {
		this.rows = rows;
		this.columns = columns;
		this.values = values;
	}

	/**
	 * Static constructor. Takes the flat representation as well as data for rows and columns to create the more convenient form as first dimension is row.
	 * @param values data as flat list of float values
	 * @return a new FloatMatrix based on the given data.
	 */
	public static FloatMatrix fromFlatData(int rows, int columns, List<Float> values) {
        // The flat size must equal rows times columns, for example 2 x 3 needs 6 values; 0 x 0
        // with an empty list gives an empty matrix.
        if (values == null || values.size() != rows * columns) {
            throw new IllegalArgumentException(String.format(
                    "flat matrix list does not contain %d x %d = %d values", rows, columns, rows * columns));
        } else {
            List<List<Float>> newValues = new ArrayList<>();
            for(int i = 0;i < rows;i++) {
                List<Float> newRow = new ArrayList<>();
                for(int j = 0;j < columns;j++) {
                    // Row-major: in a 2 x 3 matrix, element (1, 2) is at index 1 * 3 + 2 = 5.
                    int index = i * columns + j;
                    newRow.add(values.get(index));
                }
                newValues.add(newRow);
            }
            return new FloatMatrix(rows, columns, newValues);
        }
	}
	
	/**
	 * Returns the row with the given index.
	 * @return the row with the given index.
	 */
	public List<Float> getRow(int row) {
        // Only the upper bound is checked; a negative index gets past this and the list throws
        // IndexOutOfBoundsException.
        if (row >= values.size()) {
            throw new IllegalArgumentException("no row with index " + row);
        } else {
            // Returns the internal row list itself, so changing it changes the matrix; use
            // getDataCopy for an independent copy.
            return values.get(row);
        }
	}
	
	public int getColumnCount() {
		return columns;
	}
	
	public int getRowCount() {
		return rows;
	}
	
	/**
	 * Returns a copy of the matrix' data.
	 * @return the matrix data as a copy
	 */
	public List<List<Float>> getDataCopy() {
        List<List<Float>> data = new ArrayList<>();
        for (List<Float> inputRow : values) {
            List<Float> copiedRow = new ArrayList<>();
            copiedRow.addAll(inputRow);
            data.add(copiedRow);
        }
        return data;
	}
	
	/**
	 * Returns the value at the specified position within the matrix.
	 * @return the value at the specified position.
	 */
	public Float getValue(int rowIndex, int columnIndex) {
		// No bounds check here; an index out of range throws IndexOutOfBoundsException from the
		// list.
		return values.get(rowIndex).get(columnIndex);
	}
	
	/**
	 * Returns the matrix' values in a flat vector.
	 * @return the matrix data as a flat vector
	 */
	public List<Float> getFlatValues() {
        // Row-major order, the inverse of fromFlatData.
        List<Float> flatValues = new ArrayList<>();
        for (List<Float> rows : this.values) {
            for (Float v : rows) {
                flatValues.add(v);
            }
        }
        return flatValues;
	}

	@Override
	public int hashCode() {
		return HashCodeBuilder.reflectionHashCode(this);
	}

	@Override
	public boolean equals(Object o) {
		// Two matrices are equal when they hold the same values, whether or not they are one instance.
		return o instanceof FloatMatrix && EqualsBuilder.reflectionEquals(this, o);
	}
}

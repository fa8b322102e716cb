/*
 * Describes a matrix of float values for a Value, with current row and column counts, their
 * allowed minimum and maximum, column labels and the cell values. The constructor fills the six
 * counts. columnLabels and values are required children that stay null until setColumnLabels and
 * setValues are called, and both must be set before writing.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class FloatMatrixValue extends Value {

	@Element(name = "ColumnLabels")
	private Texts columnLabels;

	@Attribute(name = "rowCount")
	private short rowCount;

	@Attribute(name = "columnCount")
	private short columnCount;

	@Attribute(name = "minRowCount")
	private short minRowCount;

	@Attribute(name = "maxRowCount")
	private short maxRowCount;

	@Attribute(name = "minColumnCount")
	private short minColumnCount;

	@Attribute(name = "maxColumnCount")
	private short maxColumnCount;

	@Element(name = "Values")
	private FloatValues values;

	/**
	 * Counts are stored as given; nothing here checks that rowCount lies between minRowCount and
	 * maxRowCount, or that values holds rowCount times columnCount entries.
	 */
	public FloatMatrixValue(String abbreviatedText, String fullText, double scaling, short rowCount, short columnCount, short minRowCount, short maxRowCount, short minColumnCount, short maxColumnCount) {
		super(abbreviatedText, fullText, scaling);
		setRowCount(rowCount);
		setColumnCount(columnCount);
		setMinRowCount(minRowCount);
		setMaxRowCount(maxRowCount);
		setMinColumnCount(minColumnCount);
		setMaxColumnCount(maxColumnCount);
	}

	public void setMaxColumnCount(short maxColumnCount) {
		this.maxColumnCount = maxColumnCount;
	}

	public void setMinColumnCount(short minColumnCount) {
		this.minColumnCount = minColumnCount;
	}

	public void setMaxRowCount(short maxRowCount) {
		this.maxRowCount = maxRowCount;
	}

	public void setMinRowCount(short minRowCount) {
		this.minRowCount = minRowCount;
	}

	public void setColumnCount(short columnCount) {
		this.columnCount = columnCount;
	}

	public void setRowCount(short rowCount) {
		this.rowCount = rowCount;
	}

	public void setValues(FloatValues values) {
		this.values = values;
	}

	public void setColumnLabels(Texts columnLabels) {
		this.columnLabels = columnLabels;
	}

}

/*
 * Holds a rectangular grid of values as a list of rows and keeps its row and column counts in step
 * with that list. The constructor checks the shape once. Inserts and deletes then edit the grid in
 * place, update the count, and only then notify observers by position, so an observer reading the
 * adapter sees the new state.
 */
package com.obrelix.smartblue.app.gui.floatmatrixeditor;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class DataTableAdapter<T>{

	private int columns;

	private int rows;

	/**
	 * The caller's list itself is kept and edited in place, and its rows must be mutable lists
	 * because column edits add to and remove from them.
	 */
	private final List<List<T>>  data;
	private final DataTableObservable mDataTableObservable = new DataTableObservable();

	public DataTableAdapter(int rows, int columns, List<List<T>> inputData) {
		this.rows = rows;
		this.columns = columns;

		this.data = inputData;

		checkData(rows, columns, this.data);
	}

	private void checkData(int rows, int columns, List<List<T>> data) {
		if (data.size() != rows) {
			throw new IllegalArgumentException(String.format("data does not contain %d rows",rows));
		}

		for (List<T> aRow: data) {
			if (aRow.size() != columns) {
				throw new IllegalArgumentException(String.format("data does not contain %d columns in all rows", columns));
			}
		}
	}

	/**
	 * Out-of-range positions are clamped rather than rejected: with 3 rows, position 7 appends at
	 * 3 and -2 prepends at 0. The row is copied, so later changes to rowData do not reach the
	 * grid.
	 */
	public void insertRow(int position, List<T> rowData) {
		if (position > rows) {
			position = rows;
		}

		if (position < 0) {
			position = 0;
		}

		data.add(position, new ArrayList<>(rowData));
		rows += 1;

		mDataTableObservable.notifyRowInserted(position);
	}

	/**
	 * Out-of-range positions are ignored silently, with no notification.
	 */
	public void deleteRow(int position) {
		if (position < 0 || position >= rows) {
			return;
		}

		data.remove(position);
		rows -= 1;

		mDataTableObservable.notifyRowRemoved(position);
	}

	public void insertColumn(int position , List<T> columnData) {
		if (position > columns) {
			position = columns;
		}

		if (position < 0) {
			position = 0;
		}

		// Entry i goes into row i, and entries beyond the row count are ignored.
		if (columnData.size() < rows) {
			throw new IllegalStateException(String.format("columnData must contain %d rows", rows));
		}

		for (int i = 0; i < data.size() ; i++) {
			List<T> row = data.get(i);
			row.add(position, columnData.get(i));
		}

		columns += 1;

		mDataTableObservable.notifyColumnInserted(position);
	}

	public void deleteColumn(int position) {
		if (position >= columns || position < 0) {
			return;
		}

		for (int i = 0; i < data.size() ; i++) {
			List<T> row = data.get(i);
			row.remove(position);
		}

		columns -= 1;

		mDataTableObservable.notifyColumnRemoved(position);
	}

	public void registerDataTableObserver(DataTableObserver dataTableObserver) {
		mDataTableObservable.registerObserver(dataTableObserver);
		// A newly registered observer is sent a data-changed signal right away so it can build its
		// view from the current grid.
		mDataTableObservable.notifyDataChanged();
	}

	public void unregisterDataTableObserver(DataTableObserver dataTableObserver) {
		mDataTableObservable.unregisterObserver(dataTableObserver);
	}

	public int getColumnCount() {
		return columns;
	}

	public int getRowCount() {
		return rows;
	}

	public T getValueAt(int rowIndex, int colIndex) {

		if (rowIndex >= rows) {
			throw new IllegalArgumentException(String.format("row %d does not exist", rowIndex));
		}

		List<T> row = data.get(rowIndex);

		if (colIndex >= columns) {
			throw new IllegalArgumentException(String.format("column %d does not exist", colIndex));
		}

		return row.get(colIndex);
	}
}

/*
 * Renders a DataTableAdapter of Float values as a table of clickable text cells and mirrors each
 * adapter change into the view tree. Child 0 of the table is the header row, and data row r sits
 * at child r+1. Inside every row, column c sits at child c+1, behind a header cell.
 * setDataTableAdapter registers an observer whose callbacks either rebuild the whole table or
 * insert single rows and columns. Clicks on headers and cells are turned back into grid indices
 * and passed to the DataTableListener.
 */
package com.obrelix.smartblue.app.gui.floatmatrixeditor;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.FloatMatrix;
import com.google.common.base.Optional;
import com.google.common.primitives.Floats;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class DataTableView extends TableLayout {


	/**
	 * Row offset of element rows (first row is the tableHeader)
	 */
	private static final int TABLEHEADER_ROW_OFFSET = 1;

	private DataTableAdapter dataTableAdapter;
	private TableRow headerRow;
	/**
	 * Header cells are kept in display order so refreshHeaderViews can renumber them after an
	 * insert or removal.
	 */
	private final List<TextView> columnHeaderViews = new ArrayList<>();
	private final List<TextView> rowHeaderViews = new ArrayList<>();

	/**
	 * Must be set before any header or cell is clicked, because the click handlers call get() on
	 * it, which throws on an absent Optional.
	 */
	private Optional<DataTableListener> dataTableListener = Optional.absent();

	public DataTableView(Context context) {
		this(context, null);
	}

	public DataTableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setLayoutTransition(new LayoutTransition());


		// sample data for the layout editor preview
		if (isInEditMode()) {

			// Two rows by three columns, holding the values 1 to 6 row by row.
			DataTableAdapter testData = new DataTableAdapter<Float>(2,3, FloatMatrix.fromFlatData(2,3, Floats.asList(1f,2f,3f, 4f,5f,6f)).getDataCopy());
			setDataTableAdapter(testData);
		}
	}

	/**
	 * Registering the observer already triggers a data-changed callback. The adapter must hold
	 * Float values, because the value cells cast them.
	 */
	public void setDataTableAdapter(DataTableAdapter dataTableAdapter) {
		this.dataTableAdapter = dataTableAdapter;

		dataTableAdapter.registerDataTableObserver(new DataTableObserver() {
			@Override
			public void onRowInserted(int position) {
				addDataTableRow(position);
			}

			@Override
			public void onColumnInserted(int position) {
				addDataTableColumn(position);
			}

			@Override
			public void onRowRemoved(int position) {
				removeDataTableRow(position);
			}

			@Override
			public void onColumnRemoved(int position) {
				removeDataTableColumn(position);
			}

			@Override
			public void onDataChanged() {
				refreshTable();
			}
		});

		refreshTable();
	}

	@SuppressLint("SetTextI18n")
	private void addDataTableRow(final int row) {

		// create Row
		TableRow tableRow = new TableRow(getContext());
		// When the row's own add or remove animation ends, the table is asked for a new layout.
		LayoutTransition transition = new LayoutTransition();

		transition.addTransitionListener(new LayoutTransition.TransitionListener() {
			@Override
			public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
			}

			@Override
			public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
				requestLayout();
			}
		});
		tableRow.setLayoutTransition(transition);

		TextView rowHeaderView = new TextView(getContext(), null, R.attr.scMatrixCellHeader);
		rowHeaderView.setText(String.valueOf(row+1));

		// Inserting at the grid index and then renumbering keeps the labels 1-based and in order:
		// adding a row at index 1 to rows labelled 1,2 gives 1,2,3.
		rowHeaderViews.add(row, rowHeaderView);
		refreshHeaderViews(rowHeaderViews);

		tableRow.addView(rowHeaderView);
		rowHeaderView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				TableRow parentTableRow = (TableRow) view.getParent();
				// The index is read from the row's place at click time, not captured from row, so
				// it stays correct after rows are inserted above it.
				int rowIndex = indexOfChild(parentTableRow) - TABLEHEADER_ROW_OFFSET;
				Timber.d(String.format("Row %d clicked", rowIndex));
				dataTableListener.get().onRowHeaderClicked(rowIndex);
			}
		});

		for (int col=0; col<dataTableAdapter.getColumnCount(); col++) {
			TextView cellView = createValueCell(row, col);
			tableRow.addView(cellView, new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f));
		}

		LayoutParams tableLayoutParams = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		int positionInTable = row + TABLEHEADER_ROW_OFFSET;

		// add Row at proper position
		this.addView(tableRow, positionInTable, tableLayoutParams);
	}

	private void removeDataTableRow(int position) {
		// The view index is shifted past the header row, and the remaining row headers are then
		// renumbered.
		removeViewAt(position+ TABLEHEADER_ROW_OFFSET);
		rowHeaderViews.remove(position);
		refreshHeaderViews(rowHeaderViews);
	}

	private void addDataTableColumn(int columnPosition) {
		// Child 0 is the header row built by initTableHeader.
		TableRow headerRow = (TableRow)getChildAt(0);
		TextView columnHeaderView = createColumnHeaderCell(columnPosition);
		columnHeaderViews.add(columnPosition, columnHeaderView);
		refreshHeaderViews(columnHeaderViews);
		// The position is offset by one to skip the empty top-left cell.
		headerRow.addView(columnHeaderView, columnPosition + 1, new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f));

		for (int i=TABLEHEADER_ROW_OFFSET; i<getChildCount(); i++) {
			TableRow row = (TableRow)getChildAt(i);
			// Table child i holds grid row i-1, so each new cell is read from that row at the new
			// column.
			TextView valueCellView = createValueCell(i-TABLEHEADER_ROW_OFFSET, columnPosition);
			row.addView(valueCellView, columnPosition + 1, new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f));
		}

		requestLayout();
	}

	private void removeDataTableColumn(int position) {
		// TODO
	}

	private void refreshTable(){
		// Discards every row and header view and rebuilds from the adapter's current counts, so it
		// handles any kind of change.
		removeAllViews();
		columnHeaderViews.clear();
		rowHeaderViews.clear();

		initTableHeader();

		TextView topLeftCell = new TextView(getContext(), null, R.attr.scMatrixCellHeader);
		// An empty corner cell sits above the row headers and keeps the column headers aligned
		// with the value columns.
		topLeftCell.setText("");
		headerRow.addView(topLeftCell, new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		for (int col=0; col<dataTableAdapter.getColumnCount(); col++) {
			TextView columnHeaderView = createColumnHeaderCell(col);
			headerRow.addView(columnHeaderView, new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f));
			columnHeaderViews.add(col, columnHeaderView);
		}

		for (int row = 0; row < dataTableAdapter.getRowCount(); row++) {
			addDataTableRow(row);
		}

		requestLayout();
	}

	@SuppressLint("SetTextI18n")
	private void refreshHeaderViews(List<TextView> headerViews) {
		// Labels are 1-based positions in the list, whatever number a view showed before.
		int index = 0;
		for (TextView headerView: headerViews) {
			index += 1;
			headerView.setText(String.valueOf(index));
		}
	}

	@NonNull
	private TextView createValueCell(int row, int col) {
		// The cast requires a Float grid, so other element types fail here.
		final Float value = (Float) dataTableAdapter.getValueAt(row, col);
		TextView cellView = new TextView(getContext(), null, R.attr.scMatrixCell);
		cellView.setText(String.valueOf(value));
		cellView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				TableRow parentTableRow = (TableRow) view.getParent();
				// Subtracting one skips the row header at child 0. A cell at child 3 of table
				// child 2 reports row 1, column 2.
				int colIndex = parentTableRow.indexOfChild(view) - 1;
				int rowIndex = indexOfChild(parentTableRow) - TABLEHEADER_ROW_OFFSET;
				Timber.d(String.format("Cell (%d,%d) clicked", rowIndex, colIndex));
				dataTableListener.get().onCellClicked(rowIndex, colIndex);
			}
		});
		return cellView;
	}

	@NonNull
	private TextView createColumnHeaderCell(int col) {
		TextView columnHeaderView = new TextView(getContext(), null, R.attr.scMatrixCellHeader);
		columnHeaderView.setText(String.valueOf(col + 1));

		columnHeaderView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				TableRow parentTableRow = (TableRow) view.getParent();
				// Uses the same shift as the value cells, because the header row holds the
				// top-left cell at child 0.
				int colIndex = parentTableRow.indexOfChild(view) - 1;
				Timber.d(String.format("Column %d clicked", colIndex));
				dataTableListener.get().onColumnHeaderClicked(colIndex);
			}
		});
		return columnHeaderView;
	}

	private void initTableHeader() {
		headerRow = new TableRow(getContext());
		LayoutTransition transition = new LayoutTransition();

		transition.addTransitionListener(new LayoutTransition.TransitionListener() {
			@Override
			public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
			}

			@Override
			public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
				requestLayout();
			}
		});
		headerRow.setLayoutTransition(transition);

		// Added before any data row, so it becomes child 0.
		this.addView(headerRow, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setDataTableListener(DataTableListener listener) {
		dataTableListener = Optional.of(listener);
	}

	/**
	 * Receives 0-based grid indices for clicks on row headers, column headers and value cells.
	 */
	interface DataTableListener {
		void onRowHeaderClicked(int rowIndex);
		void onColumnHeaderClicked(int colIndex);
		void onCellClicked(int row, int col);
	}
}

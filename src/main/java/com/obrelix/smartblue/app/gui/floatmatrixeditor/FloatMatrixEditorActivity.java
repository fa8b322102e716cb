/*
 * Screen for viewing and editing a float matrix. It reads the item id and parameter name from its
 * intent and hands them to the injected presenter. It then shows, in a DataTableView, the
 * FloatMatrix that arrives through setData. Clicking a header inserts a row or column of random
 * values, and the change flows through the adapter's observer back into the view.
 */
package com.obrelix.smartblue.app.gui.floatmatrixeditor;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.GestureListenerView;
import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity;
import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.FloatMatrix;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.RandomUtils;

import timber.log.Timber;

public class FloatMatrixEditorActivity extends SmartBlueBaseActivity implements  FloatMatrixEditorView, GestureListenerView {
	public static final String EXTRA_CELL_ITEM_ID = "EXTRA_CELL_ITEM_ID";
	public static final String EXTRA_CELL_NAME = "EXTRA_CELL_PARAMETER_NAME";

	@Inject FloatMatrixEditorPresenter presenter;

	@InjectView(R.id.title) TextView tvTitle;
	@InjectView(R.id.matrixView) DataTableView dataTableView;

	/**
	 * Created in setData, which also builds the cells whose clicks reach the listener below, so
	 * those callbacks never run without it.
	 */
	private DataTableAdapter<Float> dataTableAdapter;

	@Override
	public void setData(FloatMatrix floatMatrix) {
		dataTableAdapter = new DataTableAdapter<>(floatMatrix.getRowCount(), floatMatrix.getColumnCount(), floatMatrix.getDataCopy());
		dataTableView.setDataTableAdapter(dataTableAdapter);
	}

	@OnClick(R.id.btnWriteDummyData)
	public void onWriteDummyDataClick() {
		presenter.writeDummyData();
	}

	@Override
	public void setTitle(String parameterName) {
		tvTitle.setText(parameterName);
	}

	@Override
	protected SmartBlueBasePresenter getPresenter() { return presenter; }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentViewOnAppContainer(R.layout.activity_float_matrix_editor);

		// Falls back to -1 when the intent carries no item id.
		int itemId = getIntent().getIntExtra(EXTRA_CELL_ITEM_ID, -1);
		String parameterName = getIntent().getStringExtra(EXTRA_CELL_NAME);
		presenter.initializeMatrixEditor(itemId, parameterName);


		dataTableView.setDataTableListener(new DataTableView.DataTableListener() {
			@Override
			public void onRowHeaderClicked(int rowIndex) {

				// Inserting at the clicked index puts the new row above the clicked one. Values
				// are drawn from 0 inclusive to 42 exclusive, one per column.
				List<Float> newRow = new ArrayList<>();

				for (int col=0; col<dataTableAdapter.getColumnCount(); col++) {
					newRow.add(RandomUtils.nextFloat(0f, 42f));
				}

				dataTableAdapter.insertRow(rowIndex, newRow);
			}

			@Override
			public void onColumnHeaderClicked(int colIndex) {

				List<Float> newColumn = new ArrayList<>();

				// Adds one value per row, since insertColumn needs at least getRowCount entries.
				for (int col=0; col<dataTableAdapter.getRowCount(); col++) {
					newColumn.add(RandomUtils.nextFloat(0f, 42f));
				}

				dataTableAdapter.insertColumn(colIndex, newColumn);
			}

			@Override
			public void onCellClicked(int row, int col) {
				Timber.i(""+dataTableAdapter.getValueAt(row, col));
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();

		// report a page change unless this same activity is just being resumed
		if(!isSameActivityResumed()) {
			setPendingPageChangedNotification(true);
		}
	}

	@Override public void onBackSlide() {}

	@Override
	protected Object[] getAdditionalModules() {
		// Supplies an extra injection module built around this activity instance.
		return new Object[] {
				new FloatMatrixEditorViewModule(this),
		};
	}
}

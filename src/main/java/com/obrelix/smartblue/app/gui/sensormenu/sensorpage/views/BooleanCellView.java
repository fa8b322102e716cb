/*
 * Shows a boolean parameter as a checkbox whose checked state follows the view model's current
 * sensor value. The constructor inflates the layout, binds the views, registers itself as the view
 * model's listener and then paints the first state. When the parameter is writable, a checkbox
 * click goes to handleClickEvent, which hands the view model to the presenter.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.CellViewPresenter;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.BooleanParameterViewModel;
import com.google.common.base.Optional;

/**
 * View for boolean parameter list item cards.
 */
@SuppressLint("ViewConstructor")
public class BooleanCellView extends CellView {
	@InjectView(R.id.checkboxParameter) CheckBox checkbox;
	@InjectView(R.id.flParameterHelp) FrameLayout flParameterHelp;

	private final BooleanParameterViewModel viewModel;
	private CellViewPresenter presenter;

	/**
	 * Constructor.
	 *
	 * @param context         android context
	 * @param viewState       view model of the view
	 * @param cellViewPresenter presenter
	 */
	public BooleanCellView(final Context context, final BooleanParameterViewModel viewState,
						   final CellViewPresenter cellViewPresenter, final Optional<LabelParameterListItemView> hmi20Cell) {
		super(context, null, viewState, cellViewPresenter, hmi20Cell);
		// viewModel must be set before init, which reads isNotReadOnly. init must run before
		// onViewModelUpdated, because the redraw writes to the checkbox that init binds.
		this.viewModel = viewState;
		this.presenter = cellViewPresenter;
		init();
		viewState.addViewModelListener(this);
		onViewModelUpdated();
	}

	protected void init() {
		View v = inflate(getContext(), R.layout.readonly_boolean_cellitem, this);
		ButterKnife.inject(BooleanCellView.this, v);

		checkbox.setClickable(true);
		if (viewModel.isNotReadOnly()) {
			checkbox.setOnClickListener(view -> handleClickEvent());
		}
	}

	@Override protected void updateUIFromViewModel() {
		setDisplayValue(viewModel.getCurrentSensorValue());
	}

	private void setDisplayValue(boolean value) {
		checkbox.setChecked(value);
	}
}

/*
 * Base for parameter cell views: it keeps the view model and presenter, forwards clicks to the
 * presenter and reacts to view model updates. Each update maps the model's latest update reason to
 * a CellViewState. It then draws that state, through an attached label view for HMI2 cells or
 * through ChangeReasonVIsualisationHelper otherwise. Only after that does it ask the subclass to
 * redraw its value, so subclasses must bind their widgets before calling onViewModelUpdated.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.CellViewPresenter;
import com.obrelix.smartblue.app.gui.GestureListenerView;
import com.obrelix.smartblue.app.gui.SmartBlueGestureListener;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.ListItemViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.ViewModelListener;
import com.obrelix.smartblue.domain.services.sensormenu.ParameterUpdateReason;
import com.google.common.base.Optional;

/**
 * Base class for all Views displaying parameters.
 */
public abstract class CellView extends FrameLayout implements ListItemView, ViewModelListener {
	private SmartBlueGestureListener slideDetector;
	/**
	 * Replaced on every onViewModelUpdated call; the initial value only holds until the first one.
	 */
	private CellViewState cellViewState = CellViewState.CHANGED_ON_DEVICE;
	private Optional<LabelParameterListItemView> hmi20Cell = Optional.absent();


	private final CellViewPresenter presenter;
	private final ListItemViewModel viewModel;

	enum CellViewState {
		NEW, CHANGES_PENDING, CHANGES_ACCEPTED, CHANGES_REJECTED, CHANGED_ON_DEVICE
	}


	public CellView(Context context, AttributeSet attrs, final ListItemViewModel viewModel,
					final CellViewPresenter presenter, final Optional<LabelParameterListItemView> hmi20CellView) {
		super(context, attrs);
		this.viewModel = viewModel;
		this.presenter = presenter;
		this.hmi20Cell = hmi20CellView;
		// Only non-HMI2 cells get the ripple background drawable.
		if (!viewModel.isHMI2Cell()) {
			setBackground(ContextCompat.getDrawable(getContext(), R.drawable.parameter_ripple));
		}

		// The gesture listener exists only when the hosting context implements
		// GestureListenerView. Otherwise slideDetector stays null, and setOnTouchListener(null)
		// leaves the view with no touch listener.
		if (GestureListenerView.class.isAssignableFrom(context.getClass())) {
			slideDetector = new SmartBlueGestureListener((GestureListenerView) context);
		}

		setOnTouchListener(slideDetector);
	}

	@Override public boolean handleClickEvent() {
		presenter.parameterClicked(viewModel);
		return true;
	}


	@Override public void onViewModelUpdated() {
		cellViewState = processParameterUpdateReason(getContext(), CellView.this, viewModel.getLatestParameterUpdateReason());

		updateUIFromViewModel();
	}

	public ListItemViewModel getViewModel() {
		return viewModel;
	}

	CellViewState processParameterUpdateReason(Context context, View parameterView, ParameterUpdateReason parameterUpdateReason) {
		CellViewState result;
		// CHANGE_ACCEPTED, CHANGE_REJECTED, CHANGED_ON_DEVICE and CHANGE_PENDING map to their
		// matching states, and every other reason yields NEW. A null reason throws
		// NullPointerException at the switch.
		switch (parameterUpdateReason) {
			case CHANGE_ACCEPTED -> result = CellViewState.CHANGES_ACCEPTED;
			case CHANGE_REJECTED -> result = CellViewState.CHANGES_REJECTED;
			case CHANGED_ON_DEVICE -> result = CellViewState.CHANGED_ON_DEVICE;
			case CHANGE_PENDING -> result = CellViewState.CHANGES_PENDING;
			default -> result = CellViewState.NEW;
		}

		refreshParameterStateVisualisation(parameterView, result);
		return result;
	}


	void refreshParameterStateVisualisation(View parameterView, CellViewState parameterState) {
		// An HMI2 cell with a label view present lets that view draw the state for parameterView;
		// every other case styles this view directly.
		if (viewModel.isHMI2Cell()) {
			if (hmi20Cell.isPresent()) {
				hmi20Cell.get().refreshParameterStateVisualisation(parameterView, parameterState, viewModel.isReadOnly());
			} else {
				ChangeReasonVIsualisationHelper.applyChangeReasonVisualisation(this, parameterState, viewModel.isReadOnly());
			}
		} else {
			ChangeReasonVIsualisationHelper.applyChangeReasonVisualisation(this, parameterState, viewModel.isReadOnly());
		}
	}

	protected abstract void updateUIFromViewModel();
}

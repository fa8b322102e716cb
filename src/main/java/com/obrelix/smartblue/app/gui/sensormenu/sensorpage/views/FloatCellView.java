/*
 * Text cell for a floating-point parameter that turns the view model's current device or view
 * value into its display text.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views;

import android.annotation.SuppressLint;
import android.content.Context;

import com.obrelix.smartblue.app.gui.CellViewPresenter;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.FloatParameterViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.ViewModelListener;
import com.google.common.base.Optional;

@SuppressLint("ViewConstructor")
public class FloatCellView extends TextViewCell implements ViewModelListener {

    private final FloatParameterViewModel viewModel;


    public FloatCellView(Context context, CellViewPresenter presenter, FloatParameterViewModel viewModel, Optional<LabelParameterListItemView> mHmi20Label) {
        super(context, null, viewModel, presenter, mHmi20Label);
        this.viewModel = viewModel;
        // Listener registration comes before the first update call, so changes after construction
        // also refresh the text.
        this.viewModel.addViewModelListener(this);
        onViewModelUpdated();
    }


    @Override
    protected String getCurrentValueForDisplay() {
        // String.valueOf converts the value to text; no rounding or unit is added here.
        return String.valueOf(viewModel.getCurrentDeviceOrViewValueForDisplay());
    }

}

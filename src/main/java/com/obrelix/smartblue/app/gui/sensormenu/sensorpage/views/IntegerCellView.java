/*
 * Text cell for an integer parameter that shows the view model's current device or view value as
 * already formatted text.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views;

import android.annotation.SuppressLint;
import android.content.Context;

import com.obrelix.smartblue.app.gui.CellViewPresenter;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.IntegerParameterViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.ViewModelListener;
import com.google.common.base.Optional;

@SuppressLint("ViewConstructor")
public class IntegerCellView extends TextViewCell implements ViewModelListener {

    private final IntegerParameterViewModel viewModel;


    public IntegerCellView(Context context, CellViewPresenter presenter, IntegerParameterViewModel viewModel, Optional<LabelParameterListItemView> mHmi20Label) {
        super(context, null, viewModel, presenter, mHmi20Label);
        this.viewModel = viewModel;
        // Subscribes before calling onViewModelUpdated once, so both the initial value and later
        // changes reach the display.
        this.viewModel.addViewModelListener(this);
        onViewModelUpdated();
    }


    @Override
    protected String getCurrentValueForDisplay() {
        // No parsing or formatting happens here; the view model supplies the final string.
        return viewModel.getCurrentDeviceOrViewValueForDisplay();
    }

}

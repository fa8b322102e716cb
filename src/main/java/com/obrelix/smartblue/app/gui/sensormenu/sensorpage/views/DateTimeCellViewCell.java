/*
 * Text cell that shows a date-time parameter by reading the view model's current device or view
 * value as ready-made text.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views;

import android.annotation.SuppressLint;
import android.content.Context;

import com.obrelix.smartblue.app.gui.CellViewPresenter;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.DateTimeParameterViewModel;
import com.google.common.base.Optional;

@SuppressLint("ViewConstructor")
public class DateTimeCellViewCell extends TextViewCell {

    private final DateTimeParameterViewModel viewModel;


    public DateTimeCellViewCell(Context context, CellViewPresenter presenter, DateTimeParameterViewModel viewModel, Optional<LabelParameterListItemView> mHmi20Label) {
        super(context, null, viewModel, presenter, mHmi20Label);
        this.viewModel = viewModel;
        // Registers for view model changes, then runs the update once so the cell shows its value
        // right after construction.
        this.viewModel.addViewModelListener(this);
        onViewModelUpdated();
    }

    @Override
    protected String getCurrentValueForDisplay() {
        // The string comes back unformatted, so the view model decides how the date is laid out.
        return getParameterValue();
    }

    private String getParameterValue() {
        return viewModel.getCurrentDeviceOrViewValueForDisplay();
    }


}

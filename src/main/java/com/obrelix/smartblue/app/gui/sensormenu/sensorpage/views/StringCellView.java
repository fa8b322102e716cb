/*
 * Cell that shows a string parameter as text. TextViewCell inflates and binds the text view; this
 * constructor then listens to the view model and refreshes once. Each refresh shows the view
 * model's current device or edited value.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views;

import android.annotation.SuppressLint;
import android.content.Context;

import com.obrelix.smartblue.app.gui.CellViewPresenter;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.StringParameterViewModel;
import com.google.common.base.Optional;

@SuppressLint("ViewConstructor")
public class StringCellView extends TextViewCell {

    private final StringParameterViewModel viewModel;

    public StringCellView(Context context, CellViewPresenter presenter, StringParameterViewModel viewModel, Optional<LabelParameterListItemView> hmi20Cell) {
        super(context, null, viewModel, presenter, hmi20Cell);
        this.viewModel = viewModel;
        this.viewModel.addViewModelListener(this);

        onViewModelUpdated();
    }

    @Override
    protected String getCurrentValueForDisplay() {
        return viewModel.getCurrentDeviceOrViewValueForDisplay();
    }

}

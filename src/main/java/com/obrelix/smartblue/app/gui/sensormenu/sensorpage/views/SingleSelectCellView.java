/*
 * Cell that shows a single-select parameter's current device or edited value as text and reacts to
 * its own clicks. After the TextViewCell constructor inflates and binds the text view, this
 * constructor registers for view-model updates, routes clicks on the cell to handleClickEvent, and
 * refreshes once.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views;

import android.annotation.SuppressLint;
import android.content.Context;

import com.obrelix.smartblue.app.gui.CellViewPresenter;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.SingleSelectParameterViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.ViewModelListener;
import com.google.common.base.Optional;

@SuppressLint("ViewConstructor")
public class SingleSelectCellView extends TextViewCell implements ViewModelListener {


    private final SingleSelectParameterViewModel viewModel;

    public SingleSelectCellView(Context context,  CellViewPresenter presenter, SingleSelectParameterViewModel vm, Optional<LabelParameterListItemView> hmi20Cell) {
        super(context, null, vm, presenter,hmi20Cell);
        this.viewModel = vm;
        this.viewModel.addViewModelListener(this);

        setOnClickListener(v -> handleClickEvent());

        onViewModelUpdated();
    }


    /**
     * The view model decides which value is shown.
     */
    @Override
    protected String getCurrentValueForDisplay() {
        return viewModel.getCurrentDeviceOrViewValueForDisplay();
    }
}

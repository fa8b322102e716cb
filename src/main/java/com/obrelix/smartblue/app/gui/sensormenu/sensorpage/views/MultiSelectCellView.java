/*
 * Cell that shows a multi-select parameter's current device or edited value as text. The
 * TextViewCell constructor inflates and binds the text view first; this constructor then listens
 * to the view model and refreshes once so the value shows immediately.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.FrameLayout;

import com.obrelix.smartblue.app.gui.CellViewPresenter;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.MultiSelectParameterViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.ViewModelListener;
import com.google.common.base.Optional;

@SuppressLint("ViewConstructor")
public class MultiSelectCellView extends TextViewCell implements ViewModelListener {


    private final MultiSelectParameterViewModel viewModel;
    private FrameLayout flParameterHelp;

    public MultiSelectCellView(Context context,  CellViewPresenter presenter, MultiSelectParameterViewModel vm, Optional<LabelParameterListItemView> model) {
        super(context, null, vm, presenter, model);
        this.viewModel = vm;
        this.viewModel.addViewModelListener(this);
        onViewModelUpdated();
    }


    /**
     * Delegates fully to the view model, which picks between the device value and the view value.
     */
    @Override
    protected String getCurrentValueForDisplay() {
        return viewModel.getCurrentDeviceOrViewValueForDisplay();
    }
}

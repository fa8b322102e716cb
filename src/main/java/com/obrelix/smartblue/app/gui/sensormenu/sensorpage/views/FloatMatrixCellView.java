/*
 * Cell for a float matrix parameter that displays only the matrix size, such as 3x4, and opens a
 * matrix editor when clicked. init inflates the cell layout into this view and binds tvContent.
 * Only after that is the view model listener registered and the first update run.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.CellViewPresenter;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.FloatMatrixParameterViewModel;
import com.google.common.base.Optional;

@SuppressLint("ViewConstructor")
public class FloatMatrixCellView extends CellView {

    @InjectView(R.id.content)
    TextView tvContent;

    private final FloatMatrixParameterViewModel viewModel;
    private final CellViewPresenter presenter;


    public FloatMatrixCellView(Context context, CellViewPresenter presenter, FloatMatrixParameterViewModel viewModel, Optional<LabelParameterListItemView> mHmi20Label) {
        super(context, null, viewModel, presenter, mHmi20Label);
        this.viewModel = viewModel;
        this.presenter = presenter;
        // updateUIFromViewModel writes to tvContent, so binding happens before any update.
        init();
        viewModel.addViewModelListener(this);
        onViewModelUpdated();
    }


    private void init() {
        View view = inflate(getContext(), R.layout.floatmatrix_cellitem, this);
        ButterKnife.inject(this,view);
    }

    @Override
    public boolean handleClickEvent() {
        // The editor is identified by the item id on the page and the parameter name.
        presenter.startFloatMatrixEditor(viewModel.getItemIdOnPage(), viewModel.getParameterName());
        return true;
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void updateUIFromViewModel() {
        // Rows come first, then columns, so 3 rows and 4 columns show as 3x4.
        tvContent.setText(String.format("%dx%d", viewModel.getRows(), viewModel.getColumns()));
    }

}

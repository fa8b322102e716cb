/*
 * Read-only cell that shows a live sensor value, taking both the text and its color from the view
 * model. init inflates the read-only layout and binds tvParameterValue, so it must run before the
 * field is touched. The constructor then drops the text background unless the view model marks it
 * as an HMI2 cell. It refreshes once at the end so the first value appears without waiting for a
 * change.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.CellViewPresenter;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.MeasurementValueViewModel;
import com.google.common.base.Optional;

@SuppressLint("ViewConstructor")
public class MeasurementValueView extends CellView {

    private final MeasurementValueViewModel viewModel;

    public MeasurementValueView(Context context, MeasurementValueViewModel vm, CellViewPresenter presenter, Optional<LabelParameterListItemView> hmi20Cell) {
        super(context, null, vm, presenter, hmi20Cell);
        this.viewModel = vm;
        init();
        this.viewModel.addViewModelListener(this);
        if (!viewModel.isHMI2Cell()) {
            tvParameterValue.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        }
        onViewModelUpdated();
    }

    private void init() {
        View containerView = inflate(getContext(), R.layout.readonly_cellitem, this);
        ButterKnife.inject(this, containerView);

        viewModel.addViewModelListener(this);
    }

    /**
     * Text and color are re-read together on each update.
     */
    @Override
    protected void updateUIFromViewModel() {
        tvParameterValue.setText(viewModel.getCurrentSensorValue());
        tvParameterValue.setTextColor(viewModel.getColorForSensorValue(getContext()));
    }

    @InjectView(R.id.tvParameterValue)
    TextView tvParameterValue;

}

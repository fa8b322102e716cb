/*
 * Base for cells that show one parameter value in a TextView. Construction picks the read-only or
 * read-write layout from the view model, binds tvParameterValue and applies the view model's
 * alignment. Subclasses supply getCurrentValueForDisplay, and updateUIFromViewModel writes its
 * result into the text view.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.CellViewPresenter;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.ListItemViewModel;
import com.google.common.base.Optional;

abstract class TextViewCell extends CellView {

    private final ListItemViewModel viewModel;
    private ParameterEditedListener parameterEditedListener;

    @InjectView(R.id.tvParameterValue)
    TextView tvParameterValue;

    public TextViewCell( Context context, AttributeSet attrs, ListItemViewModel vm, CellViewPresenter presenter, Optional<LabelParameterListItemView> hmi20Cell) {
        super(context, attrs, vm, presenter, hmi20Cell);
        // Must be assigned before init, which reads it; subclass fields are still unset at this
        // point, so init can use only this one.
        this.viewModel = vm;
        init();
    }

    protected void init() {

        if (viewModel.isReadOnly()) {
            View containerView = inflate(getContext(), R.layout.readonly_cellitem, this);
            ButterKnife.inject(this, containerView);
            int gravity = viewModel.getGravityForAlignment();
            // Keeps the view model's horizontal alignment and adds vertical centering, so
            // Gravity.END becomes END | CENTER_VERTICAL.
            tvParameterValue.setGravity(gravity | Gravity.CENTER_VERTICAL);
        } else {
            View containerView = inflate(getContext(), R.layout.readwrite_cellitem, this);
            ButterKnife.inject(this, containerView);
            int gravity = viewModel.getGravityForAlignment();
            tvParameterValue.setGravity(gravity | Gravity.CENTER_VERTICAL);
        }

    }


    @Override
    protected void updateUIFromViewModel() {
        final String currentValueForDisplay = getCurrentValueForDisplay();
        setDisplayValue(currentValueForDisplay);
    }

    /**
     * Each subclass decides which model value is shown.
     */
    protected abstract String getCurrentValueForDisplay();


    protected void setDisplayValue(String value) {
        tvParameterValue.setText(value);
    }

    protected String getText() {
        return tvParameterValue.getText().toString();
    }

}

/*
 * Cell holding a single centered button that launches the envelope curve plugin for one parameter
 * page. init builds a container with a styled button labelled from the view model and sizes it
 * from the measured label width. A click hands the mapping page id, transfer method and curve
 * description with its texts to the presenter. The cell neither registers as a view model listener
 * nor changes its display on updates.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.CellViewPresenter;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.EnvelopeCurveViewModel;
import com.obrelix.smartblue.app.utils.UiUtils;
import com.google.common.base.Optional;

import timber.log.Timber;

@SuppressLint("ViewConstructor")
public class EnvelopeCurveCellView extends CellView implements ListItemView {

    private final CellViewPresenter presenter;
    private final EnvelopeCurveViewModel viewModel;


    public EnvelopeCurveCellView(Context context, CellViewPresenter presenter, EnvelopeCurveViewModel viewModel, Optional<LabelParameterListItemView> hmi20Label ) {
        super(context, null, viewModel, presenter, hmi20Label);
        this.viewModel = viewModel;
        this.presenter = presenter;
        init();
    }



    private void init() {
        LinearLayout buttonContainer = new LinearLayout(getContext());
        // The third argument applies the envelope-curve button style from the theme attribute.
        Button button = new Button(getContext(), null, R.attr.sensormenuEnvelopeCurveControlButtonStyle);
        buttonContainer.addView(button);
        // Center-horizontal gravity keeps the fixed-width button centered in the container.
        buttonContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        this.addView(buttonContainer);


        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                handleClickEvent();
            }
        });

        button.setText(viewModel.getLabel());

        Paint paint = button.getPaint();
        // This width is measured only for the debug log; the layout width comes from UiUtils
        // below.
        float width = paint.measureText(button.getText().toString());
        Timber.d("Button text width : " + width);
        int buttonWidth = UiUtils.getButtonWidth(UiUtils.calcTextWidth(paint, button.getText().toString()));
        // The width is fixed from the UiUtils result, and the height wraps the text.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(buttonWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        button.setLayoutParams(params);
        Timber.d("Button width : " + button.getMinimumWidth());

    }


    @Override
    public boolean handleClickEvent() {
        // Always reports the click as handled after handing the four values to the presenter.
        presenter.startEnvelopeCurvePlugin(viewModel.getMappingPageId(),
                                            viewModel.getTransferMethod(),
                                            viewModel.getECDescription(),
                                            viewModel.getECDescriptionTexts());
        return true;
    }

    @Override
    protected void updateUIFromViewModel() {
        // nothing to do yet
    }

    @Override
    public void onViewModelUpdated() {
        // nothing to do yet
    }
}

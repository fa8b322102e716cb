/*
 * Read-only cell showing a help text, with an optional icon, for an error state. The constructor
 * inflates the layout, binds its two views and aligns the text, then listens to the view model and
 * refreshes once. Each refresh sets the text and either hides the icon or builds a drawable for
 * it.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.CellViewPresenter;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.HelpForErrorStateViewModel;
import com.obrelix.smartblue.app.utils.DeviceImageCreator;
import com.obrelix.smartblue.domain.model.sensormenu.NoneImage;
import com.google.common.base.Optional;

@SuppressLint("ViewConstructor")
public class HelpForErrorStateCellView extends CellView implements ListItemView {

    @InjectView(R.id.helpTextView)
    TextView helpTextView;

    @InjectView(R.id.helpImageView)
    ImageView helpImageView;

    private final HelpForErrorStateViewModel viewModel;



    public HelpForErrorStateCellView(Context context, CellViewPresenter presenter, HelpForErrorStateViewModel viewModel,  Optional<LabelParameterListItemView> hmi20Label) {
        super(context, null, viewModel, presenter, hmi20Label);
        this.viewModel = viewModel;
        init();
        this.viewModel.addViewModelListener(this);
        onViewModelUpdated();
    }


    private void init() {
        View view = inflate(getContext(), R.layout.readonly_icontexthelp_cellitem, this);
        ButterKnife.inject(HelpForErrorStateCellView.this, view);

        int gravity = viewModel.getGravityForAlignment();
        // OR-ing in LEFT keeps the view model's vertical part and pins the text left, so
        // CENTER_VERTICAL (0x10) becomes 0x13.
        helpTextView.setGravity(gravity | Gravity.LEFT);
    }

    @Override
    public boolean handleClickEvent() {
        // Consumes the click without taking any action.
        return true;
    }


    @Override
    protected void updateUIFromViewModel() {
        setDisplayValues();
    }

    private void setDisplayValues() {
        helpTextView.setText(viewModel.getText());

        if (viewModel.getIcon() instanceof NoneImage) {
            // GONE rather than INVISIBLE, so the text takes over the icon's space.
            helpImageView.setVisibility(View.GONE);
        } else {
            helpImageView.setVisibility(View.VISIBLE);
            // Passes null as the third argument and lets the image creator pick the size through
            // AUTO.
            helpImageView.setImageDrawable(DeviceImageCreator.createImage(getContext(), viewModel.getIcon(), null, DeviceImageCreator.ImageSize.AUTO));
        }
    }
}

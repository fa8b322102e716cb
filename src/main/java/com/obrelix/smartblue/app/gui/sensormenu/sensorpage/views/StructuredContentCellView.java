/*
 * Static cell that renders a help document as a sequence of item views. During construction it
 * inflates its layout through a Calligraphy-wrapped context and binds the contents container. It
 * then walks the help lines of the view model's cell data and appends one view per help item, each
 * built by StructuredItemViewFactory. updateUIFromViewModel does nothing, so the content is fixed
 * once construction ends.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.CellViewPresenter;
import com.obrelix.smartblue.app.gui.sensormenu.StructuredItemViewFactory;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.StructuredContentViewModel;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.StructuredContentCellData;
import com.obrelix.smartblue.domain.model.sensormenu.help.DeviceMenuHelp;
import com.obrelix.smartblue.domain.model.sensormenu.help.HelpItem;
import com.obrelix.smartblue.domain.model.sensormenu.help.HelpLine;
import com.google.common.base.Optional;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class StructuredContentCellView extends CellView {


    @InjectView(R.id.structured_contents)
    LinearLayout contents;

    public StructuredContentCellView(Context context, CellViewPresenter presenter,
                                     StructuredContentViewModel viewModel, Optional<LabelParameterListItemView> hmi20Cell) {
        super(context, null, viewModel, presenter, hmi20Cell);
        init();
    }

    protected void init() {
        // Inflating the layout and building the item views with this wrapper lets Calligraphy
        // apply its font handling to them.
        ContextWrapper wrapper = CalligraphyContextWrapper.wrap(getContext());

        View rootView = inflate(wrapper, R.layout.structured_content_celltitem, this);
        ButterKnife.inject(this, rootView);

        StructuredContentViewModel viewModel = (StructuredContentViewModel) getViewModel();
        viewModel.getGravityForAlignment();

        final StructuredContentCellData structuredContentCellData = viewModel.getCellData();
        // Used with no Optional or null check, so the cell data must carry a help object here.
        DeviceMenuHelp deviceMenuHelp = structuredContentCellData.getDeviceMenuHelp();

        final List<HelpLine> helpLines = deviceMenuHelp.getHelpLines();
        // Items are added line by line, in list order within each line. Two lines holding 3 and 1
        // items give 4 children in that order, with nothing added between the lines.
        for (final HelpLine helpLine : helpLines) {
            for (final HelpItem helpItem : helpLine.getHelpItemsOfRow()) {
                final View itemView = StructuredItemViewFactory.createStructuredItemView(wrapper, helpItem);
                contents.addView(itemView);
            }
        }


    }


    @Override
    protected void updateUIFromViewModel() {
        //Content is static

    }

}

/*
 * Keeps an existing TextView in step with a section's title. The constructor registers with the
 * view model and shows the title at once, and each view-model update writes the section's current
 * title into the text view.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views;

import android.widget.TextView;

import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.SectionMenuRowViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.ViewModelListener;

public class VisualSectionTitleView implements ViewModelListener {


    private final TextView tvSectionTitle;
    private final SectionMenuRowViewModel viewModel;


    public VisualSectionTitleView(SectionMenuRowViewModel viewModel, TextView tvSectionTitle) {
        this.viewModel = viewModel;
        this.tvSectionTitle = tvSectionTitle;

        viewModel.addViewModelListener(this);
        onViewModelUpdated();
    }

    @Override
    public void onViewModelUpdated() {
        updateUIFromViewModel();
    }

    private void updateUIFromViewModel() {
        tvSectionTitle.setText(viewModel.getSection().getSectionTitle());
    }
}

/*
 * Looks up the section row's two title TextViews and its header view by ID in the given source,
 * stores them in the holder's fields, and fails if a required view is absent. reset sets the same
 * three fields back to null.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrelix.smartblue.app.R;

public class SensorMenuRecyclerViewAdapter$SectionViewHolder$$ViewInjector<T extends SensorMenuRecyclerViewAdapter.SectionViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvSectionTitle, "field 'tvSectionTitle'");
    target.tvSectionTitle = finder.castView(view, R.id.tvSectionTitle, "field 'tvSectionTitle'");
    view = finder.findRequiredView(source, R.id.tvSectionNoTitle, "field 'tvSectionNoTitle'");
    target.tvSectionNoTitle = finder.castView(view, R.id.tvSectionNoTitle, "field 'tvSectionNoTitle'");
    view = finder.findRequiredView(source, R.id.sectionHeader, "field 'sectionHeaderAndFooter'");
    // Only the single sectionHeader view is found, so the header-and-footer list built here holds
    // exactly one element.
    target.sectionHeaderAndFooter = ButterKnife.Finder.listOf(view);
  }

  @Override public void reset(T target) {
    target.tvSectionTitle = null;
    target.tvSectionNoTitle = null;
    target.sectionHeaderAndFooter = null;
  }
}

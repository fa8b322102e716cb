/*
 * Binds three views from the activity layout into SensorMenuActivity's fields through ButterKnife,
 * after the SmartBlueBaseActivity injector has bound the inherited views. findRequiredView fails
 * when an id is absent, castView converts the view to the field's type, and the quoted field names
 * only label error messages. reset runs the superclass reset first and then nulls the same three
 * fields.
 */
package com.obrelix.smartblue.app.gui.sensormenu;

import android.view.View;

import butterknife.ButterKnife;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity$$ViewInjector;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.SensorMenuRecyclerView;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.SensorMenuWizardButtonBar;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.SensorMenuWizardChapters;

/**
 * Binds the views of SensorMenuActivity.
 */
public class SensorMenuActivity$$ViewInjector<T extends SensorMenuActivity> extends SmartBlueBaseActivity$$ViewInjector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // The recycler view field is bound from the sensor_menu_layout id, whose name differs from the
    // field's.
    view = finder.findRequiredView(source, R.id.sensor_menu_layout, "field 'sensorMenuRecyclerView'");
    target.sensorMenuRecyclerView = finder.castView(view, R.id.sensor_menu_layout, "field 'sensorMenuRecyclerView'");
    view = finder.findRequiredView(source, R.id.sensor_menu_wizard_chapters, "field 'sensorMenuWizardChapters'");
    target.sensorMenuWizardChapters = finder.castView(view, R.id.sensor_menu_wizard_chapters, "field 'sensorMenuWizardChapters'");
    view = finder.findRequiredView(source, R.id.sensor_menu_wizard_buttons, "field 'sensorMenuWizardButtonBar'");
    target.sensorMenuWizardButtonBar = finder.castView(view, R.id.sensor_menu_wizard_buttons, "field 'sensorMenuWizardButtonBar'");
  }

  @Override
  public void reset(T target) {
    super.reset(target);

    target.sensorMenuRecyclerView = null;
    target.sensorMenuWizardChapters = null;
    target.sensorMenuWizardButtonBar = null;
  }
}

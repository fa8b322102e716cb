/*
 * Keeps the presenter's sensorMenuInitalized flag across Android state loss by writing it into a
 * Bundle and reading it back, under a key prefixed with the class name. Both directions also call
 * a NO_OP parent helper: save calls it before writing, and restore calls it after reading.
 */
package com.obrelix.smartblue.app.gui.sensormenu;

import android.os.Bundle;

import icepick.StateHelper;

public class SensorMenuPresenter$$Icicle implements StateHelper<Bundle> {

  private static final String BASE_KEY = "com.obrelix.smartblue.app.gui.sensormenu.SensorMenuPresenter$$Icicle.";

  private final StateHelper<Bundle> parent = NO_OP;

  @Override public Bundle restoreInstanceState(Object target, Bundle state) {
    // Without a saved Bundle, the flag keeps its current value.
    if (state == null) {
      return null;
    }

    Bundle bundle = (Bundle) state;
    SensorMenuPresenter pageViewTarget = (SensorMenuPresenter) target;
    pageViewTarget.sensorMenuInitalized = bundle.getBoolean(BASE_KEY + "sensorMenuInitalized");
    return parent.restoreInstanceState(target, bundle);
  }

  @Override public Bundle saveInstanceState(Object target, Bundle state) {
    parent.saveInstanceState(target, state);
    Bundle bundle = (Bundle) state;
    SensorMenuPresenter view = (SensorMenuPresenter) target;
    bundle.putBoolean(BASE_KEY + "sensorMenuInitalized", view.sensorMenuInitalized);
    return bundle;
  }
}

/*
 * Binds LandingActivity's discovery button and its click handler through ButterKnife, after the
 * superclass injector has bound its own views; reset clears the same field after the superclass
 * reset.
 */
package com.obrelix.smartblue.app.gui.landing;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity$$ViewInjector;

public class LandingActivity$$ViewInjector<T extends LandingActivity> extends SmartBlueBaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // The view may be missing from the layout, so null is allowed here, and the listener is only
    // attached when the view exists.
    view = finder.findOptionalView(source, R.id.btnSensorDiscovery, null);
    target.btnSensorDiscovery = finder.castView(view, R.id.btnSensorDiscovery, "field 'btnSensorDiscovery'");
    if (view != null) {
      // DebouncingOnClickListener drops a click that comes right after another, so a quick double
      // tap triggers the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onButtonSensorDiscoveryClicked();
        }
      });
    }
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.btnSensorDiscovery = null;
  }
}

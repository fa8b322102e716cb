/*
 * Binds the help text and help image fields of HelpForErrorStateCellView to their views in the
 * given source, failing if either is missing, and nulls both on reset.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrelix.smartblue.app.R;

public class HelpForErrorStateCellView$$ViewInjector<T extends HelpForErrorStateCellView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup throws when the id is absent, naming the field in the message.
    view = finder.findRequiredView(source, R.id.helpTextView, "field 'helpTextView'");
    target.helpTextView = finder.castView(view, R.id.helpTextView, "field 'helpTextView'");
    view = finder.findRequiredView(source, R.id.helpImageView, "field 'helpImageView'");
    target.helpImageView = finder.castView(view, R.id.helpImageView, "field 'helpImageView'");
  }

  @Override public void reset(T target) {
    target.helpTextView = null;
    target.helpImageView = null;
  }
}

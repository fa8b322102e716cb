/*
 * Binds the LinearLayout with id structured_contents into the contents field, failing with the
 * quoted description if it is missing, and nulls it on reset.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.obrelix.smartblue.app.R;

public class StructuredContentCellView$$ViewInjector<T extends StructuredContentCellView> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.structured_contents, "field 'contents'");
        target.contents = finder.castView(view, R.id.structured_contents, "field 'contents'");
    }

    @Override public void reset(T target) {
        target.contents = null;
    }
}

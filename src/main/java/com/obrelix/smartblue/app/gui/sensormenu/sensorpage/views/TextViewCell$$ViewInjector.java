/*
 * Binds the value TextView into tvParameterValue for any TextViewCell subclass, failing with the
 * quoted description if the inflated layout lacks it, and nulls it on reset.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrelix.smartblue.app.R;

public class TextViewCell$$ViewInjector<T extends TextViewCell> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvParameterValue, "field 'tvParameterValue'");
        target.tvParameterValue = finder.castView(view, R.id.tvParameterValue, "field 'tvParameterValue'");
    }

    @Override public void reset(T target) {
        target.tvParameterValue = null;
    }
}

/*
 * Binds the four child views of a label-plus-parameter row into its fields, and clears them on
 * reset. findRequiredView fails with the quoted description when an id is missing, and castView
 * converts the found view to the field's type.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrelix.smartblue.app.R;

public class LabelParameterListItemView$$ViewInjector<T extends LabelParameterListItemView> implements ButterKnife.Injector<T> {
    /**
     * Layout ids differ from field names: parameterItemIdOnPage fills parameterItemId,
     * parameterInfo fills parameterDebugInfo, and layoutParameter fills layoutParameters.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.parameterName, "field 'parameterName'");
        target.parameterName = finder.castView(view, R.id.parameterName, "field 'parameterName'");
        view = finder.findRequiredView(source, R.id.parameterItemIdOnPage, "field 'parameterItemId'");
        target.parameterItemId = finder.castView(view, R.id.parameterItemIdOnPage, "field 'parameterItemId'");
        view = finder.findRequiredView(source, R.id.parameterInfo, "field 'parameterDebugInfo'");
        target.parameterDebugInfo = finder.castView(view, R.id.parameterInfo, "field 'parameterDebugInfo'");
        view = finder.findRequiredView(source, R.id.layoutParameter, "field 'layoutParameters'");
        target.layoutParameters = finder.castView(view, R.id.layoutParameter, "field 'layoutParameters'");
    }

    /**
     * Nulls every bound field, releasing the row's child views.
     */
    @Override public void reset(T target) {
        target.parameterName = null;
        target.parameterItemId = null;
        target.parameterDebugInfo = null;
        target.layoutParameters = null;
    }
}

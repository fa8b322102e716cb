package com.obrelix.smartblue.app.gui.envelopecurve.chart;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrelix.smartblue.app.R;

/**
 * Binds the marker's six views from the inflated layout into its fields, and clears them again on
 * reset. Each lookup goes through findRequiredView with a field name, so a missing id fails
 * binding instead of leaving a null field. The four value views are cast to TextView. The two
 * label views are stored as plain View because their fields are declared that way.
 */
public class MeasurementHighlighter$$ViewInjector<T extends MeasurementHighlighter> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.tvXValue, "field 'tvXValue'");
        target.tvXValue = (TextView) finder.castView(view, R.id.tvXValue, "field 'tvXValue'");

        view = finder.findRequiredView(source, R.id.tvEnvelopeCurveValue, "field 'tvEnvelopeCurveValue'");
        target.tvEnvelopeCurveValue = (TextView) finder.castView(view, R.id.tvEnvelopeCurveValue, "field 'tvEnvelopeCurveValue'");

        view = finder.findRequiredView(source, R.id.tvMapValue, "field 'tvMapValue'");
        target.tvMapValue = (TextView) finder.castView(view, R.id.tvMapValue, "field 'tvMapValue'");

        view = finder.findRequiredView(source, R.id.tvWeightingValue, "field 'tvWeightingValue'");
        target.tvWeightingValue = (TextView) finder.castView(view, R.id.tvWeightingValue, "field 'tvWeightingValue'");

        view = finder.findRequiredView(source, R.id.tvMapLabel, "field 'tvMapLabel'");
        // No cast here, because only visibility is ever changed on the label views.
        target.tvMapLabel = view;

        view = finder.findRequiredView(source, R.id.tvWeightingLabel, "field 'tvWeightingLabel'");
        target.tvWeightingLabel = view;
    }

    @Override
    public void reset(T target) {

        // Drops every view reference so the target no longer holds the layout.
        target.tvXValue = null;
        target.tvEnvelopeCurveValue = null;
        target.tvMapValue = null;
        target.tvWeightingValue = null;
        target.tvMapLabel = null;
        target.tvWeightingLabel = null;
    }
}

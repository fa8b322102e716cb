/*
 * Shows one curve's value as a color swatch next to text and records which curve it belongs to.
 * Its views are bound only in onFinishInflate, so the row must come from layout inflation before
 * setColor or setValue is called.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obrelix.smartblue.app.R;

public class EnvelopCurveMeasurement extends LinearLayout {

    @InjectView(R.id.color) View colorView;
    @InjectView(R.id.value) TextView valueView;

    /**
     * Copy of the color last applied to the swatch.
     */
    int color;
    /**
     * Id of the curve this value belongs to. Callers set it and read it back.
     */
    String curveId;

    public EnvelopCurveMeasurement(Context context) {
        super(context);
    }

    public EnvelopCurveMeasurement(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EnvelopCurveMeasurement(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EnvelopCurveMeasurement(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    public void setColor(int color) {
        this.color = color;
        // Unlike the legend, the color fills the whole swatch background rather than one layer of
        // it.
        colorView.setBackgroundColor(color);
    }

    public void setValue(String value) {
        this.valueView.setText(value);
    }

    public String getCurveId() {
        return curveId;
    }

    public void setCurveId(String curveId) {
        this.curveId = curveId;
    }
}

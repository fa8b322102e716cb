/*
 * Shows one envelope curve as a clickable legend entry: a color swatch and a label. A visibility
 * flag clears the swatch and greys the label. fromCurve inflates the layout, which runs
 * onFinishInflate to bind the views and cache the swatch drawable and two text colors; only after
 * that can the setters copy color, label, id, index and visibility from the Curve. A click hands
 * this legend to a CurveLegendClickHandler, which can read its id, index and visibility.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.ECDescriptionTools;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.Curve;

public class EnvelopCurveLegend extends LinearLayout {

    @InjectView(R.id.color) View colorView;
    @InjectView(R.id.label) TextView labelView;

    /**
     * Curve color, kept while the curve is hidden so that setVisible(true) can restore it.
     */
    int color;
    /**
     * Affects only the swatch and text colors, not the View's own visibility.
     */
    boolean visible = true;
    String curveId;
    int curveIdx;
    LayerDrawable colorDrawable;
    private int textColorVisible;
    private int textColorInvisible;
    private CurveLegendClickHandler curveLegendClickHandler;

    public EnvelopCurveLegend(Context context) {
        super(context);
    }

    public EnvelopCurveLegend(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EnvelopCurveLegend(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EnvelopCurveLegend(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public static EnvelopCurveLegend fromCurve(Curve curve, int curveIdx, CurveLegendClickHandler curveLegendClickHandler, Context context) {
        // The layout root must be an EnvelopCurveLegend, or this cast fails.
        EnvelopCurveLegend enclosingLayout = (EnvelopCurveLegend) LayoutInflater.from(context).inflate(R.layout.extenvelope_curve_legend, null, false);
        enclosingLayout.setColor(ECDescriptionTools.convertColorToInt(curve.getColor()));
        enclosingLayout.setLabelView(curve.getLabel());
        enclosingLayout.setCurveId(curve.getUniqueId());
        enclosingLayout.setCurveIdx(curveIdx);
        // setColor already painted with the default visible=true. This call repaints for the
        // curve's real state.
        enclosingLayout.setVisible(curve.isVisible());
        enclosingLayout.setCurveLegendClickHandler(curveLegendClickHandler);
        return enclosingLayout;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
        // The swatch background must be a LayerDrawable that has a layer with id color_of_curve,
        // because setColors replaces that layer.
        colorDrawable = (LayerDrawable)colorView.getBackground();
        textColorVisible = ContextCompat.getColor(getContext(), R.color.eh_black);
        textColorInvisible = ContextCompat.getColor(getContext(), R.color.eh_wintergray2);
    }

    /**
     * Paints from the color and visible fields. Visible gives the curve color with eh_black text;
     * hidden gives a transparent swatch with eh_wintergray2 text. onFinishInflate must have run
     * first, because this uses labelView, colorDrawable and the cached text colors.
     */
    protected void setColors() {
        ContextCompat.getDrawable(getContext(), R.drawable.extenvelope_curve_legend_border);
        int color, textColor;
        if (visible) {
            color = this.color;
            textColor = textColorVisible;
        } else {
            color = Color.TRANSPARENT ;
            textColor = textColorInvisible;
        }
        labelView.setTextColor(textColor);
        // mutate() gives this view its own drawable state, so swapping the layer does not change
        // other views that share the background resource.
        colorDrawable.mutate();
        colorDrawable.setDrawableByLayerId(R.id.color_of_curve, new ColorDrawable(color));
        colorDrawable.invalidateSelf();
    }

    public void setColor(int color) {
        this.color = color;
        setColors();
    }

    public void setLabelView(String labelView) {
        this.labelView.setText(labelView);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        setColors();
    }

    public String getCurveId() {
        return curveId;
    }

    public void setCurveId(String curveId) {
        this.curveId = curveId;
    }

    public int getCurveIdx() {
        return curveIdx;
    }

    public void setCurveIdx(int curveIdx) {
        this.curveIdx = curveIdx;
    }

    public CurveLegendClickHandler getCurveLegendClickHandler() {
        return curveLegendClickHandler;
    }

    public void setCurveLegendClickHandler(CurveLegendClickHandler curveLegendClickHandler) {
        this.curveLegendClickHandler = curveLegendClickHandler;
        // The listener reads the handler field when a click happens. A later replacement therefore
        // takes effect, and the handler must be non-null by then.
        this.setOnClickListener(onClickListener);
    }

    /**
     * Set as the instance is created, before any constructor body runs, so it exists whenever
     * setCurveLegendClickHandler installs it.
     */
    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            curveLegendClickHandler.OnCurveLegendClick(EnvelopCurveLegend.this);

        }
    };
    public interface CurveLegendClickHandler {
        void OnCurveLegendClick(EnvelopCurveLegend envelopCurveLegend);
    }
}

package com.obrelix.smartblue.app.gui.envelopecurve.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurvePresenter;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Tooltip above the MeasurementSeekbar: shows the time and the number of the measurement under
 * the thumb and follows the thumb while dragging. Its parent must start at the seek bar's left
 * edge, because the given thumb position is taken as the tooltip's x.
 */
public class SeekbarTooltipView extends TextView {

    private static final DateTimeFormatter TIME_FORMATTER = DateTimeFormat.forPattern("HH:mm:ss");
    private static final long ANIMATION_DURATION_MS = 200;

    /**
     * Set through setPresenter before the seek bar is touched.
     */
    private EnvelopeCurvePresenter presenter;

    public SeekbarTooltipView(Context context) {
        this(context, null);
    }

    public SeekbarTooltipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Hidden until the first drag starts.
        setAlpha(0f);
    }

    public void setPresenter(EnvelopeCurvePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Example: index 4 of max 9 recorded at 10:15:30 reads "10:15:30 (5/10)". With shouldLoadData
     * the measurement is also shown in the chart while the thumb is still moving.
     */
    public void updateSeekbarTooltip(int measurementIndex, int max, float thumbPositionX, boolean shouldLoadData) {
        setTranslationX(thumbPositionX);

        String text = String.format("(%d/%d)", measurementIndex + 1, max + 1);
        if (measurementIndex < presenter.getMeasurementCount()) {
            text = TIME_FORMATTER.print(presenter.getTimestampForMeasurementIndex(measurementIndex)) + " " + text;
        }
        setText(text);

        if (shouldLoadData) {
            presenter.onMeasurementSelected(measurementIndex);
        }
    }

    public void animateShow() {
        animate().alpha(1f).setDuration(ANIMATION_DURATION_MS).start();
    }

    public void animateHide() {
        animate().alpha(0f).setDuration(ANIMATION_DURATION_MS).start();
    }
}

/*
 * SeekBar that selects a measurement by index. While the user drags, it keeps a tooltip view
 * updated and placed above the thumb. When the drag ends on a different index, it tells the
 * presenter. The tooltip and presenter are used without null checks, so both setters must be
 * called before any progress change or touch.
 */
package com.obrelix.smartblue.app.gui.envelopecurve.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurvePresenter;

public class MeasurementSeekbar extends SeekBar {

    /**
     * Index at the start of the drag, or the last index reported to the presenter, so releasing on
     * the same index sends nothing.
     */
    private int tempSeekbarIndex;
    private SeekbarTooltipView seekbarTooltip;
    private EnvelopeCurvePresenter presenter;

    public MeasurementSeekbar(Context context) {
        this(context, null);
    }

    public MeasurementSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            // Reset at each drag start; shouldLoadData becomes true only from the third user-made
            // change of a drag onward.
            private int progressChangesSinceStartTracking = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int measurementIndex, boolean fromUser) {
                boolean shouldLoadData = progressChangesSinceStartTracking > 1 && fromUser;
                seekbarTooltip.updateSeekbarTooltip(measurementIndex, getMax(), getThumbPosition(), shouldLoadData);
                progressChangesSinceStartTracking++;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                progressChangesSinceStartTracking = 0;
                seekbarTooltip.updateSeekbarTooltip(seekBar.getProgress(), getMax(), getThumbPosition(), false);
                tempSeekbarIndex = seekBar.getProgress();
                seekbarTooltip.animateShow();

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getProgress() != tempSeekbarIndex) {
                    presenter.onMeasurementSelected(seekBar.getProgress());
                    tempSeekbarIndex = seekBar.getProgress();
                }
                seekbarTooltip.animateHide();
            }
        });
    }

    /**
     * Returns the x of the tooltip's left edge: centred on the thumb, but held at the thumb near
     * the left edge and ending at the thumb near the right edge. Example: inner width 1000, no
     * padding, max 10, progress 5 and tooltip 200 put the thumb at 500 and the tooltip at 400.
     */
    private float getThumbPosition() {
        int tooltipWidth = seekbarTooltip.getWidth();
        float tooltipPos;
        if (getMax() <= 0) {
            tooltipPos = 0;
        } else {
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            // Integer arithmetic, so the thumb x is truncated.
            int thumbPos = getPaddingLeft() + width * getProgress() / getMax();

            if (thumbPos < tooltipWidth) {
                tooltipPos = thumbPos;
            } else if (getWidth() - thumbPos < tooltipWidth) {
                tooltipPos = (thumbPos - tooltipWidth);
            } else {
                tooltipPos = (thumbPos - tooltipWidth / 2f);
            }
        }

        return tooltipPos;
    }

    public void setPresenter(EnvelopeCurvePresenter presenter) {
        this.presenter = presenter;
    }

    public void setSelectedMeasurementIndex(int measurementIndex) {
        // The platform SeekBar reports a programmatic change to the listener with fromUser false,
        // so the tooltip updates without a data load.
        setProgress(measurementIndex);
    }

    public void setSeekbarTooltip(SeekbarTooltipView seekbarTooltip) {
        this.seekbarTooltip = seekbarTooltip;
    }

    /**
     * Does not move the thumb. It only refreshes the tooltip for the given index and reports that
     * index to the presenter.
     */
    public void setProgressAndUpdate(int measurementIndex) {
        seekbarTooltip.updateSeekbarTooltip(measurementIndex, getMax(), getThumbPosition(), false);
        presenter.onMeasurementSelected(measurementIndex);
    }

}

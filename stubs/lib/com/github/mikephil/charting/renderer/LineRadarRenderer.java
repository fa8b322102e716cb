// Stand-in for the unserved MPAndroidChart: only the members this app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class LineRadarRenderer extends LineScatterCandleRadarRenderer {

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineRadarRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mFillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Draws the drawable over the content area, clipped to the path.
     */
    protected void drawFilledPath(Canvas c, Path filledPath, Drawable drawable) {
        int saveCount = c.save();
        c.clipPath(filledPath);
        drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
        drawable.draw(c);
        c.restoreToCount(saveCount);
    }

    /**
     * fillAlpha runs from 0 (transparent) to 255.
     */
    protected void drawFilledPath(Canvas c, Path filledPath, int fillColor, int fillAlpha) {
        mFillPaint.setColor((fillAlpha << 24) | (fillColor & 0xffffff));
        // This stub strokes nothing and fills the path with its own paint; the library clips to
        // the path and draws the colour where clipping is supported.
        c.drawPath(filledPath, mFillPaint);
    }
}

/*
 * Draws a thin horizontal line below RecyclerView rows in the sensor menu. getItemOffsets reserves
 * space under each qualifying row, and onDraw paints a filled rectangle into that space. Both ask
 * hasDividerOnBottom, so reserved space and drawing always agree. A row qualifies when it has a
 * valid adapter position, is visible with non-zero height, its adapter does not opt out through
 * DividerDecorationPresence, and its view type is not the section header layout.
 */
package com.obrelix.smartblue.app.gui.sensormenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.DividerDecorationPresence;
import com.mikepenz.aboutlibraries.util.UIUtils;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    //The height of the divider will be mHeightPx + mVerticalSpacingPx
    private final int mVerticalSpacingPx;
    private final int mHeightPx;

    private final Paint mPaint;

    /**
     * Inset applied to both ends of every divider except the first child's. It is used as given,
     * in pixels, not converted from dp.
     */
    private final float startEndMargin;

    public DividerDecoration(Context context) {
        //grayish line
        this(context, Color.argb(51, 0, 0, 0), 1f, 1f, 0f);
    }

    public DividerDecoration(Context context,
                             @ColorInt int dividerColor,
                             float heightDp,
                             float verticalSpacingDp,
                             float startEndMargin) {

        this.startEndMargin = startEndMargin;

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(dividerColor);

        // Sizes are converted from dp to pixels once and truncated to int; for example, at 2.625
        // pixels per dp, 1dp becomes 2px.
        mHeightPx = (int) UIUtils.convertDpToPixel(heightDp, context);
        mVerticalSpacingPx = (int) UIUtils.convertDpToPixel(verticalSpacingDp, context);
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);

            float startMargin = startEndMargin;
            // Index 0 is the first attached child, not adapter position 0, so whichever row is
            // topmost on screen gets a full-width line.
            if ( i == 0 ) {
                startMargin = 0f;
            }

            if (hasDividerOnBottom(view, parent, state)) {
                // The line is centred in the reserved gap. With 2px spacing and 2px height, the
                // gap is 4px and the line covers bottom+1 to bottom+3. Odd spacing loses a pixel
                // to integer division.
                c.drawRect(
                        view.getLeft() + startMargin,
                        view.getBottom() + mVerticalSpacingPx / 2,
                        view.getRight() - startMargin,
                        view.getBottom() + mVerticalSpacingPx / 2 + mHeightPx,
                        mPaint
                );
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDividerOnBottom(view, parent, state)) {
            outRect.set(0, 0, 0, mVerticalSpacingPx + mHeightPx);
        } else {
            outRect.setEmpty(); //important, if a previous view has decoration, we need to cancel them
        }
    }

    protected boolean hasDividerOnBottom(View view, RecyclerView parent, RecyclerView.State state) {
        boolean applyDecoration;

        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Views being removed or not yet bound report NO_POSITION (-1), which the >= 0 check
        // excludes.
        int adapterPosition = layoutParams.getViewAdapterPosition();

        //Check whether by it's position the view should have a decoration applied.
        boolean positionAndHeightAllowDecoration = adapterPosition >= 0
                && !isInvisibleView(view);
        // An adapter implementing DividerDecorationPresence can turn off dividers for all its rows
        // by returning false.
        if (positionAndHeightAllowDecoration
                && parent.getAdapter() instanceof DividerDecorationPresence
                && !((DividerDecorationPresence) parent.getAdapter()).mustAddDividerDecoration()
                ) {
            positionAndHeightAllowDecoration = false;
        }


        // The bound check keeps getItemViewType from being asked about a position at or beyond the
        // current item count.
        if (positionAndHeightAllowDecoration && adapterPosition < state.getItemCount()) {
            // View types are compared with a layout resource id, so rows using the section layout
            // never get a divider.
            if (parent.getAdapter().getItemViewType(adapterPosition) == R.layout.sensormenu_section) {
                applyDecoration = false;
            } else {
                applyDecoration = true;
            }
        } else {
            applyDecoration = false;
        }

        return applyDecoration;
    }

    protected boolean isInvisibleView(View view) {
        int height = view.getHeight();
        int visibility = view.getVisibility();
        // A row with zero height or GONE visibility gets no divider, so hidden rows leave no stray
        // lines or gaps.
        return height == 0 || visibility == View.GONE;
    }

}

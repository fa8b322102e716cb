package com.obrelix.smartblue.app.gui.misc;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts half the spacing above and half below every row, so neighbouring rows are one spacing
 * apart.
 */
public class VerticalSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int verticalSpacingPx;

    public VerticalSpacingItemDecoration(int verticalSpacingPx) {
        this.verticalSpacingPx = verticalSpacingPx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = verticalSpacingPx / 2;
        outRect.bottom = verticalSpacingPx / 2;
    }
}

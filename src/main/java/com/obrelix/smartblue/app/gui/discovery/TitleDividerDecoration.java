/*
 * Item decoration for the discovery list that sets the first adapter row apart while the presenter
 * reports a sensor connection. It draws two labelled bands: one above row 0 titled as the
 * connected device, and one below titled as the other devices. getItemOffsets widens the gap
 * around row 0 so the bands fit, and onDraw paints them beneath the items whenever row 0 is the
 * first child on screen. Other rows, and every row when not connected, get the plain vertical
 * spacing of the superclass. This matches the adapters, which put the connected device at index 0.
 */
package com.obrelix.smartblue.app.gui.discovery;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.misc.VerticalSpacingItemDecoration;

public class TitleDividerDecoration extends VerticalSpacingItemDecoration {
	private final Context context;
	private final Paint mBackgroundPaint = new Paint();
	private final int mHeightPx;
	private final int mVerticalSpacingPx;
	private final int mTopOffset;
	private final int mBottomOffset;
	private final Paint mTextPaint;
	private final DiscoveryPresenter presenter;

	public TitleDividerDecoration(Context context, DiscoveryPresenter presenter) {
		// Default colours are black at alpha (int)(255 * 0.2) = 51, about 20 percent, for the
		// bands and opaque white for the text.
		this(context, Color.argb((int) (255 * 0.2), 0, 0, 0), Color.argb(255, 255, 255, 255), presenter);
	}

	public TitleDividerDecoration(Context context, @ColorInt int backgroundColor, @ColorInt int textColor, DiscoveryPresenter presenter) {
		super(context.getResources().getDimensionPixelSize(R.dimen.discovery_vertical_spacing));

		mBackgroundPaint.setStyle(Paint.Style.FILL);
		mBackgroundPaint.setColor(backgroundColor);


		Resources resources = context.getResources();
		mHeightPx = resources.getDimensionPixelSize(R.dimen.discovery_background_row_divider_height);
		mVerticalSpacingPx = resources.getDimensionPixelSize(R.dimen.discovery_vertical_spacing);
		// Leaves room for the bands. With a spacing of 8 px, row 0 gets 32 px above and
		// (int)(36.0) = 36 px below.
		mTopOffset = mVerticalSpacingPx * 4;
		mBottomOffset = (int) (mVerticalSpacingPx * 4.5f);

		mTextPaint = new Paint();
		mTextPaint.setStrokeWidth(0);
		mTextPaint.setStyle(Paint.Style.FILL);
		mTextPaint.setTextSize(resources.getDimensionPixelSize(R.dimen.discovery_category_title_size));
		mTextPaint.setColor(textColor);


		this.presenter = presenter;
		this.context = context;
	}

	@Override
	public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
		// Only the first child is checked, so once row 0 scrolls off, neither band is drawn.
		if ((parent.getChildCount() > 0) && presenter.isConnectedToSensor()) {
			View v = parent.getChildAt(0);

			if (parent.getChildAdapterPosition(v) == 0) {
				// Bands span the full display width, not the RecyclerView's width.
				WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				Display display = wm.getDefaultDisplay();
				Point size = new Point();
				display.getSize(size);
				int width = size.x;

				Path mPath = new Path();
				// The lower band starts half a spacing below row 0's bottom edge.
				int bottom = v.getBottom() + (mVerticalSpacingPx / 2);
				RectF rect = new RectF(0, bottom, width, bottom + mHeightPx);
				mPath.addRect(rect, Path.Direction.CW);
				canvas.drawPath(mPath, mBackgroundPaint);

				String text = context.getString(R.string.discovery_other_devices);
				Rect textBounds = new Rect();
				mTextPaint.getTextBounds(text, 0, text.length(), textBounds);

				// Sets how far the baseline sits under the path's top edge, centring the text. A
				// 40 px band with 20 px text gives 40 - 10 = 30, and integer division drops the
				// half pixel when the gap is odd.
				float bottomOffset = mHeightPx - ((mHeightPx - textBounds.height()) / 2);
				// The clockwise rectangle path runs left to right along its top edge, and the
				// hOffset v.getLeft() lines the label up with the row's left edge.
				canvas.drawTextOnPath(context.getString(R.string.discovery_other_devices), mPath, v.getLeft(), bottomOffset, mTextPaint);

				//draw top
				Path mPath1 = new Path();
				// The upper band ends half a spacing above row 0's top edge and extends mHeightPx
				// upward.
				int top = v.getTop() - (mVerticalSpacingPx / 2);
				RectF rect1 = new RectF(0, top - mHeightPx, width, top);
				mPath1.addRect(rect1, Path.Direction.CW);
				canvas.drawPath(mPath1, mBackgroundPaint);

				String text1 = context.getString(R.string.discovery_connected_device);
				textBounds.setEmpty();
				mTextPaint.getTextBounds(text1, 0, text1.length(), textBounds);

				bottomOffset = mHeightPx - ((mHeightPx - textBounds.height()) / 2);
				canvas.drawTextOnPath(text1, mPath1, v.getLeft(), bottomOffset, mTextPaint);
			}
		}
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Row 0 gets the enlarged offsets only while connected, matching the condition under which
		// onDraw paints the bands.
		if (presenter.isConnectedToSensor() && (parent.getChildAdapterPosition(view) == 0)) {
			outRect.top = mTopOffset;
			outRect.bottom = mBottomOffset;
		} else {
			super.getItemOffsets(outRect, view, parent, state);
		}
	}
}

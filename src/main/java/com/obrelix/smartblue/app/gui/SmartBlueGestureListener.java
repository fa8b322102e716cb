/*
 * Turns a fast left-to-right horizontal fling into a back action on a GestureListenerView. The
 * listener is attached as a View.OnTouchListener and forwards each touch to its GestureDetector.
 * The detector calls onFling, which compares the swipe distance with the display width and the
 * horizontal velocity with the device's maximum fling velocity. findGestureListenerView unwraps a
 * view's context to locate the view to pass in.
 */
package com.obrelix.smartblue.app.gui;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import timber.log.Timber;

public class SmartBlueGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    /**
     * Fraction of the display width the swipe must cover. On a display 1080 px wide it must exceed
     * 108 px.
     */
    public static final double SWIPE_MIN_RELATIVE_DISTANCE = 0.10;
    /**
     * Fraction of the maximum fling velocity. With a maximum of 8000 px/s, velocityX must exceed
     * 400 px/s.
     */
    public static final double SWIPE_MIN_RELATIVE_VELOCITY = 0.05;
    /**
     * This object must also be a Context, because the constructor and onFling cast it to Context;
     * otherwise a ClassCastException is thrown.
     */
    GestureListenerView context;
    GestureDetector gDetector;

    public SmartBlueGestureListener(GestureListenerView context) {
        this.context = context;
        this.gDetector = new GestureDetector((Context)context, this);
    }

    /**
     * The GestureListenerView that a view's context is or wraps (views can be inflated through a
     * font-wrapping context), or null if there is none.
     */
    public static GestureListenerView findGestureListenerView(Context context) {
        // Walks down the ContextWrapper chain until it finds the interface or reaches a context
        // that wraps nothing.
        while (!(context instanceof GestureListenerView) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof GestureListenerView ? (GestureListenerView) context : null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns the detector's result, which is true when onFling accepted the swipe.
        return gDetector.onTouchEvent(event);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Timber.d("onFling RecyclerView --- Event 1: " + e1 + " --- Event 2: " + e2);

        boolean result = false;

        Context ctx = (Context) context;
        // get the Max velocity for the device
        final float maxVelocity = ViewConfiguration.get(ctx).getScaledMaximumFlingVelocity();
        // get the dimension of the display
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        Timber.d("Display Size : x: " + size.x + "  y: " + size.y + " Velocity: " + velocityX + "   Max velocity: " + maxVelocity);


        // The detector can report a fling without a start event, and then no back slide happens.
        if (e1 != null && e2 != null) {
            float distanceX = e2.getX() - e1.getX();
            float distanceY = e2.getY() - e1.getY();
            // The horizontal movement must dominate, and both distanceX and velocityX must be
            // positive, so only rightward swipes pass. Example: width 1080, dx 200, dy 40 gives
            // 200/1080 ≈ 0.185 > 0.10, and velocity 600 with a maximum of 8000 gives 0.075 > 0.05,
            // so onBackSlide runs.
            if (Math.abs(distanceX) > Math.abs(distanceY)
                    && distanceX / size.x > SWIPE_MIN_RELATIVE_DISTANCE
                    && velocityX / maxVelocity > SWIPE_MIN_RELATIVE_VELOCITY) {
                context.onBackSlide();
                result = true;
            }
        }
        return result;
    }
    /**
     * Exposed for views that feed touch events to the detector themselves instead of using
     * onTouch.
     */
    public GestureDetector getDetector() {
        return gDetector;
    }
}

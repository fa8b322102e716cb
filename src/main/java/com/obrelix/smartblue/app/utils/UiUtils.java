package com.obrelix.smartblue.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;

public final class UiUtils {

    /**
     * Material button: 16dp padding on each side of the text, at least 88dp wide.
     */
    private static final float BUTTON_PADDING_DP = 16f;
    private static final float BUTTON_MIN_WIDTH_DP = 88f;

    private static DisplayMetrics displayMetrics;

    private UiUtils() {
    }

    /**
     * Must run before the conversions; SmartBlueApp calls it on create.
     */
    public static void init(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    public static float convertDpToPixel(float dp) {
        return dp * displayMetrics.density;
    }

    public static float convertSpToPixel(float sp) {
        return sp * displayMetrics.scaledDensity;
    }

    public static int calcTextWidth(Paint paint, String text) {
        return (int) paint.measureText(text);
    }

    public static int getButtonWidth(int textWidthPx) {
        int width = textWidthPx + (int) (2 * convertDpToPixel(BUTTON_PADDING_DP));
        return Math.max(width, (int) convertDpToPixel(BUTTON_MIN_WIDTH_DP));
    }

    /**
     * Re-applies the dialog's window attributes with a wrapping size, so the dialog keeps its
     * layout when the screen is rotated while it is shown.
     */
    public static void doKeepDialog(Dialog dialog) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
    }
}

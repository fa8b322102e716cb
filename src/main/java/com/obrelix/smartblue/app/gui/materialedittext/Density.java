/*
 * Converts density-independent pixels to whole screen pixels using the display metrics of the
 * given context.
 */
package com.obrelix.smartblue.app.gui.materialedittext;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public class Density {
	
	public static int dp2px(Context context, float dp) {
		  Resources r = context.getResources();
		  float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
		  // Rounds to the nearest pixel: 1.3 dp at density 1.5 gives 1.95, which becomes 2.
		  return Math.round(px);
	}
}

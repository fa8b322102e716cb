/*
 * Measures the pixel width of "w" at 16sp with linear text once, caches it in a static field, and
 * returns the cached value afterwards, using -1 as "not measured".
 */
package com.obrelix.smartblue.app.utils;

import android.graphics.Paint;

public class BaseCharacterWidthProvider {

  private static int baseCharacterWidth = -1;

  public static int getBaseCharacterWidth() {
    if ( baseCharacterWidth == -1 ) {
      Paint basePaint = new Paint();
      basePaint.setTextSize(UiUtils.convertSpToPixel(16.0f));
      basePaint.setLinearText(true);
      baseCharacterWidth = UiUtils.calcTextWidth(basePaint, "w");
    }
    return baseCharacterWidth;
  }

}

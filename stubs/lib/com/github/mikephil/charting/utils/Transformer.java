// Stand-in for the unserved MPAndroidChart: only the members this app calls.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * Maps chart values to pixels of the content area: x grows to the right, y upwards.
 */
public class Transformer {

    private final ViewPortHandler mViewPortHandler;
    private final Matrix mMatrix = new Matrix();

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrix(float xMin, float xMax, float yMin, float yMax) {
        mMatrix.setTranslate(-xMin, -yMin);
        mMatrix.postScale((mViewPortHandler.contentRight() - mViewPortHandler.contentLeft()) / (xMax - xMin),
                -(mViewPortHandler.contentBottom() - mViewPortHandler.contentTop()) / (yMax - yMin));
        mMatrix.postTranslate(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom());
    }

    public void pathValueToPixel(Path path) {
        path.transform(mMatrix);
    }

    /**
     * pts holds x, y pairs.
     */
    public void pointValuesToPixel(float[] pts) {
        mMatrix.mapPoints(pts);
    }

    public void pixelsToValue(float[] pixels) {
        Matrix inverse = new Matrix();
        mMatrix.invert(inverse);
        inverse.mapPoints(pixels);
    }
}

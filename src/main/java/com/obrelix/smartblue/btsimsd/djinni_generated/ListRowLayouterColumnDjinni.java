/*
 * Carries the layout figures for one column of a list row: whether the column may grow, the sum of
 * its width hints, a drawing width and a total width.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

public final class ListRowLayouterColumnDjinni {
    final boolean growing;
    final float widthHintsSum;
    final float drawingWidth;
    final float totalWidth;

    /**
     * The fields are final, so a changed layout needs a new instance rather than an update, and
     * the four values are taken without any range check.
     */
    public ListRowLayouterColumnDjinni(boolean growing, float widthHintsSum, float drawingWidth, float totalWidth) {
        this.growing = growing;
        this.widthHintsSum = widthHintsSum;
        this.drawingWidth = drawingWidth;
        this.totalWidth = totalWidth;
    }

    public boolean getGrowing() {
        return growing;
    }

    public float getWidthHintsSum() {
        return widthHintsSum;
    }

    public float getDrawingWidth() {
        return drawingWidth;
    }

    public float getTotalWidth() {
        return totalWidth;
    }

    @Override
    public String toString() {
        return "ListRowLayouterColumnDjinni{" +
                "growing=" + growing +
                ",widthHintsSum=" + widthHintsSum +
                ",drawingWidth=" + drawingWidth +
                ",totalWidth=" + totalWidth +
                "}";
    }
}

package com.obrelix.smartblue.btsimsd.djinni_generated;

import java.util.ArrayList;

/**
 * widthHints and growingFlags are separate per-column lists; nothing here enforces that they have
 * the same length.
 */
public final class ListRowLayouterInputDjinni {
    // Column specific hints how wide the columns expect to be.
    final ArrayList<Integer> widthHints;
    // Column specific flags whether the columns may grow or not.
    final ArrayList<Boolean> growingFlags;
    // Width of a lower case 'w' character.
    final float lowerCaseWSize;
    // Width of the rectangle to layout.
    final float layoutRectWidth;
    // Height of the rectangle to layout.
    final float layoutRectHeight;
    // Items describing the layout related attributes.
    final ArrayList<ListRowLayouterItemDjinni> items;

    /**
     * All three lists are kept by reference, not copied, and their boxed elements may be null.
     */
    public ListRowLayouterInputDjinni(ArrayList<Integer> widthHints, ArrayList<Boolean> growingFlags, float lowerCaseWSize, float layoutRectWidth, float layoutRectHeight, ArrayList<ListRowLayouterItemDjinni> items) {
        this.widthHints = widthHints;
        this.growingFlags = growingFlags;
        // lowerCaseWSize and the rectangle size are floats stored as given; zero or negative
        // values are not rejected.
        this.lowerCaseWSize = lowerCaseWSize;
        this.layoutRectWidth = layoutRectWidth;
        this.layoutRectHeight = layoutRectHeight;
        this.items = items;
    }

    public ArrayList<Integer> getWidthHints() {
        return widthHints;
    }

    public ArrayList<Boolean> getGrowingFlags() {
        return growingFlags;
    }

    public float getLowerCaseWSize() {
        return lowerCaseWSize;
    }

    public float getLayoutRectWidth() {
        return layoutRectWidth;
    }

    public float getLayoutRectHeight() {
        return layoutRectHeight;
    }

    public ArrayList<ListRowLayouterItemDjinni> getItems() {
        return items;
    }

    @Override
    public String toString() {
        // Lists print through ArrayList.toString, so large item lists produce long strings.
        return "ListRowLayouterInputDjinni{" +
                "widthHints=" + widthHints +
                ",growingFlags=" + growingFlags +
                ",lowerCaseWSize=" + lowerCaseWSize +
                ",layoutRectWidth=" + layoutRectWidth +
                ",layoutRectHeight=" + layoutRectHeight +
                ",items=" + items +
                "}";
    }
}

/*
 * Immutable holder for a chapter's label and two integers, index and current, which are stored and
 * returned unchanged. ListPage collects these in its chapter list.
 */
package com.obrelix.smartblue.domain.model.sensormenu;

public class Chapter {
    private final String label;
    private final int index;
    private final int current;

    public Chapter(String label, int index, int current) {
        this.label = label;
        this.index = index;
        this.current = current;
    }

    public String getLabel() {
        return label;
    }

    public int getIndex() {
        return index;
    }

    public int getCurrent() {
        return current;
    }
}

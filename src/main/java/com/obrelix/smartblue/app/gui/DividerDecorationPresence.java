package com.obrelix.smartblue.app.gui;

/**
 * Implemented by adapters whose rows decide whether DividerDecoration draws a divider.
 */
public interface DividerDecorationPresence {
    void removeDividerDecoration();

    void addDividerDecoration();

    boolean mustAddDividerDecoration();
}

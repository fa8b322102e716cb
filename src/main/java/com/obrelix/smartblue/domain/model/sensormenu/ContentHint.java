/*
 * Decodes a content-hint code by ordinal: 0 gives VALUE, 1 gives LABEL, and anything else throws.
 * ListItemMetadata.isLabel tests for LABEL.
 */
package com.obrelix.smartblue.domain.model.sensormenu;

public enum ContentHint {
    VALUE,
    LABEL;

    public static ContentHint fromInt(int contentHintCode) {
        for (ContentHint hint : ContentHint.values()) {
            if (hint.ordinal() == contentHintCode) {
                return hint;
            }
        }
        throw new IllegalStateException("contentHintCode " + contentHintCode + " not valid");
    }
}

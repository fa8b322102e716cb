/*
 * Decodes a navigation-hint code by ordinal: 0 is HIERARCHY_UP, 1 HIERARCHY_DOWN, 2 HIERARCHY_JUMP
 * and 3 POPUP, and any other code throws IllegalStateException.
 */
package com.obrelix.smartblue.domain.model.sensormenu;

public enum NavigationHint {
    HIERARCHY_UP,
    HIERARCHY_DOWN,
    HIERARCHY_JUMP,
    POPUP;

	public static NavigationHint fromInt(int navicationHintCode) {
		for (NavigationHint navigationHint : NavigationHint.values()) {
			if (navigationHint.ordinal() == navicationHintCode) {
				return navigationHint;
			}
		}
		throw new IllegalStateException("navicationHintCode "
				+ navicationHintCode + " not valid");
	}
}

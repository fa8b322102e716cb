/*
 * Page style. isOneOf returns true when this style appears among its arguments and false when none
 * are passed.
 */
package com.obrelix.smartblue.domain.model.sensormenu;

public enum PageStyle {
	Normal,
	Wizard;

	public boolean isOneOf(final PageStyle ... pageStyles) {
		boolean result = false;
		for (PageStyle pageStyle: pageStyles) {
			if (pageStyle.equals(this)) {
				result = true;
				break;
			}
		}
		return result;
	}
}

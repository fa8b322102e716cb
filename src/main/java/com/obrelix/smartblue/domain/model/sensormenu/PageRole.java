/*
 * Decodes a page-role code by ordinal, from 0 for CUSTOM to 7 for WIZARD. Other codes throw, and
 * reordering the constants would change the decoding.
 */
package com.obrelix.smartblue.domain.model.sensormenu;

public enum PageRole {
	CUSTOM,
    HOME,
	GUIDANCE,
	APPLICATION,
	SYSTEM,
	DIAGNOSTICS,
	SETUP,
    WIZARD;

	public static PageRole fromInt(int pageRoleCode) {
		for (PageRole pageRole : PageRole.values()) {
			if (pageRole.ordinal() == pageRoleCode) {
				return pageRole;
			}
		}
		throw new IllegalStateException("pageRole " + pageRoleCode
				+ " not valid");
	}
}

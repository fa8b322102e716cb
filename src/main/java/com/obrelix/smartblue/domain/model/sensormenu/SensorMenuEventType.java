/*
 * Event types for menu actions, decoded from integer codes by ordinal position, so the order of
 * the constants must stay fixed.
 */
package com.obrelix.smartblue.domain.model.sensormenu;

public enum SensorMenuEventType {
    NONE, UP, OK, CANCEL,
    YES,
    NO,
    BOOKMARK_PAGE,
    BOOKMARKS,
    HOME,
    FOLLOW_LINK,
    EXECUTE_ACTION,
    MULTI_UP,
    GOTO_TOOLS_PAGE,
    GOTO_APPLICATION_PAGE,
    GOTO_SYSTEM_PAGE,
    GOTO_DIAGNOSTICS_PAGE,
    GOTO_DIAGNOSTICSLIST_PAGE,
	FIRMWARE_UPDATE,
	DEVICE_RESET,
    SAVE_DEVICE_SETTINGS, 
    LOAD_DEVICE_SETTINGS,
    TRANSITION_TABLE,
    GOTO_SETUP_PAGE,
    CHANGE_PASSWORD,
    SAVE_RESTORE;

	public static SensorMenuEventType fromInt(int eventTypeCode) {
		for (SensorMenuEventType eventType : SensorMenuEventType.values()) {
			if (eventType.ordinal() == eventTypeCode) {
				return eventType;
			}
		}
		// Unlike the other fromInt decoders, an unknown code yields NONE instead of an exception.
		return NONE;
	}
}

/*
 * Lists built-in device functions, with UNKNOWN as the first constant.
 */
package com.obrelix.smartblue.domain.model.sensormenu;

public enum BuiltInFunction {
	UNKNOWN, 
	FIRMWARE_UPDATE, 
	DEVICE_RESET, 
	SAVE_DEVICE_SETTINGS, 
	LOAD_DEVICE_SETTINGS, 
	CHANGE_PASSWORD,
	SAVE_RESTORE 
}

/*
 * Screens that SmartBlueModel can record as the currently active one.
 */
package com.obrelix.smartblue.domain.model;

public enum DeviceMenuScreen {
    NOT_CONNECTED,
    DEVICE_MENU,
    DISCOVERY_CONNECTED,
    ENVELOPE_CURVE_PLUGIN
}

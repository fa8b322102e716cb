/*
 * Names the two sources that can ask for a BLE disconnect.
 */
package com.obrelix.smartblue.btsimsd.btsi.communication;

public enum DisconnectTrigger {
    WAL,
    APP_LOGIC,
}

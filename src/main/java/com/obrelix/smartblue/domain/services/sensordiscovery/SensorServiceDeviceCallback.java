/*
 * Receives raw bytes from the device, with a length value given separately from the array.
 */
package com.obrelix.smartblue.domain.services.sensordiscovery;

public interface SensorServiceDeviceCallback {

	void onDataFromDeviceReceived(byte[] deviceData, int valueLength);
}

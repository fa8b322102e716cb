/*
 * Static helper shared by both response builders that reports the connected sensor's name and uuid
 * as a Pair.
 */
package com.obrelix.smartblue.app.automation.responses;

import android.util.Pair;

import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;

public class Utils {
    public static Pair<String, String> tryGetCurrentlyConnectedSensorNameUuid(SensorService sensor) {

        Pair<String, String> connectedDeviceNameUuid;

        // The connected sensor is read only when isConnectedToSensor is true and the Optional is
        // present, so the get calls below never hit an empty Optional.
        if (sensor.isConnectedToSensor() && sensor.getCurrentlyConnectedSensor().isPresent()) {
            String deviceName = sensor.getCurrentlyConnectedSensor().get().getName();
            String deviceUuid = sensor.getCurrentlyConnectedSensor().get().getUuid();
            connectedDeviceNameUuid = new Pair<>(deviceName, deviceUuid);
        } else {
            // no connection: empty name and uuid
            connectedDeviceNameUuid = new Pair<>("", "");
        }

        return connectedDeviceNameUuid;
    }
}

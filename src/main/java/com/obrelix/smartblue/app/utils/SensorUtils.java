/*
 * Finds a discovered device whose name equals the given name exactly, searching either a supplied
 * list or the sensor service's full list.
 */
package com.obrelix.smartblue.app.utils;

import com.obrelix.smartblue.domain.model.sensordiscovery.DiscoveredDevice;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;
import com.google.common.base.Optional;

import java.util.List;

public class SensorUtils {
    public static final Optional<DiscoveredDevice> findByName(SensorService sensorService, String name) {
        return findByName(sensorService.getAllDiscoveredSensors(), name);
    }

    public static final Optional<DiscoveredDevice> findByName(List<DiscoveredDevice> discoveredDevices, String name) {
        Optional<DiscoveredDevice> result = Optional.absent();
        // The loop never breaks early, so with duplicate names the last match wins. An empty list
        // or no match returns absent.
        for (DiscoveredDevice device : discoveredDevices) {
            // A null name argument never matches, because equals returns false for null.
            if (device.getName().equals(name)) {
                result = Optional.of(device);
            }
        }
        return result;
    }
}

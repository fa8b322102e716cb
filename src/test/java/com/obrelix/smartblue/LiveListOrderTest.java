/*
 * Checks the order in which a DiscoveredSensorRepository lists scanned devices under each of two
 * live-list sort settings. A repository is built with a callback that ignores every event. It is
 * given the same three-device scan once per setting, and its list is read back as names. The
 * setting is set before each updateLists call, so the order read afterwards is the one that
 * setting gives.
 */
package com.obrelix.smartblue;

import com.obrelix.smartblue.app.data.appsettings.AppSortLivelistValueCollection;
import com.obrelix.smartblue.btsimsd.btsi.BTSIDevice;
import com.obrelix.smartblue.domain.model.DeviceStatus;
import com.obrelix.smartblue.domain.model.sensordiscovery.DiscoveredDevice;
import com.obrelix.smartblue.domain.model.sensordiscovery.DiscoveredSensorRepository;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorDiscoveryCallback;
import com.google.common.base.Optional;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The live list's order rule: by signal strength, or by name when Settings says so; demo devices last. */
public class LiveListOrderTest {

    @Test
    public void sortSettingOrdersTheLiveListBySignalOrByNameWithDemoDevicesLast() {
        // Every callback method is empty, because the order is read only through getAllSensors and
        // not through the events.
        DiscoveredSensorRepository<BTSIDevice> repository = new DiscoveredSensorRepository<>(new SensorDiscoveryCallback() {
            public void onDeviceDiscovered(int index, DiscoveredDevice device, List<DiscoveredDevice> devices) {}
            public void onDeviceLost(int index, DiscoveredDevice device, List<DiscoveredDevice> devices) {}
            public void onDeviceUpdated(int before, int after, DiscoveredDevice device, List<DiscoveredDevice> devices) {}
            public void onDeviceListUpdated(List<DiscoveredDevice> devices) {}
        });
        // Trace: the signals are alpha 0.2, Demo 0.9 and beta 0.8. By signal, beta comes before
        // alpha, and Demo, though strongest, is placed last by its demo flag. By name, alpha comes
        // before beta, and Demo stays last even though its capital D would sort first in a plain
        // string order.
        List<BTSIDevice> scan = Arrays.asList(device("1", "alpha", 0.2f, false), device("2", "Demo", 0.9f, true),
                device("3", "beta", 0.8f, false));

        // getValue turns the settings key into the sort value that the repository takes.
        repository.setSortingOrder(new AppSortLivelistValueCollection().getValue("settings_sort_live_list_by_averagerssi"));
        repository.updateLists(scan);
        assertEquals(Arrays.asList("beta", "alpha", "Demo"), names(repository));

        repository.setSortingOrder(new AppSortLivelistValueCollection().getValue("settings_sort_live_list_by_name"));
        // The same scan is fed again so that the new sort value is applied to it.
        repository.updateLists(scan);
        assertEquals(Arrays.asList("alpha", "beta", "Demo"), names(repository));
    }

    /**
     * Only the uuid, name, signal and demo flag vary; every other argument is the same for all
     * devices, so they cannot affect the order.
     */
    private static BTSIDevice device(String uuid, String name, float signal, boolean demo) {
        return new BTSIDevice(uuid, name, "type", -50f, signal, 0, DeviceStatus.OK, null,
                Optional.absent(), Optional.absent(), null, demo, "", true);
    }

    /**
     * Collects the device names in the repository's current list order.
     */
    private static List<String> names(DiscoveredSensorRepository<BTSIDevice> repository) {
        List<String> names = new ArrayList<>();
        for (DiscoveredDevice device : repository.getAllSensors()) {
            names.add(device.getName());
        }
        return names;
    }
}

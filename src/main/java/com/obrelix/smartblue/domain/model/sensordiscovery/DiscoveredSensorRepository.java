/*
 * Keeps the current list of discovered devices and reconciles it with each new scan result. A
 * cache maps each low-level device to a long-lived DiscoveredDevice wrapper, so a device seen
 * again keeps the same wrapper and its observers. updateLists splits the new list into lost,
 * updated and added devices and reports them to the callback in that order. It then sorts the new
 * list and makes it the current one.
 */
package com.obrelix.smartblue.domain.model.sensordiscovery;

import com.obrelix.smartblue.domain.model.sensormenu.SmartBlueImage;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorDiscoveryCallback;
import com.google.common.base.Optional;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

public class DiscoveredSensorRepository<D extends Device>
{
    private final List<DiscoveredDevice> currentDiscoveredDevices = Lists.newArrayList();

    /**
     * Maps each low-level device to its wrapper and is never pruned, so the wrapper of a lost
     * device is reused if the device reappears. A BiMap rejects a put whose value is already bound
     * to another key, so two different low-level devices whose wrappers share a uuid cannot both
     * be cached.
     */
    private BiMap<D, DiscoveredDevice> cache = HashBiMap.create();

    /**
     * 1 selects DeviceNameComparator; any other value selects the natural order (real devices
     * first, then higher signal quality).
     */
    private int sortingLiveListOrder = 0;

    private final SensorDiscoveryCallback sensorDiscoveryCallback;

    public DiscoveredSensorRepository(final SensorDiscoveryCallback sensorDiscoveryCallback)
    {
        this.sensorDiscoveryCallback = sensorDiscoveryCallback;
    }

    /**
     * Empties only the current list, not the cache. The next updateLists therefore reports every
     * device as discovered, but it reuses the cached wrappers.
     */
    public synchronized void clear() {
       currentDiscoveredDevices.clear();
    }
    

    public synchronized void updateLists(final List<D> updatedDeviceList) {
        final List<DiscoveredDevice> newDiscoveredDevices = Lists.newArrayList();

        // create the new list
        for (D lowLevelDevice : updatedDeviceList) {
            // For a cached device this also refreshes the wrapper's readings from the low-level
            // device before the diff runs.
            final DiscoveredDevice discoveredDevice = getOrCreateDiscoveredDevice(lowLevelDevice);
            newDiscoveredDevices.add(discoveredDevice);
        }

        // Those sensors that are in the newDiscoveredDevices list but not in the currentDiscoveredDevices list.
        final List<DiscoveredDevice> addedDevices = Lists.newLinkedList();
        for (final DiscoveredDevice discoveredDevice : newDiscoveredDevices) {
            // contains uses DiscoveredDevice.equals, so matching is by uuid.
            if (currentDiscoveredDevices.contains(discoveredDevice) == false) {
                addedDevices.add(discoveredDevice);
            }
        }

        final List<DiscoveredDevice> removedDevices = Lists.newLinkedList();
        for (final DiscoveredDevice discoveredDevice : currentDiscoveredDevices) {
            if (newDiscoveredDevices.contains(discoveredDevice) == false) {
                removedDevices.add(discoveredDevice);
            }
        }

        final List<DiscoveredDevice> updatedDevices = Lists.newLinkedList();
        for (final DiscoveredDevice discoveredDevice : newDiscoveredDevices) {
            if (currentDiscoveredDevices.contains(discoveredDevice) == true) {
                updatedDevices.add(discoveredDevice);
            }
        }

        for (final DiscoveredDevice removedDiscoveredDevice : removedDevices) {
            // The index is the position in the previous, already sorted current list.
            sensorDiscoveryCallback.onDeviceLost(currentDiscoveredDevices.indexOf(removedDiscoveredDevice), removedDiscoveredDevice, newDiscoveredDevices);
        }
        
        for (final DiscoveredDevice updatedDiscoveredDevice : updatedDevices) {
            // The old index comes from the previous sorted list. The new index is the position in
            // newDiscoveredDevices, which still follows the order of updatedDeviceList because
            // sorting happens only afterwards.
            sensorDiscoveryCallback.onDeviceUpdated(currentDiscoveredDevices.indexOf(updatedDiscoveredDevice), newDiscoveredDevices.indexOf(updatedDiscoveredDevice),
                    updatedDiscoveredDevice, newDiscoveredDevices);
            
        }

        for (final DiscoveredDevice addedDiscoveredDevice : addedDevices) {
            // Indices for added devices also follow the unsorted input order. The
            // newDiscoveredDevices object handed to every callback is sorted in place just below.
            sensorDiscoveryCallback.onDeviceDiscovered(newDiscoveredDevices.indexOf(addedDiscoveredDevice), addedDiscoveredDevice, newDiscoveredDevices);
                }

        currentDiscoveredDevices.clear();
        // Sorting happens after the callbacks, so a change made with setSortingOrder takes effect
        // at the next updateLists.
        if (sortingLiveListOrder ==1) {
            Collections.sort(newDiscoveredDevices,DiscoveredDevice.DeviceNameComparator);
        } else {
            Collections.sort(newDiscoveredDevices);
        }

        // The entries are copied into the same list object, so views returned by getAllSensors
        // keep tracking the current contents.
        currentDiscoveredDevices.addAll(newDiscoveredDevices);
    }

    
    /**
     * Linear scan of the current list only; lost devices that are still in the cache are not found
     * here.
     */
    public synchronized Optional<DiscoveredDevice> getEHSensorByUUID(final String sensorUUID)
    {
        for ( DiscoveredDevice discoveredDiscoveredDevice : currentDiscoveredDevices)
        {
            if (discoveredDiscoveredDevice.getUuid().equals(sensorUUID))
            {
                return Optional.of(discoveredDiscoveredDevice);
            }
        }
        
        return Optional.absent();
    }
    
  
    /**
     * Is this sensor not in the repository?
     * @param sensor The sensor in question
     * @return true iff not in repository
     */
    public boolean isSensorNotInRepository(final DiscoveredDevice sensor) {
        return !currentDiscoveredDevices.contains(sensor);
    }

    public D getDeviceFromSensor(DiscoveredDevice sensor) {
        // Looks in the inverse map, which covers every cached wrapper, including lost ones; an
        // unknown wrapper gives null.
        return cache.inverse().get(sensor);
    }

    public synchronized List<DiscoveredDevice> getAllSensors() {
        // A read-only view, not a copy: it reflects later updateLists calls.
        return Collections.unmodifiableList(currentDiscoveredDevices);
    }

    public DiscoveredDevice getEHSensorByDevice(D currentConnectedDevice) {
        return cache.get(currentConnectedDevice);
    }

    public void setSortingOrder(int sortingOrder) {
        sortingLiveListOrder = sortingOrder;
    }

    private DiscoveredDevice getOrCreateDiscoveredDevice(D lowLevelDevice) {
        final DiscoveredDevice discoveredDevice;

        // Determine if we already have a device in the cache
        if (cache.containsKey(lowLevelDevice)) {
            discoveredDevice = cache.get(lowLevelDevice);
            updateDiscoveredDeviceFromLowLevelDevice(lowLevelDevice, discoveredDevice);
        } else {
            discoveredDevice = createDiscoveredDeviceFromLowLevelDevice(lowLevelDevice);
            // And add it to the cache as well.
            cache.put(lowLevelDevice, discoveredDevice);
        }
        return discoveredDevice;
    }

    /**
     * Copies the changing readings onto the wrapper. Most of these setters emit on their subjects
     * even when the value is unchanged; updatePV/updateSV skip absent values.
     */
    private synchronized void updateDiscoveredDeviceFromLowLevelDevice(final D lowLevelDevice, final DiscoveredDevice discoveredDevice) {
        discoveredDevice.setSignalQualityInPercent(lowLevelDevice.getSignalQualityInPercent());
        discoveredDevice.setName(lowLevelDevice.getName());
        discoveredDevice.setDeviceStatus(lowLevelDevice.getDeviceStatus());
        discoveredDevice.updatePV(lowLevelDevice.getPV());
        discoveredDevice.updateSV(lowLevelDevice.getSV());
        discoveredDevice.setBroadcastDataStatus(lowLevelDevice.getBroadcastDataStatus());
        discoveredDevice.setSymbolImage(lowLevelDevice.getSymbolImage());
        discoveredDevice.setConnectable(lowLevelDevice.isConnectable());
    }

    private DiscoveredDevice createDiscoveredDeviceFromLowLevelDevice(D lowLevelDevice) {
        DiscoveredDevice res=null;
        // A null low-level device yields a null wrapper instead of an exception.
        if (lowLevelDevice!=null) {
            final String uuid = lowLevelDevice.getUuid();
            final String name = lowLevelDevice.getName();
            final String deviceTypeName = lowLevelDevice.getDeviceTypeName();
            final SmartBlueImage symbolImage = lowLevelDevice.getSymbolImage();
            final boolean isDemoDevice = lowLevelDevice.isDemoDevice();
            final String demoMenuName = lowLevelDevice.getDemoMenuName();
            boolean connectable = lowLevelDevice.isConnectable();
            res = new DiscoveredDevice(uuid, name, deviceTypeName, symbolImage, isDemoDevice, demoMenuName, connectable, DateTime.now());
            // The constructor sets only the identity fields; this call fills in signal quality,
            // status, PV/SV, broadcast status and image.
            updateDiscoveredDeviceFromLowLevelDevice(lowLevelDevice, res);
        }
        return res;
    }
}

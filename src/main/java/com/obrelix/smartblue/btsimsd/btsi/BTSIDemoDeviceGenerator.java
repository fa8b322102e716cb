/*
 * Produces simulated demo devices. On construction it loads the US-English demo configurations
 * from MSDManager and gives each one a random UUID. After enable, a single background thread
 * rebuilds the device list every two seconds from fresh simulation values, and callers read copies
 * of it. enable, disable, the refresh and the getter all synchronize on this instance, so a
 * refresh never interleaves with a read or with disable.
 */
package com.obrelix.smartblue.btsimsd.btsi;

import android.support.annotation.NonNull;

import com.obrelix.smartblue.btsimsd.btsi.util.BTSIDeviceMapper;
import com.obrelix.smartblue.btsimsd.btsi.util.DemoDeviceTagCreator;
import com.obrelix.smartblue.btsimsd.djinni_generated.EMSDLanguageIDDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.MsdConfigDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.SimulationValuesDjinni;
import com.obrelix.smartblue.btsimsd.msd.MSDImageMapper;
import com.obrelix.smartblue.btsimsd.msd.MSDManager;
import com.obrelix.smartblue.domain.model.DeviceStatus;
import com.obrelix.smartblue.domain.model.sensordiscovery.BroadcastDataStatus;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.MeasurementValueCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.MeasurementValueStatus;
import com.google.common.base.Optional;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class BTSIDemoDeviceGenerator {

    private final BTSIDeviceController btsiDeviceController;
    /**
     * One background thread runs every refresh, so two ticks never overlap.
     */
    private final ScheduledExecutorService scheduledExecutorService;
    private final MSDManager msdManager;
    private final ArrayList<MsdConfigDjinni> msdConfigDjinnis;
    /**
     * Holds one UUID per configuration index, made once, so a demo device keeps the same uuid
     * across refreshes even though a new BTSIDevice is built each tick; equality in BTSIDevice
     * depends only on that uuid.
     */
    private final List<String> uuidsForDemoDevices = Lists.newArrayList();
    float simulatedDevicesChanges = 0f;
    /**
     * Non-null exactly while enabled, and the refresh treats it as the enabled flag.
     */
    private ScheduledFuture<?> scheduledFuture;
    private List<BTSIDevice> currentDemoDevices = Lists.newArrayList();

    public BTSIDemoDeviceGenerator(BTSIDeviceController btsiDeviceController, MSDManager msdManager) {
        this.btsiDeviceController = btsiDeviceController;
        this.scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        this.msdManager = msdManager;

        // The UUID list is filled to the same size as this list, so index i in both always refers
        // to the same demo device.
        msdConfigDjinnis = this.msdManager.loadDemoDevices(EMSDLanguageIDDjinni.E_MSDLANGUAGEID_EN_US);
        for (int i = 0; i < msdConfigDjinnis.size(); i++) {
            uuidsForDemoDevices.add(UUID.randomUUID().toString());
        }
    }

    public synchronized void enable() {
        // Cancelling any earlier schedule first means repeated enable calls never leave two
        // schedules running, and the list starts empty until the first tick.
        disable();
        // The first tick runs at once, then every 2 seconds; if a tick throws, the executor
        // suppresses all later runs.
        scheduledFuture = scheduledExecutorService.scheduleAtFixedRate(() -> updateDemoDevices(), 0L, 2L, TimeUnit.SECONDS);
    }

    public synchronized void disable() {
        if (scheduledFuture != null) {
            // cancel(false) does not interrupt a running tick, but since this method holds the
            // lock, no tick can be mid-update here.
            scheduledFuture.cancel(false);
            scheduledFuture = null;
        }
        // While disabled, readers get an empty list.
        currentDemoDevices.clear();
    }

    /**
     * Returns a copy taken under the lock, so a refresh that clears and refills the list on the
     * executor thread never shows through to the caller.
     */
    public synchronized List<BTSIDevice> getCurrentDemoDevices() {
        return Lists.newArrayList(currentDemoDevices);
    }

    final synchronized void updateDemoDevices() {
        // A tick that was already waiting when disable ran must not refill the list.
        if (scheduledFuture == null) {
            return;
        }
        // Clearing and refilling under the lock means a reader sees either the whole old list or
        // the whole new one.
        currentDemoDevices.clear();
        for (int i = 0; i < msdConfigDjinnis.size(); i++) {
            MsdConfigDjinni msdConfigDjinni = msdConfigDjinnis.get(i);

            // Only the tag, PV and SV come from the refreshed values; status and symbol are read
            // from the configuration loaded at construction, so they stay the same on every tick.
            SimulationValuesDjinni updatedSimulationValues = msdManager.updateSimulationValues(msdConfigDjinni.getMsdBasePath());

            DeviceStatus.fromOrdinal(msdConfigDjinni.getSimulationValues().getDevicsStatus().ordinal());
            Optional<MeasurementValueCellData> pv =
                    BTSIDeviceMapper.createMeasurementValueCellDataFromBroadcastedMeasurementValues(updatedSimulationValues.getSimulatedPV());
            Optional<MeasurementValueCellData> sv =
                    BTSIDeviceMapper.createMeasurementValueCellDataFromBroadcastedMeasurementValues(updatedSimulationValues.getSimulatedSV());
            String deviceTagWithDemoString = DemoDeviceTagCreator.getDeviceTagFromSimulationValues(updatedSimulationValues.getDeviceTAG(), updatedSimulationValues.getMsdName());
            // Demo devices get an empty type name, rssi 0, relative strength 1.0 (so
            // getSignalQualityInPercent reports 100), discovery time 0, VALID broadcast data, the
            // demo flag, the MSD base path as menu name, and connectable set to true.
            BTSIDevice demoDevice = new BTSIDevice(
                    uuidsForDemoDevices.get(i),
                    deviceTagWithDemoString,
                    "",
                    0.0f,
                    1.0f,
                    0.0,
                    DeviceStatus.fromOrdinal(msdConfigDjinni.getSimulationValues().getDevicsStatus().ordinal()),
                    BroadcastDataStatus.VALID,
                    pv,
                    sv,
                    MSDImageMapper.mapImage(msdConfigDjinni.getSimulationValues().getDeviceSymbol()),
                    true,
                    msdConfigDjinni.getMsdBasePath(),
                    true
            );
            currentDemoDevices.add(demoDevice);
        }
    }

    /**
     * Scales a fraction onto the enum's ordinals and clamps the result; with four values, 0.6
     * gives (int) 2.4 = 2, 1.0 gives 4 clamped to 3, and a negative fraction clamps to 0.
     */
    private MeasurementValueStatus getSimulatedMeasurementValueStatus(float fraction) {
        int enumCount = MeasurementValueStatus.values().length;
        int enumVal = (int) (enumCount * fraction);
        return MeasurementValueStatus.fromOrdinal(Math.max(0, Math.min(enumVal, (enumCount - 1))));
    }

    @NonNull
    private DeviceStatus getSimulatedDeviceStatus(float fraction) {
        int enumCount = DeviceStatus.values().length;
        int enumVal = (int) (enumCount * fraction);
        return DeviceStatus.fromOrdinal(Math.max(0, Math.min(enumVal, (enumCount - 1))));
    }


}

/*
 * Supplies the manufacturer ids used to filter BLE discovery, taken from the build configuration.
 */
package com.obrelix.smartblue.app.data.device;

import com.obrelix.smartblue.app.BuildConfig;
import com.obrelix.smartblue.btsimsd.btsi.discovery.SupportedManufacturerIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Simple implementation to provide manufacturer ids for
 * the BLE discovery
 */
public class SupportedManufacturerIdsImpl extends SupportedManufacturerIds {

    private List<Short> supportedIds = null;

    /**
     * Default constructor
     */
    public SupportedManufacturerIdsImpl() {

        if (BuildConfig.SUPPORTED_BLUETOOTH_VENDOR_IDS != null) {
            // Arrays.asList wraps the array in a fixed-size list, so adding or removing ids
            // through getSupportedIds throws UnsupportedOperationException.
            supportedIds = Arrays.asList(BuildConfig.SUPPORTED_BLUETOOTH_VENDOR_IDS);
        } else {
            // A null build setting yields an empty list rather than null.
            supportedIds = new ArrayList<>(0);
        }
    }

    @Override
    public List<Short> getSupportedIds() {
        return supportedIds;
    }
}

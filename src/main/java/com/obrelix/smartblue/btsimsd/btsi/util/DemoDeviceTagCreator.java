/*
 * Builds a demo label from a fixed prefix plus deviceTAG, or utf8Name when deviceTAG is null,
 * empty or whitespace.
 */
package com.obrelix.smartblue.btsimsd.btsi.util;

import org.apache.commons.lang3.StringUtils;

public class DemoDeviceTagCreator {
    public static String getDeviceTagFromSimulationValues(String deviceTAG, String utf8Name) {
        return String.format("Demo \u2022 %s", StringUtils.isNotBlank(deviceTAG) ? deviceTAG : utf8Name);
    }
}

/*
 * Abstract source of the supported manufacturer IDs, returned as a list of shorts.
 */
package com.obrelix.smartblue.btsimsd.btsi.discovery;

import java.util.List;

public abstract class SupportedManufacturerIds {
    public abstract List<Short> getSupportedIds();
}

/*
 * Schema version written as the version attribute of the DeviceList and DisplayContent roots.
 */
package com.obrelix.smartblue.automation.constants;

public class SchemaVersion {
    public static final int Current = 1;
}

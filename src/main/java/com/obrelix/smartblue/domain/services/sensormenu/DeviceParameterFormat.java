package com.obrelix.smartblue.domain.services.sensormenu;

/**
 * Marker interface for device parameter format data.
 * This data type might be a numeric output format or a Unicode character set.
 */
public interface DeviceParameterFormat {
}

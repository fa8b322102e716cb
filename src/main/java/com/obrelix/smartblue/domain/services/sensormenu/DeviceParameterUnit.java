package com.obrelix.smartblue.domain.services.sensormenu;

/**
 * Formatters take this type. isValid only says whether the unit code is supported.
 */
public interface DeviceParameterUnit {
    /**
     * Returns true if this unit code is a unit code that is supported (no matter what actual unit it represents)
     *
     * @return whether the unit code is supported
     */
    boolean isValid();
}

package com.obrelix.smartblue.app.data.device;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Dagger qualifier for the sensor list update delay.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface SensorListUpdateDelay {
}

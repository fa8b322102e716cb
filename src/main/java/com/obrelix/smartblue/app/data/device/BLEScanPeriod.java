package com.obrelix.smartblue.app.data.device;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Dagger qualifier for the BLE scan period.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface BLEScanPeriod {
}

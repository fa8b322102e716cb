/*
 * Runtime-retained qualifier that selects one binding apart from others of the same type.
 */
package com.obrelix.smartblue.app.data.appsettings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface ShowDemoDevicesPreference {
}

/*
 * Runtime-retained qualifier that tells injection which binding of a shared type to use.
 */
package com.obrelix.smartblue.app.data.appsettings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface IsNewAppVersionLaunched {
}

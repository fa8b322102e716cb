/*
 * Runtime-retained javax.inject qualifier that tells apart bindings of the same type at injection
 * points.
 */
package com.obrelix.smartblue.app.gui.envelopecurve;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface TempVideoFrameExportDirectory {
}

/*
 * A runtime-retained javax.inject qualifier that tells one injected binding apart from others of
 * the same type.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Retention(RetentionPolicy.RUNTIME) @Qualifier public @interface TempVideoFrameExportDirectory {}

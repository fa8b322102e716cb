package com.obrelix.smartblue.app.gui.envelopecurve;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier for the screenshot-folder File, kept at runtime so it can be read when bindings are
 * looked up.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ScreenShotDirectory {

}

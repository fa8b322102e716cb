package com.obrelix.smartblue.app;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Indicates that the annotated condition must be true for the Google Play Flavor to be true.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface IsGoogleFlavor {
}

/*
 * A package-private two-state marker with the constants PRE_TRIGGER and POST_TRIGGER.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve;

enum ReadParameterState {
    PRE_TRIGGER,
    POST_TRIGGER
}

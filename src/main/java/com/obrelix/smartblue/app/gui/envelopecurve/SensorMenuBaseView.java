/*
 * View contract with a single callback for leaving the sensor menu.
 */
package com.obrelix.smartblue.app.gui.envelopecurve;

public interface SensorMenuBaseView {

    void exitSensorMenu();
}

/*
 * Callbacks for a parameter being edited and being saved to the sensor.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views;

public interface ParameterEditedListener {

    void onParameterEdited( boolean bChanged);

    void onParameterSavedToSensor();
}

/*
 * Base for menu rows; each returns a layout resource id as view type.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels;

public abstract class SensorMenuRowViewModel {

    public abstract int getViewType();
}

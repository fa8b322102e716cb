/*
 * Contract for list rows that react to a click and return a boolean.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views;

public interface ListItemView {

    boolean handleClickEvent();

}

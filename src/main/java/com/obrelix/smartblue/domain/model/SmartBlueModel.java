/*
 * Holds app-level state: a SensorMenuModel parked in a Guava Optional and the currently active
 * DeviceMenuScreen, which stays null until first set. Callers store a model, check
 * hasTemporarySensorMenuModel before retrieving it, and clear it when done.
 */
package com.obrelix.smartblue.domain.model;

import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel;
import com.google.common.base.Optional;

public class SmartBlueModel {

    private Optional<SensorMenuModel> tempSensorMenuModel = Optional.absent();

    DeviceMenuScreen currentActiveScreen;

    /**
     * Guava's Optional.of throws NullPointerException on null, so only a real model can be stored;
     * a later call replaces the earlier model.
     */
    public void storeSensorMenuTemporarily(SensorMenuModel tempSensorMenuModel){
        this.tempSensorMenuModel = Optional.of(tempSensorMenuModel);
    }

    public SensorMenuModel getTemporarySensorMenuModel(){
        // Optional.get throws IllegalStateException when absent, for example before any store or
        // after clearSensorMenuModel.
        SensorMenuModel retrievedTempSensorMenuModel = tempSensorMenuModel.get();
        return retrievedTempSensorMenuModel;
    }

    public void clearSensorMenuModel(){
        tempSensorMenuModel = Optional.absent();
    }

    public DeviceMenuScreen getCurrentActiveScreen() {
        return currentActiveScreen;
    }

    public void setCurrentActiveScreen(final DeviceMenuScreen currentActiveScreen) {
        this.currentActiveScreen = currentActiveScreen;
    }

    public boolean hasTemporarySensorMenuModel(){
        return tempSensorMenuModel.isPresent();
    }
}

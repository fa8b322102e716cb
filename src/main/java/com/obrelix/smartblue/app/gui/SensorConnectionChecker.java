package com.obrelix.smartblue.app.gui;

import android.app.Activity;
import android.content.Intent;

import com.obrelix.smartblue.app.gui.discovery.DiscoveryActivity;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;
import com.obrelix.smartblue.domain.utils.SmartBlueReporter;

/**
 * Sends the user back to the live list when a screen that needs a sensor is shown without one.
 */
public class SensorConnectionChecker {

    private final SensorService sensorService;
    private final SmartBlueReporter smartBlueReporter;

    public SensorConnectionChecker(SensorService sensorService, SmartBlueReporter smartBlueReporter) {
        this.sensorService = sensorService;
        this.smartBlueReporter = smartBlueReporter;
    }

    /**
     * Starts discovery in a new, cleared task (as exitSensorMenu does) if no sensor is connected.
     */
    public void checkSensorConnectionAndRedirectToLiveListIfNotConnected(Activity activity) {
        if (!sensorService.isConnectedToSensor() || !sensorService.getCurrentlyConnectedSensor().isPresent()) {
            smartBlueReporter.log("no sensor connected in " + activity.getClass().getName() + ", redirecting to the live list");
            Intent liveListIntent = new Intent(activity, DiscoveryActivity.class);
            liveListIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(liveListIntent);
        }
    }
}

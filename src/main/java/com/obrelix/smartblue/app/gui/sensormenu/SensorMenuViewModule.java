/*
 * Supplies the sensor menu screen's shared objects to Dagger: a SensorMenuModel, a
 * ViewEventHandler built from the EventBus and that model, and the SensorMenuView given to the
 * constructor. Each is a singleton in the graph that includes this module. The model is reused
 * from SmartBlueModel's temporary slot when one is stored there, so state outlives a single graph.
 */
package com.obrelix.smartblue.app.gui.sensormenu;

import com.obrelix.smartblue.domain.model.SmartBlueModel;
import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel;
import com.obrelix.smartblue.domain.services.sensormenu.ViewControllerCallback;
import com.obrelix.smartblue.domain.services.sensormenu.ViewEventHandler;

import dagger.Module;
import dagger.Provides;

import de.greenrobot.event.EventBus;

import javax.inject.Singleton;

@Module(injects = {SensorMenuActivity.class, SensorMenuPresenter.class}, complete = false, library = true)
public class SensorMenuViewModule {

    private final SensorMenuView sensorMenuView;

    SensorMenuViewModule(SensorMenuView sensorMenuView) {
        this.sensorMenuView = sensorMenuView;
    }

    @Provides
    @Singleton
    SensorMenuModel providesSensorMenuModel(SmartBlueModel smartBlueModel) {

        SensorMenuModel sensorMenuModel;

        // A second graph built with the same SmartBlueModel gets the stored model back instead of
        // an empty one.
        if (smartBlueModel.hasTemporarySensorMenuModel()) {
            sensorMenuModel = smartBlueModel.getTemporarySensorMenuModel();
        } else {
            sensorMenuModel = new SensorMenuModel();
            // Storing the new model is what lets the check above succeed when the next graph asks
            // for it.
            smartBlueModel.storeSensorMenuTemporarily(sensorMenuModel);
        }

        return sensorMenuModel;
    }

    @Provides
    @Singleton
    ViewControllerCallback providesViewControllerCallback(SmartBlueModel smartBlueModel, EventBus eventBus, SensorMenuModel sensorMenuModel) {
        return new ViewEventHandler(eventBus, sensorMenuModel);
    }

    @Provides
    @Singleton
    SensorMenuView providesSensorMenuView() {
        return sensorMenuView;
    }
}

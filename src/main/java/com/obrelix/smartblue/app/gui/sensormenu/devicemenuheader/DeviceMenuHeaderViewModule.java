/*
 * Supplies the header presenter and its view to the object graph built on SensorMenuViewModule.
 * The view instance is given to the constructor and then serves both as the DeviceMenuHeaderView
 * binding and as the view passed into the presenter; other dependencies come from the parent
 * graph.
 */
package com.obrelix.smartblue.app.gui.sensormenu.devicemenuheader;

import com.obrelix.smartblue.app.gui.sensormenu.SensorMenuViewModule;
import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;
import com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService;

import dagger.Module;
import dagger.Provides;

import de.greenrobot.event.EventBus;

import javax.inject.Singleton;

@Module(library = true, addsTo = SensorMenuViewModule.class,
        injects = {DeviceMenuHeader.class, DeviceMenuHeaderPresenter.class}, complete = false)
public class DeviceMenuHeaderViewModule {
    // Set once at construction; the same instance is reused by both provider methods.
    private final DeviceMenuHeaderView deviceMenuHeaderView;

    public DeviceMenuHeaderViewModule(DeviceMenuHeaderView deviceMenuHeaderView) {
        this.deviceMenuHeaderView = deviceMenuHeaderView;
    }

    @Provides
    @Singleton
    public DeviceMenuHeaderPresenter providesDeviceMenuHeaderPresenter(SensorMenuModel sensorMenuModel, SensorService sensorService,
                                                                       SensorMenuService sensorMenuService, EventBus eventBus) {
        // The module's own view is passed in place of a graph lookup, so the presenter always
        // talks to the view given to this module.
        return new DeviceMenuHeaderPresenter(sensorMenuModel, sensorService, sensorMenuService, deviceMenuHeaderView, eventBus);
    }

    @Provides
    DeviceMenuHeaderView providesDeviceMenuHeaderView() {
        return this.deviceMenuHeaderView;
    }
}

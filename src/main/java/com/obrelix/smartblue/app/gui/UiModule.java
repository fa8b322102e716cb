/*
 * Dagger 1 module that provides one singleton each of AppContainer, NavigationPresenter and
 * SensorConnectionChecker. Parameters such as SmartBlueModel or EventBus come from other modules
 * in the graph, which complete = false allows. library = true keeps unused bindings from being
 * reported.
 */
package com.obrelix.smartblue.app.gui;

import com.obrelix.smartblue.app.SmartBlueApp;
import com.obrelix.smartblue.domain.model.SmartBlueModel;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;
import com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService;
import com.obrelix.smartblue.domain.utils.SmartBlueReporter;

import dagger.Module;
import dagger.Provides;

import de.greenrobot.event.EventBus;

import javax.inject.Singleton;

@Module(
        complete = false,
        injects = {
        },
        library = true
)

public class UiModule {
    @Singleton @Provides AppContainer providesAppContainer() {
        // Every injection of AppContainer receives the shared DEFAULT instance.
        return AppContainer.DEFAULT;
    }

    @Singleton @Provides NavigationPresenter providesNavigationPresenter(
                                                                       SmartBlueModel sensorModel,
                                                                       SensorMenuService sensorMenuService,
                                                                       SensorService sensorService,
                                                                       EventBus eventBus) {
        // The constructor takes sensorService before sensorMenuService, the reverse of this
        // method's parameter order.
        return new NavigationPresenter(sensorModel, sensorService, sensorMenuService, eventBus);
    }
    @Singleton @Provides SensorConnectionChecker providesSensorConnetionChecker(SmartBlueApp app,  SensorService sensorService, SmartBlueReporter smartBlueReporter ){
        // Only the sensor service and reporter reach the checker.
        return new SensorConnectionChecker(sensorService, smartBlueReporter );
    }

}

/*
 * Provides, as singletons for the sensor-menu graph, the extended envelope-curve plugin service
 * built over MSDManager and a ParameterRepository created with no arguments.
 */
package com.obrelix.smartblue.app.data.sensormenu;

import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterRepository;
import com.obrelix.smartblue.btsimsd.msd.MSDManager;
import com.obrelix.smartblue.btsimsd.msd.extenvelopecurve.ExtendedEnvelopeCurvePluginServiceImpl;
import com.obrelix.smartblue.domain.services.extenvelopecurve.ExtendedEnvelopeCurvePluginService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * complete = false allows MSDManager to come from another module, and addsTo places this module on
 * SensorMenuModule's graph.
 */
@Module(
        addsTo = SensorMenuModule.class,
        library = true,
        complete = false
)
public class ExtendedEnvelopeCurveModule {


    @Provides
    @Singleton
    ExtendedEnvelopeCurvePluginService providesExtendedEnvelopeCurvePluginService(MSDManager msdManager) {

        ExtendedEnvelopeCurvePluginService extendedEnvelopeCurvePluginService = new ExtendedEnvelopeCurvePluginServiceImpl(msdManager);
        return extendedEnvelopeCurvePluginService;
    }

    @Provides
    @Singleton
    ParameterRepository providesParameterRepository() {
        ParameterRepository parameterRepository = new ParameterRepository();
        return parameterRepository;
    }

}

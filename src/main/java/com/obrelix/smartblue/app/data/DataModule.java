/*
 * Gathers the app's data-layer modules and supplies one shared Handler whose messages run on a
 * dedicated background thread. Because the provider is a singleton, every injection site posts to
 * that same thread, so queued work runs one item at a time in posting order.
 */
package com.obrelix.smartblue.app.data;

import android.os.Handler;
import android.os.HandlerThread;

import com.obrelix.smartblue.app.data.appsettings.AppSettingsModule;
import com.obrelix.smartblue.app.data.bluetooth.BluetoothModule;
import com.obrelix.smartblue.app.data.device.DeviceControllerModule;
import com.obrelix.smartblue.app.data.sensormenu.EnvelopeCurveModule;
import com.obrelix.smartblue.app.data.sensormenu.ExtendedEnvelopeCurveModule;
import com.obrelix.smartblue.app.data.sensormenu.SensorMenuModule;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(
        complete = false,
        library = true,
        includes = {
                AppSettingsModule.class,
                DeviceControllerModule.class,
                BluetoothModule.class,
                SensorMenuModule.class,
                EnvelopeCurveModule.class,
                ExtendedEnvelopeCurveModule.class
        }
)
public class DataModule {

    @Provides
    @Singleton
    Handler providesHandlerForNativeCalls() {
        HandlerThread nativeCallsHandlerThread = new HandlerThread("native calls handler");
        // start must come before getLooper, which waits for the looper to be prepared and returns
        // null for a thread never started.
        nativeCallsHandlerThread.start();
        return new Handler(nativeCallsHandlerThread.getLooper());
    }
}

// Stand-in for the native stack: one simulated sensor (identity, users, moving PV/SV) and the native thread it answers on.
package com.obrelix.smartblue.stubs.host;

import android.os.Handler;
import android.os.Looper;

import com.obrelix.smartblue.btsimsd.djinni_generated.BroadcastDataDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.BroadcastDataMeasurementValueDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.BluetoothDeviceDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.EBuiltInImageDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.EImageFormatDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ENBdeDeviceStatusDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ENBdeMeasurementValueStatusDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ENDataStatusDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.MSDImageDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.SimulationValuesDjinni;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The simulated BLE sensor lives as long as the application (so a stack restart sees the same
 * device); demo devices are read from a data file with the same keys as {@link #SENSOR}.
 */
final class SimDevice {

    static final String RECOVERY_USER = "recovery";
    static final int MAX_FAILED_LOGINS = 3;
    static final int LOCKOUT_SECONDS = 30;

    private static final Properties SENSOR = new Properties();
    static {
        SENSOR.setProperty("uuid", "C0:FF:EE:00:00:01");
        SENSOR.setProperty("name", "SimSensor");
        SENSOR.setProperty("tag", "SIM-LT01");
        SENSOR.setProperty("type", "SimLevel");
        SENSOR.setProperty("serial", "SIM0000001");
        SENSOR.setProperty("firmware", "01.00.00");
        SENSOR.setProperty("orderCode", "SIM-100");
        SENSOR.setProperty("status", "OK");
        SENSOR.setProperty("unit", "1010");
        SENSOR.setProperty("format", "3");
        SENSOR.setProperty("level", "2.5");
        SENSOR.setProperty("swing", "0.5");
        SENSOR.setProperty("periodMs", "5000");
        SENSOR.setProperty("height", "10");
        SENSOR.setProperty("manufacturerId", "581");
        SENSOR.setProperty("users", "admin:admin,service:service");
        SENSOR.setProperty("factoryPasswordUsers", "service"); // a login as one of them gets a change recommended
        SENSOR.setProperty("recoveryCode", "123456");
    }
    /** A second sensor in range, farther away, that another phone is connected to. */
    static final Properties IN_USE = new Properties(SENSOR);
    static {
        IN_USE.setProperty("uuid", "C0:FF:EE:00:00:00");
        IN_USE.setProperty("tag", "SIM-LT00");
        IN_USE.setProperty("serial", "SIM0000000");
        IN_USE.setProperty("rssi", "-80");
        IN_USE.setProperty("signal", "0.3");
        IN_USE.setProperty("connectable", "false");
    }

    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "sim device timer");
        t.setDaemon(true);
        return t;
    });
    private static SimDevice sensor;
    private static Object sensorApp;

    final String uuid, name, type, serial, orderCode;
    volatile String tag, firmware;
    final ENBdeDeviceStatusDjinni status;
    final int unit;
    final short format;
    final short manufacturerId;
    private final float level, swing, periodMs, height, rssi, signal;
    private final boolean connectable;
    final Map<String, String> users = new HashMap<>();
    /** The users whose password is still the factory one. */
    final Set<String> factoryPasswordUsers = new HashSet<>();
    /** Menu parameter values by item id. */
    final Map<Integer, Object> params = new ConcurrentHashMap<>();
    String recoveryCode;
    int failedLogins;
    long lockedUntilMs;
    /** The native calls thread, captured from the first stand-in call that runs on it. */
    private Handler nt;

    SimDevice(Properties p) {
        uuid = p.getProperty("uuid", "");
        name = p.getProperty("name", "");
        tag = p.getProperty("tag", "");
        type = p.getProperty("type", "");
        serial = p.getProperty("serial", "");
        firmware = p.getProperty("firmware", "");
        orderCode = p.getProperty("orderCode", "");
        status = ENBdeDeviceStatusDjinni.valueOf("E_BDEDEVICESTATUS_" + p.getProperty("status", "OK"));
        unit = Integer.parseInt(p.getProperty("unit", "65534"));
        format = Short.parseShort(p.getProperty("format", "2"));
        manufacturerId = Short.parseShort(p.getProperty("manufacturerId", "0"));
        level = Float.parseFloat(p.getProperty("level", "0"));
        swing = Float.parseFloat(p.getProperty("swing", "0"));
        periodMs = Float.parseFloat(p.getProperty("periodMs", "1000"));
        height = Float.parseFloat(p.getProperty("height", "0"));
        rssi = Float.parseFloat(p.getProperty("rssi", "-55"));
        signal = Float.parseFloat(p.getProperty("signal", "0.8"));
        connectable = Boolean.parseBoolean(p.getProperty("connectable", "true"));
        for (String user : p.getProperty("users", "").split(",")) {
            if (user.contains(":")) {
                users.put(user.substring(0, user.indexOf(':')), user.substring(user.indexOf(':') + 1));
            }
        }
        factoryPasswordUsers.addAll(Arrays.asList(p.getProperty("factoryPasswordUsers", "").split(",")));
        recoveryCode = p.getProperty("recoveryCode", "");
    }

    /** The simulated BLE sensor of the running application. */
    static synchronized SimDevice sensor() {
        if (sensor == null || sensorApp != RuntimeEnvironment.getApplication()) {
            sensor = new SimDevice(SENSOR);
            sensorApp = RuntimeEnvironment.getApplication();
        }
        return sensor;
    }

    float pv(double nowMs) {
        return level + swing * (float) Math.sin(nowMs / periodMs);
    }

    float sv(double nowMs) {
        return height - pv(nowMs);
    }

    BroadcastDataMeasurementValueDjinni broadcastValue(float value, boolean simulated) {
        return new BroadcastDataMeasurementValueDjinni(true, value, unit, true, format,
                ENBdeMeasurementValueStatusDjinni.E_MVSTATUS_GOOD, simulated, false);
    }

    static MSDImageDjinni noImage() {
        return new MSDImageDjinni(EBuiltInImageDjinni.E_IMAGE_NONE, EImageFormatDjinni.E_IMAGEFORMAT_NONE, new byte[0]);
    }

    SimulationValuesDjinni simulationValues(double nowMs) {
        return new SimulationValuesDjinni(name, tag, type, serial, firmware, orderCode, noImage(), status,
                broadcastValue(pv(nowMs), true), broadcastValue(sv(nowMs), true));
    }

    /** The advertisement record of the sensor as the scanner last received it. */
    BluetoothDeviceDjinni advertisement(long nowMs) {
        return new BluetoothDeviceDjinni(uuid, tag, type, rssi, signal, nowMs / 1000.0, status,
                new BroadcastDataDjinni(ENDataStatusDjinni.ENDATASTATUSVALID, broadcastValue(pv(nowMs), false),
                        broadcastValue(sv(nowMs), false)), noImage(), connectable);
    }

    /** Remembers the thread of the current call as the native calls thread. */
    void onNativeThread() {
        if (nt == null || nt.getLooper() != Looper.myLooper()) {
            nt = new Handler(Looper.myLooper());
        }
    }

    /** Answers later on the native calls thread, after the current call has returned. */
    void later(Runnable answer) {
        nt.post(answer);
    }

    /** Answers on the native calls thread after the given time (real time, like the device). */
    void later(long delayMs, Runnable answer) {
        TIMER.schedule(() -> later(answer), delayMs, TimeUnit.MILLISECONDS);
    }
}

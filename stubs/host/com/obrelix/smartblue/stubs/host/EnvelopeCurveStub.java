// Stand-in for the native stack: the legacy envelope curve controller of btsimsd-jni (curves of the simulated sensor).
package com.obrelix.smartblue.stubs.host;

import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidEnvelopecurveControllerCallbackToJavaDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidEnvelopecurveControllerToNativeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.EnvelopeCurveRequestDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.EnvelopeCurveStatusDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.SensorCurveDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.SensorParameterDjinni;

import java.util.ArrayList;

/**
 * Each request is answered 250 ms later with all three curves: an echo at the current distance on
 * the envelope, a flat map and a flat weighting curve, 200 points 5 cm apart.
 */
class EnvelopeCurveStub extends AndroidEnvelopecurveControllerToNativeDjinni {

    private static final int POINTS = 200;
    private static final float STEP = 0.05f;

    private final AndroidEnvelopecurveControllerCallbackToJavaDjinni cb;
    MsdManagerStub msd;
    private volatile boolean started;
    private volatile String deviceUuid = "";

    EnvelopeCurveStub(AndroidEnvelopecurveControllerCallbackToJavaDjinni cb) {
        this.cb = cb;
    }

    @Override
    public void start() {
        started = true;
    }

    @Override
    public void setDummyDeviceUUID(String p_DummyDeviceUUIDToUse) {
        deviceUuid = p_DummyDeviceUUIDToUse;
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public void stop() {
        started = false;
    }

    @Override
    public void requestEnvelopeCurve(EnvelopeCurveRequestDjinni p_Request) {
    }

    @Override
    public void requestMapCurve(EnvelopeCurveRequestDjinni p_Request) {
    }

    @Override
    public void requestWeightingCurve(EnvelopeCurveRequestDjinni p_Request) {
    }

    @Override
    public void requestAllCurves(EnvelopeCurveRequestDjinni p_Request, boolean p_IsProtocolVersionSupportsGettingAllCurves) {
        SimDevice.sensor().later(250, () -> {
            if (!started) {
                return;
            }
            SimDevice device = msd.device() != null ? msd.device() : SimDevice.sensor();
            long now = System.currentTimeMillis();
            float distance = device.sv(now);
            ArrayList<Float> x = new ArrayList<>();
            ArrayList<Float> envelope = new ArrayList<>();
            ArrayList<Float> map = new ArrayList<>();
            ArrayList<Float> weighting = new ArrayList<>();
            for (int i = 0; i < POINTS; i++) {
                float xi = i * STEP;
                x.add(xi);
                envelope.add(20 + 60 * (float) Math.exp(-Math.pow((xi - distance) / 0.2, 2)));
                map.add(30f);
                weighting.add(25f);
            }
            cb.allCurvesLoaded(new SensorParameterDjinni((short) 1, EnvelopeCurveStatusDjinni.E_ENVELOPECURVE_STATUS_CODE_OK, deviceUuid,
                            device.type, device.tag, device.serial, (short) 1010, (short) 1383, 0, 80f, 78f, device.pv(now), "m",
                            distance, distance, 0.3f, 10f, 0.5f, p_Request.getSequenceNumber()),
                    curve(x, envelope), curve(x, map), curve(x, weighting));
        });
    }

    private static SensorCurveDjinni curve(ArrayList<Float> x, ArrayList<Float> y) {
        return new SensorCurveDjinni((byte) 10, 0f, (POINTS - 1) * STEP, STEP, new ArrayList<>(x), y);
    }
}

// Stand-in for the native stack: the extended envelope curve controller of btsimsd-jni, answering the simulated sensor's curve transfer frames.
package com.obrelix.smartblue.stubs.host;

import android.os.Handler;
import android.os.Looper;

import com.obrelix.smartblue.app.utils.ChecksumUtil;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidExtendedEnvelopecurveControllerCallbackToJavaDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidExtendedEnvelopecurveControllerToNativeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.DeviceParameterReadRequestDjinni;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Each request frame (write 0x34 / read 0x35 on block 36) is acknowledged a round trip later. The
 * device offers one uncompressed curve of 500 UINT16 samples, 2 cm apart, with an echo at the
 * distance of the last trigger; it is read in chunks of 200 bytes from the offset last written.
 * The curve's parameters are read by DPS from block 37 (see {@link #parameter}).
 */
class ExtEnvelopeCurveStub extends AndroidExtendedEnvelopecurveControllerToNativeDjinni {

    private static final int WRITE = 0x34;
    private static final int POINTS = 500;
    private static final float X_DECIMATION = 0.02f;
    private static final int CHUNK = 200;
    private static final float FACTOR = 0.0025f;
    /** A BLE round trip on the main looper's clock: the first answer comes after the screen's first layout, as on a phone. */
    private static final long ROUND_TRIP_MS = 30;
    /** The distance of the echo at the last trigger; NaN before the first. */
    private static volatile float echo = Float.NaN;

    private volatile AndroidExtendedEnvelopecurveControllerCallbackToJavaDjinni cb;
    private int offset;

    ExtEnvelopeCurveStub(AndroidExtendedEnvelopecurveControllerCallbackToJavaDjinni cb) {
        this.cb = cb;
    }

    @Override
    public void send(byte[] p_Data, int p_NumberOfBytes) {
        final byte[] request = Arrays.copyOf(p_Data, p_NumberOfBytes);
        final AndroidExtendedEnvelopecurveControllerCallbackToJavaDjinni receiver = cb;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            byte[] response = respond(request);
            receiver.receive(response, response.length);
        }, ROUND_TRIP_MS);
    }

    private byte[] respond(byte[] request) {
        int cid = request[4] & 0xff;
        int index = (request[8] & 0xff) | (request[9] & 0xff) << 8;
        ByteBuffer payload = ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);
        if (cid == WRITE) {
            if (index == 11) {
                offset = (request[11] & 0xff) | (request[12] & 0xff) << 8;
            } else if (index == 18) {
                echo = SimDevice.sensor().sv(System.currentTimeMillis());
            }
        } else if (index == 34) {
            payload.put((byte) 100).putShort((short) 1010).putShort((short) 1383).put((byte) 3);
        } else if (index == 29) {
            payload.put((byte) 100).putShort((short) (2 * POINTS)).putShort((short) POINTS).put((byte) 0).put((byte) 0)
                    .putFloat(0f).putFloat(POINTS * X_DECIMATION).putFloat(X_DECIMATION).put((byte) 16);
        } else if (index == 16) {
            float distance = echo;
            payload.order(ByteOrder.BIG_ENDIAN);
            for (int i = offset / 2; i < Math.min(POINTS, (offset + CHUNK) / 2); i++) {
                double x = i * X_DECIMATION;
                payload.putShort((short) (1000 + 30000 * Math.exp(-Math.pow((x - distance) / 0.2, 2))));
            }
        } else {
            payload.putInt(0);
        }
        byte[] response = new byte[payload.position() + 8];
        response[0] = 0x02;
        response[1] = (byte) (response.length - 6);
        response[3] = request[3];
        response[4] = (byte) (cid | 0x80);
        System.arraycopy(payload.array(), 0, response, 6, payload.position());
        System.arraycopy(ChecksumUtil.calculate(response, 1, response.length - 2), 0, response, response.length - 2, 2);
        return response;
    }

    /** The ECDescription the simulated sensor hands over with its binary envelope-curve item: the FMR5x one. */
    static String description() {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("extenvelopecurve/FMR5x_ECDescription.xml")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * The value of a DPS read request, little-endian: block 37 holds the curve's parameters (1 tag,
     * 2 name, 3 serial number, 4 factor, 5 offset, 6 empty distance, 7 blocking distance, 8 echo
     * distance and 9 amplitude of the last trigger); anything else reads as zeros.
     */
    static byte[] parameter(DeviceParameterReadRequestDjinni request) {
        ByteBuffer value = ByteBuffer.allocate(request.getNumberOfBytes()).order(ByteOrder.LITTLE_ENDIAN);
        SimDevice sensor = SimDevice.sensor();
        long now = System.currentTimeMillis();
        float distance = Float.isNaN(echo) ? sensor.sv(now) : echo;
        if (request.getBlockID() == 37 && value.capacity() >= 4) {
            switch (request.getRelParamID()) {
            case 1: value.put(Arrays.copyOf(sensor.tag.getBytes(), value.capacity())); break;
            case 2: value.put(Arrays.copyOf(sensor.name.getBytes(), value.capacity())); break;
            case 3: value.put(Arrays.copyOf(sensor.serial.getBytes(), value.capacity())); break;
            case 4: value.putFloat(FACTOR); break;
            case 6: value.putFloat(sensor.sv(now) + sensor.pv(now)); break;
            case 7: value.putFloat(0.3f); break;
            case 8: value.putFloat(distance); break;
            case 9: value.putFloat(31000 * FACTOR); break;
            default: break;
            }
        }
        return value.array();
    }

    @Override
    public void setCallback(AndroidExtendedEnvelopecurveControllerCallbackToJavaDjinni p_Callback) {
        cb = p_Callback;
    }

    @Override
    public AndroidExtendedEnvelopecurveControllerCallbackToJavaDjinni getCallback() {
        return cb;
    }

    @Override
    public byte[] decompress(short p_Version, byte[] p_CompressedData, int p_NumberOfBytes, byte p_BitResolution, int p_NumberOfDataPoints) {
        return p_CompressedData;
    }
}

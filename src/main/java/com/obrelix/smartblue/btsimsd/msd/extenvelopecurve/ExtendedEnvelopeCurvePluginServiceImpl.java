/*
 * Bridges the domain envelope-curve plugin service to the native controller held by MSDManager.
 * The constructor installs a private callback on that controller. `send` first stores the caller's
 * receive callback in it and then passes the command to native code. Replies come back through the
 * callback's `receive`, which trims them to size and hands them to whichever callback was stored
 * last. `decompress` is a plain pass-through to the same controller.
 */
package com.obrelix.smartblue.btsimsd.msd.extenvelopecurve;

import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidExtendedEnvelopecurveControllerCallbackToJavaDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidExtendedEnvelopecurveControllerToNativeDjinni;
import com.obrelix.smartblue.btsimsd.msd.MSDManager;
import com.obrelix.smartblue.domain.services.extenvelopecurve.ExtendedEnvelopeCurvePluginService;
import com.google.common.base.Optional;

import java.util.Arrays;

import timber.log.Timber;

public class ExtendedEnvelopeCurvePluginServiceImpl implements ExtendedEnvelopeCurvePluginService {
    /**
     * Filled once in the constructor; the isPresent checks in send and decompress read it.
     */
    private Optional<AndroidExtendedEnvelopecurveControllerToNativeDjinni> extendedEnvelopcurveController = Optional.absent();
    private Optional<AndroidExtendedEnvelopecurveControllerCallbackToJavaDjinni> extendedEnvelopcurveControllerCallback = Optional.absent();
    /**
     * Single instance shared by every send, so it only ever holds the receive callback of the most
     * recent send.
     */
    private AdvancedAndroidExtendedEnvelopecurveControllerCallbackToJavaDjinni advancedAndroidExtendedEnvelopecurveControllerCallbackToJavaDjinni;

    public ExtendedEnvelopeCurvePluginServiceImpl(MSDManager msdManager) {
        advancedAndroidExtendedEnvelopecurveControllerCallbackToJavaDjinni = new AdvancedAndroidExtendedEnvelopecurveControllerCallbackToJavaDjinni();

        // Guava's Optional.of throws NullPointerException on null, so construction fails if the
        // manager returns no controller or callback.
        extendedEnvelopcurveControllerCallback = Optional.of(msdManager.getExtendedEnvelopcurveControllerCallback());
        extendedEnvelopcurveController = Optional.of(msdManager.getExtendedEnvelopcurveController());
        // Must run before any send, or native replies would not reach this service's receive
        // callback.
        extendedEnvelopcurveController.get().setCallback(advancedAndroidExtendedEnvelopecurveControllerCallbackToJavaDjinni);
    }

    @Override
    public void send(byte[] command, Optional<ReceiveCallback> receiveCallback) {
        if(extendedEnvelopcurveController.isPresent()) {
            // The callback is set before the native send so a reply arriving during or right after
            // the send already finds it; passing Optional.absent() makes replies for this command
            // be dropped.
            advancedAndroidExtendedEnvelopecurveControllerCallbackToJavaDjinni.setReceiveCallback(receiveCallback);
            extendedEnvelopcurveController.get().send(command, command.length);
        }
        else {
            Timber.d("No Controller present; can't send Command");
        }
    }

    @Override
    public byte[] decompress(short version, byte[] compressed, int numberOfBytes, byte bitResolution, int numberOfDataPoints) {
        // Returns whatever the native decompress produces; this method returns null only when no
        // controller is stored.
        if(extendedEnvelopcurveController.isPresent()) {
            byte[] val = extendedEnvelopcurveController.get()
                    .decompress(version, compressed, numberOfBytes, bitResolution, numberOfDataPoints);
            return val;
        }
        else {
            Timber.d("No Controller present; can't send decompress Bytes");
        }
        return null;
    }

    private class AdvancedAndroidExtendedEnvelopecurveControllerCallbackToJavaDjinni extends AndroidExtendedEnvelopecurveControllerCallbackToJavaDjinni {
        /**
         * Absent until the first send; receive ignores data while absent.
         */
        private Optional<ReceiveCallback> receiveCallback = Optional.absent();

        void setReceiveCallback(Optional<ReceiveCallback> receiveCallback) {
            this.receiveCallback = receiveCallback;
        }

        @Override
        public void receive(byte[] bytes, int size) {
            if(receiveCallback.isPresent()) {
                ReceiveCallback receiver = receiveCallback.get();

                // Copies exactly `size` bytes so the receiver gets an array of the reported
                // length; if `size` exceeds the buffer, Arrays.copyOfRange pads the rest with
                // zeros.
                byte[] array = Arrays.copyOfRange(bytes, 0, size);
                receiver.received(array);
            }
        }
    }
}

/*
 * Declares sending raw bytes with an optional callback for the reply bytes, plus decompression of
 * a slice of a buffer.
 */
package com.obrelix.smartblue.domain.services.extenvelopecurve;

import com.google.common.base.Optional;

public interface ExtendedEnvelopeCurvePluginService {

    interface ReceiveCallback {
        void received(byte[] data);
    }

    void send(final byte[] dataToSend, Optional<ReceiveCallback> maybeReceiveDataCallback);

    byte[] decompress(short deviceClass, final byte[] buffer, int bufPos, byte window, int compressedSize);
}

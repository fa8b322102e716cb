/*
 * Logs the bytes the native side hands to this Java callback: first the count, then the first
 * `length` bytes as uppercase hex pairs joined by ", " inside square brackets.
 */
package com.obrelix.smartblue.btsimsd.msd.extenvelopecurve;

import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidExtendedEnvelopecurveControllerCallbackToJavaDjinni;

import timber.log.Timber;

public class AndroidExtendedEnvelopecurveControllerCallbackToJavaDjinniImpl extends AndroidExtendedEnvelopecurveControllerCallbackToJavaDjinni {
    private final static char[] hexArray = "0123456789ABCDEF".toCharArray();

    @Override
    public void receive(byte[] bytesReceived, int length) {
        Timber.d("AndroidExtendedEnvelopecurveControllerCallbackToJavaDjinniImpl: Received %d Byte(s)", length);
        // For example bytes 0x0A, 0xFF, 0x01 with length 3 log as "[0A, FF, 01]"; a length of 0
        // logs "[]".
        String bytesString = String.format("[%s]", bytesToHex(bytesReceived, length, ", "));
        Timber.d("AndroidExtendedEnvelopecurveControllerCallbackToJavaDjinniImpl: Received %s", bytesString);
    }

    private static String bytesToHex(byte[] bytes, int length, String separator) {
        final char[] separatorChars = separator.toCharArray();
        final int separatorLength = separatorChars.length;

        // Two hex digits per byte plus one separator between neighbours: length 3 with ", " gives
        // 6 + 2*2 = 10 chars.
        int resultCharArrayLength = length * 2 + (length > 1 ? (length - 1) * separatorLength : 0);
        // Each byte takes its two digits plus the separator that follows it, so byte i starts at i
        // * step (step 4 for ", ").
        int charStepLength = 2 + (length > 1 ? separatorLength : 0);
        char[] result = new char[resultCharArrayLength];

        for (int i = 0; i < length; i++) {
            final int byteValue = bytes[i] & 0xFF;
            result[i * charStepLength] = hexArray[byteValue >>> 4];
            result[i * charStepLength + 1] = hexArray[byteValue & 0x0F];

            // The `i < length - 1` test stops a separator after the last byte, which would overrun
            // the array sized above.
            for (int j = 0; i < length - 1 && j < separatorLength; j++) {
                result[i * charStepLength + 2 + j] = separatorChars[j];
            }
        }

        return new String(result);
    }
}

/*
 * Converts a List<Float> to bytes and back with Java object serialization, so getListFromBytes
 * reads what getBytesFromList wrote. Both methods log a failure and return an empty result instead
 * of throwing.
 */
package com.obrelix.smartblue.btsimsd.msd.envelopecurve;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class FloatListToByteArrayConverter {

    private FloatListToByteArrayConverter() {
    }


    static byte[] getBytesFromList(List<Float> list) {
        byte[] result;

        try (ByteArrayOutputStream bos = new ByteArrayOutputStream();
             ObjectOutputStream out = new ObjectOutputStream(bos)) {

            // A list whose class is not Serializable throws here, and the catch turns that into an
            // empty array.
            out.writeObject(list);
            result = bos.toByteArray();
        } catch (IOException e) {
            Timber.e("failed to serialize list to bytes");
            result = new byte[0];
        }

        return result;
    }

    @SuppressWarnings("unchecked")
    static List<Float> getListFromBytes(byte[] input) {

        List<Float> result;

        // An empty array, as produced by a failed write, fails while the stream header is read and
        // so comes back as an empty list.
        try (ByteArrayInputStream bos = new ByteArrayInputStream(input);
             ObjectInputStream out = new ObjectInputStream(bos)) {
            Object object = out.readObject();
            if (object instanceof List) {
                // Only the outer type is checked here; the element types are not.
                result = (List<Float>) object;
            } else {
                result = new ArrayList<>();
            }
        } catch (ClassNotFoundException | IOException e) {
            Timber.e("failed to deserialize bytes to List<Float>");
            result = new ArrayList<>();
        }

        return result;
    }

}

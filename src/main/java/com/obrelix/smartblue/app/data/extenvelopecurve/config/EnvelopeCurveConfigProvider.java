/*
 * Parses an envelope-curve description, read from an asset file or from a string, into an
 * EnvelopeCurve, numbers its markers by their list position, and wraps the result in an Optional.
 * Any exception while opening, parsing or numbering is printed and yields absent instead of
 * propagating, so callers must check isPresent.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.config;

import android.content.res.Resources;

import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.EnvelopCurveParser;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.EnvelopeCurve;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.Marker;
import com.google.common.base.Optional;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import timber.log.Timber;

public class EnvelopeCurveConfigProvider {
    private EnvelopeCurve markerOrder;

    public Optional<EnvelopeCurve> fromFile(Resources resources, String fileName) {
        Timber.d("Try parsing ECDescription from File '%s'", fileName);
        Optional<EnvelopeCurve> envelopeCurveOptional;

        // try-with-resources closes the asset stream whether parsing succeeds or throws.
        try (InputStream stream = resources.getAssets().open(fileName)) {
            EnvelopeCurve envelopeCurve = EnvelopCurveParser.parse(stream);
            setMarkerOrder(envelopeCurve);
            envelopeCurveOptional = Optional.of(envelopeCurve);
        } catch (Exception e) {
            e.printStackTrace();
            envelopeCurveOptional = Optional.absent();
        }

        return envelopeCurveOptional;
    }

    public Optional<EnvelopeCurve> fromString(String ecDescription) {
        Timber.d("Try parsing ECDescription from String");
        Optional<EnvelopeCurve> envelopeCurveOptional;

        try {
            // The string is encoded as UTF-8 bytes before parsing, and the in-memory stream needs
            // no closing.
            InputStream stream = new ByteArrayInputStream(ecDescription.getBytes(StandardCharsets.UTF_8));
            EnvelopeCurve envelopeCurve = EnvelopCurveParser.parse(stream);
            setMarkerOrder(envelopeCurve);
            envelopeCurveOptional = Optional.of(envelopeCurve);
        } catch (Exception e) {
            e.printStackTrace();
            envelopeCurveOptional = Optional.absent();
        }

        return envelopeCurveOptional;
    }

    /**
     * Gives each marker its index as its order, e.g. the third marker gets 2. A curve set without
     * a markers element is left unchanged, while a missing curve set throws, which both callers
     * turn into absent.
     */
    private void setMarkerOrder(EnvelopeCurve envelopeCurve) {
        if (envelopeCurve.getCurveSet().getMarkers() != null) {
            List<Marker> markerList = envelopeCurve.getCurveSet().getMarkers().getMarker();
            for (int i = 0; i < markerList.size(); ++i) {
                markerList.get(i).setOrder(i);
            }
        }
    }
}

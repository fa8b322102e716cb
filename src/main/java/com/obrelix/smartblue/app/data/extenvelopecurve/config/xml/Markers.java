package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * The Markers element of a CurveSet; Curve maps an element of the same name to MarkerReferences.
 */
@Root(name = "Markers")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
public class Markers {
    @ElementList(required = false, inline = true, entry = "Marker", name = "Marker")
    private List<Marker> marker;

    public List<Marker> getMarker() {
        return marker;
    }
}

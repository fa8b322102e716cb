/*
 * Maps a Markers element to a list of MarkerReference entries.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Naming the root Markers rather than using the class name lets Curve bind its Markers child to
 * this type.
 */
@Root(name = "Markers")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
public class MarkerReferences {
    @ElementList(required = false, inline = true, entry = "Marker", name = "Marker")
    private List<MarkerReference> marker;

    public List<MarkerReference> getMarker() {
        return marker;
    }

    public void setMarker(List<MarkerReference> marker) {
        this.marker = marker;
    }

}

package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * A Marker entry of the Markers of a Curve (MarkerReferences); its content is not read
 */
@Root(name = "Marker")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
public class MarkerReference {
}

package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * A Localization entry of Localizations; its content is not read
 */
@Root(name = "Localization")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
public class Localization {
}

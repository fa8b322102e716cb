package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * This class represents the CalculationTriggers element of a ReadRange; its content is not read
 */
@Root(name = "CalculationTriggers")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
public class CalculationTriggers {
}

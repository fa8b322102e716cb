/*
 * Binds the StandardCalculation child of ReadRange. It has the same shape as Protocol, an optional
 * Arguments element plus an algorithm attribute, but here the attribute is parsed into
 * CalculationAlgorithm.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * This class represents the StandardCalculation element found in the configuration file inside the
 * ReadRange
 */
@SuppressWarnings("unused")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
@Root(name = "StandardCalculation")
public class StandardCalculation {

    @Element(name = "Arguments", required = false)
    private Arguments arguments;

    /**
     * Both fields stay null when absent, and the algorithm text must match a CalculationAlgorithm
     * constant name for the serializer to convert it.
     */
    @Attribute(name = "algorithm", required = false)
    private CalculationAlgorithm algorithm;

    public Arguments getArguments() {
        return arguments;
    }

    public void setArguments(Arguments arguments) {
        this.arguments = arguments;
    }

    public CalculationAlgorithm getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(CalculationAlgorithm algorithm) {
        this.algorithm = algorithm;
    }
}

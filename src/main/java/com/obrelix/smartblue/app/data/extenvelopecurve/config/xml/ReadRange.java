/*
 * Binds the ReadRange element: optional calculation triggers, an optional standard calculation,
 * and optional lower and upper bounds. It implements Cloneable and makes clone public so callers
 * can copy an instance.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * This class represents a ReadRange element found in the configuration file
 */
@SuppressWarnings("unused")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
@Root(name = "ReadRange")
public class ReadRange implements Cloneable {

    @Element(name = "CalculationTriggers", required = false)
    private CalculationTriggers calculationTriggers;

    @Element(name = "StandardCalculation", required = false)
    private StandardCalculation standardCalculation;

    /**
     * Boxed Double, so an absent bound stays null and is kept separate from a bound of 0.
     */
    @Attribute(name = "lowerBound", required = false)
    private Double lowerBound;

    @Attribute(name = "upperBound", required = false)
    private Double upperBound;

    public CalculationTriggers getCalculationTriggers() {
        return calculationTriggers;
    }

    public void setCalculationTriggers(CalculationTriggers calculationTriggers) {
        this.calculationTriggers = calculationTriggers;
    }

    public StandardCalculation getStandardCalculation() {
        return standardCalculation;
    }

    public void setStandardCalculation(StandardCalculation standardCalculation) {
        this.standardCalculation = standardCalculation;
    }

    public Double getLowerBound() {
        return lowerBound;
    }

    public void setLowerBound(Double lowerBound) {
        this.lowerBound = lowerBound;
    }

    public Double getUpperBound() {
        return upperBound;
    }

    public void setUpperBound(Double upperBound) {
        this.upperBound = upperBound;
    }

    /**
     * Cannot actually throw CloneNotSupportedException, because the class implements Cloneable,
     * but the declared exception still forces callers to catch it.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy. The immutable Double bounds behave like independent
        // values, but the clone shares the same CalculationTriggers and StandardCalculation
        // instances, so a change made to those through one copy shows in the other.
        return super.clone();
    }
}

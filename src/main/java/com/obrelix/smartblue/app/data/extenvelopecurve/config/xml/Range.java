/*
 * Binds a Range element with numeric min and max bounds, plus optional flags saying whether each
 * bound is inclusive.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * This class represents a Range element found in the configuration file
 */
@SuppressWarnings("unused")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
@Root(name = "Range")
public class Range {

    /**
     * Primitive floats, so a missing min or max attribute reads as 0 and cannot be told apart from
     * an explicit 0.
     */
    @Attribute(name = "min", required = false)
    private float min;

    @Attribute(name = "max", required = false)
    private float max;

    /**
     * Boxed Boolean, unlike the bounds, so null means the attribute was absent; unboxing it
     * directly in a condition throws NullPointerException in that case.
     */
    @Attribute(name = "maxInclusive", required = false)
    private Boolean maxInclusive;

    @Attribute(name = "minInclusive", required = false)
    private Boolean minInclusive;

    public Boolean getMaxInclusive() {
        return maxInclusive;
    }

    public void setMaxInclusive(Boolean maxInclusive) {
        this.maxInclusive = maxInclusive;
    }

    public Boolean getMinInclusive() {
        return minInclusive;
    }

    public void setMinInclusive(Boolean minInclusive) {
        this.minInclusive = minInclusive;
    }

    public float getMin() {
        return min;
    }

    public void setMin(float min) {
        this.min = min;
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
    }
}

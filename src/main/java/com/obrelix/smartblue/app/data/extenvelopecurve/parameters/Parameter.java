/*
 * Holds a named value of type T that can be read, replaced and printed as name=value. The static
 * create picks a subclass from the runtime class of a value: String, Integer, Float and
 * DynamicEnum each map to their own subclass. The subclasses add nothing beyond fixing T.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.parameters;

import com.obrelix.smartblue.domain.model.deviceparameter.DynamicEnum;

public abstract class Parameter<T> {

    protected String name;
    protected T value;

    public Parameter(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // String.format prints a null value as "null", e.g. "ECT_XMin=null".
        return String.format("%s=%s", name, value);
    }

    /**
     * Returns a raw Parameter. The checks run in order, and a value of any other type, or null,
     * yields null; e.g. a Double or Long returns null rather than a FloatParameter or
     * IntegerParameter.
     */
    public static Parameter create(String name, Object value) {
        Parameter parameter = null;
        if (value instanceof String)
            parameter = new StringParameter(name, (String)value);
        else if (value instanceof Integer)
            parameter = new IntegerParameter(name, (Integer)value);
        else if (value instanceof Float)
            parameter = new FloatParameter(name, (Float)value);
        else if (value instanceof DynamicEnum)
            parameter = new EnumParameter(name, (DynamicEnum)value);
        return parameter;
    }

    public static class StringParameter extends Parameter<String> {
        public StringParameter(String name, String value) {
            super(name, value);
        }
    }

    public static class IntegerParameter extends Parameter<Integer> {
        public IntegerParameter(String name, Integer value) {
            super(name, value);
        }
    }

    public static class FloatParameter extends Parameter<Float> {
        public FloatParameter(String name, Float value) {
            super(name, value);
        }
    }

    public static class EnumParameter extends Parameter<DynamicEnum> {
        public EnumParameter(String name, DynamicEnum value) {
            super(name, value);
        }
    }

}

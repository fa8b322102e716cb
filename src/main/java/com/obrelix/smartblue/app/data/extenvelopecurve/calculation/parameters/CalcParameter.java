package com.obrelix.smartblue.app.data.extenvelopecurve.calculation.parameters;

/**
 * A calculation input of type T, updated from the parameter repository.
 */
public class CalcParameter<T> extends ParameterBase {

    private T value;

    public CalcParameter(final Class<T> type, T initialValue) {
        super(type);
        this.value = initialValue;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}

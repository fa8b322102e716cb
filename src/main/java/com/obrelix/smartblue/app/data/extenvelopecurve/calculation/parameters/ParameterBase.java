/*
 * Holds a Java type object that is fixed at construction and can only be read back through the
 * getter.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.calculation.parameters;

public class ParameterBase {

    private final Class<?> clazz;

    public ParameterBase(final Class<?> type){
        this.clazz = type;
    }

    public Class<?> getClazz() {
        return clazz;
    }


}

/*
 * An abstract Runnable holding one Parameter through a setter; subclasses supply run() and can
 * read the package-visible field.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve;

import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.Parameter;

abstract class SimpleParameterCallback implements Runnable {

    Parameter parameter;

    public void setParameter(Parameter parameter) {
        this.parameter = parameter;

    }
}

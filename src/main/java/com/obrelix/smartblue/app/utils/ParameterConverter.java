/*
 * Simple XML Converter for Parameter: read returns null for every node, and write adds nothing to
 * the output node.
 */
package com.obrelix.smartblue.app.utils;

import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.Parameter;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.Converter;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.OutputNode;

public class ParameterConverter implements Converter<Parameter> {

    private final Serializer serializer;

    /**
     * Package-private, so only classes in this package can construct it.
     */
    ParameterConverter(Serializer serializer) {
        this.serializer = serializer;
    }

    public Parameter read(InputNode node) throws Exception {
        return null;
    }

    public void write(OutputNode node, Parameter parameter) throws Exception {
    }
}

/*
 * Collects every parameter entry of the ParameterModel element into one list. The serializer picks
 * the concrete Parameter subclass for each child from that child's element name.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import com.google.common.collect.Lists;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * This class represents the ParameterModel element found in the configuration file
 */
@SuppressWarnings("unused")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
@Root(name = "ParameterModel")
public class ParameterModel {

    @SuppressWarnings("unused")
    @ElementListUnion({
            @ElementList(inline = true, name = "Parameter", type = Parameter.class),
            @ElementList(inline = true, name = "ParameterString", type = ParameterString.class),
            @ElementList(inline = true, name = "ParameterEnumBitfield", type = ParameterEnumBitfield.class),
            @ElementList(inline = true, name = "ParameterEnum", type = ParameterEnum.class),
            @ElementList(inline = true, name = "ParameterInteger", type = ParameterInteger.class),
            @ElementList(inline = true, name = "ParameterFloat", type = ParameterFloat.class)
    })
    private List<Parameter> parameters = Lists.newArrayList();

    public List<Parameter> getParameters() {
        return parameters;
    }

    public void setParameters(List<Parameter> parameters) {
        this.parameters = parameters;
    }
}

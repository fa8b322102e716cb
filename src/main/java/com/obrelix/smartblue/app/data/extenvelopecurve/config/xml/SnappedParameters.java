/*
 * Binds the SnappedParameters element as a list of MappedParameter children.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * This class represents the SnappedParameters found in the configuration file
 */
@SuppressWarnings("unused")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
@Root(name = "SnappedParameters")
public class SnappedParameters {

    /**
     * Inline, so the MappedParameter elements sit directly under SnappedParameters. Unlike the
     * list in ParameterModel, this one has no initializer, so getMappedParameter can return null.
     */
    @ElementList(entry = "MappedParameter", inline = true, name = "MappedParameter", required = false)
    private List<MappedParameter> mappedParameter;


    public List<MappedParameter> getMappedParameter() {
        return mappedParameter;
    }

    public void setMappedParameter(List<MappedParameter> mappedParameter) {
        this.mappedParameter = mappedParameter;
    }
}

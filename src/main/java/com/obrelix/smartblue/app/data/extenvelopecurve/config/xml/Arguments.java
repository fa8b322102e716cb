/*
 * Maps an Arguments element whose Argument children sit directly inside it, with no wrapper
 * element, into a list.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * This class represents an Arguments element found in the configuration file
 */
@Root(name = "Arguments")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
public class Arguments {
    /**
     * Optional, so the list stays null rather than empty when no Argument child exists.
     */
    @ElementList(required = false, inline = true, entry = "Argument", name = "Argument")
    private List<Argument> argument;

    public List<Argument> getArgument() {
        return argument;
    }
}

package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * This enum represents the ProtocolAlgorithms found in the configuration file
 */
@SuppressWarnings("unused")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
@Root(name = "ProtocolAlgorithm")
public enum ProtocolAlgorithm {
    /**
     * Matched by exact name against the algorithm attribute; renaming it changes which XML is
     * accepted.
     */
    TofEsV1
}

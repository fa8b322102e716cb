package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * This class represents a DeviceType element found in the configuration file; its content is not read
 */
@Root(name = "DeviceType")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
public class DeviceType {
}

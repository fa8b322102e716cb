package com.obrelix.smartblue.automation.datacontracts.identifycurrentdeviceconnection;

import com.obrelix.smartblue.automation.constants.SchemaVersion;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

/**
 * Root of the current device connection document: name and uuid of the connected sensor, both
 * empty when none is connected.
 */
@Root(name = "IdentifyCurrentDeviceConnection")
@NamespaceList({
    @Namespace,
    @Namespace(prefix = "xsi", reference = "http://www.w3.org/2001/XMLSchema-instance")
})
public class IdentifyCurrentDeviceConnection {

  @Attribute(name = "xsi:noNamespaceSchemaLocation")
  private String noNamespaceSchemaLocation = "../IdentifyCurrentDeviceConnectionType.xsd";
  @Attribute(name = "version")
  private int version = SchemaVersion.Current;
  @Attribute
  private String name;
  @Attribute
  private String uuid;

  public void setName(String name) {
    this.name = name;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }
}

/*
 * Root XML element listing devices. It carries a schema location and the current schema version as
 * attributes, and holds the Device entries.
 */
package com.obrelix.smartblue.automation.datacontracts.devicelist;

import com.obrelix.smartblue.automation.constants.SchemaVersion;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@Root(name = "DeviceList")
@NamespaceList({
    @Namespace,
    @Namespace(prefix = "xsi", reference = "http://www.w3.org/2001/XMLSchema-instance")
})
public class DeviceList {

  @Attribute(name = "xsi:noNamespaceSchemaLocation")
  private String noNamespaceSchemaLocation = "../DeviceListType.xsd";
  @Attribute(name = "version")
  private int version = SchemaVersion.Current;
  // inline = true writes each Device directly under the root with no wrapping element. required =
  // false lets a null list produce no entries.
  @ElementList(entry = "Device", inline = true, required = false, name = "DeviceList")
  private List<Device> deviceList;

  public void setDeviceList(List<Device> deviceList) {
    this.deviceList = deviceList;
  }
}

/*
 * Simple XML contract for one device entry of a DeviceList. Name, uuid and three state flags are
 * written as attributes, while PV, SV and RSSI are optional child elements. The fields have
 * setters only, and serialization reads them by reflection.
 */
package com.obrelix.smartblue.automation.datacontracts.devicelist;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class Device {

  @Attribute
  private String name;
  @Attribute
  private String uuid;
  @Attribute
  private boolean isConnected;
  @Attribute
  private boolean isConnectable;
  @Attribute
  private boolean isDemo;
  /**
   * While null, the PV and SV elements are left out because they are not required.
   */
  @Element(required = false, name = "PV")
  private Value pv;
  @Element(required = false, name = "SV")
  private Value sv;
  /**
   * A primitive double is never null, so RSSI is always written, as 0.0 when unset.
   */
  @Element(required = false, name = "RSSI")
  private double rssi;

  public void setName(String name) {
    this.name = name;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public void setConnected(boolean connected) {
    isConnected = connected;
  }

  public void setConnectable(boolean connectable) {
    isConnectable = connectable;
  }

  public void setDemo(boolean demo) {
    isDemo = demo;
  }

  public void setRssi(double rssi) {
    this.rssi = rssi;
  }

  public void setPv(Value pv) {
    this.pv = pv;
  }

  public void setSv(Value sv) {
    this.sv = sv;
  }

}

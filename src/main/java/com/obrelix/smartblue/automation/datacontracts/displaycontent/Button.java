/*
 * One button's id and selectable flag, written as the id and isSelectable attributes.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Attribute;

public class Button {

  @Attribute(name = "id")
  private String id;

  @Attribute(name = "isSelectable")
  private boolean isSelectable;

  /**
   * Both attributes are required, so id must be non-null for serialization to succeed.
   */
  public Button(String id, boolean isSelectable) {
    this.id = id;
    this.isSelectable = isSelectable;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setSelectable(boolean selectable) {
    isSelectable = selectable;
  }
}

/*
 * Declares one method that sets an on-screen flag.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

public interface SetOnScreen {

    void setOnScreen(boolean onScreen);
}

/*
 * Holds four device strings: serial, name, tag and state.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve.model;

class DeviceViewModel {
    private String serial;
    private String name;
    private String tag;
    private String state;
}

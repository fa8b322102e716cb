package com.obrelix.smartblue.app.gui.extenvelopcurve.model;

/**
 * One displayed (sub-)curve of a curve set: its id, its data and whether it is shown.
 */
public class CurveViewModel {

    private String uniqueId;
    private XYData data;
    private boolean visible;

    public CurveViewModel() {
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public XYData getData() {
        return data;
    }

    public void setData(XYData data) {
        this.data = data;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}

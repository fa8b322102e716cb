/*
 * Bundles one curve's XY point array with three String arrays of x values and a float x index
 * offset, all set and read through plain accessors. Setters keep the given array references
 * without copying, so later changes to an array passed in show through the getters.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve.model;

import com.obrelix.smartblue.app.data.extenvelopecurve.XY;

public class XYData {

    private String[] xValuesToDisplay;
    private String[] xValuesRounded;
    private String[] xValuesHalfRounded;
    private float xMinIndexOffset;

    private XY[] xyValues;

    /**
     * Leaves every array null and the offset zero until the setters run.
     */
    public XYData() {
    }

    public String[] getXValuesToDisplay() {
        return xValuesToDisplay;
    }

    public void setXValuesToDisplay(String[] xValuesToDisplay) {
        this.xValuesToDisplay = xValuesToDisplay;
    }

    public String[] getxValuesRounded() {
        return xValuesRounded;
    }

    public void setxValuesRounded(String[] xValuesRounded) {
        this.xValuesRounded = xValuesRounded;
    }

    public String[] getxValuesHalfRounded() {
        return xValuesHalfRounded;
    }

    public void setxValuesHalfRounded(String[] xValuesHalfRounded) {
        this.xValuesHalfRounded = xValuesHalfRounded;
    }

    public float getxMinIndexOffset() {
        return xMinIndexOffset;
    }

    public void setxMinIndexOffset(float xMinIndexOffset) {
        this.xMinIndexOffset = xMinIndexOffset;
    }

    public void setXYValues(XY[] xyValues) {
        this.xyValues = xyValues;
    }

    public XY[] getXYValues() {
        return this.xyValues;
    }
}

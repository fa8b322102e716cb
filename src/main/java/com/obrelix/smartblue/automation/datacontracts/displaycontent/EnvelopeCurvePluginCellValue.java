/*
 * Cell value that pairs a text label with a mapping page id, both written as required child
 * elements.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Element;

public class EnvelopeCurvePluginCellValue {
    @Element(name = "Label")
    private Text label;

    /**
     * An int is never null, so this is always written, as 0 if unset.
     */
    @Element(name = "mappingPageId")
    private int mappingPageId;

    public void setMappingPageId(int mappingPageId) {
        this.mappingPageId = mappingPageId;
    }

    public void setLabel(Text label) {
        this.label = label;
    }
}

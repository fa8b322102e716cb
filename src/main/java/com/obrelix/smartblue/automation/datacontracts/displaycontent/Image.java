package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Text;

/**
 * Base of the SVG, PNG and JPEG images; the content is the Base64 encoded image data.
 */
public class Image {

    @Text
    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}

/*
 * Holds a list of Text entries written inline, with no wrapping element. addText creates the list
 * on first use, while setTexts replaces it with the caller's list.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

public class Texts {

    public void setTexts(java.util.List<Text> texts) {
        this.texts = texts;
    }

    public void addText(Text text){
        if(texts == null){
            texts = new ArrayList<>();
        }
        texts.add(text);
    }

    @ElementList(name = "Texts", entry = "Text", inline = true, required = false)
    private java.util.List<Text> texts;
}

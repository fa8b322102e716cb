/*
 * Collects Chapter entries that Simple XML writes as inline Chapter elements, creating the list
 * only on the first addChapter call.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

public class Chapters {

    public void addChapter(final Chapter chapter) {
        // Until then the list stays null, which required = false allows.
        if(chapters == null){
            chapters = new ArrayList<>();
        }
        chapters.add(chapter);
    }

    @ElementList(name = "Chapters", entry = "Chapter", inline = true, required = false)
    private java.util.List<Chapter> chapters;
}

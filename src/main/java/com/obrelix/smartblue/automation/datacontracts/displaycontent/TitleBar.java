/*
 * Describes a title bar with a required id, optional buttons and optional texts. addText and
 * addButton create the Texts or TitleBarButtons container on first use and pass the item on to it,
 * and that container then creates its own list.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class TitleBar {

    public void setId(String id) {
        this.id = id;
    }

    public void setButtons(TitleBarButtons buttons) {
        this.buttons = buttons;
    }

    public void setTexts(Texts texts) {
        this.texts = texts;
    }

    public void addText(Text text) {
        if (texts == null) {
            texts = new Texts();
        }
        texts.addText(text);
    }

    public void addButton(TitleBarButton button) {
        if (buttons == null) {
            buttons = new TitleBarButtons();
        }
        buttons.addButton(button);
    }

    /**
     * Required by default, so the id must be set before the title bar is written.
     */
    @Attribute(name = "id")
    private String id;

    @Element(name = "Buttons", required = false)
    private TitleBarButtons buttons;

    @Element(name = "Texts", required = false)
    private Texts texts;
}

/*
 * Models one display page: an optional title bar, list, context menu, message box, toolbar,
 * chapters and wizard buttons, plus session id, size and orientation attributes. Content is
 * assigned only through setters, and the copy constructor lets a subclass such as
 * PasswordManagementPage take over an existing page.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class Page {

    /**
     * Candidate values for orientation; setOrientation accepts any string without checking it.
     */
    public static final String Portrait = "Portrait";
    public static final String Landscape = "Landscape";

    @Element(name = "TitleBar", required = false)
    private TitleBar titleBar;

    @Element(name = "List", required = false)
    private com.obrelix.smartblue.automation.datacontracts.displaycontent.List list;

    @Element(name = "ContextMenu", required = false)
    private ContextMenu contextMenu;

    @Element(name = "MessageBox", required = false)
    private MessageBox messageBox;

    @Element(name = "Toolbar", required = false)
    private Toolbar toolbar;

    @Element(name = "Chapters", required = false)
    private Chapters chapters;

    @Element(name = "WizardButtons", required = false)
    private WizardButtons wizardButtons;

    /**
     * These four attributes are required by Simple XML's default, so sessionID and orientation
     * need a value before the page is written.
     */
    @Attribute(name = "sessionID")
    private String sessionID;

    /**
     * A short holds -32768 to 32767, so a caller must narrow larger sizes before calling setHeight
     * or setWidth.
     */
    @Attribute(name = "height")
    private short height;

    @Attribute(name = "width")
    private short width;

    @Attribute(name = "orientation")
    private String orientation;

    public Page() {
        // do nothing
    }

    /**
     * Makes a shallow copy: the child objects are shared with the source page, not cloned. A null
     * page leaves every field at its default.
     */
    public Page(Page page) {
        if (page != null) {
            titleBar = page.titleBar;
            list = page.list;
            contextMenu = page.contextMenu;
            messageBox = page.messageBox;
            toolbar = page.toolbar;
            chapters = page.chapters;
            wizardButtons = page.wizardButtons;
            sessionID = page.sessionID;
            height = page.height;
            width = page.width;
            orientation = page.orientation;
        }
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setWidth(short width) {
        this.width = width;
    }

    public void setHeight(short height) {
        this.height = height;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public void setChapters(Chapters chapters) {
        this.chapters = chapters;
    }

    public void setWizardButtons(WizardButtons wizardButtons) {
        this.wizardButtons = wizardButtons;
    }

    public void setContextMenu(ContextMenu contextMenu) {
        this.contextMenu = contextMenu;
    }

    public void setMessageBox(MessageBox messageBox) {
        this.messageBox = messageBox;
    }

    public void setList(List list) {
        this.list = list;
    }

    public void setTitleBar(TitleBar titleBar) {
        this.titleBar = titleBar;
    }
}

package com.obrelix.smartblue.app.gui.firmwareupload.models;

/**
 * Represents static information to be shown on the status page.
 */
public class ListItemStaticInformation extends ListItem {
    private final String caption;
    /**
     * An Android gravity value, as the javadoc says; it is passed through unchecked.
     */
    private final int gravity;

    /**
     * Constructs a new instance of a status caption in a list.
     *
     * @param pageContainer Reference to the parent page to forward events back.
     * @param caption       Text of the caption.
     * @param gravity       Gravity-enumeration used to describe layout of caption in row.
     */
    public ListItemStaticInformation(PageContainer pageContainer, String caption, int gravity) {
        super(pageContainer);
        this.caption = caption;
        this.gravity = gravity;
    }

    public String getCaption() {
        return caption;
    }

    public int getGravity() {
        return gravity;
    }

    /**
     * Static information rows are always read-only and never offer help.
     */
    public boolean isReadOnly() {
        return true;
    }

    public boolean hasHelp() {
        return false;
    }
}

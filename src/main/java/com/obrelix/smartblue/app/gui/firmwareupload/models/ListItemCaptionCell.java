package com.obrelix.smartblue.app.gui.firmwareupload.models;

/**
 * Represents a caption within a cell of a table.
 */
public class ListItemCaptionCell extends ListItem {
    private final String caption;
    /**
     * A layout gravity value for the caption; nothing here checks it, so the view decides how it
     * is applied.
     */
    private final int gravity;

    /**
     * Constructs a new instance of a caption in a cell.
     *
     * @param pageContainer Reference to the parent page to forward events back.
     * @param caption       Text of the caption.
     */
    public ListItemCaptionCell(PageContainer pageContainer, String caption, int gravity) {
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
}

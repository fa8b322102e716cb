package com.obrelix.smartblue.app.gui.firmwareupload.models;

/**
 * Represents a caption and a parameter in one cell. Needed, if we have a row with two subcells
 * (caption and parameter).
 */
public class ListItemCaptionParameterCell extends ListItem {
    private final String caption;
    /**
     * Shown beside the caption in the same row; it is stored as text, so any formatting must
     * happen before construction.
     */
    private final String parameterValue;

    public String getCaption() {
        return caption;
    }

    public String getParameterValue() {
        return parameterValue;
    }

    /**
     * Constructs a new instance of a caption/parameter-value pair in a cell.
     *
     * @param pageContainer  Reference to the parent page to forward events back.
     * @param caption        Text of the caption.
     * @param parameterValue Text for parameter in this caption.
     */
    public ListItemCaptionParameterCell(PageContainer pageContainer, String caption, String
            parameterValue) {
        super(pageContainer);
        this.caption = caption;
        this.parameterValue = parameterValue;
    }

    /**
     * Fixed answers: this row is always read-only and never offers help, whatever caption or value
     * it holds.
     */
    public boolean isReadOnly() {
        return true;
    }

    public boolean hasHelp() {
        return false;
    }
}

package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
 * The ListItemMetadata specifies how to draw one ListItem.
 */
public final class ListItemMetadataDjinni {
    // Id of the item on this page.
    final int itemIdOnPage;
    // Id of the item group on this page.
    final int itemGroupIdOnPage;
    // The item will be drawn within an area between a start and an end
    // column.
    final int startColumnIndex;
    // The item will be drawn within an area between a start and an end
    // column.
    final int endColumnIndex;
    // Whether this is a read-only item or not.
    final boolean readOnly;
    // How to align items in their specific areas.
    final int alignment;
    // How to interpret, handle and format the content.
    final int contentHint;
    // Whether this item is for a label or not.
    final boolean isLabelParameterCell;
    // The label for the parameter.
    final String labelForParameter;
    // Whether this item has a help or not.
    final boolean hasHelp;

    /**
     * All values are stored as given: nothing checks startColumnIndex <= endColumnIndex or that
     * either is non-negative.
     */
    public ListItemMetadataDjinni(int itemIdOnPage, int itemGroupIdOnPage, int startColumnIndex, int endColumnIndex, boolean readOnly, int alignment, int contentHint, boolean isLabelParameterCell, String labelForParameter, boolean hasHelp) {
        // itemIdOnPage and itemGroupIdOnPage are separate numbers; nothing here ties an item id to
        // its group id.
        this.itemIdOnPage = itemIdOnPage;
        this.itemGroupIdOnPage = itemGroupIdOnPage;
        this.startColumnIndex = startColumnIndex;
        this.endColumnIndex = endColumnIndex;
        this.readOnly = readOnly;
        // alignment and contentHint are plain ints, not enums, so any int value is accepted.
        this.alignment = alignment;
        this.contentHint = contentHint;
        this.isLabelParameterCell = isLabelParameterCell;
        // labelForParameter is kept whether or not isLabelParameterCell is set, and may be null.
        this.labelForParameter = labelForParameter;
        this.hasHelp = hasHelp;
    }

    public int getItemIdOnPage() {
        return itemIdOnPage;
    }

    public int getItemGroupIdOnPage() {
        return itemGroupIdOnPage;
    }

    public int getStartColumnIndex() {
        return startColumnIndex;
    }

    public int getEndColumnIndex() {
        return endColumnIndex;
    }

    public boolean getReadOnly() {
        return readOnly;
    }

    public int getAlignment() {
        return alignment;
    }

    public int getContentHint() {
        return contentHint;
    }

    public boolean getIsLabelParameterCell() {
        return isLabelParameterCell;
    }

    public String getLabelForParameter() {
        return labelForParameter;
    }

    public boolean getHasHelp() {
        return hasHelp;
    }

    @Override
    public String toString() {
        // String fields print unquoted, so a label with commas blurs field boundaries; a null
        // label prints as "null".
        return "ListItemMetadataDjinni{" +
                "itemIdOnPage=" + itemIdOnPage +
                ",itemGroupIdOnPage=" + itemGroupIdOnPage +
                ",startColumnIndex=" + startColumnIndex +
                ",endColumnIndex=" + endColumnIndex +
                ",readOnly=" + readOnly +
                ",alignment=" + alignment +
                ",contentHint=" + contentHint +
                ",isLabelParameterCell=" + isLabelParameterCell +
                ",labelForParameter=" + labelForParameter +
                ",hasHelp=" + hasHelp +
                "}";
    }
}

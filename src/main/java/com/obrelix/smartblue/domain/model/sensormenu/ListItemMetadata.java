/*
 * Immutable description of how one parameter cell sits on a page: its item and group ids, the
 * column span it covers, read-only state, alignment, content hint, help flag and a label for
 * label-parameter cells. ParameterListItem holds one of these and takes its item id on the page
 * from it. toString lists every field reflectively.
 */
package com.obrelix.smartblue.domain.model.sensormenu;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class ListItemMetadata {
    private final int itemIdOnPage;
    private final int itemGroupIdOnPage;
    /**
     * The constructor stores both column indexes as given, without comparing them with each other
     * or with the page's column count.
     */
    private final int startColumnIndex;
    private final int endColumnIndex;
    private final boolean readOnly;
    private final Alignment alignment;
    private final ContentHint contentHint;
    private final boolean isLabelParameterCell;
    private final String labelForParameter;
    private final boolean hasHelp;

    public ListItemMetadata(final int itemIdOnPage, final int itemGroupIdOnPage, final int startColumnIndex,
                            final int endColumnIndex, final boolean readOnly, final Alignment alignment,
                            final ContentHint contentHint, final boolean isLabelParameterCell,
                            final String labelForParameter, final boolean hasHelp) {
        this.itemIdOnPage = itemIdOnPage;
        this.itemGroupIdOnPage = itemGroupIdOnPage;
        this.startColumnIndex = startColumnIndex;
        this.endColumnIndex = endColumnIndex;
        this.readOnly = readOnly;
        this.alignment = alignment;
        this.contentHint = contentHint;
        this.isLabelParameterCell = isLabelParameterCell;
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

    public boolean isReadOnly() {
        return readOnly;
    }

    public Alignment getAlignment() {
        return alignment;
    }

    public ContentHint getContentHint() {
        return contentHint;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public boolean isLabelParameterCell() {
        return isLabelParameterCell;
    }

    public String getLabelForParameter() {
        return labelForParameter;
    }

    /**
     * True only when the content hint is LABEL. A null hint gives false, because equals is called
     * on the constant rather than on the field.
     */
    public boolean isLabel() {
        return ContentHint.LABEL.equals(this.contentHint);
    }

	public boolean hasHelp() {
		return hasHelp;
	}
}

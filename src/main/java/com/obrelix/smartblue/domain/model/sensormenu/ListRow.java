/*
 * One row of cells inside a Section, identified by a page-wide row id. The owning Section assigns
 * the row's position through setRowIndexInSection whenever rows are added or removed; the caller
 * sets the parent section separately. Equality and hash code use only the row id, so
 * Section.removeListRow removes the first row with a matching id, even when it is a different
 * object.
 */
package com.obrelix.smartblue.domain.model.sensormenu;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ListRow {

	private Section parentSection;
	private int rowIndexInSection;
	private final List<ListItem> listitems = new ArrayList<ListItem>();
	
	private final int rowIdOnPage;

	public ListRow(int rowIdOnPage) {
		this.rowIdOnPage = rowIdOnPage;
	}

	public List<ListItem> getListitems() {
		return listitems;
	}

	public void addCellItem(ListItem listItem) {
		listitems.add(listItem);
	}
	
	public int getRowIndexInSection() {
		return rowIndexInSection;
	}
	
	/**
	 * The rowIndexInSection is the index of the row in its {@link Section}.
	 * It is set by {@link Section}. It starts at 0.
	 */
	public void setRowIndexInSection(int rowIndexInSection) {
		this.rowIndexInSection = rowIndexInSection;
	}
	
	public int getRowIdOnPage() {
		return rowIdOnPage;
	}
	
	/**
	 * Removes the first item equal to the argument. None of the ListItem types shown override
	 * equals, so the match is by identity.
	 */
	public void removeListItem(ListItem listItemToRemove){
		listitems.remove(listItemToRemove);
	}

	public Section getParentSection() {
		return parentSection;
	}

	public void setParentSection(Section parentSection) {
		this.parentSection = parentSection;
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(rowIdOnPage).build();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null || !(obj instanceof ListRow)) {
			return false;
		}
		ListRow other = (ListRow) obj;
		return other.rowIdOnPage == this.rowIdOnPage;
	}

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }
}

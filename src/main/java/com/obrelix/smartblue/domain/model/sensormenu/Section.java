/*
 * Ordered group of list rows inside a page, with an optional title; a blank or empty title makes
 * the section anonymous. ListPage.addSection sets its index.
 */
package com.obrelix.smartblue.domain.model.sensormenu;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class Section {
	private int sectionIndex;
	private final List<ListRow> listRows = new LinkedList<ListRow>();
	private String sectionTitle = "";

	public int getSectionIndex() {
		return sectionIndex;
	}

	public void setSectionIndex(int sectionIndex) {
		this.sectionIndex = sectionIndex;
	}

	public String getSectionTitle() {
		return sectionTitle;
	}

	public void setSectionTitle(String title) {
		this.sectionTitle = title;
	}

	/**
	 * @return true if the {@link Section} does not have a section title.
	 */
	public boolean isAnonymous() {
		return StringUtils.isBlank(sectionTitle);
	}

	public void addListRow(int rowIndex, ListRow listRow) {
		listRows.add(rowIndex, listRow);
		// After each insert or removal every row is renumbered from 0. For example, inserting C at
		// 0 into rows [A, B] gives C=0, A=1, B=2.
		for (int i = 0; i < listRows.size(); i++) {
			listRows.get(i).setRowIndexInSection(i);
		}
	}

	public List<ListRow> getListRows() {
		return listRows;
	}

	public void removeListRow(ListRow currentListRow) {
		listRows.remove(currentListRow);
		for (int i = 0; i < listRows.size(); i++) {
			listRows.get(i).setRowIndexInSection(i);
		}
	}

	public boolean isEmpty() {
		return listRows.isEmpty();
	}
}

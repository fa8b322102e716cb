/*
 * Models one displayed list page: its session ids, title path, column layout hints, help flag,
 * role and style, plus section and chapter lists that start empty and are filled after
 * construction. Sections added through addSection are numbered by their position, so each Section
 * knows its index in the page. Equality and hash code compare every field reflectively, including
 * both lists. For sections and chapters this means the same objects, because neither Section nor
 * Chapter overrides equals.
 */
package com.obrelix.smartblue.domain.model.sensormenu;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ListPage implements Page {
    /**
     * Page id 0 marks an invalid page and id 1 the start page. Neither constant is used within
     * this class.
     */
    public static final int INVALID_PAGE_ID = 0;

    public static final int START_PAGE_ID = 1;

    private final List<Chapter> chapters = new ArrayList<Chapter>();
    private final List<Section> sections = new ArrayList<Section>();
    private final int pageSessionId;
    private final int itemSessionId;
    private final List<String> pageTitles;
    private final int columnCount;
    private final List<Integer> widthHints;
    private final List<Boolean> growingFlags;
    private final boolean helpAvailable;
    private final PageRole pageRole;
    private final PageStyle pageStyle;

    public ListPage(int pageSessionId, int itemSessionId, List<String> pageTitles, int columnCount,
                       List<Integer> widthHints, List<Boolean> growingFlags, boolean helpAvailable, PageRole pageRole, PageStyle pageStyle) {
        this.pageSessionId = pageSessionId;
        this.itemSessionId = itemSessionId;
        this.pageTitles = pageTitles;
        this.columnCount = columnCount;
        this.widthHints = widthHints;
        this.growingFlags = growingFlags;
        this.helpAvailable = helpAvailable;
        this.pageRole = pageRole;
        this.pageStyle = pageStyle;
    }

    public ListPage(int pageSessionId, int itemSessionId, List<String> pageTitles, int columnCount,
                       List<Integer> widthHints, List<Boolean> growingFlags, boolean helpAvailable, PageRole pageRole) {
        // A page built without a style gets PageStyle.Normal, so isWizard returns false for it.
        this(pageSessionId, itemSessionId, pageTitles, columnCount, widthHints, growingFlags, helpAvailable, pageRole, PageStyle.Normal);
    }

	public boolean isHelpAvailable() {
		return helpAvailable;
	}

    public int getPageSessionId() {
        return pageSessionId;
    }

    public int getItemSessionId() {
        return itemSessionId;
    }

    public List<String> getPageTitles() {
        return pageTitles;
    }

    /**
     * The index is set after the add, so the first section gets 0 and the second gets 1. Adding
     * the same Section twice leaves it holding the later index.
     */
    public void addSection(Section section) {
        sections.add(section);
        section.setSectionIndex(sections.size() - 1);
    }

    public Section getSection(int sectionIndex) {
		// Only indexes past the end are rejected here. A negative index reaches List.get, which
		// throws IndexOutOfBoundsException instead.
		if (sectionIndex > sections.size() - 1) {
			throw new IllegalStateException("sectionIndex " + sectionIndex
					+ " is outside of available sections");
		}
        return sections.get(sectionIndex);
    }

    public int getSectionCount() {
        return sections.size();
    }

    public List<Section> getSections() {
        return sections;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public List<Integer> getWidthHints() {
        return widthHints;
    }

    public List<Boolean> getGrowingFlags() {
        return growingFlags;
    }

    public PageRole getPageRole() {
        return pageRole;
    }

    public List<Chapter> getChapters() {
        return chapters;
    }

    public void addChapter(final Chapter chapter) {
        chapters.add(chapter);
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof ListPage){
            return EqualsBuilder.reflectionEquals(this, obj);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    /**
     * The last title belongs to the current page: titles ["Setup", "Sensor"] give "Sensor", and an
     * empty list gives "-".
     */
    public String getPageTitle() {
        return pageTitles.isEmpty() ? "-" : pageTitles.get(pageTitles.size() - 1);
    }

    public boolean hasParent() {
    	return pageTitles.size() > 1;
	}

    public PageStyle getPageStyle() {
        return pageStyle;
    }

    public boolean isWizard() {
        return pageStyle == PageStyle.Wizard;
    }
}

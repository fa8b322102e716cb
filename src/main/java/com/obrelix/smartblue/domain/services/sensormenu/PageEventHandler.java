package com.obrelix.smartblue.domain.services.sensormenu;

import com.obrelix.smartblue.domain.model.sensormenu.ListItemMetadata;
import com.obrelix.smartblue.domain.model.sensormenu.NavigationHint;
import com.obrelix.smartblue.domain.model.sensormenu.Page;
import com.obrelix.smartblue.domain.model.sensormenu.PageStyle;
import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuEventType;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.CellData;

/**
 * the PageEventHandler is an interface for all events that are going to
 * manipulate the model of a page
 */

public interface PageEventHandler<T extends Page> {
    /**
     * Creates a list row.
     *
     * @param listPage           on that page is the list row created
     * @param sectionIndex       the index of the section to that the list row should belong
     * @param rowIndexInSection  0-based index of the list row to create in the section {@code sectionIndex}. Directly after page creation there is only
     *                           one row. So this index must be 0. But you can later add more list rows to a page. These additional list rows must be added
     *                           after the initial row. So your indices will be the 0-based index of the current number of rows in the section.
     * @param rowIdOnParentPage  the list row is identified by this id
     */
    void createListRow(T listPage, int sectionIndex, int rowIndexInSection, int rowIdOnParentPage);

    /**
     * Adds an additional field to a list row object
     *
     */
    void addListItem(T listPage, ListItemMetadata listItemMetadata, CellData cellData);


    /**
     * Adds a control after the list row specified by the parameters
     *
     * @param listPage          on that page should a new control added
     * @param sectionIndex      the zero-based index of the section to that the control should belong. If the section contains
     *                          no additional controls then a new section is directly after the section identified by {@code sectionIndex}. If however subsequent
     *                          controls are added to a session you must guarantee that the other controls are sent after this control to have
     *                          the same sectionIndex.
     * @param rowIndexInSection the zero-based index of the row in the section {@code sectionIndex}. If the row already exists
     *                          then the control is added after the row identified by {@code rowIndexInSection}. If this an additional control for the row
     *                          then controls have the same indices.
     * @param listItemId        identifier for the list item of item id
     * @param controlLabel      label for the control
     * @param wizardButtonRole  type of the control, e.g. next, prev ,etc.
     * @param targetPageStyle   style of the page after the control is activated
     */
    void addControl(T listPage, int sectionIndex, int rowIndexInSection,
                    int listItemId, SensorMenuEventType sensorMenuEventType, String controlLabel,
                    WizardButtonRole wizardButtonRole, PageStyle targetPageStyle);

    /**
     * Sets the visual title of the section
     *
     * @param sectionId    sectionId the id of the section {@code sectionIndex}
     * @param visualTitle string representation of the title of the section
     */
    void setVisualSectionTitle(T listPage, int sectionId, String visualTitle);

    /**
     * Activates a list row, like i.e. confirm the input at the end
     */
    void activateListRow();

    /**
     * Activates a list page, like i.e. confirm the input at the end
     */
    void activatePage(T listPage, NavigationHint navigationHint);

    /**
     * Adds a chapter in the view e.g. breaking up the page into separated sections dealing with different parameters.
     *
     * @param chapterName the name of the cpapter
     */
    void addChapter(T listPage, String chapterName, int rowIdOnParentPage, int sectionIndex);

    /**
     * Removes a list row or a menu button on a list page.
     * @param itemIdToRemove
     */
    void removeItem(int itemIdToRemove);

}

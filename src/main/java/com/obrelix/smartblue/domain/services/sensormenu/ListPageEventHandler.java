/*
 * Builds the rows, controls, section titles and chapters of a ListPage from page-building calls,
 * and announces the changes on the EventBus. Rows follow a fixed order: createListRow opens one
 * pending row kept in currentListRow, addListItem fills it, and activateListRow fills in the plain
 * item labels, posts the creation events and clears the pending row. addControl is allowed only
 * while no row is pending. Creation and title events are held back while the model reports
 * background list creation. removeItem looks in the model's active list page for a control with
 * the id first, then for a row with that id.
 */
package com.obrelix.smartblue.domain.services.sensormenu;

import com.obrelix.smartblue.domain.events.sensormenu.CellDataUpdateEvent;
import com.obrelix.smartblue.domain.events.sensormenu.ListPageFinishedEvent;
import com.obrelix.smartblue.domain.events.sensormenu.ListRowCreatedEvent;
import com.obrelix.smartblue.domain.events.sensormenu.ListRowRemovedEvent;
import com.obrelix.smartblue.domain.events.sensormenu.SectionCreatedEvent;
import com.obrelix.smartblue.domain.events.sensormenu.SectionRemovedEvent;
import com.obrelix.smartblue.domain.model.sensormenu.Chapter;
import com.obrelix.smartblue.domain.model.sensormenu.ControlListItem;
import com.obrelix.smartblue.domain.model.sensormenu.LabelParameterListItem;
import com.obrelix.smartblue.domain.model.sensormenu.ListItem;
import com.obrelix.smartblue.domain.model.sensormenu.ListItemMetadata;
import com.obrelix.smartblue.domain.model.sensormenu.ListPage;
import com.obrelix.smartblue.domain.model.sensormenu.ListRow;
import com.obrelix.smartblue.domain.model.sensormenu.NavigationHint;
import com.obrelix.smartblue.domain.model.sensormenu.Page;
import com.obrelix.smartblue.domain.model.sensormenu.PageStyle;
import com.obrelix.smartblue.domain.model.sensormenu.PlainListItem;
import com.obrelix.smartblue.domain.model.sensormenu.Section;
import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuEventType;
import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.CellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.VisualSectionTitleCellData;

import de.greenrobot.event.EventBus;

public class ListPageEventHandler implements PageEventHandler<ListPage> {
    /**
     * The row being assembled between createListRow and activateListRow. It is null when no row is
     * open, and the guards in the other methods rely on that.
     */
    private ListRow currentListRow;
    private final SensorMenuModel sensorMenuModel;

    private final EventBus eventBus;

    public ListPageEventHandler(SensorMenuModel sensorMenuModel, EventBus eventBus) {
        this.sensorMenuModel = sensorMenuModel;
        this.eventBus = eventBus;
    }

    @Override
    public void createListRow(ListPage page, int sectionIndex, int rowIndex, int rowIdOnPage) {
        // Only one row may be open at a time, so a second createListRow before activateListRow
        // throws.
        if (currentListRow != null) {
            throw new IllegalStateException("createListRow already called, to create a new list row first activate or discard the current one");
        }
        currentListRow = new ListRow(rowIdOnPage);

        // No event is posted yet. The back reference to the section is what activateListRow later
        // uses to find the section for its events.
        Section sectionForNewRow = page.getSection(sectionIndex);
        sectionForNewRow.addListRow(rowIndex, currentListRow);
        currentListRow.setParentSection(sectionForNewRow);
    }

    @Override
    public void addListItem(ListPage page, ListItemMetadata listItemMetadata, CellData cellData) {
        if (currentListRow == null) {
            throw new IllegalStateException("create a list row first");
        }
        // The item is registered in the model under its page item id before it is attached to the
        // row. Label parameter cells carry their own label, while every other cell becomes a
        // PlainListItem whose label is filled in at activation.
        sensorMenuModel.addListItem(listItemMetadata.getItemIdOnPage(), cellData, listItemMetadata);

        if (listItemMetadata.isLabelParameterCell()) {
            currentListRow.addCellItem(new LabelParameterListItem(listItemMetadata, cellData, listItemMetadata.getLabelForParameter()));
        } else {
            currentListRow.addCellItem(new PlainListItem(listItemMetadata, cellData));
        }
    }

    @Override
    public void addControl(ListPage page,
                           int sectionIndex, int rowIndex,
                           int buttonIdOnPage, SensorMenuEventType sensorMenuEventType, String label,
                           WizardButtonRole wizardButtonRole, PageStyle targetPageStyle) {
        // A control gets a row of its own, keyed by the button id, so it cannot be mixed into a
        // row that is still being filled.
        if (currentListRow != null) {
            throw new IllegalStateException("creating a control while a list row is active, activate or discard the row first");
        }
        ListRow buttonListRow = new ListRow(buttonIdOnPage);
        buttonListRow.addCellItem(new ControlListItem(buttonIdOnPage, sensorMenuEventType, label, wizardButtonRole, targetPageStyle));

        Section sectionForNewRow = page.getSection(sectionIndex);
        sectionForNewRow.addListRow(rowIndex, buttonListRow);
        buttonListRow.setParentSection(sectionForNewRow);

        // Unlike parameter rows, a control row is announced at once. When this row is the
        // section's only row (size 1 after the insert), the section is announced first, so
        // listeners see the section before its row.
        if (!sensorMenuModel.isBackgroundListCreationInProgress()) {
            if (sectionForNewRow.getListRows().size() == 1) {
                eventBus.post(new SectionCreatedEvent(sensorMenuModel, sectionForNewRow));
            }
            eventBus.post(new ListRowCreatedEvent(sensorMenuModel, buttonListRow, buttonListRow.getRowIndexInSection()));
        }


    }

    @Override
    public void setVisualSectionTitle(ListPage page, int sectionId, String title) {
        // sectionId serves both as the index for getSection and as the item id of the update
        // event, which always reports CHANGE_ACCEPTED.
        page.getSection(sectionId).setSectionTitle(title);

        if (!sensorMenuModel.isBackgroundListCreationInProgress()) {
            eventBus.post(new CellDataUpdateEvent(sectionId, new VisualSectionTitleCellData(title), null, ParameterUpdateReason.CHANGE_ACCEPTED));
        }
    }

    @Override
    public void removeItem(int itemIdToRemove) {
        // Throws when neither a control nor a row with this id exists on the active list page.
        if(!searchAndRemoveItemIfPresent(itemIdToRemove)) {
            throw new IllegalStateException("no row or control with the id " + itemIdToRemove + " found on page");
        }
    }

    @Override
    public void activateListRow() {
        if (currentListRow == null) {
            throw new IllegalStateException("no current row to activate");
        }
        // Labels are copied only now, once all items of the row are known, because the label comes
        // from the first label item anywhere in the row.
        PlainListItemsLabelPopulator.populateLabelsOnPlainListItems(currentListRow);

        if (!sensorMenuModel.isBackgroundListCreationInProgress()) {
            Section section = currentListRow.getParentSection();
            if (section.getListRows().size() == 1) {
                eventBus.post(new SectionCreatedEvent(sensorMenuModel, section));
            }
            eventBus.post(new ListRowCreatedEvent(sensorMenuModel, currentListRow, currentListRow.getRowIndexInSection()));
        }
        // Clearing the pending row is what allows the next createListRow or addControl. It happens
        // even when the events were held back.
        currentListRow = null;
    }

    @Override
    public void activatePage(ListPage activePage, NavigationHint navigationHint) {
        // Only posts the finished event; the page itself is not changed here.
        eventBus.post(new ListPageFinishedEvent(sensorMenuModel, activePage, navigationHint));
    }


    @Override
    public void addChapter(ListPage page, String label, int index, int current) {
        // No event is posted for a chapter; it is only stored on the page.
        page.addChapter(new Chapter(label, index, current));
    }


    /**
     * Returns true if an item was found and removed, false otherwise
     *
     * @param itemIdToRemove The id of the item to remove
     */
    private boolean searchAndRemoveItemIfPresent(int itemIdToRemove) {
        // Removal always works on the model's active list page, not on a page passed in.
        Page activePage = sensorMenuModel.getActiveListPage();
        if (activePage == null) {
            throw new IllegalStateException("can only remove items from a ListPage");
        }
        ListPage activeListPage = (ListPage) activePage;

        // Controls are searched first. Only if no control carries the id are rows matched by their
        // row id, so when a control id equals a row id, the control's row is the one removed.
        boolean itemFoundAndRemoved = searchAndRemoveMenuButtonWithId(itemIdToRemove, activeListPage);
        if (!itemFoundAndRemoved) {
            itemFoundAndRemoved = searchAndRemoveRowWithId(itemIdToRemove, activeListPage);
        }

        return itemFoundAndRemoved;
    }

    private boolean searchAndRemoveMenuButtonWithId(int itemIdToRemove, ListPage activeListPage) {
        // These variables keep the last section and row visited, so after the nested breaks they
        // point at the row holding the matching control.
        ListRow currentSearchRow = null;
        Section currentSearchSection = null;
        ListItem listItemFound = null;
        boolean itemFound = false;

        for (Section section : activeListPage.getSections()) {
            currentSearchSection = section;
            for (ListRow listRow : section.getListRows()) {
                currentSearchRow = listRow;
                for (ListItem listItem : listRow.getListitems()) {
                    // Only control items are matched; a parameter item with the same item id is
                    // ignored.
                    if (listItem.isControl() && (listItem.getItemIdOnPage() == itemIdToRemove)) {
                        listItemFound = listItem;
                        itemFound = true;
                        break;
                    }
                }

                if (itemFound) {
                    break;
                }
            }

            if (itemFound) {
                break;
            }
        }

        boolean removed;
        // currentSearchRow is set as soon as any row is visited, so itemFound is what decides. The
        // whole row holding the control is removed, and unlike creation events, removal events are
        // posted even during background list creation.
        if (currentSearchRow != null && itemFound) {
            currentSearchSection.removeListRow(currentSearchRow);
            eventBus.post(new ListRowRemovedEvent(sensorMenuModel, currentSearchRow, listItemFound));
            // A section left with no rows is announced as removed after its row.
            if (currentSearchSection.isEmpty()) {
                eventBus.post(new SectionRemovedEvent(sensorMenuModel, currentSearchSection));
            }
            removed = true;
        } else {
            removed = false;
        }
        return removed;
    }

    private boolean searchAndRemoveRowWithId(int itemIdToRemove, ListPage activeListPage) {
        ListRow rowToRemove = null;
        boolean rowFound = false;
        for (Section section : activeListPage.getSections()) {
            for (ListRow listRow : section.getListRows()) {
                // The first row in page order whose row id matches wins; control rows carry their
                // button id as row id.
                if (listRow.getRowIdOnPage() == itemIdToRemove) {
                    rowToRemove = listRow;
                    rowFound = true;
                    break;
                }
            }

            // Removal happens after the inner loop has ended, so the section's row list is not
            // changed while it is being iterated.
            if (rowFound) {
                section.removeListRow(rowToRemove);
                eventBus.post(new ListRowRemovedEvent(sensorMenuModel, rowToRemove));
                if (section.isEmpty()) {
                    eventBus.post(new SectionRemovedEvent(sensorMenuModel, section));
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Delegates to {@link PlainListItemsLabelPopulator#populateLabelsOnPlainListItems(ListRow)}.
     *
     * @param listRow
     */
    protected void populateLabelsOnPlainListItems(ListRow listRow) {
        // Lets subclasses reuse the label filling. activateListRow calls the populator directly,
        // so overriding this method does not change activation.
        PlainListItemsLabelPopulator.populateLabelsOnPlainListItems(listRow);
    }
}

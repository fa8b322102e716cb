package com.obrelix.smartblue.domain.services.sensormenu;

import com.obrelix.smartblue.domain.model.sensormenu.BuiltInFunction;
import com.obrelix.smartblue.domain.model.sensormenu.BusyState;
import com.obrelix.smartblue.domain.model.sensormenu.ListItemMetadata;
import com.obrelix.smartblue.domain.model.sensormenu.MetaMenuSupport;
import com.obrelix.smartblue.domain.model.sensormenu.NavigationHint;
import com.obrelix.smartblue.domain.model.sensormenu.PageHeaderData;
import com.obrelix.smartblue.domain.model.sensormenu.PageRole;
import com.obrelix.smartblue.domain.model.sensormenu.PageStyle;
import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuEventType;
import com.obrelix.smartblue.domain.model.sensormenu.SmartBlueImage;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.CellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.FloatMatrix;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.MeasurementValueCellData;
import com.obrelix.smartblue.domain.model.sensormenu.help.DeviceMenuHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewControllerCallback is an interface for callback events that are passed from the device menu into the view model
 */
public interface ViewControllerCallback {

    /**
     * Updates the menu page's header.
     *
     * @param dataObject the {@code PageHeaderData} data holding the header information of a menu page
     */
    void onPageHeaderUpdate(PageHeaderData dataObject);


    /**
     * Creates a list page.
     *
     * @param pageId            the id of the page targeted of the rendering
     * @param numberOfSections  the number of sections of the page
     * @param pageRole          the role which the page has
     * @param sectionTitles     a list of the titles which the sections of the page contain
     * @param numberOfRows      the number of rows
     * @param controlIds        a list of the ids of the controls of a page
     * @param controlsAreButtons a list which indicates if the controls of a page are buttons
     * @param hasBackButton     flag which indicates if the page should contain the back button (true) to go to the parent page or not (false)
     * @param pageStyle         the style in which the page is rendered
     */
    void createListPage(int pageId, int numberOfSections, PageRole pageRole,
                        List<String> sectionTitles,
                        int numberOfRows, List<Integer> controlIds, List<Boolean> controlsAreButtons,
                        boolean hasBackButton, PageStyle pageStyle);

    /**
     * Discards the active page.
     */
    void discardPage();


    /**
     * Creates a list row. Must be always called in advance of {@code addListItem} to be able to project a list row with its cells.
     *
     * @param sectionIndex      the index of the section to that the list row should belong
     * @param rowIndexInSection 0-based index of the list row to create in the section {@code sectionIndex}. Directly after page creation there is only
     *                          one row. So this index must be 0. But you can later add more list rows to a page. These additional list rows must be added
     *                          after the initial row. So your indices will be the 0-based index of the current number of rows in the section.
     * @param rowIdOnPage       the list row is identified by this id
     */
    void createListRow(int sectionIndex, int rowIndexInSection, int rowIdOnPage);

    /**
     * Sets the type of the event that is possibly triggered
     *
     * @param sensorMenuEventType the type of the event
     */
    void setSensorMenuEventType(SensorMenuEventType sensorMenuEventType);

    /**
     * Sets data which are corresponding to elements of the header of the page, not of the page itself
     *
     * @param metaMenuSupport the data container
     */
    void setMetaData(MetaMenuSupport metaMenuSupport);

    /**
     * Add an data item to a list row. Must be always called after {@code createListRow}.
     *
     * @param listItemMetadata metadata of the list item added to the list row.
     * @param listItem         the value object holding the target value for rendering
     */
    void addListItem(ListItemMetadata listItemMetadata, CellData listItem);

    /**
     * Adds an additional button to the list row specified by the parameters
     *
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
     * @param targetPageStyle           style of the page after the control is activated
     */
    void addControl(int sectionIndex, int rowIndexInSection,
                    int listItemId, SensorMenuEventType sensorMenuEventType, String controlLabel,
                    WizardButtonRole wizardButtonRole, PageStyle targetPageStyle);

    /**
     * Sets the visual title of the section
     *
     * @param sectionId    sectionId the id of the section {@code sectionIndex}
     * @param visualTitle string representation of the title of the section
     */
    void setVisualSectionTitle(int sectionId, String visualTitle);

    /**
     * Adds a chapter in the view e.g. breaking up the page into separated sections dealing with different parameters.
     *
     * @param chapterName the name of the cpapter
     */
    void addChapter(String chapterName, int rowIdOnParentPage, int sectionIndex);


    /**
     * Set the help information for a btn or a parameter
     * @param itemIdontPage
     * @param deviceMenuHelp
     */
    void setItemHelp(int itemIdontPage, DeviceMenuHelp deviceMenuHelp);

    /**
     * Activates a list row, like i.e. confirm the input at the end
     */
    void activateListRow();

    /**
     * Activates a parent page, like i.e. confirm the input at the end or confirm all parameters in a dialog page
     */
    void activatePage(NavigationHint navigationHint);

    /**
     * Sets the busy state
     * @param busyState BusyState
     */
    void setBusyState(BusyState busyState);

    /**
     * Kicks of a built in functionality within the mobile app.
     *
     * @param builtInFunction The builtin functionality
     */
    void callBuiltInFunction(BuiltInFunction builtInFunction);

    /**
     * This processes the event that this parameter was set on the device.
     * @param itemIdOnPage
     * @param value
     */
    void onParameterChangePending(int itemIdOnPage, CellData value);

    /**
     * Demo devices cannot trigger real wrote events, this methods provides a way to show the wrote flag in the menu for demo devices.
     * @param itemIdOnPage
     * @param value
     */
    void onParameterChangeDemoDeviceWrote(int itemIdOnPage, CellData value);

    /********************************************************************************************************************************
     *  View Controller Callbacks to update the models with the new values
     ********************************************************************************************************************************/
    void onUpdateItemDataBoolean(int itemId, boolean currentValue, ParameterUpdateReason updateReason);

    /**
     * Control updates carry only a new label, with no value and no update reason.
     */
    void onUpdateItemDataControl(int itemId, String labelString);
    
    /**
     * The bounds, unit and format travel with the value because a DeviceParameterFormatter needs
     * the unit and format to render it.
     */
    void onUpdateItemDataFloat32(int itemId, float currentValue, float minValue, float maxValue, DeviceParameterUnit deviceParameterUnit, DeviceParameterFormat deviceParameterFormat, ParameterUpdateReason updateReason);

    /**
     * The third argument is an update reason like the one in the other methods, whatever its name
     * suggests.
     */
    void onUpdateItemDataFloatMatrix(int itemId, FloatMatrix currentValue, ParameterUpdateReason parameterHasBeenUpdated);

    /**
     * The value, minimum and maximum are 64-bit, matching
     * DeviceParameterFormatter.getFormattedInteger, which takes a long.
     */
    void onUpdateItemDataInteger64(int itemId, long currentValue, long minValue, long maxValue, DeviceParameterUnit deviceParameterUnit, DeviceParameterFormat deviceParameterFormat, ParameterUpdateReason updateReason);

    /**
     * The message box type is given as a SmartBlueImage.
     */
    void onUpdateItemDataMessageBox(int itemId, String labelString, SmartBlueImage messageBoxType,ParameterUpdateReason updateReason);

    /**
     * The options come as separate label and value lists, together with the values currently
     * selected.
     */
    void onUpdateItemDataMultiSelect(int itemId, ArrayList<Integer> selectedValues, ArrayList<String> optionLabels, List<Integer> optionValues,ParameterUpdateReason updateReason);

    /**
     * Each option can also carry its own SmartBlueImage, in a third list beside the labels and
     * values.
     */
    void onUpdateItemDataSingleSelect(int itemId, int selectedValue, ArrayList<String> optionLabels, ArrayList<Integer> optionValues, ArrayList<SmartBlueImage> optionMessageBoxTypes ,ParameterUpdateReason updateReason);

    /**
     * The text arrives already decoded as a Java String.
     */
    void onUpdateItemDataUnicode(int itemId, String currentValue, ParameterUpdateReason updateReason);

    /**
     * The date and time come as a long.
     */
    void onUpdateItemDataDateTime(int itemId, long dateTime, ParameterUpdateReason updateReason);

    /**
     * The duration comes as an int.
     */
    void onUpdateItemDataDuration(int itemId, int duration, ParameterUpdateReason updateReason);

    /**
     * DeviceParameterFormatter.getFormattedMeasurementValue renders this cell data. A missing unit
     * or format shows "?", a BAD or UNAVAILABLE status shows dashes, and simulation and hold add
     * "(S)"/"(H)" or "(SIMU)"/"(HOLD)".
     */
    void onUpdateItemDataMeasurementValue(int itemId, MeasurementValueCellData measurementValueCellData, ParameterUpdateReason updateReason);

    /**
     * Removes a list row or a menu button on a list page.
     * @param itemIdToRemove
     */
    void removeItem(int itemIdToRemove);

    /**
     * Request a confirmation from the user for the given event.
     *
     * @param dataType confrimationId
     * @param eventType
     * @param value
     * @param confirmationText
     */
    void requestConfirmation(int dataType, int eventType, int value, String confirmationText);
}

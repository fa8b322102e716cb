/*
 * Lists every display operation that native code can request from the Android UI while it shows an
 * MSD. All of these methods are abstract and return void, so results never flow back through them.
 * The add methods introduce chapters, controls and list items, each described by a
 * ListItemMetadataDjinni. The update methods change an existing entry, identified by an int handle
 * or control id, and each carries an EUpdateItemDataReasonDjinni. Page methods such as
 * createListPage, activatePage and discardPage frame these calls, and the overview does not claim
 * any required order between them.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

import java.util.ArrayList;
import java.util.HashMap;

/** This abstract class defines the methods that need to be implemented by Android to display a fully functional MSD on the UI */
public abstract class AndroidViewControllerCallbackToJavaDjinni {
    public abstract void activateListRow();

    public abstract void activatePage(int pageId);

    /**
     * Item ids arrive as Java short, which is signed, so they fall between -32768 and 32767.
     */
    public abstract void addChapter(String title, short firstItemId, short lastItemId);

    /**
     * Two int values, currentValue and newValue, arrive together in one call, so an implementer
     * can show the old and new states side by side without storing earlier calls.
     */
    public abstract void addControl(int controlId, int rcProcHandle, int currentValue, int newValue, String text, ENWizardButtonTypeDjinni buttonType, ENPageStyleDjinni pageStyle);

    public abstract void addListItemBoolean(ListItemMetadataDjinni metaData, boolean value);

    /**
     * The time arrives as a long count of seconds, and the format enum picks the display style.
     * The int-based updateItemDataDateTime below carries a narrower range.
     */
    public abstract void addListItemDateTime(ListItemMetadataDjinni metaData, long timeInSeconds, ERemoteParamFormattingDjinni format);

    public abstract void addListItemDuration(ListItemMetadataDjinni metaData, int duration, String durationUnitText1, int valueBits, int durationUnitText2);

    public abstract void addListItemEnvelopeCurve(ListItemMetadataDjinni metaData, String curveXLabel, short pluginID, EnvelopeCurvePluginTransferMethodDjinni transferMethod, String yAxisLabel, HashMap<String, String> labelMap);

    public abstract void addListItemFloat32(ListItemMetadataDjinni metaData, float value, float minValue, float maxValue, int unit, boolean unitValid, short format);

    public abstract void addListItemMeasurementValue(ListItemMetadataDjinni metaData, float value, int UnitCode, boolean valueValid, short format, String valueAsVisText, String newValueAsVisText, ERemoteProcessValueStatusDjinni status, boolean isSimulated, boolean isHoldActive);

    public abstract void addListItemHelpIconTextCell(ListItemMetadataDjinni metaData, String valueAsVisText, MSDImageDjinni helpIcon);

    public abstract void addListItemInteger64(ListItemMetadataDjinni metaData, long value, long minValue, long maxValue, int unit, boolean unitValid, short format);

    /**
     * Each list holds boxed values and arrives as a separate ArrayList. Any link between the lists
     * and rows and cols rests on the caller, because this signature enforces none.
     */
    public abstract void addListItemFloatMatrix(ListItemMetadataDjinni metaData, int headerValue, int headerUnit, int headerFormat, int rows, int cols, int colPrecision, ArrayList<Float> values, ArrayList<Byte> states, ArrayList<Short> precisions, ArrayList<String> rowDescription, ArrayList<String> colDescription);

    public abstract void addListItemMultiSelect(ListItemMetadataDjinni metaData, ArrayList<Integer> indices, ArrayList<String> values, ArrayList<Integer> selectedIndexes, ArrayList<MSDImageDjinni> selectedIcons);

    /**
     * The selected index comes as one int, while values, indices and icons come as separate lists.
     * An implementer should not assume the lists have equal lengths unless the caller guarantees
     * it.
     */
    public abstract void addListItemSingleSelect(ListItemMetadataDjinni metaData, int selectedIndex, ArrayList<String> values, ArrayList<Integer> indices, ArrayList<MSDImageDjinni> matchingIcons);

    public abstract void addListItemString(ListItemMetadataDjinni metaData, String name, int parameterSetProcHandle, ECharacterSetDjinni characterSet);

    public abstract void addListItemStructuredContent(ListItemMetadataDjinni metaData, HelpContentDjinni helpContent);

    public abstract void callBuiltInFunction(EBuiltInFunctionDjinni builtInFunctionID);

    public abstract void removeItem(int listItemID);

    /**
     * Every value is positional, so the pv and sv groups share a parameter pattern of value, unit,
     * format, main text, sub text, status, simulated and fixed-current flags. Their order differs,
     * though: pv puts the simulated flag before the value, and sv puts it after the status. Mixing
     * up two same-typed arguments, such as pvSimulated and pvFixedCurrentActive, would not cause a
     * compile error.
     */
    public abstract void setPageHeaderData(String deviceTag, EDeviceStatusDjinni deviceStatus, boolean pvVisible, boolean pvSimulated, float pvValue, int pvUnit, short pvFormat, String pvMainValue, String pvSubValue, ERemoteProcessValueStatusDjinni pvStatus, boolean pvFixedCurrentActive, boolean aPVUnlocked, float svValue, int svUnit, short svFormat, String svMainValue, String svSubValue, ERemoteProcessValueStatusDjinni svStatus, boolean svSimulated, boolean svFixedCurrentActive, MSDImageDjinni symbolIcon, String tagSubValue, String parameterIdValue, String extraBelowParameterID, String parameterLabelValue);

    public abstract void setBusyState(int busyState);

    public abstract void requestConfirmation(int confirmationCode, int currentPageId, int nextPageId, String messageKey);

    public abstract void setMetaData(boolean itemIsActive, boolean allowsTextInput, boolean isInsertMode, boolean isWizard, boolean isLoopback, boolean requestMessageBoxBeep);

    public abstract void discardPage();

    public abstract void setItemHelp(int listItemID, HelpContentDjinni helpContent);

    public abstract void updateItemDataBoolean(int itemHandle, boolean value, EUpdateItemDataReasonDjinni updateReason);

    public abstract void updateItemDataDuration(int itemHandle, int value, EUpdateItemDataReasonDjinni updateReason);

    public abstract void updateItemDataInteger64(int controlID, long value, long minValue, long maxValue, int unit, short format, EUpdateItemDataReasonDjinni updateReason);

    /**
     * As with the add variant, rows and columns arrive next to independent lists, with no length
     * check in the signature.
     */
    public abstract void updateItemDataFloatMatrix(int itemHandle, int rows, int columns, ArrayList<Float> values, ArrayList<Byte> states, ArrayList<Short> precisions, ArrayList<String> label, EUpdateItemDataReasonDjinni updateReason);

    public abstract void updateItemDataFloat32(int controlID, float value, float minValue, float maxValue, int unit, short format, EUpdateItemDataReasonDjinni updateReason);

    public abstract void updateItemDataString(int itemHandle, String value, EUpdateItemDataReasonDjinni updateReason);

    public abstract void updateItemDataControl(int controlID, String value, EUpdateItemDataReasonDjinni updateReason);

    public abstract void updateItemDataMultiSelect(int itemHandle, ArrayList<Integer> indices, ArrayList<String> values, ArrayList<Integer> selectedIndexes, EUpdateItemDataReasonDjinni updateReason);

    public abstract void updateItemDataSingleSelect(int itemHandle, int selectedIndex, ArrayList<String> values, ArrayList<Integer> indices, ArrayList<MSDImageDjinni> icons, EUpdateItemDataReasonDjinni updateReason);

    public abstract void updateItemDataMeasurementValue(int itemHandle, float value, int unit, short format, String valueText, String newValueText, ERemoteProcessValueStatusDjinni status, boolean isSimulated, boolean isHoldActive, EUpdateItemDataReasonDjinni updateReason);

    public abstract void updateItemDataMessageBox(int controlID, String messageText, MSDImageDjinni icon, EUpdateItemDataReasonDjinni updateReason);

    /**
     * Both values are Java int, which is signed 32-bit, so a seconds count here can reach at most
     * 2147483647.
     */
    public abstract void updateItemDataDateTime(int timeValue, int a1970Timestamp, EUpdateItemDataReasonDjinni updateReason);

    public abstract void setVisualSectionTitle(int visualSectionRow, String sectionTitle);

    public abstract void createListRow(int pageId, int rowCount, int rowId);

    /**
     * Both itemCount and itemCount2 are passed along with the item lists. Item titles, ids and
     * active flags arrive as three separate lists.
     */
    public abstract void createListPage(int pageId, int itemCount, EPageRoleDjinni pageRole, ArrayList<String> itemTitles, int itemCount2, ArrayList<Integer> itemIds, ArrayList<Boolean> itemActiveFlags, boolean bIsReadOnly, ENPageStyleDjinni pageStyle);
}

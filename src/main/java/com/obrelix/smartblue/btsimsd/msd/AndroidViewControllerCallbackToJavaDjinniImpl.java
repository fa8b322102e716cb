/*
 * Receives view-building calls through the Djinni-generated base class and forwards each one to a
 * ViewControllerCallback registered from Java. On the way it turns Djinni enums, int codes and raw
 * values into sensor-menu domain types. Most handlers log their arguments with Timber, build any
 * cell data, and then forward only if a callback is registered at that moment; otherwise the call
 * is dropped after logging. Most handlers also catch any Exception and hand it to
 * handleExceptionInViewControllerCallback, which only logs it, so the call returns normally.
 * callBuiltInFunction and setPageHeaderData have no such catch. The registered callback is the
 * only state, and registerViewControllerCallback replaces it.
 */
package com.obrelix.smartblue.btsimsd.msd;

import android.support.annotation.NonNull;

import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidViewControllerCallbackToJavaDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.EBuiltInFunctionDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ECharacterSetDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.EDeviceStatusDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ENPageStyleDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ENWizardButtonTypeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.EPageRoleDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ERemoteParamFormattingDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ERemoteProcessValueStatusDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.EUpdateItemDataReasonDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.EnvelopeCurvePluginTransferMethodDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.HelpContentDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ListItemMetadataDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.MSDImageDjinni;
import com.obrelix.smartblue.btsimsd.util.MeasurementValueStatusMapper;
import com.obrelix.smartblue.domain.model.DeviceStatus;
import com.obrelix.smartblue.domain.model.sensormenu.Alignment;
import com.obrelix.smartblue.domain.model.sensormenu.BuiltInFunction;
import com.obrelix.smartblue.domain.model.sensormenu.BusyState;
import com.obrelix.smartblue.domain.model.sensormenu.ContentHint;
import com.obrelix.smartblue.domain.model.sensormenu.ListItemMetadata;
import com.obrelix.smartblue.domain.model.sensormenu.MetaMenuSupport;
import com.obrelix.smartblue.domain.model.sensormenu.NavigationHint;
import com.obrelix.smartblue.domain.model.sensormenu.PageHeaderData;
import com.obrelix.smartblue.domain.model.sensormenu.PageRole;
import com.obrelix.smartblue.domain.model.sensormenu.PageStyle;
import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuEventType;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.BooleanCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.DateTimeCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.DurationCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.EnvelopeCurveCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.FloatCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.FloatMatrix;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.FloatMatrixCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.HelpForErrorStateCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.IntegerCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.MeasurementValueCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.MultiSelectStringCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.SingleSelectStringCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.StringCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.StructuredContentCellData;
import com.obrelix.smartblue.domain.services.sensormenu.AllowedCharset;
import com.obrelix.smartblue.domain.services.sensormenu.ParameterUpdateReason;
import com.obrelix.smartblue.domain.services.sensormenu.ViewControllerCallback;
import com.obrelix.smartblue.domain.services.sensormenu.WizardButtonRole;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.format.DateTimeFormatter;

import timber.log.Timber;

public class AndroidViewControllerCallbackToJavaDjinniImpl extends AndroidViewControllerCallbackToJavaDjinni {

    /**
     * Starts absent, so calls that arrive before registration are logged and then ignored. Each
     * handler reads this field when it runs. Replacing it therefore redirects all later calls at
     * once, and calls dropped while it was absent are never replayed.
     */
    private Optional<ViewControllerCallback> viewControllerCallback = Optional.absent();

    // region implemented djinni interface methods
    @Override
    public void createListPage(int pageSessionId, int itemSessionId, EPageRoleDjinni pageRoleDjinni, ArrayList<String> title, int sectionCount, ArrayList<Integer> widthHints, ArrayList<Boolean> growingFlags, boolean hasHelp, ENPageStyleDjinni pageStyleDjinni) {
        // This log runs outside the try block and before any mapping. The raw Djinni values,
        // including the enum toString forms and the list contents, are recorded even when a later
        // mapping step throws.
        Timber.d("createListPage() called with pageSessionId = [" + pageSessionId + "], itemSessionId = [" +
                itemSessionId + "], pageRoleDjinni = [" + pageRoleDjinni + "], title = [" + title +
                "], sectionCount = [" + sectionCount + "], widthHints = [" + widthHints + "], growingFlags = [" +
                growingFlags + "], hasHelp = [" + hasHelp + "], pageStyleID = [" + pageStyleDjinni + "]");
        try {
            if(viewControllerCallback.isPresent()) {
                // Page role and page style are mapped to domain enums here. Title, width hints and
                // growing flags are passed as the same list references the bridge supplied. An
                // unmapped role becomes CUSTOM and an unmapped style becomes Normal, so a new
                // native value still produces a page. A null enum makes the switch throw
                // NullPointerException, which the catch below logs.
                viewControllerCallback.get().createListPage(pageSessionId,
                        itemSessionId,
                        getPageRoleForDjinniEnum(pageRoleDjinni),
                        title,
                        sectionCount,
                        widthHints,
                        growingFlags,
                        hasHelp,
                        getPageStyleFromDjinniEnum(pageStyleDjinni));
            }
        } catch (Exception e) {
            // Swallowing the exception means a failure in mapping or in the UI callback does not
            // unwind into the caller. The method just returns after the error is logged.
            handleExceptionInViewControllerCallback(e);
        }

    }

    /**
     * Passes the section index, row index and item session id through unchanged. The callback
     * receives exactly the ints the bridge sent, with no range check on this side.
     */
    @Override
    public void createListRow(int sectionIndex, int rowIndex, int itemSessionId) {
        Timber.d("createListRow() called with sectionIndex = [" + sectionIndex + "], rowIndex = [" +
                rowIndex + "], itemSessionId = [" + itemSessionId + "]");
        try {
            if (viewControllerCallback.isPresent()) {
                viewControllerCallback.get().createListRow(sectionIndex, rowIndex, itemSessionId);
            }
        } catch (Exception e) {
            handleExceptionInViewControllerCallback(e);
        }
    }

    /**
     * Unlike createListRow, the log call sits inside the try block. The method carries no data; it
     * only signals the callback.
     */
    @Override
    public void activateListRow() {
        try {
            Timber.d("activateListRow() called with ");
            if (viewControllerCallback.isPresent()) {
                viewControllerCallback.get().activateListRow();
            }
        } catch (Exception e) {
            handleExceptionInViewControllerCallback(e);
        }
    }

    @Override
    public void removeItem(int itemIdOnPage) {
        try {
            Timber.d("removeItem() called with itemIdOnPage = [" + itemIdOnPage + "]");
            if (viewControllerCallback.isPresent()) {
                viewControllerCallback.get().removeItem(itemIdOnPage);
            }
        } catch (Exception e) {
            handleExceptionInViewControllerCallback(e);
        }
    }

    /**
     * The navigation hint arrives as a raw int, and NavigationHint.fromInt turns it into the
     * domain type. If fromInt throws for a code it does not know, the exception is caught and
     * logged and the page is not activated.
     */
    @Override
    public void activatePage(int navigationHint) {
        try {
            Timber.d("activatePage() called with navigationHint = [" + navigationHint + "]");
            if (viewControllerCallback.isPresent()) {
                viewControllerCallback.get().activatePage(NavigationHint.fromInt(navigationHint));
            }
        } catch (Exception e) {
            handleExceptionInViewControllerCallback(e);
        }
    }

    /**
     * A signal with no arguments. Nothing is mapped, so the only way it can fail is inside the
     * callback itself.
     */
    @Override
    public void discardPage() {
        try {
            Timber.d("discardPage() called with ");
            if (viewControllerCallback.isPresent()) {
                viewControllerCallback.get().discardPage();
            }
        } catch (Exception e) {
            handleExceptionInViewControllerCallback(e);
        }
    }

    /**
     * Item id and title are forwarded unchanged. The title is not trimmed here, unlike string cell
     * values, so leading or trailing spaces reach the UI as sent.
     */
    @Override
    public void setVisualSectionTitle(int itemIdOnPage, String title) {
        try {
            Timber.d("setVisualSectionTitle() called with itemIdOnPage = [" + itemIdOnPage + "], title = [" +
                    title + "]");
            if (viewControllerCallback.isPresent()) {
                viewControllerCallback.get().setVisualSectionTitle(itemIdOnPage, title);
            }
        } catch (Exception e) {
            handleExceptionInViewControllerCallback(e);
        }
    }

    /**
     * The busy state comes in as an int and is converted by BusyState.fromInt. Any exception from
     * that conversion is logged, and the callback is then not reached.
     */
    @Override
    public void setBusyState(int busyStateType) {
        try {
            Timber.d("setBusyState() called with busyStateType = [" + busyStateType + "]");
            if (viewControllerCallback.isPresent()) {
                viewControllerCallback.get().setBusyState(BusyState.fromInt(busyStateType));
            }
        } catch (Exception e) {
            handleExceptionInViewControllerCallback(e);
        }
    }

    /**
     * Packs the six support flags into one MetaMenuSupport, in the same order as the parameters.
     * All six are booleans, so swapping two arguments here would still compile but would quietly
     * misreport which menu pages the device supports.
     */
    @Override
    public void setMetaData(boolean toolsPageSupported, boolean applicationPageSupported,
                            boolean systemPageSupported, boolean diagnosticsPageSupported,
                            boolean diagnosticsListPageSupported, boolean setupPageSupported) {
        try {
            Timber.d("setMetaData() called with toolsPageSupported = [" + toolsPageSupported +
                            "], applicationPageSupported = [" + applicationPageSupported + "], systemPageSupported = [" +
                            systemPageSupported + "], diagnosticsPageSupported = [" + diagnosticsPageSupported + "], diagnosticsListPageSupported = [" +
                            diagnosticsListPageSupported + "], setupPageSupported = [" + setupPageSupported + "]");
            if (viewControllerCallback.isPresent()) {
                viewControllerCallback.get().setMetaData(
                        new MetaMenuSupport(
                                toolsPageSupported,
                                applicationPageSupported,
                                systemPageSupported,
                                diagnosticsPageSupported,
                                diagnosticsListPageSupported,
                                setupPageSupported));
            }
        } catch (Exception e) {
            handleExceptionInViewControllerCallback(e);
        }
    }

    /**
     * The help content is converted by DeviceMenuHelpMapper only when a callback is present.
     * Without one, nothing is mapped, and a mapping failure cannot happen.
     */
    @Override
    public void setItemHelp(int itemSessionId, HelpContentDjinni helpContent) {
        try {
            Timber.d("setItemHelp() called with itemSessionId = [" + itemSessionId + "], helpContent = [" +
                    helpContent + "]");
            if (viewControllerCallback.isPresent()) {
                viewControllerCallback.get().setItemHelp(itemSessionId, DeviceMenuHelpMapper.mapHelpContentDjinni(helpContent));
            }
        } catch (Exception e) {
            handleExceptionInViewControllerCallback(e);
        }

    }

    /**
     * This handler has no try/catch. For a value outside the six cases in mapBuiltInFunction, the
     * IllegalStateException reaches the caller. An exception thrown by the callback does too. The
     * mapping runs only when a callback is registered.
     */
    @Override
    public void callBuiltInFunction(EBuiltInFunctionDjinni builtInFunctionDjinni) {
        Timber.d("callBuiltInFunction() called with builtInFunctionDjinni = [" + builtInFunctionDjinni + "]");
        if(viewControllerCallback.isPresent()) {
            viewControllerCallback.get().callBuiltInFunction(mapBuiltInFunction(builtInFunctionDjinni));
        }
    }

    /**
     * Builds one PageHeaderData from the flat primary and secondary value fields and forwards it
     * as a header update. Nothing here is wrapped in a try block, so any exception from building
     * the header reaches the caller. The header is built before the callback check, which means it
     * can throw even when no callback is registered.
     */
    @Override
    public void setPageHeaderData(String deviceTag, EDeviceStatusDjinni deviceStatus,
                                  boolean hasPrimaryValue, boolean hasSecondaryValue,
                                  float pvValue, int pvUnitCode, short pvFormattingCode,
                                  String pvPrefix, String pvSuffix,
                                  ERemoteProcessValueStatusDjinni pvStatus,
                                  boolean pvSimulated, boolean pvHoldActive,
                                  float svValue, int svUnitCode, short svFormattingCode,
                                  String svPrefix, String svSuffix,
                                  ERemoteProcessValueStatusDjinni svStatus,
                                  boolean svSimulated, boolean svHoldActive,
                                  MSDImageDjinni symbolImage, String deviceTypeName, String serialNumber, String firmwareVersion, String briefOrderCode) {
        Timber.d("setPageHeaderData() called with deviceTag = [" + deviceTag +
                        "], deviceStatus = [" + deviceStatus + "], hasPrimaryValue = [" + hasPrimaryValue +
                        "], hasSecondaryValue = [" + hasSecondaryValue + "], pvValue = [" + pvValue +
                        "], pvUnitCode = [" + pvUnitCode + "], pvFormattingCode = [" + pvFormattingCode +
                        "], pvPrefix = [" + pvPrefix + "], pvSuffix = [" + pvSuffix +
                        "], pvStatus = [" + pvStatus + "], pvSimulated = [" + pvSimulated +
                        "], pvHoldActive = [" + pvHoldActive + "], svValue = [" + svValue +
                        "], svUnitCode = [" + svUnitCode + "], svFormattingCode = [" + svFormattingCode +
                        "], svPrefix = [" + svPrefix + "], svSuffix = [" + svSuffix +
                        "], svStatus = [" + svStatus + "], svSimulated = [" + svSimulated +
                        "], svHoldActive = [" + svHoldActive + "], symbolImage = [" + symbolImage +
                        "], deviceTypeName = [" + deviceTypeName + "], serialNumber = [" + serialNumber +
                        "], firmwareVersion = [" + firmwareVersion + "], briefOrderCode = [" + briefOrderCode + "]");

        // Stays null unless hasPrimaryValue is set. The pv fields are then ignored entirely,
        // whatever the native side put into them.
        MeasurementValueCellData pvMeasurementValue = null;
        if (hasPrimaryValue) {
            // The unit uses the one-argument MSDParameterUnit constructor. The list-item handlers
            // also pass a unitCodeValid flag, but no validity flag exists for header values. The
            // process-value status is mapped by MeasurementValueStatusMapper.
            pvMeasurementValue = new MeasurementValueCellData(pvValue, new MSDParameterUnit(pvUnitCode),
                    new MSDParameterFormat(pvFormattingCode), pvPrefix, pvSuffix,
                    MeasurementValueStatusMapper.mapRemoteProcessValueStatusFromDjinni(pvStatus),
                    pvSimulated, pvHoldActive);
        }

        // Mirrors the primary value. For example, with hasPrimaryValue true and hasSecondaryValue
        // false, the header receives a present primary value and Optional.absent() for the
        // secondary one.
        MeasurementValueCellData svMeasurementValue = null;
        if (hasSecondaryValue) {
            svMeasurementValue = new MeasurementValueCellData(svValue, new MSDParameterUnit(svUnitCode),
                    new MSDParameterFormat(svFormattingCode), svPrefix, svSuffix, MeasurementValueStatusMapper.mapRemoteProcessValueStatusFromDjinni(svStatus),
                    svSimulated, svHoldActive);
        }

        // The device tag is trimmed, so " TAG01 " becomes "TAG01". A null tag makes trim throw
        // NullPointerException. mapDeviceStatus throws IllegalArgumentException for an unmapped
        // status. The image is mapped by MSDImageMapper, and the last four strings are passed
        // unchanged.
        PageHeaderData pageHeaderData = new PageHeaderData(deviceTag.trim(), mapDeviceStatus(deviceStatus),
                Optional.fromNullable(pvMeasurementValue), Optional.fromNullable(svMeasurementValue),
                MSDImageMapper.mapImage(symbolImage), deviceTypeName, serialNumber, firmwareVersion, briefOrderCode);

        if (viewControllerCallback.isPresent()) {
            viewControllerCallback.get().onPageHeaderUpdate(pageHeaderData);
        }
    }

    /**
     * The cell data holds current, minimum and maximum as longs, together with unit and format
     * wrappers. The unitCodeValid flag travels into MSDParameterUnit. The cell data is built
     * before the callback check, so a constructor exception is logged even with no callback. The
     * metadata is converted only when the item is actually forwarded.
     */
    @Override
    public void addListItemInteger64(ListItemMetadataDjinni listItemMetadataDjinni, long currentValue, long minimumValue, long maximumValue,
                                     int unitCode, boolean unitCodeValid, short formattingCode) {
        Timber.d("addListItemInteger64() called with listItemMetadataDjinni = [" + listItemMetadataDjinni +
                "], currentValue = [" + currentValue + "], minimumValue = [" + minimumValue +
                "], maximumValue = [" + maximumValue + "], unitCode = [" +
                unitCode + "], formattingCode = [" + formattingCode + "]");
        try {
            IntegerCellData cellData = new IntegerCellData(currentValue, minimumValue, maximumValue, new MSDParameterUnit(unitCode, unitCodeValid), new MSDParameterFormat(formattingCode));
            if (viewControllerCallback.isPresent()) {
                viewControllerCallback.get().addListItem(createListItemMetadataFromDjinni(listItemMetadataDjinni), cellData);
            }
        } catch (Exception e) {
            handleExceptionInViewControllerCallback(e);
        }
    }

    /**
     * Follows the same path as addListItemInteger64 but with float bounds. The validity flag again
     * goes into MSDParameterUnit, even though the log line does not print it.
     */
    @Override
    public void addListItemFloat32(ListItemMetadataDjinni listItemMetadataDjinni, float currentValue, float minimumValue,
                                   float maximumValue, int unitCode, boolean unitCodeValid, short formattingCode) {
        Timber.d("addListItemFloat32() called with listItemMetadataDjinni = [" + listItemMetadataDjinni +
                        "], currentValue = [" + currentValue + "], minimumValue = [" + minimumValue +
                        "], maximumValue = [" + maximumValue + "], unitCode = [" +
                        unitCode + "], formattingCode = [" + formattingCode + "]");
        try {
            FloatCellData cellData = new FloatCellData(currentValue, minimumValue, maximumValue, new MSDParameterUnit(unitCode, unitCodeValid), new MSDParameterFormat(formattingCode));
            if (viewControllerCallback.isPresent()) {
                viewControllerCallback.get().addListItem(createListItemMetadataFromDjinni(listItemMetadataDjinni), cellData);
            }
        } catch (Exception e) {
            handleExceptionInViewControllerCallback(e);
        }
    }

    /**
     * trimToEmpty turns null into "" and "  Pump 1  " into "Pump 1", so the cell never holds null.
     * The maximum length is passed as is. The character set falls back to UCS2 for values it does
     * not map.
     */
    @Override
    public void addListItemString(ListItemMetadataDjinni listItemMetadataDjinni, String currentValue,
                                  int maximumLength, ECharacterSetDjinni allowedCharacterSet) {
        Timber.d("addListItemString() called with listItemMetadataDjinni = [" + listItemMetadataDjinni +
                        "], currentValue = [" + currentValue + "], maximumLength = [" + maximumLength +
                        "], allowedCharacterSet = [" + allowedCharacterSet + "]");
        try {
            StringCellData cellData = new StringCellData(StringUtils.trimToEmpty(currentValue), maximumLength, getAllowedCharsetFromDjinni(allowedCharacterSet));
            if (viewControllerCallback.isPresent()) {
                viewControllerCallback.get().addListItem(createListItemMetadataFromDjinni(listItemMetadataDjinni), cellData);
            }
        } catch (Exception e) {
            handleExceptionInViewControllerCallback(e);
        }
    }

    /**
     * The formatter is looked up from the Djinni formatting enum and comes back as an Optional, so
     * the cell data may carry no formatter. The timestamp is passed on as the same long the bridge
     * sent.
     */
    @Override
    public void addListItemDateTime(ListItemMetadataDjinni listItemMetadataDjinni, long timestamp, ERemoteParamFormattingDjinni format) {
        Timber.d("addListItemDateTime() called with listItemMetadataDjinni = [" + listItemMetadataDjinni +
                "], timestamp = [" + timestamp + "], format = [" + format + "]");
        try {
            Optional<DateTimeFormatter> formatter = DateFormatterHelper.getFormatterForEDateTimeFormatDjinni(format);
            DateTimeCellData cellData = new DateTimeCellData(timestamp, formatter);
            if (viewControllerCallback.isPresent()) {
                viewControllerCallback.get().addListItem(createListItemMetadataFromDjinni(listItemMetadataDjinni), cellData);
            }
        } catch (Exception e) {
            handleExceptionInViewControllerCallback(e);
        }
    }

    /**
     * The duration format is a plain string passed through untouched. The current, minimum and
     * maximum values stay ints, with no range check on this side.
     */
    @Override
    public void addListItemDuration(ListItemMetadataDjinni listItemMetadataDjinni, int currentValue, String format, int minimumValue, int maximumValue) {
        Timber.d("addListItemDuration() called with listItemMetadataDjinni = [" + listItemMetadataDjinni +
                "], currentValue = [" + currentValue + "], format = [" + format +
                "], minimumValue = [" + minimumValue + "], maximumValue = [" + maximumValue + "]");
        try {
            DurationCellData cellData = new DurationCellData(currentValue, format, minimumValue, maximumValue);
            if (viewControllerCallback.isPresent()) {
                viewControllerCallback.get().addListItem(createListItemMetadataFromDjinni(listItemMetadataDjinni), cellData);
            }
        } catch (Exception e) {
            handleExceptionInViewControllerCallback(e);
        }
    }

    /**
     * Labels and values are passed through as parallel lists, and the icons are converted by
     * MSDImageMapper.mapImages. The current index is not checked against the list sizes here; any
     * such check is left to SingleSelectStringCellData.
     */
    @Override
    public void addListItemSingleSelect(ListItemMetadataDjinni listItemMetadataDjinni, int currentIndex,
                                        ArrayList<String> labels, ArrayList<Integer> values, ArrayList<MSDImageDjinni> icons) {
        Timber.d("addListItemSingleSelect() called with listItemMetadataDjinni = [" + listItemMetadataDjinni +
                "], currentIndex = [" + currentIndex + "], labels = [" + labels + "], values = [" + values +
                "], icons = [" + icons + "]");
        try {
            SingleSelectStringCellData cellData = new SingleSelectStringCellData(labels, values, currentIndex, MSDImageMapper.mapImages(icons));
            if (viewControllerCallback.isPresent()) {
                viewControllerCallback.get().addListItem(createListItemMetadataFromDjinni(listItemMetadataDjinni), cellData);
            }
        } catch (Exception e) {
            handleExceptionInViewControllerCallback(e);
        }
    }

    /**
     * Works like single select, except that a list of selected indices replaces the single current
     * index. The indices, labels and values lists are handed over as the same references.
     */
    @Override
    public void addListItemMultiSelect(ListItemMetadataDjinni listItemMetadataDjinni, ArrayList<Integer> selectedIndices, ArrayList<String> labels, ArrayList<Integer> values, ArrayList<MSDImageDjinni> icons) {
        Timber.d("addListItemMultiSelect() called with listItemMetadataDjinni = [" + listItemMetadataDjinni +
                "], selectedIndices = [" + selectedIndices + "], labels = [" + labels + "], values = [" +
                values + "], icons = [" + icons + "]");
        try {
            MultiSelectStringCellData cellData = new MultiSelectStringCellData(labels, values, selectedIndices, MSDImageMapper.mapImages(icons));
            if (viewControllerCallback.isPresent()) {
                viewControllerCallback.get().addListItem(createListItemMetadataFromDjinni(listItemMetadataDjinni), cellData);
            }
        } catch (Exception e) {
            handleExceptionInViewControllerCallback(e);
        }
    }

    /**
     * Combines the text with one mapped image. An exception thrown while mapping the image is
     * caught and logged, and the item is then not added.
     */
    @Override
    public void addListItemHelpIconTextCell(ListItemMetadataDjinni metaData, String text, MSDImageDjinni image) {
        Timber.d("addListItemHelpIconTextCell() called with listItemMetadataDjinni = ["+ metaData +"], text = ["+text+"], image = [" + image + "]");
        try {
            HelpForErrorStateCellData cellData = new HelpForErrorStateCellData(text, MSDImageMapper.mapImage(image));
            if (viewControllerCallback.isPresent()) {
                viewControllerCallback.get().addListItem(createListItemMetadataFromDjinni(metaData), cellData);
            }
        } catch (Exception e) {
            handleExceptionInViewControllerCallback(e);
        }
    }

    /**
     * The simplest cell type. The only value is wrapped in a BooleanCellData, and the converted
     * metadata is forwarded.
     */
    @Override
    public void addListItemBoolean(ListItemMetadataDjinni listItemMetadataDjinni, boolean currentValue) {
        Timber.d("addListItemBoolean() called with listItemMetadataDjinni = [" + listItemMetadataDjinni +
                "], currentValue = [" + currentValue + "]");
        try {
            BooleanCellData cellData = new BooleanCellData(currentValue);
            if (viewControllerCallback.isPresent()) {
                viewControllerCallback.get().addListItem(createListItemMetadataFromDjinni(listItemMetadataDjinni), cellData);
            }
        } catch (Exception e) {
            handleExceptionInViewControllerCallback(e);
        }
    }

    /**
     * The metadata is converted here, outside any try block, before delegating. An exception from
     * that conversion, such as a null metadata object, reaches the caller. The call below resolves
     * to the private overload because its first argument is ListItemMetadata, not
     * ListItemMetadataDjinni, so it does not recurse.
     */
    @Override
    public void addListItemFloatMatrix(ListItemMetadataDjinni listItemMetadataDjinni, int rows,
                                       int columns, int minRows, int minColumns, int maxRows, int maxColumns,
                                       ArrayList<Float> values, ArrayList<Byte> formattingCodesPerColumn,
                                       ArrayList<Short> unitCodesPerColumn, ArrayList<String> unitStringsPerColumn,
                                       ArrayList<String> columnLabels) {
        Timber.d("addListItemFloatMatrix() called with listItemMetadataDjinni = [" +
                listItemMetadataDjinni + "], rows = [" + rows + "], columns = [" + columns +
                "], minRows = [" + minRows + "], minColumns = [" + minColumns + "], maxRows = [" +
                maxRows + "], maxColumns = [" + maxColumns + "], values = [" + values +
                "], formattingCodesPerColumn = [" + formattingCodesPerColumn + "], unitCodesPerColumn = [" +
                unitCodesPerColumn + "], unitStringsPerColumn = [" + unitStringsPerColumn + "], columnLabels = [" +
                columnLabels + "]");
        addListItemFloatMatrix(createListItemMetadataFromDjinni(listItemMetadataDjinni), rows, columns,
                minRows, minColumns, maxRows, maxColumns, values, formattingCodesPerColumn,
                unitCodesPerColumn, unitStringsPerColumn, columnLabels);
    }

    /**
     * Builds the same kind of measurement cell data as the page header, but it passes
     * unitCodeValid into the unit. The status is mapped from the Djinni process-value status
     * before forwarding.
     */
    @Override
    public void addListItemMeasurementValue(ListItemMetadataDjinni listItemMetadataDjinni, float currentValue,
                                            int unitCode, boolean unitCodeValid, short formattingCode,
                                            String prefix, String suffix, ERemoteProcessValueStatusDjinni status,
                                            boolean simulated, boolean holdActive) {
        Timber.d("addListItemMeasurementValue() called with listItemMetadataDjinni = [" +
                listItemMetadataDjinni + "], currentValue = [" + currentValue + "], unitCode = [" +
                unitCode + "], formattingCode = [" + formattingCode + "], prefix = [" + prefix +
                "], suffix = [" + suffix + "], status = [" + status + "], simulated = [" + simulated +
                "], holdActive = [" + holdActive + "]");
        try {
            MeasurementValueCellData cellData = new MeasurementValueCellData(currentValue, new MSDParameterUnit(unitCode, unitCodeValid),
                    new MSDParameterFormat(formattingCode), prefix, suffix,
                    MeasurementValueStatusMapper.mapRemoteProcessValueStatusFromDjinni(status), simulated, holdActive);
            if (viewControllerCallback.isPresent()) {
                viewControllerCallback.get().addListItem(createListItemMetadataFromDjinni(listItemMetadataDjinni), cellData);
            }
        } catch (Exception e) {
            handleExceptionInViewControllerCallback(e);
        }
    }

    /**
     * The event type int is converted by SensorMenuEventType.fromInt. The wizard button role falls
     * back to NONE and the page style to Normal for unmapped values. The button id, label and
     * position are passed unchanged.
     */
    @Override
    public void addControl(int sectionIndex, int rowIndex, int buttonIdOnPage, int eventType, String label,
                           ENWizardButtonTypeDjinni wizardButtonTypeID, ENPageStyleDjinni pageStyleDjinni) {
        try {
            Timber.d("addControl() called with sectionIndex = [" + sectionIndex + "], rowIndex = [" +
                            rowIndex + "], buttonIdOnPage = [" + buttonIdOnPage + "], eventType = [" + eventType +
                            "], label = [" + label + "], wizardButtonTypeID = [" + wizardButtonTypeID +
                            "], pageStyleID = [" + pageStyleDjinni + "]");
            if (viewControllerCallback.isPresent()) {
                viewControllerCallback.get().addControl(sectionIndex, rowIndex,
                        buttonIdOnPage, SensorMenuEventType.fromInt(eventType),
                        label, getWizardButtonRole(wizardButtonTypeID), getPageStyleFromDjinniEnum(pageStyleDjinni));
            }
        } catch (Exception e) {
            handleExceptionInViewControllerCallback(e);
        }
    }

    /**
     * Updates carry no unit validity flag, so the one-argument unit constructor is used. The
     * update reason maps to CHANGED_ON_DEVICE, CHANGE_ACCEPTED or CHANGE_REJECTED, and anything
     * else becomes UNKNOWN. Minimum and maximum are forwarded even though the log omits them.
     */
    @Override
    public void updateItemDataInteger64(int itemIdOnPage, long currentValue, long minimumValue,
                                        long maximumValue, int unitCode, short formattingCode, EUpdateItemDataReasonDjinni updateReason) {
        try {
            Timber.d("updateItemDataInteger64() called with itemIdOnPage = ["+itemIdOnPage+"], " +
                "currentValue = ["+currentValue+"], unitCode = ["+unitCode+"], " +
                    "formattingCode = ["+formattingCode+"], updateReason = [" +
                    updateReason + "]");
            if (viewControllerCallback.isPresent()) {
                viewControllerCallback.get().onUpdateItemDataInteger64(itemIdOnPage, currentValue, minimumValue, maximumValue,
                        new MSDParameterUnit(unitCode), new MSDParameterFormat(formattingCode),
                        getParameterUpdateReason(updateReason));
            }
        } catch (Exception e) {
            handleExceptionInViewControllerCallback(e);
        }
    }

    /**
     * The float counterpart of updateItemDataInteger64, with the same unit, format and
     * update-reason handling.
     */
    @Override
    public void updateItemDataFloat32(int itemIdOnPage, float currentValue, float minimumValue,
                                      float maximumValue, int unitCode, short formattingCode,
                                      EUpdateItemDataReasonDjinni updateReason) {
        try {
            Timber.d("updateItemDataFloat32() called with itemIdOnPage = ["+itemIdOnPage+"], " +
                    "currentValue = ["+currentValue+"], unitCode = ["+unitCode+"], formattingCode = ["+formattingCode+"], updateReason = [" +
                    updateReason + "]");
            if (viewControllerCallback.isPresent()) {
                viewControllerCallback.get().onUpdateItemDataFloat32(itemIdOnPage, currentValue, minimumValue, maximumValue,
                        new MSDParameterUnit(unitCode), new MSDParameterFormat(formattingCode),
                        getParameterUpdateReason(updateReason));
            }
        } catch (Exception e) {
            handleExceptionInViewControllerCallback(e);
        }
    }

    /**
     * The value is trimmed to empty as in addListItemString, so null becomes "". It is forwarded
     * through onUpdateItemDataUnicode, whose name differs from the Djinni method's.
     */
    @Override
    public void updateItemDataString(int itemIdOnPage, String currentValue, EUpdateItemDataReasonDjinni updateReason) {
        try {
            Timber.d("updateItemDataString() called with itemIdOnPage = ["+itemIdOnPage+"], currentValue = ["+currentValue+"], updateReason = [" +
                    updateReason + "]");
            if (viewControllerCallback.isPresent()) {
                viewControllerCallback.get().onUpdateItemDataUnicode(itemIdOnPage, StringUtils.trimToEmpty(currentValue),
                        getParameterUpdateReason(updateReason));
            }
        } catch (Exception e) {
            handleExceptionInViewControllerCallback(e);
        }
    }

    /**
     * The value here is an int, while addListItemDateTime receives a long timestamp. It is
     * forwarded unchanged, without any formatter lookup.
     */
    @Override
    public void updateItemDataDateTime(int itemIdOnPage, int currentValue, EUpdateItemDataReasonDjinni updateReason) {
        try {
            Timber.d("updateItemDataDateTime() called with itemIdOnPage = ["+itemIdOnPage+"], currentValue = ["+currentValue+"], updateReason = [" +
                    updateReason + "]");
            if (viewControllerCallback.isPresent()) {
                viewControllerCallback.get().onUpdateItemDataDateTime(itemIdOnPage, currentValue, getParameterUpdateReason(updateReason));
            }
        } catch (Exception e) {
            handleExceptionInViewControllerCallback(e);
        }
    }

    /**
     * The duration value is forwarded as is, together with the mapped update reason.
     */
    @Override
    public void updateItemDataDuration(int itemIdOnPage, int currentValue, EUpdateItemDataReasonDjinni updateReason) {
        try {
            Timber.d("updateItemDataDuration() called with itemIdOnPage = ["+itemIdOnPage+"], currentValue = ["+currentValue+"], updateReason = [" +
                    updateReason + "]");
            if (viewControllerCallback.isPresent()) {
                viewControllerCallback.get().onUpdateItemDataDuration(itemIdOnPage, currentValue, getParameterUpdateReason(updateReason));
            }
        } catch (Exception e) {
            handleExceptionInViewControllerCallback(e);
        }
    }

    /**
     * The mapped icons are copied into a new ArrayList before forwarding. Labels and values are
     * passed as the references the bridge supplied.
     */
    @Override
    public void updateItemDataSingleSelect(int itemIdOnPage, int selectedIndex, ArrayList<String> labels,
                                           ArrayList<Integer> values, ArrayList<MSDImageDjinni> icons,
                                           EUpdateItemDataReasonDjinni updateReason) {
        try {
            Timber.d("updateItemDataSingleSelect() called with itemIdOnPage = ["+itemIdOnPage+"], " +
                    "selectedIndex = ["+selectedIndex+"], labels = ["+labels+"], values = ["+values+"], icons = ["+icons+"], updateReason = " +
                    "[" + updateReason + "]");
            if (viewControllerCallback.isPresent()) {
                viewControllerCallback.get().onUpdateItemDataSingleSelect(itemIdOnPage, selectedIndex, labels, values,
                        new ArrayList<>(MSDImageMapper.mapImages(icons)), getParameterUpdateReason(updateReason));
            }
        } catch (Exception e) {
            handleExceptionInViewControllerCallback(e);
        }
    }

    /**
     * The selected indices, labels and values are forwarded as received, with the mapped update
     * reason.
     */
    @Override
    public void updateItemDataMultiSelect(int itemIdOnPage, ArrayList<Integer> selectedIndices,
                                          ArrayList<String> labels, ArrayList<Integer> values,
                                          EUpdateItemDataReasonDjinni updateReason) {
        try {
            Timber.d("updateItemDataMultiSelect() called with itemIdOnPage = ["+itemIdOnPage+"]," +
                    " selectedIndices = ["+selectedIndices+"], labels = ["+labels+"], values = ["+values+"], updateReason = [" +
                    updateReason + "]");
            if (viewControllerCallback.isPresent()) {
                viewControllerCallback.get().onUpdateItemDataMultiSelect(itemIdOnPage, selectedIndices, labels, values,
                        getParameterUpdateReason(updateReason));
            }
        } catch (Exception e) {
            handleExceptionInViewControllerCallback(e);
        }
    }

    /**
     * The cell data is built before the log line. If construction or status mapping throws, the
     * debug log for this call is skipped, and only the exception is logged by the catch.
     */
    @Override
    public void updateItemDataMeasurementValue(int itemIdOnPage, float newValue, int unitCode, short formattingCode,
                                               String prefix, String suffix, ERemoteProcessValueStatusDjinni status,
                                               boolean simulated, boolean holdActive, EUpdateItemDataReasonDjinni updateReason) {
        try {
            MeasurementValueCellData measurementValueCellData = new MeasurementValueCellData(newValue, new MSDParameterUnit(unitCode), new MSDParameterFormat(formattingCode),
                    prefix, suffix, MeasurementValueStatusMapper.mapRemoteProcessValueStatusFromDjinni(status), simulated, holdActive);
            Timber.d("updateItemDataMeasurementValue() called with itemIdOnPage = ["+itemIdOnPage+"], " +
                    "newValue = ["+newValue+"], unitCode = ["+unitCode+"], formattingCode = " +
                    "["+formattingCode+"], prefix = ["+prefix+"], suffix = ["+suffix+"], status = " +
                    "["+status+"], updateReason = [" +
                    updateReason + "]");
            if (viewControllerCallback.isPresent()) {
                viewControllerCallback.get().onUpdateItemDataMeasurementValue(itemIdOnPage,
                        measurementValueCellData, getParameterUpdateReason(updateReason));
            }
        } catch (Exception e) {
            handleExceptionInViewControllerCallback(e);
        }
    }

    /**
     * The boolean value and the mapped update reason are forwarded unchanged.
     */
    @Override
    public void updateItemDataBoolean(int itemIdOnPage, boolean currentValue, EUpdateItemDataReasonDjinni updateReason) {
        try {
            Timber.d("updateItemDataBoolean() called with itemIdOnPage = ["+itemIdOnPage+"], currentValue = ["+currentValue+"], updateReason = [" +
                    updateReason + "]");
            if (viewControllerCallback.isPresent()) {
                viewControllerCallback.get().onUpdateItemDataBoolean(itemIdOnPage, currentValue,
                        getParameterUpdateReason(updateReason));
            }
        } catch (Exception e) {
            handleExceptionInViewControllerCallback(e);
        }
    }

    /**
     * The flat value list is shaped into a FloatMatrix using the row and column counts. An
     * exception from building the matrix is caught and logged, and the update is then not
     * forwarded.
     */
    @Override
    public void updateItemDataFloatMatrix(int itemIdOnPage, int rows, int columns,
                                          ArrayList<Float> currentValues, ArrayList<Byte> formattingCodesPerColumn,
                                          ArrayList<Short> unitCodesPerColumn, ArrayList<String> unitStringsPerColumn,
                                          EUpdateItemDataReasonDjinni updateReason) {
        try {
            Timber.d("updateItemDataFloatMatrix() called with itemIdOnPage = ["+itemIdOnPage+"], rows = ["+rows+"], columns = ["+columns+"], currentValues = [" +
                    currentValues + "], formattingCodesPerColumn = ["+formattingCodesPerColumn+
                    "], unitCodesPerColumn = ["+ unitCodesPerColumn +"], unitStringsPerColumn = ["+ unitStringsPerColumn +"], updateReason = ["+updateReason+"]");
            if (viewControllerCallback.isPresent()) {
                viewControllerCallback.get().onUpdateItemDataFloatMatrix(itemIdOnPage,
                        FloatMatrix.fromFlatData(rows, columns, currentValues),
                        getParameterUpdateReason(updateReason));
            }
        } catch (Exception e) {
            handleExceptionInViewControllerCallback(e);
        }
    }

    /**
     * Only the item id and the new label are forwarded. The update reason is only written to the
     * log.
     */
    @Override
    public void updateItemDataControl(int itemIdOnPage, String label, EUpdateItemDataReasonDjinni updateReason) {
        try {
            Timber.d("updateItemDataControl() called with itemIdOnPage = ["+itemIdOnPage+"], label = ["+label+"], updateReason = ["+updateReason+"]");
            if (viewControllerCallback.isPresent()) {
                viewControllerCallback.get().onUpdateItemDataControl(itemIdOnPage, label);
            }
        } catch (Exception e) {
            handleExceptionInViewControllerCallback(e);
        }
    }

    /**
     * The log line calls image.getImageType(). With a null image this throws inside the try block
     * before anything is forwarded, so the message box update is dropped and only the exception is
     * logged.
     */
    @Override
    public void updateItemDataMessageBox(int itemIdOnPage, String text, MSDImageDjinni image, EUpdateItemDataReasonDjinni updateReason) {
        try {
            Timber.d("updateItemDataMessageBox(): "+itemIdOnPage+", text: "+text+", image "+ image.getImageType() + ", updateReason: "+updateReason);
            if (viewControllerCallback.isPresent()) {
                viewControllerCallback.get().onUpdateItemDataMessageBox(itemIdOnPage, text, MSDImageMapper.mapImage(image), getParameterUpdateReason(updateReason));
            }
        } catch (Exception e) {
            handleExceptionInViewControllerCallback(e);
        }
    }

    /**
     * All four arguments pass through unchanged. The page session id and event id are handed back
     * to the callback as received.
     */
    @Override
    public void requestConfirmation(int pageSessionId, int eventId, int itemIdOnPage, String confirmationText) {
        try {
            Timber.d("requestConfirmation() called with pageSessionId = ["+pageSessionId+"], eventId = ["+eventId+"], itemIdOnPage = ["+itemIdOnPage+"], confirmationText = ["+confirmationText+"]");
            if (viewControllerCallback.isPresent()) {
                viewControllerCallback.get().requestConfirmation(pageSessionId, eventId, itemIdOnPage, confirmationText);
            }
        } catch (Exception e) {
            handleExceptionInViewControllerCallback(e);
        }
    }

    /**
     * Unlike the other handlers, this one writes no debug log. The transfer method is mapped by
     * transferMethod, and the description texts map is passed as the same HashMap reference.
     */
    @Override
    public void addListItemEnvelopeCurve(ListItemMetadataDjinni listItemMetadataDjinni, String label, short mappingId, EnvelopeCurvePluginTransferMethodDjinni envelopeCurvePluginTransferMethodDjinni, String ecDescription, HashMap<String, String> ecDescriptionTexts) {
        try {
            EnvelopeCurveCellData cellData = new EnvelopeCurveCellData(label, mappingId, transferMethod(envelopeCurvePluginTransferMethodDjinni), ecDescription, ecDescriptionTexts);
            if (viewControllerCallback.isPresent()) {
                viewControllerCallback.get().addListItem(createListItemMetadataFromDjinni(listItemMetadataDjinni), cellData);
            }
        } catch (Exception e) {
            handleExceptionInViewControllerCallback(e);
        }
    }

    /**
     * Only E_ECP_BINARYDATATRANSFER selects BINARY_DATA_TRANSFER; every other Djinni value becomes
     * LEGACY. A null argument makes the switch throw NullPointerException, which the caller's
     * catch logs.
     */
    private EnvelopeCurveCellData.TransferMethod transferMethod(EnvelopeCurvePluginTransferMethodDjinni envelopeCurvePluginTransferMethodDjinni) {
        EnvelopeCurveCellData.TransferMethod method;
        switch (envelopeCurvePluginTransferMethodDjinni) {
            case E_ECP_BINARYDATATRANSFER:
                method = EnvelopeCurveCellData.TransferMethod.BINARY_DATA_TRANSFER;
                break;
            default:
                method = EnvelopeCurveCellData.TransferMethod.LEGACY;
                break;
        }
        return method;
    }

    /**
     * The label and the two short values, index and current, reach the callback unchanged.
     */
    @Override
    public void addChapter(String label, short index, short current) {
        try {
            Timber.d("addChapter() called with label = ["+label+"], index = ["+index+"], current = ["+current+"]");
            if (viewControllerCallback.isPresent()) {
                viewControllerCallback.get().addChapter(label, index, current);
            }
        } catch (Exception e) {
            handleExceptionInViewControllerCallback(e);
        }
    }

    /**
     * The log records only that the method was called, not the content. The content goes through
     * the same DeviceMenuHelpMapper as item help and is then wrapped as structured cell data.
     */
    @Override
    public void addListItemStructuredContent(ListItemMetadataDjinni metaData, HelpContentDjinni structuredContent) {
        try {
            Timber.d("addListItemStructuredContent() called");
            StructuredContentCellData cellData = new StructuredContentCellData(DeviceMenuHelpMapper.mapHelpContentDjinni(structuredContent));
            if (viewControllerCallback.isPresent()) {
                viewControllerCallback.get().addListItem(createListItemMetadataFromDjinni(metaData), cellData);
            }
        } catch (Exception e) {
            handleExceptionInViewControllerCallback(e);
        }
    }

    // endregion

    // region public methods

    /**
     * method to register/unregister the view controller callback
     * registration is performed with viewControllerCallback which holds the callback object
     * unregistration is performed with Optional.absent()
     *
     * @param viewControllerCallback optional of ViewControllerCallback, to unregister Optional.absent()
     */
    public void registerViewControllerCallback(Optional<ViewControllerCallback> viewControllerCallback) {
        // The assignment takes effect for the next incoming call. Passing Optional.absent() makes
        // every later handler skip forwarding while still logging.
        this.viewControllerCallback = viewControllerCallback;
    }

    // endregion

    // region private methods

    private BuiltInFunction mapBuiltInFunction(EBuiltInFunctionDjinni builtInFunctionDjinni) {
        // Maps each of the six Djinni built-in functions to its domain counterpart. Any other
        // value throws IllegalStateException, and callBuiltInFunction, the one caller here, does
        // not catch it.
        BuiltInFunction function;
        switch (builtInFunctionDjinni) {
            case E_EVENT_FIRMWAREUPDATE:
                function = BuiltInFunction.FIRMWARE_UPDATE;
                break;
            case E_EVENT_DEVICERESET:
                function = BuiltInFunction.DEVICE_RESET;
                break;
            case E_EVENT_SAVEDEVICESETTINGS:
                function = BuiltInFunction.SAVE_DEVICE_SETTINGS;
                break;
            case E_EVENT_LOADDEVICESETTINGS:
                function = BuiltInFunction.LOAD_DEVICE_SETTINGS;
                break;
            case E_EVENT_CHANGEPASSWORD:
                function = BuiltInFunction.CHANGE_PASSWORD;
                break;
            case E_EVENT_SAVERESTORE:
                function = BuiltInFunction.SAVE_RESTORE;
                break;
            default:
                throw new IllegalStateException("unkown built in function: " + builtInFunctionDjinni);
        }
        return function;
    }

    /**
     * Three reasons map one to one, and any other Djinni value becomes UNKNOWN instead of
     * throwing, so update handlers still forward the value.
     */
    private ParameterUpdateReason getParameterUpdateReason(EUpdateItemDataReasonDjinni updateReasonDjinni) {
        ParameterUpdateReason reason;
        switch (updateReasonDjinni) {
            case E_UIDREASON_CHANGEDONDEVICE:
                reason = ParameterUpdateReason.CHANGED_ON_DEVICE;
                break;
            case E_UIDREASON_CHANGEACCEPTED:
                reason = ParameterUpdateReason.CHANGE_ACCEPTED;
                break;
            case E_UIDREASON_CHANGEREJECTED:
                reason = ParameterUpdateReason.CHANGE_REJECTED;
                break;
            default:
                reason = ParameterUpdateReason.UNKNOWN;
                break;
        }
        return reason;
    }

    /**
     * Only ENPAGESTYLE_WIZARD yields Wizard. ENPAGESTYLE_NORMAL and every other value yield
     * Normal.
     */
    private PageStyle getPageStyleFromDjinniEnum(ENPageStyleDjinni pageStyleDjinni) {
        PageStyle style;
        switch (pageStyleDjinni) {
            case ENPAGESTYLE_NORMAL:
                style = PageStyle.Normal;
                break;
            case ENPAGESTYLE_WIZARD:
                style = PageStyle.Wizard;
                break;
            default:
                style = PageStyle.Normal;
                break;
        }
        return style;
    }

    /**
     * Five Djinni button types map to roles of the same name, and anything else falls back to
     * NONE. The fallback makes an unmapped type arrive as NONE, the same role as
     * EWIZARDBUTTONTYPE_NONE.
     */
    private WizardButtonRole getWizardButtonRole(ENWizardButtonTypeDjinni wizardButtonRoleDjinni) {
        WizardButtonRole role;
        switch (wizardButtonRoleDjinni) {
            case EWIZARDBUTTONTYPE_NONE:
                role = WizardButtonRole.NONE;
                break;
            case EWIZARDBUTTONTYPE_ABORT:
                role = WizardButtonRole.ABORT;
                break;
            case EWIZARDBUTTONTYPE_PREVIOUS:
                role = WizardButtonRole.PREVIOUS;
                break;
            case EWIZARDBUTTONTYPE_NEXT:
                role = WizardButtonRole.NEXT;
                break;
            case EWIZARDBUTTONTYPE_FINISH:
                role = WizardButtonRole.FINISH;
                break;
            default:
                role = WizardButtonRole.NONE;
                break;
        }
        return role;
    }

    /**
     * The matrix is built first and then wrapped with the row and column limits and the per-column
     * lists. The catch covers both steps and the callback, so a failure there adds nothing and is
     * only logged.
     */
    private void addListItemFloatMatrix(ListItemMetadata listItemMetadata, int rows, int columns,
                                        int minRows, int minColumns, int maxRows, int maxColumns,
                                        List<Float> values, final ArrayList<Byte> formattingCodesPerColumn,
                                        ArrayList<Short> unitCodesPerColumn, final ArrayList<String> unitStringsPerColumn,
                                        ArrayList<String> columnLabels) {
        try {
            FloatMatrix matrix = FloatMatrix.fromFlatData(rows, columns, values);
            FloatMatrixCellData cellData = new FloatMatrixCellData(matrix, minRows, minColumns, maxRows, maxColumns,
                    formattingCodesPerColumn, unitCodesPerColumn, unitStringsPerColumn, columnLabels);
            if (viewControllerCallback.isPresent()) {
                viewControllerCallback.get().addListItem(listItemMetadata, cellData);
            }
        } catch (Exception e) {
            handleExceptionInViewControllerCallback(e);
        }
    }

    /**
     * UCS2, Latin-1 and ASCII map directly, and any other value falls back to UCS2, the same
     * result as E_CHARSET_UCS2.
     */
    private AllowedCharset getAllowedCharsetFromDjinni(ECharacterSetDjinni allowedCharacterSet) {
        AllowedCharset charset;
        switch (allowedCharacterSet) {
            case E_CHARSET_UCS2:
                charset = AllowedCharset.CHARSET_UCS2;
                break;
            case E_CHARSET_LATIN1:
                charset = AllowedCharset.CHARSET_LATIN_1;
                break;
            case E_CHARSET_ASCII:
                charset = AllowedCharset.CHARSET_ASCII;
                break;
            default:
                charset = AllowedCharset.CHARSET_UCS2;
        }
        return charset;
    }

    /**
     * Copies the ten metadata fields into a domain ListItemMetadata. Alignment and content hint
     * are converted from ints by their fromInt methods. The argument is dereferenced directly, so
     * null throws NullPointerException. Most callers run this inside their try block, so such an
     * exception is logged.
     */
    @NonNull
    private ListItemMetadata createListItemMetadataFromDjinni(ListItemMetadataDjinni listItemMetadataDjinni) {
        return new ListItemMetadata(
                listItemMetadataDjinni.getItemIdOnPage(),
                listItemMetadataDjinni.getItemGroupIdOnPage(),
                listItemMetadataDjinni.getStartColumnIndex(),
                listItemMetadataDjinni.getEndColumnIndex(),
                listItemMetadataDjinni.getReadOnly(),
                Alignment.fromInt(listItemMetadataDjinni.getAlignment()),
                ContentHint.fromInt(listItemMetadataDjinni.getContentHint()),
                listItemMetadataDjinni.getIsLabelParameterCell(),
                listItemMetadataDjinni.getLabelForParameter(),
                listItemMetadataDjinni.getHasHelp()
        );
    }

    /**
     * Five Djinni statuses map one to one, and any other value throws IllegalArgumentException.
     * Its one caller, setPageHeaderData, has no catch, so that exception reaches the bridge
     * caller.
     */
    private DeviceStatus mapDeviceStatus(EDeviceStatusDjinni deviceStatus) {
        DeviceStatus status;
        switch (deviceStatus) {
            case E_DEVICESTATUS_OK:
                status = DeviceStatus.OK;
                break;
            case E_DEVICESTATUS_M:
                status = DeviceStatus.M;
                break;
            case E_DEVICESTATUS_S:
                status = DeviceStatus.S;
                break;
            case E_DEVICESTATUS_C:
                status = DeviceStatus.C;
                break;
            case E_DEVICESTATUS_F:
                status = DeviceStatus.F;
                break;
            default:
                throw new IllegalArgumentException("unknown device status " + deviceStatus);
        }
        return status;
    }

    /**
     * E_PAGEROLE_TOOLS becomes GUIDANCE on the domain side. The other explicit cases keep their
     * names, and any unlisted role becomes CUSTOM.
     */
    private PageRole getPageRoleForDjinniEnum(EPageRoleDjinni pageRoleDjinni) {
        PageRole role;
        switch (pageRoleDjinni) {
            case E_PAGEROLE_CUSTOM:
                role = PageRole.CUSTOM;
                break;
            case E_PAGEROLE_HOME:
                role = PageRole.HOME;
                break;
            case E_PAGEROLE_TOOLS:
                role = PageRole.GUIDANCE;
                break;
            case E_PAGEROLE_APPLICATION:
                role = PageRole.APPLICATION;
                break;
            case E_PAGEROLE_SYSTEM:
                role = PageRole.SYSTEM;
                break;
            case E_PAGEROLE_DIAGNOSTICS:
                role = PageRole.DIAGNOSTICS;
                break;
            case E_PAGEROLE_SETUP:
                role = PageRole.SETUP;
                break;
            default:
                role = PageRole.CUSTOM;
                break;
        }
        return role;
    }

    /**
     * Logs at error level with the stack trace and then returns normally. The calling handler
     * finishes as if the call had succeeded, and nothing is rethrown or reported back to the
     * caller.
     */
    private void handleExceptionInViewControllerCallback(Exception e) {
        Timber.e(e, "Exception occured in ViewControllerCallback");
    }

    // endregion
}

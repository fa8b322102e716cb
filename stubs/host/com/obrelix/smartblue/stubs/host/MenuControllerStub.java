// Stand-in for the native stack: the menu controller of btsimsd-jni, building and operating the simulated sensor's device menu.
package com.obrelix.smartblue.stubs.host;

import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidMenuControllerToNativeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidViewControllerCallbackToJavaDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.EBuiltInFunctionDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.EBuiltInImageDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ECharacterSetDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.EDeviceStatusDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.EHelpElementAlignmentTypeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.EHelpElementFontSizeTypeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.EHelpElementTypeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.EImageFormatDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.EPageRoleDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ERemoteParamFormattingDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ERemoteProcessValueStatusDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.EUpdateItemDataReasonDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ENPageStyleDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ENWizardButtonTypeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.EnvelopeCurvePluginTransferMethodDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.HelpContentDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.HelpItemDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ListItemMetadataDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.MSDImageDjinni;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Pages of the simulated device menu; the page number is its page session id. Events, writes and
 * help arrive with the ordinals and ids chosen here. Write acceptances and help answers follow in a
 * later task on the native calls thread.
 */
class MenuControllerStub extends AndroidMenuControllerToNativeDjinni {

    static final int HOME = 1, SETUP = 2, DIAGNOSTICS = 3, MAPPING = 4, SYSTEM = 5;
    /** SensorMenuEventType ordinals. */
    private static final int UP = 1, EV_HOME = 8, FOLLOW_LINK = 9, EXECUTE_ACTION = 10, GOTO_SYSTEM = 14, GOTO_DIAGNOSTICS = 15,
            GOTO_DIAGNOSTICSLIST = 16, FIRMWARE_UPDATE = 17, GOTO_SETUP = 22, CHANGE_PASSWORD = 23, SAVE_RESTORE = 24;
    /** Hints of activatePage. */
    private static final int HIERARCHY_UP = 0, HIERARCHY_DOWN = 1, JUMP = 2;
    private static final int PAGE_HELP_ID = 1000;
    private static final int RESET_COUNTER = 203;
    /** min, max, unit code, formatting code of the numeric parameters. */
    private static final Map<Integer, float[]> LIMITS = new HashMap<>();
    static {
        LIMITS.put(101, new float[]{0, 50, 1010, 3});
        LIMITS.put(102, new float[]{0, 100, 65534, 0});
        LIMITS.put(111, new float[]{-40, 125, 65534, 1});
        LIMITS.put(RESET_COUNTER, new float[]{0, 1000000, 65534, 0});
        LIMITS.put(301, new float[]{0, 50, 1010, 3});
    }
    private static final ArrayList<String> MEDIUM_LABELS = new ArrayList<>(Arrays.asList("Liquid", "Solid"));
    private static final ArrayList<String> ALARM_LABELS = new ArrayList<>(Arrays.asList("Low", "High", "Error"));

    MsdManagerStub msd;
    private SimDevice device;
    /** The simulated sensor of this stand-in's app, whose native calls thread answers. */
    private final SimDevice sensor = SimDevice.sensor();
    private boolean realDevice;
    private int activePage;
    private int ticks;
    private int[] rows;
    /** Items of the active page by id, with their labels; and those that have help. */
    private final Map<Integer, String> labels = new HashMap<>();
    private final Set<Integer> helped = new HashSet<>();

    /** Opens the menu of the device with its home page; for a real device also the header. */
    void open(SimDevice device, boolean realDevice) {
        this.device = device;
        this.realDevice = realDevice;
        vc().setMetaData(false, false, true, true, true, true);
        show(HOME, JUMP);
    }

    void close() {
        device = null;
        activePage = 0;
    }

    /** A live value tick (every 100 ms): values and header are refreshed every half second. */
    void tick() {
        if (device == null || activePage == 0 || ++ticks % 5 != 0) {
            return;
        }
        long now = System.currentTimeMillis();
        if (activePage == HOME) {
            vc().updateItemDataMeasurementValue(10, device.pv(now), device.unit, device.format, "", "",
                    ERemoteProcessValueStatusDjinni.E_REMOTEPROCESSVALUESTATUS_GOOD, false, false, EUpdateItemDataReasonDjinni.E_UIDREASON_CHANGEDONDEVICE);
            vc().updateItemDataMeasurementValue(11, device.sv(now), device.unit, device.format, "", "",
                    ERemoteProcessValueStatusDjinni.E_REMOTEPROCESSVALUESTATUS_GOOD, false, false, EUpdateItemDataReasonDjinni.E_UIDREASON_CHANGEDONDEVICE);
        }
        header(now);
    }

    /**
     * Saved parameters: the writable values the menu has shown, one "id=type:value" a line by id;
     * types float, long, int, bool, and floats or ints for a comma-separated list.
     */
    String parameterFile() {
        StringBuilder file = new StringBuilder();
        SimDevice current = device != null ? device : SimDevice.sensor();
        for (Map.Entry<Integer, Object> parameter : new TreeMap<>(current.params).entrySet()) {
            Object value = parameter.getValue();
            String text = value.toString().replace(" ", "").replace("[", "").replace("]", "");
            String type = value instanceof List ? (((List<?>) value).isEmpty() || ((List<?>) value).get(0) instanceof Integer ? "ints" : "floats")
                    : value instanceof Float ? "float" : value instanceof Long ? "long" : value instanceof Integer ? "int" : "bool";
            if (parameter.getKey() != 111 && parameter.getKey() != RESET_COUNTER) {
                file.append(parameter.getKey()).append('=').append(type).append(':').append(text).append('\n');
            }
        }
        return file.toString();
    }

    /** Applies a saved parameter file; false, with nothing applied, when a line cannot be read. */
    boolean restoreParameterFile(String file) {
        Map<Integer, Object> values = new HashMap<>();
        try {
            for (String line : file.split("\n")) {
                String[] parts = line.split("[=:]", 3);
                if (!line.isEmpty()) {
                    values.put(Integer.valueOf(parts[0]), parse(parts[1], parts[2]));
                }
            }
        } catch (RuntimeException e) {
            return false;
        }
        (device != null ? device : SimDevice.sensor()).params.putAll(values);
        return true;
    }

    private static Object parse(String type, String text) {
        switch (type) {
        case "float": return Float.valueOf(text);
        case "long": return Long.valueOf(text);
        case "int": return Integer.valueOf(text);
        case "ints": case "floats":
            ArrayList<Object> list = new ArrayList<>();
            for (String cell : text.isEmpty() ? new String[0] : text.split(",")) {
                list.add(type.equals("ints") ? (Object) Integer.valueOf(cell) : Float.valueOf(cell));
            }
            return list;
        case "bool":
            if (text.matches("true|false")) {
                return Boolean.valueOf(text);
            } // else unreadable, as an unknown type
        default: throw new IllegalArgumentException("Unknown parameter type " + type);
        }
    }

    private AndroidViewControllerCallbackToJavaDjinni vc() {
        return msd.vc;
    }

    private void answer(Runnable answer) {
        sensor.later(answer);
    }

    private void header(long now) {
        if (realDevice && activePage != 0) {
            vc().setPageHeaderData(device.tag, EDeviceStatusDjinni.values()[Math.min(device.status.ordinal(), EDeviceStatusDjinni.values().length - 1)],
                    true, true, device.pv(now), device.unit, device.format, "", "", ERemoteProcessValueStatusDjinni.E_REMOTEPROCESSVALUESTATUS_GOOD,
                    false, false, device.sv(now), device.unit, device.format, "", "", ERemoteProcessValueStatusDjinni.E_REMOTEPROCESSVALUESTATUS_GOOD,
                    false, false, SimDevice.noImage(), device.type, device.serial, device.firmware, device.orderCode);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> T value(int id, T initial) {
        Object value = device.params.get(id);
        if (value == null) {
            device.params.put(id, initial);
            return initial;
        }
        return (T) value;
    }

    // ---- page building ----

    private void show(int page, int navigationHint) {
        labels.clear();
        helped.clear();
        switch (page) {
        case HOME:
            begin(HOME, EPageRoleDjinni.E_PAGEROLE_HOME, null, 2);
            vc().setVisualSectionTitle(0, "Measured values");
            long now = System.currentTimeMillis();
            row(0, 10);
            vc().addListItemMeasurementValue(meta(10, true, "Level", false), device.pv(now), device.unit, true, device.format, "", "",
                    ERemoteProcessValueStatusDjinni.E_REMOTEPROCESSVALUESTATUS_GOOD, false, false);
            vc().activateListRow();
            row(0, 11);
            vc().addListItemMeasurementValue(meta(11, true, "Distance", false), device.sv(now), device.unit, true, device.format, "", "",
                    ERemoteProcessValueStatusDjinni.E_REMOTEPROCESSVALUESTATUS_GOOD, false, false);
            vc().activateListRow();
            vc().setVisualSectionTitle(1, "Menu");
            control(1, 20, FOLLOW_LINK, "Setup");
            control(1, 21, FOLLOW_LINK, "Diagnostics");
            control(1, 22, FOLLOW_LINK, "System");
            row(1, 30);
            vc().addListItemEnvelopeCurve(meta(30, false, "Envelope curve", false), "Envelope curve", (short) MAPPING,
                    EnvelopeCurvePluginTransferMethodDjinni.E_ECP_LEGACYDATATRANSFER, "", new HashMap<>());
            vc().activateListRow();
            row(1, 31);
            vc().addListItemEnvelopeCurve(meta(31, false, "Envelope curve (binary)", false), "Envelope curve (binary)", (short) MAPPING,
                    EnvelopeCurvePluginTransferMethodDjinni.E_ECP_BINARYDATATRANSFER, ExtEnvelopeCurveStub.description(), new HashMap<>());
            vc().activateListRow();
            break;
        case SETUP:
            begin(SETUP, EPageRoleDjinni.E_PAGEROLE_SETUP, "Setup", 1);
            floatRow(101, "Empty calibration", 10f, false, true);
            row(0, 102);
            float[] damping = LIMITS.get(102);
            vc().addListItemInteger64(meta(102, false, "Damping", false), value(102, 5L), (long) damping[0], (long) damping[1],
                    (int) damping[2], true, (short) damping[3]);
            vc().activateListRow();
            row(0, 103);
            vc().addListItemString(meta(103, false, "Device tag", false), device.tag, 32, ECharacterSetDjinni.E_CHARSET_ASCII);
            vc().activateListRow();
            row(0, 104);
            vc().addListItemSingleSelect(meta(104, false, "Medium type", false), value(104, 0), new ArrayList<>(MEDIUM_LABELS),
                    new ArrayList<>(Arrays.asList(1, 2)), new ArrayList<>());
            vc().activateListRow();
            row(0, 105);
            vc().addListItemMultiSelect(meta(105, false, "Alarm options", false), new ArrayList<>(value(105, new ArrayList<>(Arrays.asList(0)))),
                    new ArrayList<>(ALARM_LABELS), new ArrayList<>(Arrays.asList(1, 2, 4)), new ArrayList<>());
            vc().activateListRow();
            row(0, 106);
            vc().addListItemBoolean(meta(106, false, "Write protection", false), value(106, false));
            vc().activateListRow();
            dateRow(107, "Calibration date", 1514764800L, ERemoteParamFormattingDjinni.E_REMOTEPARAMFORMATTING_DATE);
            dateRow(108, "Alarm time", 28800L, ERemoteParamFormattingDjinni.E_REMOTEPARAMFORMATTING_TIME_HOURS_MINUTES);
            dateRow(109, "Last service", 1527249600L, ERemoteParamFormattingDjinni.E_REMOTEPARAMFORMATTING_DATE_TIME_HOURS_MINUTES_SECONDS);
            row(0, 110);
            ArrayList<Float> matrix = new ArrayList<>();
            for (int i = 0; i < 64; i++) {
                matrix.add((float) i);
            }
            vc().addListItemFloatMatrix(meta(110, false, "Linearization", false), 32, 2, 32, 2, 32, 2, new ArrayList<>(value(110, matrix)),
                    new ArrayList<>(Arrays.asList((byte) 1, (byte) 1)), new ArrayList<>(Arrays.asList((short) 1010, (short) 1010)),
                    new ArrayList<>(Arrays.asList("m", "m")), new ArrayList<>(Arrays.asList("Level", "Volume")));
            vc().activateListRow();
            floatRow(111, "Sensor temperature", 21.5f, true, false);
            control(0, 120, UP, "Back");
            break;
        case DIAGNOSTICS:
            begin(DIAGNOSTICS, EPageRoleDjinni.E_PAGEROLE_DIAGNOSTICS, "Diagnostics", 1);
            row(0, 201);
            vc().addListItemHelpIconTextCell(meta(201, true, "Status", false), "No error",
                    new MSDImageDjinni(EBuiltInImageDjinni.E_IMAGE_STATUSSIGNALOK, EImageFormatDjinni.E_IMAGEFORMAT_NONE, new byte[0]));
            vc().activateListRow();
            row(0, 202);
            vc().addListItemStructuredContent(meta(202, true, "Device information", false), help("Device OK", "Simulated sensor"));
            vc().activateListRow();
            row(0, RESET_COUNTER);
            vc().addListItemInteger64(meta(RESET_COUNTER, true, "Reset counter", false), value(RESET_COUNTER, 0L), 0, 1000000, 65534, true, (short) 0);
            vc().activateListRow();
            control(0, 220, EXECUTE_ACTION, "Reset");
            break;
        case MAPPING:
            begin(MAPPING, EPageRoleDjinni.E_PAGEROLE_CUSTOM, "Mapping", 1);
            floatRow(301, "Mapping end", 1f, false, false);
            break;
        default:
            begin(SYSTEM, EPageRoleDjinni.E_PAGEROLE_SYSTEM, "System", 1);
            control(0, 401, FIRMWARE_UPDATE, "Firmware update");
            control(0, 402, SAVE_RESTORE, "Save / restore");
            control(0, 403, CHANGE_PASSWORD, "Change password");
            row(0, 404);
            vc().addListItemString(meta(404, true, "Firmware version", false), device.firmware, 32, ECharacterSetDjinni.E_CHARSET_ASCII);
            vc().activateListRow();
            break;
        }
        activePage = page;
        vc().activatePage(navigationHint);
        header(System.currentTimeMillis());
    }

    private void begin(int page, EPageRoleDjinni role, String title, int sections) {
        ArrayList<String> titles = new ArrayList<>();
        titles.add(device.tag);
        if (title != null) {
            titles.add(title);
        }
        labels.put(PAGE_HELP_ID + page, title != null ? title : device.tag);
        helped.add(PAGE_HELP_ID + page);
        rows = new int[sections];
        vc().createListPage(page, PAGE_HELP_ID + page, role, titles, sections, new ArrayList<>(Arrays.asList(1)),
                new ArrayList<>(Arrays.asList(true)), true, ENPageStyleDjinni.ENPAGESTYLE_NORMAL);
    }

    private void row(int section, int id) {
        vc().createListRow(section, rows[section]++, id);
    }

    private void control(int section, int id, int event, String label) {
        vc().addControl(section, rows[section]++, id, event, label, ENWizardButtonTypeDjinni.EWIZARDBUTTONTYPE_NONE, ENPageStyleDjinni.ENPAGESTYLE_NORMAL);
    }

    private ListItemMetadataDjinni meta(int id, boolean readOnly, String label, boolean hasHelp) {
        labels.put(id, label);
        if (hasHelp) {
            helped.add(id);
        }
        return new ListItemMetadataDjinni(id, 0, 0, 0, readOnly, 0, 0, true, label, hasHelp);
    }

    private void floatRow(int id, String label, float initial, boolean readOnly, boolean hasHelp) {
        float[] limits = LIMITS.get(id);
        row(0, id);
        vc().addListItemFloat32(meta(id, readOnly, label, hasHelp), value(id, initial), limits[0], limits[1], (int) limits[2], true, (short) limits[3]);
        vc().activateListRow();
    }

    private void dateRow(int id, String label, long initial, ERemoteParamFormattingDjinni format) {
        row(0, id);
        vc().addListItemDateTime(meta(id, false, label, false), value(id, initial), format);
        vc().activateListRow();
    }

    private static HelpContentDjinni help(String... lines) {
        ArrayList<HelpItemDjinni> items = new ArrayList<>();
        for (String line : lines) {
            if (!items.isEmpty()) {
                items.add(new HelpItemDjinni(EHelpElementTypeDjinni.E_HET_LINEBREAK, "", SimDevice.noImage(),
                        EHelpElementAlignmentTypeDjinni.E_HEA_LEFT, EHelpElementFontSizeTypeDjinni.E_HEFS_MEDIUM));
            }
            items.add(new HelpItemDjinni(EHelpElementTypeDjinni.E_HET_TEXT, line, SimDevice.noImage(),
                    EHelpElementAlignmentTypeDjinni.E_HEA_LEFT, EHelpElementFontSizeTypeDjinni.E_HEFS_MEDIUM));
        }
        return new HelpContentDjinni(items);
    }

    // ---- user actions ----

    @Override
    public void notifyEvent(int p_PageSessionId, int p_ButtonId, int p_ItemIdOnPage) {
        if (device == null) {
            return;
        }
        switch (p_ButtonId) {
        case UP:
            if (activePage != HOME) {
                show(HOME, HIERARCHY_UP);
            }
            break;
        case EV_HOME:
            show(HOME, JUMP);
            break;
        case FOLLOW_LINK:
            show(p_ItemIdOnPage == 20 ? SETUP : p_ItemIdOnPage == 21 ? DIAGNOSTICS : SYSTEM, HIERARCHY_DOWN);
            break;
        case GOTO_SETUP:
            show(SETUP, JUMP);
            break;
        case GOTO_DIAGNOSTICS:
        case GOTO_DIAGNOSTICSLIST:
            show(DIAGNOSTICS, JUMP);
            break;
        case GOTO_SYSTEM:
            show(SYSTEM, JUMP);
            break;
        case EXECUTE_ACTION:
            vc().requestConfirmation(p_PageSessionId, EXECUTE_ACTION, p_ItemIdOnPage, "Reset the counter?");
            break;
        case FIRMWARE_UPDATE:
            vc().callBuiltInFunction(EBuiltInFunctionDjinni.E_EVENT_FIRMWAREUPDATE);
            break;
        case CHANGE_PASSWORD:
            vc().callBuiltInFunction(EBuiltInFunctionDjinni.E_EVENT_CHANGEPASSWORD);
            break;
        case SAVE_RESTORE:
            vc().callBuiltInFunction(EBuiltInFunctionDjinni.E_EVENT_SAVERESTORE);
            break;
        default:
            break;
        }
    }

    @Override
    public void notifyMappingButtonEvent(short p_TargetPageId) {
        if (device != null) {
            show(MAPPING, HIERARCHY_DOWN);
        }
    }

    @Override
    public void eventConfirmed(int p_PageSessionId, int p_ButtonId, int p_ItemIdOnPage) {
        answer(() -> {
            if (device != null && p_PageSessionId == activePage && p_ItemIdOnPage == 220) {
                long count = value(RESET_COUNTER, 0L) + 1;
                device.params.put(RESET_COUNTER, count);
                vc().updateItemDataInteger64(RESET_COUNTER, count, 0, 1000000, 65534, (short) 0, EUpdateItemDataReasonDjinni.E_UIDREASON_CHANGEDONDEVICE);
            }
        });
    }

    @Override
    public void requestItemHelp(int p_PageSessionId, int p_ItemSessionId) {
        answer(() -> {
            if (device != null && p_PageSessionId == activePage && helped.contains(p_ItemSessionId)) {
                vc().setItemHelp(p_ItemSessionId, help("Help for " + labels.get(p_ItemSessionId)));
            }
        });
    }

    // ---- writes: accepted (or rejected with the old value) in a later task ----

    private boolean onActivePage(int pageSessionId, int itemId) {
        return device != null && pageSessionId == activePage && labels.containsKey(itemId);
    }

    private static EUpdateItemDataReasonDjinni reason(boolean accepted) {
        return accepted ? EUpdateItemDataReasonDjinni.E_UIDREASON_CHANGEACCEPTED : EUpdateItemDataReasonDjinni.E_UIDREASON_CHANGEREJECTED;
    }

    @Override
    public void setItemDataInteger64(int p_PageSessionId, int p_ItemId, long p_NewIntegerValue, int p_NewFormattingCode) {
        if (onActivePage(p_PageSessionId, p_ItemId)) {
            float[] limits = LIMITS.get(p_ItemId);
            boolean accepted = p_NewIntegerValue >= limits[0] && p_NewIntegerValue <= limits[1];
            if (accepted) {
                device.params.put(p_ItemId, p_NewIntegerValue);
            }
            long value = (Long) device.params.get(p_ItemId);
            answer(() -> vc().updateItemDataInteger64(p_ItemId, value, (long) limits[0], (long) limits[1], (int) limits[2], (short) limits[3], reason(accepted)));
        }
    }

    @Override
    public void setItemDataFloat32(int p_PageSessionId, int p_ItemId, float p_NewFloatValue, int p_NewFormattingCode) {
        if (onActivePage(p_PageSessionId, p_ItemId)) {
            float[] limits = LIMITS.get(p_ItemId);
            boolean accepted = p_NewFloatValue >= limits[0] && p_NewFloatValue <= limits[1];
            if (accepted) {
                device.params.put(p_ItemId, p_NewFloatValue);
            }
            float value = (Float) device.params.get(p_ItemId);
            answer(() -> vc().updateItemDataFloat32(p_ItemId, value, limits[0], limits[1], (int) limits[2], (short) limits[3], reason(accepted)));
        }
    }

    /** The device tag (item 103) is the device's own tag. */
    @Override
    public void setItemDataUnicode(int p_PageSessionId, int p_ItemId, String p_NewString) {
        if (onActivePage(p_PageSessionId, p_ItemId)) {
            boolean accepted = p_NewString.length() <= 32;
            if (accepted) {
                device.tag = p_NewString;
            }
            String value = device.tag;
            answer(() -> vc().updateItemDataString(p_ItemId, value, reason(accepted)));
        }
    }

    @Override
    public void setItemDataDateTime(int p_PageSessionId, int p_ItemId, long p_NewDateInSeconds) {
        if (onActivePage(p_PageSessionId, p_ItemId)) {
            device.params.put(p_ItemId, p_NewDateInSeconds);
            answer(() -> vc().updateItemDataDateTime(p_ItemId, (int) p_NewDateInSeconds, reason(true)));
        }
    }

    @Override
    public void setItemDataSingleSelect(int pageSessionId, int itemId, int newSelected, ArrayList<Integer> enumValues) {
        if (onActivePage(pageSessionId, itemId)) {
            boolean accepted = newSelected >= 0 && newSelected < MEDIUM_LABELS.size();
            if (accepted) {
                device.params.put(itemId, newSelected);
            }
            int value = (Integer) device.params.get(itemId);
            answer(() -> vc().updateItemDataSingleSelect(itemId, value, new ArrayList<>(MEDIUM_LABELS), new ArrayList<>(Arrays.asList(1, 2)),
                    new ArrayList<>(), reason(accepted)));
        }
    }

    @Override
    public void setItemDataMultiSelect(int p_PageSessionId, int p_ItemId, ArrayList<Integer> p_NewSelectedIndices, ArrayList<Integer> p_EnumValues) {
        if (onActivePage(p_PageSessionId, p_ItemId)) {
            ArrayList<Integer> value = new ArrayList<>(p_NewSelectedIndices);
            device.params.put(p_ItemId, value);
            answer(() -> vc().updateItemDataMultiSelect(p_ItemId, new ArrayList<>(value), new ArrayList<>(ALARM_LABELS),
                    new ArrayList<>(Arrays.asList(1, 2, 4)), reason(true)));
        }
    }

    @Override
    public void setItemDataBoolean(int p_PageSessionId, int p_ItemId, boolean p_NewBooleanValue) {
        if (onActivePage(p_PageSessionId, p_ItemId)) {
            device.params.put(p_ItemId, p_NewBooleanValue);
            answer(() -> vc().updateItemDataBoolean(p_ItemId, p_NewBooleanValue, reason(true)));
        }
    }

    @Override
    public void setItemDataFloatMatrix(int p_PageSessionId, int p_ItemId, int p_Rows, int p_Columns, ArrayList<Float> p_NewMatrixCells,
            ArrayList<Byte> p_FormattingCodePerColumn, ArrayList<Short> p_UnitCodePerColumn) {
        if (onActivePage(p_PageSessionId, p_ItemId)) {
            ArrayList<Float> value = new ArrayList<>(p_NewMatrixCells);
            device.params.put(p_ItemId, value);
            ArrayList<String> units = new ArrayList<>();
            for (Short unit : p_UnitCodePerColumn) {
                units.add(NativeShadows.ShadowDeviceParameterFormatter.getUnitString(unit, ""));
            }
            answer(() -> vc().updateItemDataFloatMatrix(p_ItemId, p_Rows, p_Columns, new ArrayList<>(value), new ArrayList<>(p_FormattingCodePerColumn),
                    new ArrayList<>(p_UnitCodePerColumn), units, reason(true)));
        }
    }

    @Override
    public void setItemDataControl(int p_PageSessionId, int p_ItemId, String p_NewSecondaryControlMessage) {
    }

    @Override
    public void setItemDataDuration(int p_PageSessionId, int p_ItemId, int p_NewDurationInSeconds) {
    }

    @Override
    public void setItemDataMeasurementValue(int p_PageSessionId, int p_ItemId, float p_NewMappedValue) {
    }

    @Override
    public void abortBusyState(int p_BusyStateType) {
    }

    @Override
    public void runTestCode(int p_TestId) {
    }

    @Override
    public void startItemGroupTransaction(int p_GroupPageId) {
    }

    @Override
    public void endItemGroupTransaction(int p_GroupPageId) {
    }
}

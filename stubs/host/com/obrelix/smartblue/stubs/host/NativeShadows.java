// Stand-in for the native stack: Robolectric shadows that route the static natives of btsimsd-jni to the Java stand-ins.
package com.obrelix.smartblue.stubs.host;

import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidBluetoothDeviceControllerToNativeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidBluetoothDeviceScanServiceToJavaDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidBluetoothDeviceScannerToNativeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidCurveCalculatorToNativeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidDevicePersistencyManagerCallbackToJavaDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidEnvelopecurveControllerCallbackToJavaDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidEnvelopecurveControllerToNativeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidExtendedEnvelopecurveControllerCallbackToJavaDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidExtendedEnvelopecurveControllerToNativeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidLoopbackCallbackToJavaDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidMenuControllerToNativeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidMsdCacheManagerCallbackToJavaDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidMsdManagerCallbackToJavaDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidMsdManagerToNativeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidUdpDeviceScanServiceToJavaDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidUdpDeviceScannerToNativeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidViewControllerCallbackToJavaDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.DciStandardFirmwareUpdatePropertiesDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ENValueFormattingRangeCheckDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.FirmwarePackageInfoDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ListRowLayouterColumnDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ListRowLayouterInputDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ListRowLayouterItemDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ListRowLayouterOutputDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.UtilsDeviceParameterFormatterDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.UtilsFirmwareUpdateFileDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.UtilsListRowLayouterDjinni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One shadow per native class; list them in robolectric.properties {@code shadows=}.
 */
public final class NativeShadows {

    private NativeShadows() {
    }

    @Implements(value = AndroidBluetoothDeviceControllerToNativeDjinni.class, isInAndroidSdk = false)
    public static class ShadowDeviceController {
        /**
         * The persistency callback is ignored, and msdManager must be the MsdManagerStub from
         * ShadowMsdManager; any other instance fails the cast at runtime.
         */
        @Implementation
        public static AndroidBluetoothDeviceControllerToNativeDjinni create(AndroidMsdManagerToNativeDjinni msdManager,
                AndroidDevicePersistencyManagerCallbackToJavaDjinni devicePersistencyManagerCallbackToJava) {
            return new ControllerStub((MsdManagerStub) msdManager);
        }
    }

    @Implements(value = AndroidBluetoothDeviceScannerToNativeDjinni.class, isInAndroidSdk = false)
    public static class ShadowBluetoothDeviceScanner {
        @Implementation
        public static AndroidBluetoothDeviceScannerToNativeDjinni createWithDeviceScanService(AndroidBluetoothDeviceScanServiceToJavaDjinni androidDeviceScanService) {
            // The scan service passed in is ignored, so this scanner never reports back to it.
            return new BleScannerStub();
        }
    }

    @Implements(value = AndroidUdpDeviceScannerToNativeDjinni.class, isInAndroidSdk = false)
    public static class ShadowUdpDeviceScanner {
        @Implementation
        public static AndroidUdpDeviceScannerToNativeDjinni createWithDeviceScanService(AndroidUdpDeviceScanServiceToJavaDjinni deviceScanServiceRef) {
            // The scan service passed in is ignored.
            return new UdpScannerStub();
        }
    }

    @Implements(value = AndroidMsdManagerToNativeDjinni.class, isInAndroidSdk = false)
    public static class ShadowMsdManager {
        private static MsdManagerStub current;

        /** Makes the native stack report an internal assertion, as it does on a fault. */
        public static void raiseAssertion(String text) {
            current.msdCb.handleAppAssertion(text);
        }

        @Implementation
        public static AndroidMsdManagerToNativeDjinni create(AndroidMsdManagerCallbackToJavaDjinni nativeToJavaCallback,
                AndroidMenuControllerToNativeDjinni menuControllerRef, AndroidViewControllerCallbackToJavaDjinni viewControllerRef,
                AndroidMsdCacheManagerCallbackToJavaDjinni msdCacheManagerCallbackRef, AndroidLoopbackCallbackToJavaDjinni loopbackCallbackRef,
                AndroidEnvelopecurveControllerToNativeDjinni envelopecurveControllerRef,
                AndroidExtendedEnvelopecurveControllerToNativeDjinni extendedEnvelopecurveControllerRef) {
            return current = new MsdManagerStub(nativeToJavaCallback, menuControllerRef, viewControllerRef, envelopecurveControllerRef);
        }
    }

    @Implements(value = AndroidMenuControllerToNativeDjinni.class, isInAndroidSdk = false)
    public static class ShadowMenuController {
        @Implementation
        public static AndroidMenuControllerToNativeDjinni create() {
            return new MenuControllerStub();
        }
    }

    @Implements(value = AndroidEnvelopecurveControllerToNativeDjinni.class, isInAndroidSdk = false)
    public static class ShadowEnvelopecurveController {
        @Implementation
        public static AndroidEnvelopecurveControllerToNativeDjinni create(AndroidEnvelopecurveControllerCallbackToJavaDjinni p_Callback) {
            return new EnvelopeCurveStub(p_Callback);
        }
    }

    @Implements(value = AndroidExtendedEnvelopecurveControllerToNativeDjinni.class, isInAndroidSdk = false)
    public static class ShadowExtendedEnvelopecurveController {
        @Implementation
        public static AndroidExtendedEnvelopecurveControllerToNativeDjinni create(AndroidExtendedEnvelopecurveControllerCallbackToJavaDjinni p_Callback) {
            return new ExtEnvelopeCurveStub(p_Callback);
        }
    }

    @Implements(value = AndroidCurveCalculatorToNativeDjinni.class, isInAndroidSdk = false)
    public static class ShadowCurveCalculator {
        @Implementation
        public static AndroidCurveCalculatorToNativeDjinni create() {
            return new CurveCalculatorStub();
        }
    }

    /** Decimals come from the formatting code, the unit text from the unit code. */
    @Implements(value = UtilsDeviceParameterFormatterDjinni.class, isInAndroidSdk = false)
    public static class ShadowDeviceParameterFormatter {

        /** The parameters are named as the callers use them. */
        @Implementation
        public static String formatFloat32(float value, int unitCode, short formattingCode, String decimalSeparator, String unknownUnit) {
            return withUnit(formatFloat32NoUnit(value, formattingCode, decimalSeparator), getUnitString(unitCode, unknownUnit));
        }

        @Implementation
        public static String formatFloat32NoUnit(float value, short accuracy, String decimalSeparator) {
            String number;
            if (accuracy == 0 || Float.isNaN(value) || Float.isInfinite(value)) {
                number = Float.toString(value);
            } else if (accuracy <= 6) {
                number = String.format(Locale.US, "%." + accuracy + "f", value);
            } else if (accuracy <= 10) {
                number = new BigDecimal(value).round(new MathContext(accuracy - 4)).toPlainString();
            } else if (accuracy <= 13) {
                return hex((long) value, accuracy);
            } else {
                number = String.format(Locale.US, "%.2f", value);
            }
            return number.replace(".", decimalSeparator);
        }

        @Implementation
        public static String formatInteger64(long value, int unitCode, short formattingCode, String unknownUnit) {
            return withUnit(formattingCode >= 11 && formattingCode <= 13 ? hex(value, formattingCode) : Long.toString(value),
                    getUnitString(unitCode, unknownUnit));
        }

        @Implementation
        public static String getUnitString(int unitCode, String unknownUnit) {
            switch (unitCode) {
            case 1010: return "m";
            case 1013: return "mm";
            case 1018: return "ft";
            case 1019: return "in";
            case 1213: return "mm";
            case 1240: return "V";
            case 1383: return "dB";
            case 65534: return "";
            default: return unknownUnit;
            }
        }

        /** Both bounds are inclusive; the formatting code plays no part. */
        @Implementation
        public static ENValueFormattingRangeCheckDjinni rangeCheckFloatValue(float valueToCheck, short formattingCode, float minimumAllowedForValue,
                boolean includeMinimumAllowedForValue, float maximumAllowedForValue, boolean includeMaximumAllowedForValue) {
            // A false include flag turns off the check on that bound entirely; it does not make
            // the bound exclusive.
            if (includeMinimumAllowedForValue && valueToCheck < minimumAllowedForValue) {
                return ENValueFormattingRangeCheckDjinni.ENRANGECHECKBELOWRANGE;
            } else if (includeMaximumAllowedForValue && valueToCheck > maximumAllowedForValue) {
                return ENValueFormattingRangeCheckDjinni.ENRANGECHECKABOVERANGE;
            }
            return ENValueFormattingRangeCheckDjinni.ENRANGECHECKWITHINRANGE;
        }

        /** HEX8, HEX16, HEX32 (codes 11 to 13): 2, 4 or 8 digits. */
        private static String hex(long value, int formattingCode) {
            int digits = 2 << (formattingCode - 11);
            return String.format("0x%0" + digits + "X", value & ((1L << (4 * digits)) - 1));
        }

        private static String withUnit(String number, String unit) {
            return unit == null || unit.isEmpty() ? number : number + " " + unit;
        }
    }

    /** One column per item: its share of the row width is its share of the width hints. */
    @Implements(value = UtilsListRowLayouterDjinni.class, isInAndroidSdk = false)
    public static class ShadowListRowLayouter {
        @Implementation
        public static ListRowLayouterOutputDjinni performLayout(ListRowLayouterInputDjinni input) {
            List<Integer> hints = input.getWidthHints();
            float total = 0;
            for (int hint : hints) {
                total += hint;
            }
            ArrayList<ListRowLayouterColumnDjinni> columns = new ArrayList<>();
            for (ListRowLayouterItemDjinni item : input.getItems()) {
                int start = Math.max(0, Math.min(item.getStartColumnIndex(), hints.size() - 1));
                int end = Math.max(start, Math.min(item.getEndColumnIndex(), hints.size() - 1));
                float sum = 0;
                for (int i = start; i <= end; i++) {
                    sum += hints.get(i);
                }
                columns.add(new ListRowLayouterColumnDjinni(input.getGrowingFlags().get(start), sum,
                        total > 0 ? input.getLayoutRectWidth() * sum / total : 0, input.getLayoutRectWidth()));
            }
            return new ListRowLayouterOutputDjinni(columns);
        }
    }

    /** A package is valid when it starts with the mock device magic "#MockDevice". */
    @Implements(value = UtilsFirmwareUpdateFileDjinni.class, isInAndroidSdk = false)
    public static class ShadowFirmwareUpdateFile {
        @Implementation
        public static FirmwarePackageInfoDjinni getPackageInfo(byte[] packageBytes, int length) {
            return ControllerStub.packageInfo(packageBytes, length);
        }

        /**
         * The device properties and installed firmware version are ignored. Only the package bytes
         * decide the result.
         */
        @Implementation
        public static FirmwarePackageInfoDjinni getPackageInfoIfSuitable(byte[] packageBytes, int length,
                DciStandardFirmwareUpdatePropertiesDjinni deviceProperties, String installedDeviceFirmwareVersion) {
            return ControllerStub.packageInfo(packageBytes, length);
        }

        /**
         * Suitability here is the same test as validity, whatever the device properties or
         * installed firmware version.
         */
        @Implementation
        public static boolean isSuitable(byte[] packageBytes, int length, DciStandardFirmwareUpdatePropertiesDjinni deviceProperties,
                String installedDeviceFirmwareVersion) {
            return ControllerStub.isFirmwarePackage(packageBytes, length);
        }

        @Implementation
        public static boolean isValid(byte[] packageBytes, int length) {
            return ControllerStub.isFirmwarePackage(packageBytes, length);
        }
    }
}

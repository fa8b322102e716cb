/*
 * Builds the two info-box text lines that MeasurementProcessor puts into MeasurementMetaData. It
 * is static and keeps no state between calls.
 */
package com.obrelix.smartblue.app.gui.envelopecurve.model;

import android.annotation.SuppressLint;

import com.obrelix.smartblue.domain.model.envelopecurve.MeasurementModel;

import java.util.Locale;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Helper to get the information-box data as formatted strings
 */
public class InformationBoxProvider {
    /**
     * Joda formatters are immutable, and withLocale returns a new formatter, so this shared
     * constant is never altered by callers.
     */
    private final static DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormat.forPattern("dd.MM.yyyy HH:mm:ss");

    public static String getMetadataDeviceNameTagAndDate(MeasurementModel measurementModel) {
        DATE_TIME_FORMATTER.withLocale(Locale.getDefault());

        // Produces "name (tag) timestamp" with name and tag trimmed. Joda's print(long) treats the
        // timestamp as epoch milliseconds.
        return String.format("%s (%s) %s",
                measurementModel.getDeviceName().trim(),
                measurementModel.getDeviceTag().trim(),
                DATE_TIME_FORMATTER.withLocale(Locale.getDefault()).print(measurementModel.getTimestamp())
        );
    }

    /**
     * Suppresses the lint warning for String.format without an explicit locale. The %d values use
     * the default locale.
     */
    @SuppressLint("DefaultLocale")
    public static String getMetadataSerialnumberDiagnosticsAndPageing(MeasurementModel measurementModel, String diagnosticOkString, int measurementNumber, int totalMeasurementCount) {
        int diagnosticNumber = measurementModel.getDiagnosticNumber();
        // A diagnostic of 0 shows the caller's ok text, and any other number is printed as digits.
        // For example, measurement 2 of 5 with diagnostic 0 gives "serial / ok-text (2/5)".
        String diagnosticString = diagnosticNumber == 0 ? diagnosticOkString : String.valueOf(diagnosticNumber);

        return String.format("%s / %s (%d/%d)",
                measurementModel.getSerialNumber().trim(),
                diagnosticString,
                measurementNumber,
                totalMeasurementCount
        );
    }
}

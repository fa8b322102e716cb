/*
 * Builds export file names from a measurement's device name, device tag and a yyyyMMdd_HHmmss
 * timestamp. Screenshot and video names also get a numeric or random tail, so an existing file is
 * not reused. Screenshots are stamped with the measurement's own timestamp, while videos use the
 * current clock and an optional caller suffix. getFilename only appends .mp4 and performs no
 * existence check.
 */
package com.obrelix.smartblue.app.gui.envelopecurve.export;

import android.annotation.SuppressLint;

import com.obrelix.smartblue.domain.model.envelopecurve.MeasurementModel;

import java.io.File;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ExportFilenamesHelper {
    /**
     * Joda formatters are immutable and thread-safe, so this single static instance can serve
     * every caller.
     */
    private static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormat.forPattern("yyyyMMdd_HHmmss");

    private ExportFilenamesHelper() {
        // Throwing here also blocks instantiation through reflection, so the class is used only
        // through its static methods.
        throw new IllegalStateException("no instance allowed");
    }

    public static File getFilenameForScreenshot(final File path, final MeasurementModel measurement) {
        final String filename = String.format("%s_%s_%s",
                measurement.getDeviceName(),
                measurement.getDeviceTag(),
                DATE_TIME_FORMATTER.print(measurement.getTimestamp())
        );

        return createUniqueFile(path, filename, ".png");
    }

    @SuppressLint("DefaultLocale")
    private static File createUniqueFile(File path, String filename, String suffix) {
        // avoid creating a file that already exists
        File file = new File(path, filename + suffix);
        int number = 1;

        while (file.exists()) {
            // Worked example: if name.png exists, the loop tries name_1.png, then name_2.png, and
            // so on, stopping at the first file that does not exist.
            file = new File(path, String.format("%s_%d%s", filename, number, suffix));
            number++;

            // Once the counter passes 100, every further iteration replaces the numbered candidate
            // with a fresh random UUID name, and the loop still checks that name for existence.
            if (number > 100) {
                // fall back to a random name after too many numbered attempts
                file = new File(path, String.format("%s_%s%s", filename, UUID.randomUUID().toString(), suffix));
            }
        }

        return file;
    }

    public static File getFilenameForVideo(final File path, final MeasurementModel measurement, final String suffix) {
        final String filename = String.format("%s_%s_%s",
                measurement.getDeviceName(),
                measurement.getDeviceTag(),
                DATE_TIME_FORMATTER.print(System.currentTimeMillis())
        );

        // trimToEmpty turns a null or blank suffix into an empty string, so the name then ends in
        // "_.mp4"; a suffix of " raw " yields "_raw.mp4".
        return createUniqueFile(path, filename, "_" + StringUtils.trimToEmpty(suffix) + ".mp4");
    }

    public static File getFilename(File path, String filename) {
        return new File(path, String.format("%s.mp4", filename));
    }
}

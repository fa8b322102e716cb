/*
 * Static helpers that build output File names for screenshots and videos from a measurement's
 * device name, device tag and a timestamp. Screenshot and video names pass through
 * createUniqueFile. It appends a counter, and later a random UUID, until the name does not exist
 * on disk. getFilename skips that check and just appends .mp4.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve.export;

import android.annotation.SuppressLint;

import com.obrelix.smartblue.domain.model.envelopecurve.MeasurementModel;

import java.io.File;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ExportFilenamesHelper {

    /**
     * Produces eight date digits, an underscore and six time digits, so names sort by time.
     */
    private static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormat.forPattern("yyyyMMdd_HHmmss");

    private ExportFilenamesHelper() {
        throw new IllegalStateException("no instance allowed");
    }

    public static File getFilenameForScreenshot(File outputDirectory, MeasurementModel measurement) {
        String filename = String.format("%s_%s_%s", measurement.getDeviceName(), measurement.getDeviceTag(),
                DATE_TIME_FORMATTER.print(measurement.getTimestamp()));

        return createUniqueFile(outputDirectory, filename, ".png");
    }

    @SuppressLint("DefaultLocale") private static File createUniqueFile(File outputDirectory, String filename, String extension) {
        final File file = new File(outputDirectory, filename + extension);
        int counter = 1;
        File uniqueFile = file;
        // Example: if x.png exists, x_1.png through x_99.png are tried in turn. Once the counter
        // passes 100, x_100 is never used and every further candidate is x_<random UUID>.png,
        // looping until a free name turns up.
        while (uniqueFile.exists()) {
            uniqueFile = new File(outputDirectory, String.format("%s_%d%s", filename, counter, extension));
            counter++;
            if (counter > 100) {
                uniqueFile = new File(outputDirectory, String.format("%s_%s%s", filename, UUID.randomUUID().toString(), extension));
            }
        }
        return uniqueFile;
    }

    /**
     * Uses the current clock rather than the measurement time, and the counter goes before the
     * suffix. Suffix abc gives name_abc.mp4, then name_1_abc.mp4; a null suffix gives name_.mp4.
     */
    public static File getFilenameForVideo(File outputDirectory, MeasurementModel measurement, String parameterSuffix) {
        String filename = String.format("%s_%s_%s", measurement.getDeviceName(), measurement.getDeviceTag(),
                DATE_TIME_FORMATTER.print(System.currentTimeMillis()));

        return createUniqueFile(outputDirectory, filename, "_" + StringUtils.trimToEmpty(parameterSuffix) + ".mp4");
    }

    public static File getFilename(File outputDirectory, String filename) {
        return new File(outputDirectory, String.format("%s.mp4", filename));
    }
}

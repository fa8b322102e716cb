/*
 * Turns a date/time formatting code from the native bridge into a Joda-Time formatter whose field
 * order and separators follow the device's default locale. Each of the five date/time codes
 * selects a pattern constant. That constant is used as a skeleton for the platform's best-pattern
 * lookup, and the resulting pattern is compiled into a DateTimeFormatter. Codes that are not
 * date/time formats produce an absent Optional and a logged warning.
 */
package com.obrelix.smartblue.btsimsd.msd;

import android.text.format.DateFormat;

import com.obrelix.smartblue.btsimsd.djinni_generated.ERemoteParamFormattingDjinni;
import com.google.common.base.Optional;

import java.util.Locale;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;

import timber.log.Timber;

public class DateFormatterHelper {

    /**
     * These constants are not applied as written: they are passed as skeletons to
     * DateFormat.getBestDateTimePattern, so the dots, spaces and field order can differ in the
     * final pattern.
     */
    public static final String FORMAT_DATE = "dd.MM.YYYY";
    public static final String FORMAT_TIME_HOURS_MINUTES = "HH:mm";
    public static final String FORMAT_TIME_HOURS_MINUTES_SECONDS = "HH:mm:ss";
    public static final String FORMAT_DATE_TIME_HOURS_MINUTES = "dd.MM.YYYY HH:mm";
    public static final String FORMAT_DATE_TIME_HOURS_MINUTES_SECONDS = "dd.MM.YYYY HH:mm:ss";

    private DateFormatterHelper() {
        // nothing to do here
    }

    //========================================================================
    //                           LOCATOR METHODS
    //========================================================================

    /**
     * takes a ERemoteParamFormattingDjinni and creates a JodaTime DateTimeFormatter instance that formats a DateTime value accordingly
     *
     * @param eDateTimeFormatDjinni a ERemoteParamFormattingDjinni to define the output style of the formatted DateTime value
     * @return the formatter, or absent if the format is not a date/time format
     */
    public static Optional<DateTimeFormatter> getFormatterForEDateTimeFormatDjinni(ERemoteParamFormattingDjinni eDateTimeFormatDjinni) {
        String pattern = null;
        DateTimeFormatter formatter = null;

        // Switching on a null code throws NullPointerException. Any code without a case leaves
        // pattern null, which makes the method return absent.
        switch (eDateTimeFormatDjinni) {
            case E_REMOTEPARAMFORMATTING_DATE:
                pattern = FORMAT_DATE;
                break;
            case E_REMOTEPARAMFORMATTING_TIME_HOURS_MINUTES:
                pattern = FORMAT_TIME_HOURS_MINUTES;
                break;
            case E_REMOTEPARAMFORMATTING_TIME_HOURS_MINUTES_SECONDS:
                pattern = FORMAT_TIME_HOURS_MINUTES_SECONDS;
                break;
            case E_REMOTEPARAMFORMATTING_DATE_TIME_HOURS_MINUTES:
                pattern = FORMAT_DATE_TIME_HOURS_MINUTES;
                break;
            case E_REMOTEPARAMFORMATTING_DATE_TIME_HOURS_MINUTES_SECONDS:
                pattern = FORMAT_DATE_TIME_HOURS_MINUTES_SECONDS;
                break;
            default:
                Timber.w("invalid dateformat %s", eDateTimeFormatDjinni.toString());
                break;
        }

        // create date formatter
        if (pattern != null) {
            // Built from Locale.getDefault() on each call, so a change of device locale affects
            // formatters created afterwards but not ones already built.
            String pattenWithLocaleDelimiter = DateFormat.getBestDateTimePattern(Locale.getDefault(), pattern);
            formatter = new DateTimeFormatterBuilder().appendPattern(pattenWithLocaleDelimiter).toFormatter();
        }

        // fromNullable turns the null formatter from the default branch into Optional.absent()
        // instead of throwing.
        return Optional.fromNullable(formatter);
    }
}

/*
 * Formats device and build facts as display strings: a build timestamp, the screen resolution, the
 * supported ABIs, and the screen density with its bucket name. All members are static, and the
 * private constructor prevents instances.
 */
package com.obrelix.smartblue.app.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.google.common.base.Joiner;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import timber.log.Timber;

public class BuildInformationHelper {

  private static final DateFormat DATE_DISPLAY_FORMAT = SimpleDateFormat.getDateTimeInstance();

  private BuildInformationHelper() {
    //not used
  }

  public static String getBuildDate() {
    // The timestamp is parsed as UTC and then shown in the default locale's date-time style in the
    // device's time zone; if parsing fails, "n/a" is returned.
    SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'");
    inFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    String buildDate = "n/a";
    try {
      Date buildDateInstance = inFormat.parse("2018-05-25T12:50Z");
      buildDate = DATE_DISPLAY_FORMAT.format(buildDateInstance);
    } catch (ParseException ex) {
      Timber.w("could not parse build date");
    }
    return buildDate;
  }

  public static String getDisplayResolutionString(Context context) {
    DisplayMetrics resMetric = context.getResources().getDisplayMetrics();
    // Height comes first, so a portrait phone reports something like "1920x1080".
    return resMetric.heightPixels + "x" + resMetric.widthPixels;
  }

  public static String getSupportedABIs() {
    // SUPPORTED_ABIS exists from API 21, where all ABIs are joined with commas; older versions
    // report only CPU_ABI.
    if(Build.VERSION.SDK_INT >= 21) {
      return Joiner.on(",").join(Build.SUPPORTED_ABIS);
    } else {
      return Build.CPU_ABI;
    }
  }

  public static String getDensityString(Context context) {
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    // For example, densityDpi 480 gives "480dpi (xxhdpi)".
    return dm.densityDpi + "dpi (" + getDensityBucket(dm) + ")";
  }

  private static String getDensityBucket(DisplayMetrics dm) {
    // Only exact standard density constants match; intermediate values such as 420 fall through to
    // "unknown".
    switch (dm.densityDpi) {
      case DisplayMetrics.DENSITY_LOW:
        return "ldpi";
      case DisplayMetrics.DENSITY_MEDIUM:
        return "mdpi";
      case DisplayMetrics.DENSITY_HIGH:
        return "hdpi";
      case DisplayMetrics.DENSITY_TV:
        return "tvdpi";
      case DisplayMetrics.DENSITY_XHIGH:
        return "xhdpi";
      case DisplayMetrics.DENSITY_XXHIGH:
        return "xxhdpi";
      case DisplayMetrics.DENSITY_XXXHIGH:
        return "xxxhdpi";
      default:
        return "unknown";
    }
  }

}

package com.obrelix.smartblue.app;

import timber.log.Timber;

/**
 * Timber tree that prints each call to standard output as "P/tag: message". For example, priority
 * 5, tag "Net" and message "up" print "W/Net: up".
 */
public class SysoutTree extends Timber.Tree
{
     /** Priority constant for log output. */
    public static final int DEBUG = 3;

     /** Priority constant for log output. */
    public static final int INFO = 4;

     /** Priority constant for log output. */
    public static final int WARN = 5;

     /** Priority constant for log output. */
    public static final int ERROR = 6;

    /** Priority constant for log output. */
    public static final int VERBOSE = 2;

     /** Priority constant for log output. */
    public static final int ASSERT = 7;

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        String priorityAsString = "";

        // The values match android.util.Log priorities 2 to 7. Any other priority leaves the
        // letter empty, so the line then starts with "/".
        switch(priority) {
            case VERBOSE:
                priorityAsString = "V";
                break;

            case DEBUG:
                priorityAsString = "D";
                break;

            case INFO:
                priorityAsString = "I";
                break;

            case WARN:
                priorityAsString = "W";
                break;

            case ERROR:
                priorityAsString = "E";
                break;

            case ASSERT:
                priorityAsString = "A";
                break;

            default:
                break;
        }

        // With a throwable, %n adds the platform line separator and only t.toString() follows, not
        // the stack trace. A null tag prints as "null".
        if(t != null) {
            System.out.println(String.format("%s/%s: %s%n%s", priorityAsString, tag, message, t.toString()));
        }
        else {

            System.out.println(String.format("%s/%s: %s", priorityAsString, tag, message));
        }
    }
}

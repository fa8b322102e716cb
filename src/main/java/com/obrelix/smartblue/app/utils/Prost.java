/*
 * Builds Android toasts and sends each toast's text to the automation server as a toast
 * notification response. Both makeText overloads first turn their input into a string and send it,
 * resolving a resource id through the context. They then return the Toast, which the caller still
 * has to show. The static server field is set only by init, through the object graph's static
 * injection, so init must run before any makeText call.
 */
package com.obrelix.smartblue.app.utils;

import android.content.Context;
import android.support.annotation.StringRes;

import com.obrelix.smartblue.app.SmartBlueApp;
import com.obrelix.smartblue.app.automation.AutomationServer;
import com.obrelix.smartblue.automation.datacontracts.responses.ResponseType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Inject;

/**
 * Toast wrapper that also reports each shown text to the automation server.
 */
public class Prost {

    /**
     * Source-only marker for duration arguments. It lists no allowed values, so any int passes
     * through to Toast.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Duration { }

    @Inject
    static AutomationServer automationServer;

    public static void init(SmartBlueApp app) {
        // Fills the static automationServer field. Until this runs, send dereferences a null
        // field.
        app.buildObjectGraph().injectStatics();
    }

    public static android.widget.Toast makeText(final Context context, final CharSequence text,
                                                @Duration int duration) {
        // The notification goes out when the toast is created, even if the caller never shows it.
        sendNotification(text);
        return android.widget.Toast.makeText(context, text, duration);
    }

    public static android.widget.Toast makeText(final Context context, @StringRes int stringResId,
                                                @Duration int duration) {
        sendNotification(context, stringResId);
        return android.widget.Toast.makeText(context, stringResId, duration);
    }

    private static void sendNotification(CharSequence stringToSend) {
        final String messageText = stringToSend.toString();
        send(messageText);
    }

    private static void sendNotification(Context context, @StringRes int stringResId) {
        // Resolves the resource in the context's current locale, so the server receives the same
        // text the toast displays.
        final String messageText = context.getString(stringResId);
        send(messageText);
    }

    private static void send(String message) {
        // This is the automation data-contract Toast, not the Android widget. It carries the text
        // inside a ResponseType.
        final com.obrelix.smartblue.automation.datacontracts.responses.Toast toast =
                new com.obrelix.smartblue.automation.datacontracts.responses.Toast();
        toast.setText(message);

        final ResponseType response = new ResponseType();
        response.setToastNotification(toast);

        automationServer.sendNotification(response);
    }
}

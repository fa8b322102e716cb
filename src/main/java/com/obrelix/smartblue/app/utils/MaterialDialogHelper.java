/*
 * Checks whether dialog parts actually display content.
 */
package com.obrelix.smartblue.app.utils;

import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.internal.MDButton;

public class MaterialDialogHelper {
    public static final boolean isActionButtonShown(MDButton actionButton) {
        CharSequence actionButtonText = actionButton.getText();
        boolean actionButtonTextNotNull = actionButtonText != null && actionButtonText.length() > 0;

        // A button only counts as shown if it has non-empty text and is VISIBLE. INVISIBLE or GONE
        // buttons return false even when they have text.
        return actionButtonTextNotNull && actionButton.getVisibility() == View.VISIBLE;
    }

    public static final boolean isTextShown(TextView textView) {
        CharSequence text = textView.getText();
        boolean textNotNull = text != null && text.length() > 0;
        // Only the text is checked here; unlike the button check, visibility is ignored.
        return textNotNull;
    }
}

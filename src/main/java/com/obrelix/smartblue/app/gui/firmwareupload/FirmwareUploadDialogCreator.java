/*
 * Builds a notice dialog that lists the firmware files deleted as invalid. Its message is the
 * localized notice text, a blank line, then one file name per line; for files a and b it reads
 * text, blank line, a, b. The dialog is built but not shown, so the caller must call show. Since
 * cancelling is disabled, only its single OK button closes it.
 */
package com.obrelix.smartblue.app.gui.firmwareupload;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obrelix.smartblue.app.R;

import java.io.File;
import java.util.List;

/**
 * Creates dialogs used by the firmware upload.*/
public class FirmwareUploadDialogCreator {

    public static final MaterialDialog createInvalidFilesDeletedDialog(Context context, List<File> invalidFileList) {
        String i18nDialogTitle = context.getString(R.string.generic_notice);
        String i18nDialogMessage = context.getString(R.string.firmware_update_invalid_files_deleted);
        String i18nDialogOk = context.getString(R.string.generic_ok);

        StringBuilder message = new StringBuilder(i18nDialogMessage);
        message.append("\n");
        // An empty list leaves just the notice text followed by one newline.
        for (File file : invalidFileList) {
            message.append("\n").append(file.getName());
        }

        return new MaterialDialog.Builder(context).title(i18nDialogTitle)
                .cancelable(false)
                .neutralText(i18nDialogOk)
                .content(message)
                .build();
    }
}

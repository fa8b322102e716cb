/*
 * Exposes a firmware file list item. The name, the absolute path and the File itself all come from
 * the same File held by the wrapped ListItemFirmwareFile, together with its tag and package name.
 * The item also serves as the row's click listener.
 */
package com.obrelix.smartblue.app.gui.firmwareupload.viewmodels;

import android.view.View;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.firmwareupload.models.ListItem;
import com.obrelix.smartblue.app.gui.firmwareupload.models.ListItemFirmwareFile;

import java.io.File;

public class FirmwareFileItemViewModel extends BaseViewModel {

    public FirmwareFileItemViewModel(ListItem listItem) {
        super(listItem);

        assert(listItem instanceof ListItemFirmwareFile);
    }

    public int getViewType() {
        return R.layout.listitem_firmware_upload;
    }

    public String getFileName() {
        return ((ListItemFirmwareFile)getListItem()).getFile().getName();
    }

    public String getFilePath() {
        return ((ListItemFirmwareFile)getListItem()).getFile().getAbsolutePath();
    }

    public File getFile() {
        return ((ListItemFirmwareFile)getListItem()).getFile();
    }

    public String getTag() {
        return ((ListItemFirmwareFile)getListItem()).getTag();
    }

    public String getPackageName() {
        return ((ListItemFirmwareFile)getListItem()).getPackageName();
    }

    public View.OnClickListener getClickListener() {
        // Works only because ListItemFirmwareFile is assignable to View.OnClickListener.
        return (ListItemFirmwareFile) getListItem();
    }
}

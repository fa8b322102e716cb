/*
 * Serves as the base for header layouts that differ by page role, combining the header operations
 * that subclasses implement with shared helpers for status symbols and automation text items.
 */
package com.obrelix.smartblue.app.gui.sensormenu.devicemenuheader;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obrelix.smartblue.app.automation.AutomationIdHandler;
import com.obrelix.smartblue.app.automation.Utils;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.DeviceHeaderItemText;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.List;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.Text;
import com.obrelix.smartblue.domain.model.DeviceStatus;

public abstract class DeviceMenuHeaderViewBasedOnPageRole extends FrameLayout {
    public DeviceMenuHeaderViewBasedOnPageRole(Context context) {
        super(context);
    }

    abstract void updatePageHeaderData(DeviceMenuHeaderViewModel viewModel);

    /**
     * Compares by identity, so any status not listed, including null, yields "Unknown"; for
     * example DeviceStatus.F gives "DeviceStatusF".
     */
    protected String getDeviceStatusSymbolType(DeviceStatus deviceStatus) {
        return deviceStatus == DeviceStatus.OK ? "DeviceStatusOk" :
               deviceStatus == DeviceStatus.C ? "DeviceStatusC" :
               deviceStatus == DeviceStatus.F ? "DeviceStatusF" :
               deviceStatus == DeviceStatus.M ? "DeviceStatusM" :
               deviceStatus == DeviceStatus.S ? "DeviceStatusS" : "Unknown";
    }

    abstract void updateSensorTag(String deviceTag);

    abstract void fillDisplayContentList(List pageHeaderContentList);

    /**
     * The view's current text is passed as both text arguments, together with the view id from
     * AutomationIdHandler and the scaling read from the TextView.
     */
    protected DeviceHeaderItemText createDeviceHeaderItemText(TextView tv) {
        return new DeviceHeaderItemText(AutomationIdHandler.createViewId(tv),
                new Text(tv.getText().toString(), tv.getText().toString(),
                        Utils.getScaling(tv)));
    }
}

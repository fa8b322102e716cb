/*
 * Screen-side contract the save/restore presenter drives: go back to the sensor menu, receive
 * successful parameter read and write results, and show streaming progress as a percentage.
 */
package com.obrelix.smartblue.app.gui.saverestore;

import com.obrelix.smartblue.app.utils.AppFolders;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterReadResponseResult;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterWriteResponseResult;

public interface SaveRestoreView {

    void showSensorMenu();

    void deviceParameterReadResponseResult(DeviceParameterReadResponseResult deviceParameterReadResponseResult, AppFolders appFolders);

    void deviceParameterWriteResponseResult(DeviceParameterWriteResponseResult deviceParameterWriteResponseResult);

    void setTitle(String title);

    void showDeviceParameterProgress(int percentage);

    void hidePleaseWaitProgress();
}

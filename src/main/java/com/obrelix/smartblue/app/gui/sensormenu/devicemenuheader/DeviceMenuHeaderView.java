/*
 * Defines the operations DeviceMenuHeaderPresenter calls to draw the device menu header, covering
 * page role and style changes, header data, clearing, the sensor tag and automation display
 * content.
 */
package com.obrelix.smartblue.app.gui.sensormenu.devicemenuheader;

import com.obrelix.smartblue.automation.datacontracts.displaycontent.List;
import com.obrelix.smartblue.domain.model.sensormenu.PageRole;
import com.obrelix.smartblue.domain.model.sensormenu.PageStyle;

public interface DeviceMenuHeaderView {
    void fillDisplayContentList(List pageHeaderContentList);

    void updatePageHeaderData(PageRole pageRole, PageStyle pageStyle, DeviceMenuHeaderViewModel viewModel);

    void clearPageHeader();

    DeviceMenuHeaderPresenter getPresenter();

    void onNewListPage(PageRole pageRole, PageStyle pageStyle);

    void updateSensorTag(String sensorTag);
}

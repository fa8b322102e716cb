/*
 * A header view that inflates its own layout into itself when it is built. Outside the layout
 * editor, it then has ButterKnife bind rlDeviceMenuHeaderView from that layout. The constructor
 * stores the presenter and parameter formatter before it calls init.
 */
package com.obrelix.smartblue.app.gui.sensormenu.devicemenuheader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.List;
import com.obrelix.smartblue.domain.model.DeviceStatus;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormatter;

public class DeviceMenuHeaderWizard extends DeviceMenuHeaderViewBasedOnPageRole
{
    private final DeviceParameterFormatter deviceParameterFormatter;
    private final DeviceMenuHeaderPresenter presenter;
    private DeviceStatus deviceStatus = DeviceStatus.OK;

    /**
     * Left non-private so the generated injector in the same package can assign it directly.
     */
    @InjectView(R.id.deviceMenuHeaderView) RelativeLayout rlDeviceMenuHeaderView;

    public DeviceMenuHeaderWizard(Context context,
        DeviceMenuHeaderPresenter presenter,
        DeviceParameterFormatter deviceParameterFormatter)
    {
        super(context);
        this.presenter = presenter;
        this.deviceParameterFormatter = deviceParameterFormatter;
        init();
    }

    private void init()
    {
        // With this as the root, inflate attaches the layout's views as children of this view and
        // returns this view, so injection searches the whole header.
        View deviceMenuHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.view_devicemenuheader_wizard, this);
        // isInEditMode is true in the layout editor preview, where injection is skipped.
        if (!isInEditMode())
        {
            ButterKnife.inject(this, deviceMenuHeaderView);
        }
    }

    @Override
    void fillDisplayContentList(List currentPageDisplayContent)
    {
    }

    @Override
    public void updatePageHeaderData(DeviceMenuHeaderViewModel viewModel)
    {
    }

    @Override
    public void updateSensorTag(String sensorTag)
    {
    }
}

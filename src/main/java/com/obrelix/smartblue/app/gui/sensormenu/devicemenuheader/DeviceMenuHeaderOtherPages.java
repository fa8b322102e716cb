/*
 * Shows a device header with a tag, optional PV and SV rows and a status icon, and also describes
 * that header as an automation display item. The constructor inflates and binds the layout;
 * updatePageHeaderData then pushes a view model through the per-part update methods. Those methods
 * redraw the widgets and also store the PV, SV and device status. fillDisplayContentList builds
 * its DeviceHeader from these stored values, so it reflects the last update. Clicks on the status
 * area are passed to the presenter.
 */
package com.obrelix.smartblue.app.gui.sensormenu.devicemenuheader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.automation.AutomationIdHandler;
import com.obrelix.smartblue.app.automation.Utils;
import com.obrelix.smartblue.app.gui.misc.DeviceStatusDrawableMapper;
import com.obrelix.smartblue.app.gui.misc.MeasurementValueStatusToColorMapper;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.DeviceHeader;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.DeviceHeaderFloatValue;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.DeviceHeaderSymbol;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.FloatValue;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.Symbol;
import com.obrelix.smartblue.domain.model.DeviceStatus;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.MeasurementValueCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.MeasurementValueStatus;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormatter;
import com.google.common.base.Optional;

import java.util.List;

public class DeviceMenuHeaderOtherPages extends DeviceMenuHeaderViewBasedOnPageRole {
    @InjectView(R.id.deviceMenuHeaderView)
    RelativeLayout rlDeviceMenuHeaderView;

    @InjectView(R.id.tvDeviceTag)
    TextView tvDeviceTag;

    @InjectView(R.id.tvPVValue)
    TextView tvPVValue;

    @InjectView(R.id.tvSVValue)
    TextView tvSVValue;

    @InjectView(R.id.ivDeviceStatus)
    ImageView ivDeviceStatus;

    /**
     * Label and value of a row are shown, hidden and coloured together; the value view is the same
     * instance as tvPVValue.
     */
    @InjectViews(value = {R.id.tvPVLabel, R.id.tvPVValue})
    List<View> pvViews;

    @InjectViews(value = {R.id.tvSVLabel, R.id.tvSVValue})
    List<View> svViews;

    @InjectView(R.id.tvDeviceStatus)
    TextView tvSensorStatus;

    @InjectView(R.id.deviceStatus)
    ViewGroup deviceStatusGroup;

    private final DeviceMenuHeaderPresenter presenter;
    /**
     * These stay null until updateDevicePV or updateDeviceSV runs, and fillDisplayContentList
     * calls isPresent on them. updatePageHeaderData or clearPageHeader must therefore come first.
     */
    private Optional<MeasurementValueCellData> sensorPV;
    private Optional<MeasurementValueCellData> sensorSV;

    /**
     * Defaults to OK until updateDeviceStatus runs, and clearPageHeader does not reset it. The
     * status symbol reported to automation can therefore outlive a cleared icon.
     */
    private DeviceStatus deviceStatus = DeviceStatus.OK;

    private final DeviceParameterFormatter deviceParameterFormatter;

    private String measurementValueNotAvailableString;
    private String measurementValueStatusBadString;

    public DeviceMenuHeaderOtherPages(Context context, DeviceMenuHeaderPresenter presenter,
                                      DeviceParameterFormatter deviceParameterFormatter) {
        super(context);

        this.presenter = presenter;
        this.deviceParameterFormatter = deviceParameterFormatter;

        // Loaded once here and reused by each PV/SV update.
        measurementValueNotAvailableString = getContext().getString(R.string.sensormenu_measurementvalue_not_available);
        measurementValueStatusBadString = getContext().getString(R.string.sensormenu_measurementvalue_status_bad);

        // Runs after the fields above are set; every widget method relies on the views that init
        // binds.
        init();
    }

    @Override
    public void updatePageHeaderData(DeviceMenuHeaderViewModel deviceMenuHeaderViewModel) {
        updateSensorTag(deviceMenuHeaderViewModel.getDeviceTag());
        updateDevicePV(deviceMenuHeaderViewModel.getSensorPV());
        updateDeviceSV(deviceMenuHeaderViewModel.getSensorSV());
        updateDeviceStatus(deviceMenuHeaderViewModel);
    }

    @Override
    public void updateSensorTag(String sensorTag) {
        tvDeviceTag.setText(sensorTag);
    }

    @Override
    void fillDisplayContentList(com.obrelix.smartblue.automation.datacontracts.displaycontent.List displayContentList) {
        // Id and on-screen flag are taken from the header's root view, and the long tag from the
        // tag TextView.
        DeviceHeader deviceHeader = new DeviceHeader(AutomationIdHandler.createViewId(rlDeviceMenuHeaderView), Utils.isOnScreen(rlDeviceMenuHeaderView));

        deviceHeader.setLongTag(createDeviceHeaderItemText(tvDeviceTag));
        // The PV title and value are added only when a PV is stored. The title is included only if
        // the label found by id is a TextView.
        if (sensorPV.isPresent()) {
            // show pv title
            View tvPVLabel = findViewById(R.id.tvPVLabel);
            if (tvPVLabel instanceof TextView) {
                deviceHeader.setpVTitle(createDeviceHeaderItemText((TextView) tvPVLabel));
            }

            MeasurementValueCellData pv = sensorPV.get();
            FloatValue floatValue = Utils.createFloatValue(pv, tvPVValue, deviceParameterFormatter);
            DeviceHeaderFloatValue deviceHeaderFloatValue = new DeviceHeaderFloatValue(AutomationIdHandler.createViewId(tvPVValue), floatValue);

            deviceHeader.setpVValue(deviceHeaderFloatValue);
        }

        if (sensorSV.isPresent()) {
            // show sv title
            View tvSVTitle = findViewById(R.id.tvSVLabel);
            if (tvSVTitle instanceof TextView) {
                deviceHeader.setsVTitle(createDeviceHeaderItemText((TextView) tvSVTitle));
            }

            MeasurementValueCellData sv = sensorSV.get();
            FloatValue floatValue = Utils.createFloatValue(sv, tvSVValue, deviceParameterFormatter);
            DeviceHeaderFloatValue deviceHeaderFloatValue = new DeviceHeaderFloatValue(AutomationIdHandler.createViewId(tvSVValue), floatValue);

            deviceHeader.setsVValue(deviceHeaderFloatValue);
        }


        // Uses the stored deviceStatus, not the icon, so it matches the last updateDeviceStatus
        // call.
        deviceHeader.setStatusSymbol(new DeviceHeaderSymbol(AutomationIdHandler.createViewId(deviceStatusGroup), new Symbol(getDeviceStatusSymbolType(deviceStatus))));

        displayContentList.addItem(deviceHeader);
    }

    public void clearPageHeader() {
        tvDeviceTag.setText("");
        tvSensorStatus.setText("");
        // Passing absent below hides both rows, writes the not-available text into the hidden
        // values and sets the tag back to one line.
        ivDeviceStatus.setImageDrawable(null);
        updateDevicePV(Optional.absent());
        updateDeviceSV(Optional.absent());
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_devicemenuheader, this);
        // In the layout editor's preview, binding is skipped, so the injected fields stay null
        // there.
        if (!isInEditMode()) {
            ButterKnife.inject(this, view);
            // Both rows start hidden until an update supplies a value.
            ButterKnife.apply(pvViews, (view1, index) -> view1.setVisibility(View.GONE));
            ButterKnife.apply(svViews, (view1, index) -> view1.setVisibility(View.GONE));

            // The listener reads presenter when clicked; the view only forwards the click.
            deviceStatusGroup.setOnClickListener(v -> presenter.onDeviceStatusClick());
        }
    }

    private void updateDevicePV(Optional<MeasurementValueCellData> sensorPV) {
        this.sensorPV = sensorPV;
        if (sensorPV.isPresent()) {
            ButterKnife.apply(pvViews, (view, index) -> view.setVisibility(View.VISIBLE));
            MeasurementValueCellData measurementValueCellData = sensorPV.get();
            // Example: a PV with status UNAVAILABLE shows the bad-status string rather than a
            // formatted number. Its colour still comes from the mapper for UNAVAILABLE.
            if (measurementValueCellData.getMeasurementValueStatus() == MeasurementValueStatus.BAD || measurementValueCellData.getMeasurementValueStatus() == MeasurementValueStatus.UNAVAILABLE) {
                tvPVValue.setText(measurementValueStatusBadString);
            } else {
                tvPVValue.setText(deviceParameterFormatter.getFormattedMeasurementValue(measurementValueCellData, true,
                        "\ufffd"));
            }

            final int measurementValueStatusColor = MeasurementValueStatusToColorMapper.getMeasurementValueStatusColor(getContext(),
                    measurementValueCellData.getMeasurementValueStatus());
            // The colour goes to both label and value, and the cast assumes each view in pvViews
            // is a TextView.
            ButterKnife.apply(pvViews, (view, index) -> ((TextView) view).setTextColor(measurementValueStatusColor));
        } else {
            // The value text is replaced even though the row is hidden, so stale numbers do not
            // reappear if the row is shown without a new value.
            tvPVValue.setText(measurementValueNotAvailableString);
            ButterKnife.apply(pvViews, (view, index) -> view.setVisibility(View.GONE));
        }
    }

    private void updateDeviceSV(Optional<MeasurementValueCellData> sensorSV) {
        this.sensorSV = sensorSV;
        if (sensorSV.isPresent()) {
            ButterKnife.apply(svViews, (view, index) -> view.setVisibility(View.VISIBLE));
            MeasurementValueCellData measurementValueCellData = sensorSV.get();
            if (measurementValueCellData.getMeasurementValueStatus() == MeasurementValueStatus.BAD || measurementValueCellData.getMeasurementValueStatus() == MeasurementValueStatus.UNAVAILABLE) {
                tvSVValue.setText(measurementValueStatusBadString);
            } else {
                tvSVValue.setText(deviceParameterFormatter.getFormattedMeasurementValue(measurementValueCellData, true,
                        "\ufffd"));
            }

            // Only the SV state changes the tag's line count: two lines with an SV, one without,
            // whatever the PV state.
            tvDeviceTag.setLines(2);
            final int measurementValueStatusColor = MeasurementValueStatusToColorMapper.getMeasurementValueStatusColor(getContext(), sensorSV.get().getMeasurementValueStatus());
            ButterKnife.apply(svViews, (view, index) -> ((TextView) view).setTextColor(measurementValueStatusColor));
        } else {
            ButterKnife.apply(svViews, (view, index) -> view.setVisibility(View.GONE));
            tvDeviceTag.setLines(1);
            tvSVValue.setText(measurementValueNotAvailableString);
        }
    }

    private void updateDeviceStatus(DeviceMenuHeaderViewModel deviceMenuHeaderViewModel) {
        // The stored status is what fillDisplayContentList reports; this method does not touch
        // tvSensorStatus.
        ivDeviceStatus.setImageDrawable(DeviceStatusDrawableMapper.getDeviceStatusDrawable(getResources(),
                deviceMenuHeaderViewModel.getDeviceStatus()));
        deviceStatus = deviceMenuHeaderViewModel.getDeviceStatus();

    }
}

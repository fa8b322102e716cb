/*
 * Shows the home-page device header, made up of tag, type, serial number, firmware, order code, a
 * symbol image and a status icon, filled from a view model. The constructor inflates the layout
 * into this view and binds the widgets, after which updatePageHeaderData writes each value and
 * caches the status and symbol image. A tap on the serial number checks whether any app handles
 * the serial link, then either launches the external operations package or offers a store dialog;
 * a tap on the status icon is passed to the presenter. fillDisplayContentList reads the current
 * widget texts and cached state back into an automation header description.
 */
package com.obrelix.smartblue.app.gui.sensormenu.devicemenuheader;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.automation.AutomationIdHandler;
import com.obrelix.smartblue.app.automation.Utils;
import com.obrelix.smartblue.app.gui.misc.DeviceStatusDrawableMapper;
import com.obrelix.smartblue.app.utils.DeviceImageCreator;
import com.obrelix.smartblue.app.utils.UiUtils;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.DeviceHeaderImageSymbol;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.DeviceHeaderSymbol;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ExtendedDeviceHeader;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.Image;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.JPGImage;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.PNGImage;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.SVGImage;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.Symbol;
import com.obrelix.smartblue.domain.model.DeviceStatus;
import com.obrelix.smartblue.domain.model.sensormenu.SmartBlueImage;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormatter;

import java.util.List;

public class DeviceMenuHeaderHomePage extends DeviceMenuHeaderViewBasedOnPageRole {
    /**
     * Package id used both to find the external app's launch intent and to build the two store
     * links below.
     */
    private static final String EH_OPERATIONS_PACKAGE_NAME = "com.obrelix.operations";
    private static final String PLAY_STORE_APP_URI = "market://details?id=" + EH_OPERATIONS_PACKAGE_NAME;
    private static final String PLAY_STORE_WWW_URI = "https://play.google.com/store/apps/details?id=" + EH_OPERATIONS_PACKAGE_NAME;
    @InjectView(R.id.deviceMenuHeaderView)
    LinearLayout llDeviceMenuHeaderView;
    @InjectView(R.id.ivSymbolImage)
    ImageView ivSymbolImage;
    @InjectView(R.id.tvDeviceTag)
    TextView tvDeviceTag;
    @InjectView(R.id.tvDeviceType)
    TextView tvDeviceType;
    @InjectView(R.id.tvSerialNumber)
    TextView tvSerialNumber;
    @InjectView(R.id.tvFirmwareVersion)
    TextView tvFirmwareVersion;
    @InjectView(R.id.tvOrderCode)
    TextView tvOrderCode;
    @InjectView(R.id.tvDeviceTagTitle)
    TextView tvDeviceTagTitle;
    @InjectView(R.id.tvDeviceTypeTitle)
    TextView tvDeviceTypeTitle;
    @InjectView(R.id.tvSerialNumberTitle)
    TextView tvSerialNumberTitle;
    @InjectView(R.id.tvFirmwareVersionTitle)
    TextView tvFirmwareVersionTitle;
    @InjectView(R.id.tvOrderCodeTitle)
    TextView tvOrderCodeTitle;
    @InjectView(R.id.ivDeviceStatus)
    ImageView ivDeviceStatus;
    /**
     * The %s receives the raw serial number as given by the view model, with no escaping.
     */
    private static final String EH_OPERATIONS_SERIAL_URI = "ehoperations://serial=%s";
    private final DeviceMenuHeaderPresenter presenter;
    private final DeviceParameterFormatter deviceParameterFormatter;
    /**
     * Cached from the last update for fillDisplayContentList; starts as OK so a description built
     * before any update still has a status.
     */
    private DeviceStatus deviceStatus = DeviceStatus.OK;
    /**
     * Last symbol image from the view model, read only by fillDisplayContentList; null until the
     * first update.
     */
    private SmartBlueImage symbolImage = null;

    /**
     * presenter is assigned before init, which registers the status click listener that forwards
     * to it.
     */
    public DeviceMenuHeaderHomePage(Context context, DeviceMenuHeaderPresenter presenter, DeviceParameterFormatter deviceParameterFormatter) {
        super(context);
        this.presenter = presenter;
        this.deviceParameterFormatter = deviceParameterFormatter;
        init();
    }

    /**
     * May run many times on one view, so each branch below sets the serial number's color,
     * underline and click listener explicitly rather than relying on the previous state.
     */
    @Override
    public void updatePageHeaderData(DeviceMenuHeaderViewModel deviceMenuHeaderViewModel) {
        updateSensorTag(deviceMenuHeaderViewModel.getDeviceTag());
        updateDeviceStatus(deviceMenuHeaderViewModel);

        symbolImage = deviceMenuHeaderViewModel.getSymbolImage();

        // The same image is also kept in symbolImage so the automation description can convert it
        // later.
        ivSymbolImage.setImageDrawable(DeviceImageCreator.createImage(getContext(), deviceMenuHeaderViewModel.getSymbolImage(), deviceMenuHeaderViewModel.getUuid(), DeviceImageCreator.ImageSize.AUTO));

        tvDeviceType.setText(deviceMenuHeaderViewModel.getDeviceTypeName());

        // Must not be null, because startsWith is called on it below.
        final String serialNumber = deviceMenuHeaderViewModel.getSerialNumber();

        tvSerialNumber.setText(serialNumber);

        // A demo device whose serial number starts with 1234 gets no link to the Operations app
        final Resources resources = getResources();
        // Both conditions must hold: serial 12340001 on a demo device gives true and a plain
        // label, while serial 9876 on a demo device, or 12340001 on a real one, gives false and a
        // link.
        final boolean isDemoDevice = serialNumber.startsWith("1234") && deviceMenuHeaderViewModel.isDemoDevice();
        if (!isDemoDevice) {
            // The theme-aware getColor overload exists only from API 23 (M); older versions use
            // the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tvSerialNumber.setTextColor(resources.getColor(R.color.ActionColor, getContext().getTheme()));
            } else {
                tvSerialNumber.setTextColor(resources.getColor(R.color.ActionColor));
            }
            // ORing the flag adds an underline without disturbing other paint flags; the else
            // branch clears only that bit with AND NOT.
            tvSerialNumber.setPaintFlags(tvSerialNumber.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // The lambda captures this update's serial number, so a later update replaces the
            // listener with one for the new value.
            tvSerialNumber.setOnClickListener(view -> tryToOpenOperationsApp(serialNumber));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tvSerialNumber.setTextColor(resources.getColor(R.color.TextStandardColor, getContext().getTheme()));
            } else {
                tvSerialNumber.setTextColor(resources.getColor(R.color.TextStandardColor));
            }
            tvSerialNumber.setPaintFlags(tvSerialNumber.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            tvSerialNumber.setOnClickListener(null); // Remove listener
        }

        tvFirmwareVersion.setText(deviceMenuHeaderViewModel.getFirmwareVersion());
        tvOrderCode.setText(deviceMenuHeaderViewModel.getBriefOrderCode());
    }

    /**
     * Two checks run in order: first whether any activity resolves the serial link at all, then
     * whether the specific package has a launch intent; failing either shows the install dialog.
     * When both pass, that package's launcher intent is started with the serial link as its data,
     * even if the activity that resolved the link belongs to another app.
     */
    private void tryToOpenOperationsApp(String serialNumber) {
        String uri = String.format(EH_OPERATIONS_SERIAL_URI, serialNumber);

        Intent queryIntent = new Intent(Intent.ACTION_VIEW);
        queryIntent.setData(Uri.parse(uri));

        final Context context = getContext();
        PackageManager packageManager = context.getPackageManager();
        // Flags 0 applies no filtering; an empty list means nothing on the device handles this
        // link scheme.
        List<ResolveInfo> infos = packageManager.queryIntentActivities(queryIntent, 0);

        if (infos.size() > 0) {
            Intent launchIntent = packageManager.getLaunchIntentForPackage(EH_OPERATIONS_PACKAGE_NAME);
            if (launchIntent == null) {
                onOperationsAppNotInstalled();
                return;
            }
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Attaching the link as data is what hands the serial number to the launched app.
            launchIntent.setData(Uri.parse(uri));
            context.startActivity(launchIntent);
        } else {
            onOperationsAppNotInstalled();
        }
    }

    /**
     * The positive button label is built by formatting one string resource with another string
     * resource as its argument.
     */
    @SuppressLint("StringFormatInvalid")
    private void onOperationsAppNotInstalled() {
        final Context context = getContext();

        String visitStore = context.getString(R.string.operations_app_visit_store, context.getString(R.string.generic_play_store));

        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title(R.string.operations_app_missing_app_title)
                .content(R.string.operations_app_missing_app_message)
                .negativeText(R.string.generic_cancel)
                .positiveText(visitStore)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Tries the store app link first and, only if no activity handles it,
                        // opens the store web page instead.
                        try {
                            Intent playIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_STORE_APP_URI));
                            context.startActivity(playIntent);
                        } catch (ActivityNotFoundException ex) {
                            Intent playIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_STORE_WWW_URI));
                            context.startActivity(playIntent);
                        }
                    }
                })
                .cancelable(true)
                .show();
        UiUtils.doKeepDialog(dialog);
    }

    @Override
    public void updateSensorTag(String sensorTag) {
        tvDeviceTag.setText(sensorTag);
    }

    public void clearPageHeader() {
    }

    /**
     * Keeps the base span's link styling but turns underlining off after the base class has set up
     * the paint.
     */
    @SuppressLint("ParcelCreator")
    private class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Inflating with this as root attaches the layout directly to this view. Binding and the click
     * listener are skipped in layout-editor preview mode, so the widget fields stay null there.
     */
    private void init() {
        View deviceMenuHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.view_devicemenuheader_home_screen, this);
        if (!isInEditMode()) {
            ButterKnife.inject(this, deviceMenuHeaderView);

            ivDeviceStatus.setOnClickListener(view -> presenter.onDeviceStatusClick());
        }
    }

    /**
     * Reads the status twice from the view model, once to pick the drawable and once to cache it
     * for fillDisplayContentList.
     */
    private void updateDeviceStatus(DeviceMenuHeaderViewModel deviceMenuHeaderViewModel) {
        ivDeviceStatus.setImageDrawable(DeviceStatusDrawableMapper.getDeviceStatusDrawable(getResources(), deviceMenuHeaderViewModel.getDeviceStatus()));
        deviceStatus = deviceMenuHeaderViewModel.getDeviceStatus();
    }

    /**
     * Describes the header as currently drawn: each title and value is taken from its TextView, so
     * the result reflects the last updatePageHeaderData, and the container's on-screen state is
     * sampled at the moment this runs.
     */
    @Override
    void fillDisplayContentList(com.obrelix.smartblue.automation.datacontracts.displaycontent.List displayContentList) {
        ExtendedDeviceHeader extendedDeviceHeader = new ExtendedDeviceHeader(AutomationIdHandler.createViewId(llDeviceMenuHeaderView), Utils.isOnScreen(llDeviceMenuHeaderView));
        extendedDeviceHeader.setLongTagTitle(createDeviceHeaderItemText(tvDeviceTagTitle));
        extendedDeviceHeader.setLongTagValue(createDeviceHeaderItemText(tvDeviceTag));
        extendedDeviceHeader.setDeviceTypeTitle(createDeviceHeaderItemText(tvDeviceTypeTitle));
        extendedDeviceHeader.setDeviceTypeValue(createDeviceHeaderItemText(tvDeviceType));
        extendedDeviceHeader.setSerialNumberTitle(createDeviceHeaderItemText(tvSerialNumberTitle));
        extendedDeviceHeader.setSerialNumberValue(createDeviceHeaderItemText(tvSerialNumber));
        extendedDeviceHeader.setFirmwareVersionTitle(createDeviceHeaderItemText(tvFirmwareVersionTitle));
        extendedDeviceHeader.setFirmwareVersionValue(createDeviceHeaderItemText(tvFirmwareVersion));
        extendedDeviceHeader.setOrderCodeTitle(createDeviceHeaderItemText(tvOrderCodeTitle));
        extendedDeviceHeader.setOrderCodeValue(createDeviceHeaderItemText(tvOrderCode));

        // At most one image setter is called, chosen by the runtime type of the converted symbol;
        // a null result or any other Image type leaves the symbol without an image, since
        // instanceof is false for null.
        DeviceHeaderImageSymbol deviceHeaderImageSymbol = new DeviceHeaderImageSymbol(AutomationIdHandler.createViewId(ivSymbolImage));
        Image image = Utils.tryCreateImage(symbolImage);
        if (image instanceof SVGImage) {
            deviceHeaderImageSymbol.setsVGImage((SVGImage) image);
        } else if (image instanceof JPGImage) {
            deviceHeaderImageSymbol.setjPGImage((JPGImage) image);
        } else if (image instanceof PNGImage) {
            deviceHeaderImageSymbol.setpNGImage((PNGImage) image);
        }

        extendedDeviceHeader.setDeviceImageSymbol(deviceHeaderImageSymbol);

        // The status symbol type comes from the cached deviceStatus, not from the drawable
        // currently shown in the ImageView.
        extendedDeviceHeader.setStatusSymbol(new DeviceHeaderSymbol(AutomationIdHandler.createViewId(ivDeviceStatus), new Symbol(getDeviceStatusSymbolType(deviceStatus))));

        displayContentList.addItem(extendedDeviceHeader);
    }
}

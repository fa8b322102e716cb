/*
 * Shows the Bluetooth devices the discovery presenter finds and turns taps on the list into login
 * or menu navigation. The presenter drives the screen through DiscoveryView callbacks. Add, remove
 * and update calls go to DiscoveryRecyclerViewAdapter together with the currently connected
 * device, and showScanningForDevices and showDeviceList cross-fade between the scanning layout and
 * the device list. Lifecycle order matters: onCreate reads the auto-connect extras and builds the
 * list, onStart clears the list and restarts discovery once location permission is held, onStop
 * cancels the periodic Bluetooth check, and onDestroy shuts down that check's executor. For
 * automation clients, the current list is also serialized into a LiveListPage.
 */
package com.obrelix.smartblue.app.gui.discovery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.SmartBlueApp;
import com.obrelix.smartblue.app.automation.AutomationIdHandler;
import com.obrelix.smartblue.app.automation.AutomationServer;
import com.obrelix.smartblue.app.automation.Utils;
import com.obrelix.smartblue.app.data.appsettings.AppLanguage;
import com.obrelix.smartblue.app.data.appsettings.AppShowDemoDevices;
import com.obrelix.smartblue.app.gui.NavigationPresenter;
import com.obrelix.smartblue.app.gui.RequestPermissionDelegate;
import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity;
import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.app.gui.login.LoginActivity;
import com.obrelix.smartblue.app.gui.notification.NotificationPresenter;
import com.obrelix.smartblue.app.gui.sensormenu.SensorMenuActivity;
import com.obrelix.smartblue.app.utils.BuildUtils;
import com.obrelix.smartblue.app.utils.Prost;
import com.obrelix.smartblue.automation.data.HttpResponseData;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.DisplayContent;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.FloatValue;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.Image;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.JPGImage;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListDeviceItem;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.LiveListPage;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.PNGImage;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.SVGImage;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.SymbolOrImage;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.Text;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.TitleBar;
import com.obrelix.smartblue.automation.utils.ResponseSerializer;
import com.obrelix.smartblue.domain.model.sensordiscovery.DiscoveredDevice;
import com.obrelix.smartblue.domain.model.sensormenu.MetaMenuSupport;
import com.obrelix.smartblue.domain.model.sensormenu.PageRole;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.MeasurementValueCellData;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormatter;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class DiscoveryActivity extends SmartBlueBaseActivity implements DiscoveryView,
        ActivityCompat.OnRequestPermissionsResultCallback
{
    /**
     * Request codes for startActivityForResult. onActivityResult tells the Bluetooth prompt and
     * the location prompt apart by these two values, so they must stay distinct.
     */
    private static final int REQUEST_ENABLE_BLUETOOTH = 1;
    private static final int REQUEST_ENABLE_LOCATION = 2;
    /**
     * Set by the connected-device notification's Disconnect action: the live list disconnects as
     * its connected-device dialog does.
     */
    public static final String EXTRA_DISCONNECT = "EXTRA_DISCONNECT";

    /**
     * Set by DiscoveryActivity$$InjectAdapter, which assigns these package-private fields
     * directly, so they must not be made private.
     */
    @Inject DiscoveryPresenter presenter;
    @Inject NavigationPresenter navigationPresenter;
    @Inject NotificationPresenter notificationPresenter;
    @Inject DiscoveryMenuProcessor discoveryMenuProcessor;

    @Inject AppLanguage appLanguage;
    @Inject AppShowDemoDevices showDemoDevices;
    @Inject DeviceParameterFormatter deviceParameterFormatter;

    @Inject AutomationServer automationServer;

    /**
     * Cancelled with interruption by dismissConnectToSensorDialogIfVisible, which skips it when it
     * is null.
     */
    private ScheduledFuture<?> connectionTimeoutFuture;
    private MaterialDialog connectToSensorDialog;

    /**
     * Bound by DiscoveryActivity$$ViewInjector, which looks each view up by the same id and casts
     * it. Keep the field names and types in step with that class.
     */
    @InjectView(R.id.rvSensorDiscovery) RecyclerView rvSensorDiscovery;

    @InjectView(R.id.layoutLogoAndProgressbar) ViewGroup layoutLogoAndProgressbar;
    @InjectView(R.id.progressBarDiscovery) ProgressBar progressBarDiscovery;
    @InjectView(R.id.swipeToRefreshLayoutScanning) SwipeRefreshLayout swipeToRefreshLayoutScanning;
    @InjectView(R.id.swipeToRefreshLayoutDevices) SwipeRefreshLayout swipeToRefreshLayoutDevices;
    @InjectView(R.id.tvScanning) View tvScanning;
    @InjectView(R.id.tvBluetoothDisabled) View tvBluetoothDisabled;

    /**
     * Created in onCreate. The list callbacks, clearDeviceList and onStart all dereference it.
     */
    private DiscoveryRecyclerViewAdapter discoveryRecyclerViewAdapter;

    /**
     * Present only after the matching prompt has been shown, so onActivityResult can dismiss that
     * prompt once the user has turned Bluetooth or location on.
     */
    private Optional<MaterialDialog> enableBluetoothDialog = Optional.absent();
    private Optional<MaterialDialog> enableLocationDialog = Optional.absent();

    /**
     * Time in milliseconds of the last accepted connect tap. Starting at 0 lets the first tap
     * through.
     */
    private long connectDebounceTime = 0;

    /**
     * Cross-fade duration, read in onCreate from the platform's short animation time.
     */
    private int mShortAnimationDuration;
    /**
     * True while a cross-fade between the scanning layout and the device list is running. The
     * animator listeners set and clear it.
     */
    private boolean animating;

    /**
     * Handle of the five-second Bluetooth check. It is absent when no check is scheduled and is
     * reset to absent in onStop.
     */
    private Optional<ScheduledFuture<?>> bluetoothAvailabilityCheckerTimer = Optional.absent();
    /**
     * Created lazily and shut down in onDestroy. Its single thread only posts work; the check
     * itself runs on the UI thread.
     */
    private ScheduledExecutorService scheduledExecutor;
    /**
     * Auto-connect target and credentials taken from the CONNECT_TO, CONNECT_USER and CONNECT_PASS
     * extras in onCreate.
     */
    private String sensorForAutoConnect = null;
    private String userForAutoConnect = null;
    private String passForAutoConnect = null;

    /**
     * Used when onStart finds the location permission missing. A grant restarts discovery with the
     * current demo-device setting; a denial does nothing here.
     */
    private RequestPermissionDelegate.PermissionCallback permissionCallback =
            new RequestPermissionDelegate.PermissionCallback()
    {
        @Override
        public void onPermissionGranted(String permission)
        {
            presenter.restartDeviceDiscovery(showDemoDevices());
        }

        @Override
        public void onPermissionDenied(String permission)
        {
        }
    };
    private RequestPermissionDelegate requestPermissionDelegate;

    @Override
    public void addDiscoveredSensor(final int positionInList, final boolean isConnectedToADevice, List<DiscoveredDevice> newDiscoveredDevices)
    {
        // The adapter receives the currently connected device, if any, with every add, remove and
        // update.
        final Optional<DiscoveredDevice> device = presenter.getCurrentlyConnectedDevice();
        discoveryRecyclerViewAdapter.addDiscoveredDevice(positionInList, isConnectedToADevice, newDiscoveredDevices, device);

        // Only the devices passed in with this addition are checked for the auto-connect name.
        checkForAutoConnect(newDiscoveredDevices);
    }

    /**
     * Clicks a newly found device whose name equals the CONNECT_TO extra, as if the user had
     * tapped it. The three fields are cleared after the click, not before, because showDeviceLogin
     * reads the user name and password from them while it builds the login intent.
     */
    private void checkForAutoConnect(List<DiscoveredDevice> newDiscoveredDevices)
    {
        if(sensorForAutoConnect != null)
        {
            for(DiscoveredDevice newDiscoveredDevice : newDiscoveredDevices)
            {
                if(newDiscoveredDevice.getName().equals(sensorForAutoConnect))
                {
                    onDiscoveredSensorClick(newDiscoveredDevice);
                    sensorForAutoConnect = null;
                    userForAutoConnect = null;
                    passForAutoConnect = null;
                }
            }
        }
    }

    @Override
    public void removeLostSensor(final int positionInList, final DiscoveredDevice discoveredDevice,
                                 List<DiscoveredDevice> newDiscoveredDevices)
    {
        final Optional<DiscoveredDevice> device = presenter.getCurrentlyConnectedDevice();
        discoveryRecyclerViewAdapter.removeDiscoveredDevice(positionInList, discoveredDevice, newDiscoveredDevices, device);
    }

    @Override
    public void updateSensor(final int oldPositionInList, final int newPositionInList, final boolean isConnectedToADevice,
                             List<DiscoveredDevice> newDiscoveredDevices)
    {
        final Optional<DiscoveredDevice> device = presenter.getCurrentlyConnectedDevice();
        discoveryRecyclerViewAdapter.updateDiscoveredDevice(oldPositionInList, newPositionInList, isConnectedToADevice,
                newDiscoveredDevices, device);
    }

    @Override
    public void onDiscoveredSensorClick(DiscoveredDevice discoveredDevice)
    {
        Timber.d("onDiscoveredSensorClick(%s)", discoveredDevice.toString());

        final Optional<DiscoveredDevice> device = presenter.getCurrentlyConnectedDevice();
        // Devices are compared by UUID. A tap on the entry that is already connected goes to the
        // presenter's connected-device handling instead of a new login.
        if(device.isPresent() && device.get().getUuid().compareTo(discoveredDevice.getUuid()) == 0)
        {
            presenter.onConnectedDeviceClicked();
        }
        else
        {
            // Connect taps are limited to one per second. For example, after an accepted tap at t
            // = 5000 ms, a tap at 5600 ms is dropped (600 < 1000) and one at 6000 ms goes through.
            // The connected-device branch above has no such limit.
            if(System.currentTimeMillis() - connectDebounceTime >= 1000)
            {
                connectDebounceTime = System.currentTimeMillis();
                // A device that is not connectable only gets an informational dialog with the
                // already-in-use text.
                if(discoveredDevice.getConnectable())
                    showDeviceLogin(discoveredDevice);
                else
                    showConnectNotPossible(discoveredDevice.getName());
            }
        }
    }

    private void showConnectNotPossible(String deviceTag)
    {
        showConnectNotPossibleImpl(deviceTag, R.string.discovery_text_device_already_in_use);
    }

    /**
     * Same dialog as for a non-connectable device, but with the connection-failed text.
     */
    @Override
    public void showConnectNotPossibleBecauseSensorNotAvailable(String deviceTag)
    {
        showConnectNotPossibleImpl(deviceTag, R.string.discovery_connection_failed);
    }

    /**
     * Shows an OK dialog titled with the device tag and registers it through setMessageBox. Every
     * way the dialog can close (dismiss, cancel or any button) calls unsetMessageBox, so the
     * registration is cleared on whichever path runs, possibly more than once.
     */
    private void showConnectNotPossibleImpl(String deviceTag, int resource)
    {
        MaterialDialog dialog = new MaterialDialog.Builder(DiscoveryActivity.this)
                .title(deviceTag)
                .content(getString(resource))
                .positiveText(android.R.string.ok)
                .cancelable(true)
                .autoDismiss(true)
                .dismissListener(new DialogInterface.OnDismissListener()
                {
                    @Override
                    public void onDismiss(DialogInterface dialog)
                    {
                        unsetMessageBox();
                    }
                })
                .cancelListener(new DialogInterface.OnCancelListener()
                {
                    @Override
                    public void onCancel(DialogInterface dialog)
                    {
                        unsetMessageBox();
                    }
                })
                .onAny((dlg, which) -> {
                    unsetMessageBox();
                })
                .show();

        setMessageBox(dialog);
    }

    @Override
    public void showDeviceLogin(DiscoveredDevice discoveredDevice)
    {
        // LoginActivity always receives the device name and UUID. A user name and password are
        // added only while the auto-connect fields still hold them, so a tap after they were
        // cleared sends none.
        Intent loginIntent = new Intent(this, LoginActivity.class);
        loginIntent.putExtra("EXTRA_DEVICE_NAME", discoveredDevice.getName());
        loginIntent.putExtra("EXTRA_DEVICE_UUID", discoveredDevice.getUuid());
        if(userForAutoConnect != null)
        {
            loginIntent.putExtra("EXTRA_DEVICE_USERNAME", userForAutoConnect);
        }
        if(passForAutoConnect != null)
        {
            loginIntent.putExtra("EXTRA_DEVICE_PASSWORD", passForAutoConnect);
        }
        startActivity(loginIntent);
    }

    @Override
    public void showDeviceList()
    {
        // Runs the cross-fade only when the device list is not already shown, so repeated calls
        // while the list is visible do nothing.
        if(!swipeToRefreshLayoutDevices.isShown())
        {
            Timber.i("hiding discovery progress");

            // Fades the scanning layout out. At the start the device list is made visible at alpha
            // 0 so it can fade in. When the fade-out ends, the progress bar and the scanning
            // layout are hidden and a second animator fades the list in.
            ViewPropertyAnimator hideScanningAnimator =
                swipeToRefreshLayoutScanning.animate()
                    .alpha(0f)
                    .setDuration(mShortAnimationDuration)
                    .setListener(new AnimatorListenerAdapter()
                    {
                        @Override
                        public void onAnimationStart(Animator animation)
                        {
                            animating = true;
                            swipeToRefreshLayoutDevices.setAlpha(0f);
                            swipeToRefreshLayoutDevices.setVisibility(View.VISIBLE);
                        }
                        @Override
                        public void onAnimationEnd(Animator animation)
                        {
                            progressBarDiscovery.setIndeterminate(false);
                            progressBarDiscovery.setVisibility(View.GONE);

                            swipeToRefreshLayoutScanning.setVisibility(View.GONE);

                            ViewPropertyAnimator showDeviceListAnimator =
                                swipeToRefreshLayoutDevices.animate()
                                    .alpha(1f)
                                    .setDuration(mShortAnimationDuration)
                                    .setListener(new AnimatorListenerAdapter()
                                    {
                                        @Override
                                        public void onAnimationStart(Animator animation)
                                        {
                                        }
                                        @Override
                                        public void onAnimationEnd(Animator animation)
                                        {
                                            animating = false;
                                            swipeToRefreshLayoutDevices.setVisibility(View.VISIBLE);
                                            swipeToRefreshLayoutDevices.setAlpha(1f);
                                        }
                                    });
                            showDeviceListAnimator.start();
                        }
                    });
            hideScanningAnimator.start();
        }
    }

    @Override
    public void showScanningForDevices(boolean deviceScanningPossible)
    {
        // The two status texts are swapped on every call, even when the scanning layout is already
        // showing. A false argument shows the Bluetooth-disabled text in place of the scanning
        // text.
        tvBluetoothDisabled.setVisibility(deviceScanningPossible ? View.INVISIBLE : View.VISIBLE);
        tvScanning.setVisibility(deviceScanningPossible ? View.VISIBLE : View.INVISIBLE);

        // Mirror of showDeviceList: fade the device list out, then fade the scanning layout in.
        if(!swipeToRefreshLayoutScanning.isShown())
        {
            Timber.i("showing discovery progress");
            ViewPropertyAnimator hideDeviceListAnimator =
                swipeToRefreshLayoutDevices.animate()
                    .alpha(0f)
                    .setDuration(mShortAnimationDuration)
                    .setListener(new AnimatorListenerAdapter()
                    {
                        @Override
                        public void onAnimationStart(Animator animation)
                        {
                            animating = true;
                            progressBarDiscovery.setIndeterminate(true);
                            progressBarDiscovery.setVisibility(View.VISIBLE);

                            swipeToRefreshLayoutScanning.setVisibility(View.VISIBLE);
                            swipeToRefreshLayoutScanning.setAlpha(0f);
                        }
                        @Override
                        public void onAnimationEnd(Animator animation)
                        {
                            // The adapter is cleared only after the list has faded out, so the old
                            // entries stay visible during the fade.
                            discoveryRecyclerViewAdapter.clear();

                            swipeToRefreshLayoutDevices.setVisibility(View.GONE);

                            ViewPropertyAnimator showScanningAnimator =
                                swipeToRefreshLayoutScanning.animate()
                                    .alpha(1f)
                                    .setDuration(mShortAnimationDuration)
                                    .setListener(new AnimatorListenerAdapter()
                                    {
                                        @Override
                                        public void onAnimationEnd(Animator animation)
                                        {
                                            animating = false;
                                        }
                                    });
                            showScanningAnimator.start();
                        }
                    });

            hideDeviceListAnimator.start();
        }
    }

    @Override
    public void reopenDeviceMenu(PageRole pageToOpen, boolean openNavigationDrawer)
    {
        Intent reopenDeviceMenuIntent = new Intent(this, SensorMenuActivity.class);
        // The page role travels as its enum ordinal, so SensorMenuActivity must read it back
        // against the same PageRole order. Reordering the enum changes which page opens.
        reopenDeviceMenuIntent.putExtra("EXTRA_REOPEN_MENU_PAGE_ROLE", pageToOpen.ordinal());
        reopenDeviceMenuIntent.putExtra("EXTRA_OPEN_MAIN_NAVIGATION_DRAWER",
                openNavigationDrawer);
        startActivity(reopenDeviceMenuIntent);
    }

    @Override
    public void openDeviceMenu()
    {
        Intent initDeviceIntent = new Intent(this, SensorMenuActivity.class);
        startActivity(initDeviceIntent);
    }

    @Override
    public void showBluetoothNotSupported()
    {
        if(!BuildUtils.isEmulator())
        {
            new MaterialDialog.Builder(this)
                    .title(getString(R.string.discovery_bluetooth_not_supported))
                    .iconRes(R.drawable.ic_bluetooth_disabled_black_24dp)
                    .negativeText("Ok")
                    .callback(new MaterialDialog.ButtonCallback()
                    {
                        @Override
                        public void onNegative(MaterialDialog dialog)
                        {
                        }
                    })
                    .show();
        }
    }

    @Override
    public void showBluetoothNotEnabled()
    {
        // The asked-once flag is read and set on the application object before the dialog is
        // shown. Later calls therefore show nothing while that flag stays true, even if the user
        // chose No thanks.
        SmartBlueApp globalClass = (SmartBlueApp) getApplicationContext();
        if(!globalClass.getUserWasAlreadyAskedToTurnBluetoothOn())
        {
            globalClass.setUserWasAlreadyAskedToTurnBluetoothOn(true);

            enableBluetoothDialog = Optional.of(
                new MaterialDialog.Builder(this)
                    .title(getString(R.string.discovery_bluetooth_disabled))
                    .content(getString(R.string.discovery_bluetooth_disabled_explanation))
                    .iconRes(R.drawable.ic_bluetooth_disabled_black_24dp)
                    .positiveText(getString(R.string.discovery_bluetooth_turn_on_bluetooth))
                    .negativeText(getString(R.string.discovery_bluetooth_or_location_no_thanks))
                    .callback(new MaterialDialog.ButtonCallback()
                    {
                        @Override
                        public void onPositive(MaterialDialog dialog)
                        {
                            // The system's Bluetooth enable request reports back through
                            // onActivityResult with REQUEST_ENABLE_BLUETOOTH.
                            final Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BLUETOOTH);
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog)
                        {
                            dialog.dismiss();
                        }
                    })
                    .show());
        }
    }

    @Override
    public void showLocationNotEnabled()
    {
        SmartBlueApp globalClass = (SmartBlueApp) getApplicationContext();
        if(!globalClass.getUserWasAlreadyAskedToTurnLocationOn())
        {
            // Same asked-once rule as the Bluetooth prompt, with a separate flag for location.
            globalClass.setUserWasAlreadyAskedToTurnLocationOn(true);

            enableLocationDialog = Optional.of(
                new MaterialDialog.Builder(this)
                    .title(getString(R.string.discovery_location_disabled_title))
                    .content(getString(R.string.discovery_location_disabled_title_explanation))
                    .iconRes(R.drawable.ic_location_off_black_24dp)
                    .positiveText(getString(R.string.discovery_bluetooth_turn_on_location))
                    .negativeText(getString(R.string.discovery_bluetooth_or_location_no_thanks))
                    .callback(new MaterialDialog.ButtonCallback()
                    {
                        @Override
                        public void onPositive(MaterialDialog dialog)
                        {
                            // Opens the location settings through an intent action string. The
                            // result comes back to onActivityResult with REQUEST_ENABLE_LOCATION.
                            final Intent enableBtIntent = new Intent("com.google.android.gms.location.settings.GOOGLE_LOCATION_SETTINGS");
                            startActivityForResult(enableBtIntent, REQUEST_ENABLE_LOCATION);
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog)
                        {
                        }
                    })
                    .show());
        }
    }

    @Override
    public void clearDeviceList()
    {
        discoveryRecyclerViewAdapter.clear();
        // Passing true to swapAdapter with the same adapter removes and recycles the existing item
        // views, so no stale rows survive the clear.
        rvSensorDiscovery.swapAdapter(discoveryRecyclerViewAdapter, true);
    }

    @Override
    public void showConnectionFailedError()
    {
        // Closes the connect dialog with a connection-failed toast, then restarts discovery with
        // the current demo-device setting.
        dismissConnectToSensorDialogIfVisible(R.string.discovery_connection_failed);

        Timber.d("showConnectionFailedError()");

        presenter.restartDeviceDiscovery(showDemoDevices());
    }

    @Override
    public void startPeriodicBluetoothAvailabilityChecker()
    {
        // The executor is created once and reused; only the scheduled task is replaced.
        if(this.scheduledExecutor == null)
        {
            this.scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        }
        // Any earlier check is cancelled without interruption before a new one is scheduled, so
        // repeated calls do not stack checks.
        if(bluetoothAvailabilityCheckerTimer.isPresent())
        {
            bluetoothAvailabilityCheckerTimer.get().cancel(false);
        }

        // The first run comes after 5 s, then one every 5 s. The executor thread only posts to the
        // UI thread through tvBluetoothDisabled, so the preference and the presenter are used on
        // the main thread.
        this.bluetoothAvailabilityCheckerTimer = Optional.of(
            scheduledExecutor.scheduleAtFixedRate(
                () -> tvBluetoothDisabled.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // True unless the preference equals settings_show_demo_devices_never. This
                        // is the same test as showDemoDevices().
                        boolean demoDevicesEnabled = !getShowDemoDevicesStatus().equals("settings_show_demo_devices_never");
                        presenter.checkBluetoothAvailabilityAndStopDiscoveryIfDeviceScanningIsNotPossible(demoDevicesEnabled);
                    }
                }), 5, 5, TimeUnit.SECONDS));
    }

    @Override
    public String getShowDemoDevicesStatus()
    {
        // Returns the raw preference value; getShowDemoDevices gives the boolean derived from it.
        return showDemoDevices.getPreferenceValue();
    }

    @Override
    public boolean getShowDemoDevices()
    {
        return showDemoDevices();
    }

    @Override
    public void showDisconnectedFromSensor()
    {
        Prost.makeText(this, getString(R.string.discovery_sensor_disconnected), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showDiscoveryMenu()
    {
        navigationPresenter.showDiscoveryMenu();
    }

    @Override
    public void showDeviceMenu(MetaMenuSupport metaMenuSupport, int pageSessionId)
    {
        navigationPresenter.showSensorMenu(metaMenuSupport, pageSessionId);
    }

    @Override
    public void showReconnectionDialog(String deviceTag)
    {
        // The item order fixes the indices in the switch below: 0 is the home screen, 1 the device
        // menu and 2 disconnect. Changing the order of the strings requires changing the cases.
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(deviceTag)
                .items(getString(R.string.discovery_connected_device_goto_home_screen),
                        getString(R.string.discovery_connected_device_goto_device_menu),
                        getString(R.string.discovery_connected_device_disconnect))
                .itemsCallback(new MaterialDialog.ListCallback()
                {
                    @Override
                    public void onSelection(MaterialDialog dialog1, View view, int which, CharSequence text)
                    {
                        switch(which)
                        {
                            case 0:
                                presenter.gotoHomeScreen();
                                break;
                            case 1:
                                presenter.gotoDeviceMenu();
                                break;
                            case 2:
                                presenter.disconnect(DiscoveryActivity.this.showDemoDevices());
                                break;
                        }

                        // unsetContextMenu is called from selection, dismiss and cancel, so it may
                        // run more than once for one dialog.
                        unsetContextMenu();
                    }
                })
                .dismissListener(new DialogInterface.OnDismissListener()
                {
                    @Override
                    public void onDismiss(DialogInterface dialog)
                    {
                        unsetContextMenu();
                    }
                })
                .cancelListener(new DialogInterface.OnCancelListener()
                {
                    @Override
                    public void onCancel(DialogInterface dialog)
                    {
                        unsetContextMenu();
                    }
                })
                .cancelable(true)
                .autoDismiss(true)
                .show();

        // The dialog view gets the contextMenuDiscovery id before the dialog is handed to
        // setContextMenu.
        dialog.getView().setId(R.id.contextMenuDiscovery);
        setContextMenu(dialog);
    }

    /**
     * Closes the connect dialog if it is showing, with a toast when toastText is positive.
     * sendContextMenuClosedNotification runs only when a dialog was actually dismissed. The
     * connection timeout is cancelled in either case. onStop passes -1 to close the dialog without
     * a toast.
     */
    public void dismissConnectToSensorDialogIfVisible(@StringRes int toastText)
    {
        if(closeDialog(connectToSensorDialog, toastText))
        {
            sendContextMenuClosedNotification();
        }

        if(connectionTimeoutFuture != null)
        {
            connectionTimeoutFuture.cancel(true);
        }
    }

    /**
     * Returns true only when a non-null dialog was showing and was dismissed. The toast uses the
     * dialog's own context and is skipped for zero or negative text ids.
     */
    private static boolean closeDialog(Dialog dialog, @StringRes int toastText)
    {
        boolean closed = false;

        if(dialog != null && dialog.isShowing())
        {
            dialog.dismiss();

            Context context = dialog.getContext();
            if(toastText > 0)
            {
                Prost.makeText(context, toastText, Toast.LENGTH_SHORT).show();
            }

            closed = true;
        }

        return closed;
    }

    @Override
    public void onBecameForeground()
    {
        // Coming back to the foreground switches it off again.
        notificationPresenter.disableNotification();
    }

    @Override
    public void onBecameBackground()
    {
        // The notification is enabled while this screen is in the background; onBecameForeground
        // turns it off again.
        notificationPresenter.enableNotification();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_discovery, menu);
        // The processor gets the inflated menu to adjust. Returning true lets the menu be shown.
        discoveryMenuProcessor.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    protected SmartBlueBasePresenter getPresenter()
    {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentViewOnAppContainer(R.layout.activity_discovery);
        Intent intent = getIntent();
        // Each auto-connect extra is read on every creation, and a missing extra resets its field
        // to null.
        if(intent.hasExtra("CONNECT_TO")){
            sensorForAutoConnect = intent.getStringExtra("CONNECT_TO");
        }
        else {
            sensorForAutoConnect = null;
        }
        if(intent.hasExtra("CONNECT_USER")){
            userForAutoConnect = intent.getStringExtra("CONNECT_USER");
        }
        else {
            userForAutoConnect = null;
        }
        if(intent.hasExtra("CONNECT_PASS")){
            passForAutoConnect = intent.getStringExtra("CONNECT_PASS");
        }
        else {
            passForAutoConnect = null;
        }

        discoveryRecyclerViewAdapter = new DiscoveryRecyclerViewAdapter(this, this);

        // Adapter, vertical layout manager and title dividers are set up here, before onStart
        // clears the adapter and restarts discovery.
        rvSensorDiscovery.setAdapter(discoveryRecyclerViewAdapter);

        rvSensorDiscovery.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The divider decoration receives the presenter as well as the section background color
        // and the inverted text color.
        rvSensorDiscovery.addItemDecoration(new TitleDividerDecoration(this,
                getResources().getColor(R.color.BackgroundSectionColor),
                getResources().getColor(R.color.TextStandardInvertedColor),
                presenter));

        setToolbarTitle(getString(R.string.discovery_toolbar_title));
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        // On both layouts, pull-to-refresh restarts discovery only below API 24. On newer versions
        // the gesture just stops the spinner at once.
        swipeToRefreshLayoutDevices.setOnRefreshListener(() -> {
            if (Build.VERSION.SDK_INT < 24) {
                // pull-to-refresh only restarts the discovery below API 24
                presenter.restartDeviceDiscovery(showDemoDevices());
            }

            swipeToRefreshLayoutDevices.setRefreshing(false);
        });
        swipeToRefreshLayoutScanning.setOnRefreshListener(() -> {
            if (Build.VERSION.SDK_INT < 24) {
                // pull-to-refresh only restarts the discovery below API 24
                presenter.restartDeviceDiscovery(showDemoDevices());
            }

            swipeToRefreshLayoutScanning.setRefreshing(false);
        });

        swipeToRefreshLayoutDevices.setColorSchemeColors(
            getResources().getColor(R.color.customer_discovery_swipetorefresh_color1),
            getResources().getColor(R.color.customer_discovery_swipetorefresh_color2),
            getResources().getColor(R.color.customer_discovery_swipetorefresh_color3));
        swipeToRefreshLayoutScanning.setColorSchemeColors(
                getResources().getColor(R.color.customer_discovery_swipetorefresh_color1),
                getResources().getColor(R.color.customer_discovery_swipetorefresh_color2),
                getResources().getColor(R.color.customer_discovery_swipetorefresh_color3));

        // Retrieve and cache the system's default "short" animation time.
        mShortAnimationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // Discovery needs ACCESS_COARSE_LOCATION. onStart checks it through this delegate before
        // it restarts discovery.
        requestPermissionDelegate = new RequestPermissionDelegate(this, "android.permission.ACCESS_COARSE_LOCATION",
                getString(R.string.permission_needed_explanation));

        // Runs only on a fresh start, not when the activity is recreated with saved state, so a
        // rotation does not repeat the disconnect that the notification requested.
        if(savedInstanceState == null && intent.getBooleanExtra(EXTRA_DISCONNECT, false))
        {
            presenter.disconnect(showDemoDevices());
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        if(!isSameActivityResumed())
        {
            // the user navigated from another activity to this activity
            setPendingPageChangedNotification(true);
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Closes any connect dialog without a toast, because -1 fails the positive check in
        // closeDialog. The periodic Bluetooth check is stopped with interruption, but the executor
        // stays until onDestroy.
        dismissConnectToSensorDialogIfVisible(-1);

        if(bluetoothAvailabilityCheckerTimer.isPresent())
        {
            bluetoothAvailabilityCheckerTimer.get().cancel(true);
            bluetoothAvailabilityCheckerTimer = Optional.absent();
        }
    }

    @Override
    protected void onDestroy()
    {
        // Nulling the field lets startPeriodicBluetoothAvailabilityChecker create a new executor
        // if it runs again.
        if(scheduledExecutor != null)
        {
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
        super.onDestroy();
    }

    @Override
    protected Object[] getAdditionalModules()
    {
        // Supplies a DiscoveryViewModule built around this activity as an extra module.
        return new Object[]{ new DiscoveryViewModule(this) };
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        Timber.d("onStart()");

        setToolbarTitle(getString(R.string.discovery_toolbar_title));

        // The list is emptied on every start, so entries come back only from the restarted
        // discovery.
        discoveryRecyclerViewAdapter.clear();

        // Without the location permission, discovery waits for permissionCallback, which restarts
        // it on grant.
        if(requestPermissionDelegate.doesAppHavePermission())
        {
            presenter.restartDeviceDiscovery(showDemoDevices());
        }
        else
        {
            requestPermissionDelegate.checkPermissionAndRequestIfNeeded(permissionCallback);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Every menu item goes to DiscoveryMenuProcessor, and the selection always counts as
        // handled.
        discoveryMenuProcessor.processMenuOptionSelection(item.getItemId());
        return true;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        // Only a successful enable is acted on. Any other result code or request code is ignored,
        // and the prompt is left as it was.
        if (requestCode == REQUEST_ENABLE_BLUETOOTH && resultCode == Activity.RESULT_OK)
        {
            if(enableBluetoothDialog.isPresent())
            {
                enableBluetoothDialog.get().dismiss();
            }

            Prost.makeText(this, getString(R.string.discovery_toast_bluetooth_enabled), Toast.LENGTH_SHORT).show();
            // Uses the same settings_show_demo_devices_never test as showDemoDevices().
            presenter.restartDeviceDiscovery(!getShowDemoDevicesStatus().equals("settings_show_demo_devices_never"));
        }
        else if (requestCode == REQUEST_ENABLE_LOCATION && resultCode == Activity.RESULT_OK)
        {
            if(enableLocationDialog.isPresent())
            {
                enableLocationDialog.get().dismiss();
            }

            Prost.makeText(this, getString(R.string.discovery_toast_location_enabled), Toast.LENGTH_SHORT).show();
            presenter.restartDeviceDiscovery(!getShowDemoDevicesStatus().equals("settings_show_demo_devices_never"));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults)
    {
        // Forwarded so that the delegate can invoke permissionCallback.
        requestPermissionDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private boolean showDemoDevices()
    {
        // Demo devices are on for every preference value except settings_show_demo_devices_never.
        return !showDemoDevices.getPreferenceValue().equals("settings_show_demo_devices_never");
    }

    @Override
    protected HttpResponseData createDisplayContent() throws Exception
    {
        // The automation response is the serialized DisplayContent string wrapped in
        // HttpResponseData.
        HttpResponseData httpResponseData = new HttpResponseData(createDisplayContentInternal());
        return httpResponseData;
    }

    /**
     * Builds one LiveListPage: a title bar from the lcrToolbar view and one item per device in the
     * adapter, plus the context menu, message box and toolbar from the base class. The page is
     * then serialized with ResponseSerializer.
     */
    private String createDisplayContentInternal() throws Exception
    {
        DisplayContent displayContent = new DisplayContent();

        LiveListPage liveListPage = new LiveListPage(createPageAndSetAttributes());

        TitleBar titleBar = buildTitleBar(this.findViewById(R.id.lcrToolbar));

        liveListPage.setTitleBar(titleBar);

        com.obrelix.smartblue.automation.datacontracts.displaycontent.List list =
                new com.obrelix.smartblue.automation.datacontracts.displaycontent.List();

        new ArrayList<>();

        // Views and devices are paired by index. The views come from adapter positions and the
        // devices from the adapter's own list.
        List<View> views = getRecyclerViewItemViews();
        List<DiscoveredDevice> devices = discoveryRecyclerViewAdapter.getDevices();

        assert(views.size() == devices.size());

        // pos walks both lists together; for example, the third device is paired with the view at
        // adapter position 2.
        int pos = 0;
        for(DiscoveredDevice device : devices)
        {
            addDeviceItem(list, device, pos, views.get(pos));
            pos++;
        }

        liveListPage.setList(list);

        liveListPage.setContextMenu(createContextMenu());

        liveListPage.setMessageBox(createMessageBox());

        liveListPage.setToolbar(createToolbar());

        displayContent.setLiveListPage(liveListPage);

        return new ResponseSerializer().serialize(displayContent);
    }

    /**
     * Converts one discovered device into a ListDeviceItem. The item gets an automation id made
     * from the UUID, the negation of isRealDevice as its second flag and the on-screen state of
     * its row view. It also gets signal quality, optional PV and SV values, the tag text and the
     * symbol image.
     */
    private void addDeviceItem(com.obrelix.smartblue.automation.datacontracts.displaycontent.List list, DiscoveredDevice device,
                               int pos, View view)
    {
        boolean onScreen;

        String uuid = AutomationIdHandler.createLiveListItemID(device.getUuid());

        onScreen = Utils.isOnScreen(view);

        ListDeviceItem listDeviceItem = new ListDeviceItem(uuid, !device.isRealDevice(), onScreen);

        // Signal quality is a percentage and is sent both as text and as a number on a fixed 0 to
        // 100 range. For 73, both strings are 73 and the numeric value is 73.
        int rssi = device.getSignalQualityInPercent();
        FloatValue value = new FloatValue(String.valueOf(rssi), String.valueOf(rssi),
                Utils.getScaling(this.findViewById(R.id.tvDeviceSignalStrength)), rssi);
        value.setType("Value");
        value.setRangeMin(0.0f);
        value.setRangeMax(100.0f);

        listDeviceItem.setStrengthIndicatorFloatValue(value);

        // PV and SV are added only when the device reports them. Scaling for their labels and
        // values is read from the views with the matching ids found on this activity.
        Optional<MeasurementValueCellData> optPV = device.getPV();
        if(optPV.isPresent())
        {
            MeasurementValueCellData data = optPV.get();

            Text text = new Text("PV", "PV", Utils.getScaling(this.findViewById(R.id.tvPVLabel)));
            listDeviceItem.setpVTitleText(text);

            value = Utils.createFloatValue(data, this.findViewById(R.id.tvPVValue), deviceParameterFormatter);
            value.setType("Value");

            listDeviceItem.setpVFloatValue(value);
        }

        Optional<MeasurementValueCellData> optSV = device.getSV();
        if(optSV.isPresent())
        {
            MeasurementValueCellData data = optSV.get();

            Text text = new Text("SV", "SV", Utils.getScaling(this.findViewById(R.id.tvSVLabel)));
            listDeviceItem.setsVTitleText(text);

            value = Utils.createFloatValue(data, this.findViewById(R.id.tvSVValue), deviceParameterFormatter);
            value.setType("Value");

            listDeviceItem.setsVFloatValue(value);
        }

        // The device name fills both text fields of the tag.
        Text tagText = new Text(device.getName(), device.getName(),
                Utils.getScaling(this.findViewById(R.id.tvDeviceTag)));
        listDeviceItem.setLongTagText(tagText);

        SymbolOrImage symbolOrImage = new SymbolOrImage();

        // Only an SVG, JPG or PNG image sets a symbol. Any other result, including null, leaves
        // the item without one.
        Image image = Utils.tryCreateImage(device.getSymbolImage());
        if(image instanceof SVGImage)
        {
            symbolOrImage.setsVGImage((SVGImage) image);
            listDeviceItem.setDeviceSymbolOrImage(symbolOrImage);
        }
        else if(image instanceof JPGImage)
        {
            symbolOrImage.setjPGImage((JPGImage) image);
            listDeviceItem.setDeviceSymbolOrImage(symbolOrImage);
        }
        else if(image instanceof PNGImage)
        {
            symbolOrImage.setpNGImage((PNGImage) image);
            listDeviceItem.setDeviceSymbolOrImage(symbolOrImage);
        }

        list.addItem(listDeviceItem);
    }

    @Override
    protected void tryLiveListItemSelectionForUUID(String uuid)
    {
        // Compares against the raw device UUID. The first match is handled as a tap, including the
        // debounce and connected-device checks in onDiscoveredSensorClick.
        for(DiscoveredDevice device : discoveryRecyclerViewAdapter.getDevices())
        {
            if(uuid.equals(device.getUuid()))
            {
                onDiscoveredSensorClick(device);
                return;
            }
        }

        // A missing device is only logged; nothing is shown to the user.
        Timber.e("tryLiveListItemSelectionForUUID: Device not found for UUID: %s", uuid);
    }

    /**
     * Returns one entry per adapter position. RecyclerView's findViewByPosition returns null for
     * positions that are not currently laid out, so entries for rows off screen can be null.
     */
    private List<View> getRecyclerViewItemViews()
    {
        List<View> views = new ArrayList<>();

        RecyclerView.LayoutManager layoutManager = rvSensorDiscovery.getLayoutManager();
        int count = rvSensorDiscovery.getAdapter().getItemCount();

        for(int i = 0; i < count; i++)
        {
            views.add(layoutManager.findViewByPosition(i));
        }

        return views;
    }
}

/*
 * Runs the login screen shown while the app connects to a sensor and logs into it, acting as the
 * LoginView that LoginPresenter drives. onCreate either restores status and messages from the
 * saved bundle or starts in the connecting state, and onStart asks the presenter to connect by
 * UUID once per fresh start. Presenter callbacks and button handlers set currentStatus and call
 * setLayoutFromCurrentStatus, which hides every panel and shows the one for that status. Final
 * outcomes show a message, may disconnect, and call exitLogin after a fixed delay; credentials may
 * be kept per device UUID in loginDataManager.
 */
package com.obrelix.smartblue.app.gui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.data.appsettings.AppLanguage;
import com.obrelix.smartblue.app.data.appsettings.AppSavePassword;
import com.obrelix.smartblue.app.data.appsettings.AppSavePasswordValueCollection;
import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity;
import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.app.gui.passwordchange.PasswordChangeActivity;
import com.obrelix.smartblue.app.gui.sensormenu.SensorMenuActivity;
import com.obrelix.smartblue.app.utils.Prost;
import com.obrelix.smartblue.automation.data.HttpResponseData;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ConnectionPage;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.DisplayContent;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.Page;
import com.obrelix.smartblue.domain.model.sensordiscovery.DiscoveredDevice;
import com.google.common.base.Optional;

import javax.inject.Inject;

import timber.log.Timber;

public class LoginActivity extends SmartBlueBaseActivity implements LoginView {

    /**
     * Written into the password field by openDemoDeviceMenu before the demo menu opens.
     */
    private final String fakePassword = "testit";

    /**
     * Required: onStart finishes the activity without it, and it is the key under which
     * loginDataManager stores and looks up credentials.
     */
    public static final String EXTRA_DEVICE_UUID = "EXTRA_DEVICE_UUID";

    public static final String EXTRA_DEVICE_NAME = "EXTRA_DEVICE_NAME";
    /**
     * Only when both of these are present does showUsernamePasswordLogin fill them in and log in
     * at once.
     */
    public static final String EXTRA_DEVICE_USERNAME = "EXTRA_DEVICE_USERNAME";
    public static final String EXTRA_DEVICE_PASSWORD = "EXTRA_DEVICE_PASSWORD";

    /**
     * Bundle keys for onSaveInstanceState and the restore branch of onCreate.
     */
    private final String KEY_DEVICE_NAME = "DEVICE_NAME";
    private final String KEY_STATUS = "STATUS";
    private final String KEY_DISCONNECT_REQUESTED_FROM_APP = "KEY_DISCONNECT_REQUESTED_FROM_APP";
    private final String KEY_WAITING_ERROR_MESSAGE = "KEY_WAITING_ERROR_MESSAGE";
    private final String KEY_WRONG_PASSWORD_ERROR_MESSAGE = "KEY_WRONG_PASSWORD_ERROR_MESSAGE";
    private final String KEY_USER_CANCELED_LOGIN = "KEY_USER_CANCELED_LOGIN";
    private final String KEY_IS_RECOVERY = "KEY_IS_RECOVERY";
    private final String KEY_IS_ADMIN = "KEY_IS_ADMIN";
    /**
     * Values of currentStatus; each one selects a single panel in setLayoutFromCurrentStatus and
     * is stored as a plain int in the saved bundle.
     */
    private final int statusConnectInProgress = 1;
    private final int statusWaitLoginUserInput = 2;
    private final int statusLoggingInProgress = 3;
    private final int statusWaitRecoveryUserInput = 4;
    private final int statusRecoveryInProgress = 5;
    private final int statusConfirmWrongPassword = 6;
    private final int statusWaitingBeforeBackToDeviceList = 7;
    private final int statusHintForChangePassword = 8;
    private String deviceName;
    /**
     * Also read by showLogin, onBackPressed and sensorDisconnectedEvent to decide whether an
     * incoming event may change the screen.
     */
    private int currentStatus;

    // whether a layout change sets a pending page changed notification;
    // false only for the first layout after restoring a saved instance state
    private boolean isPageChangedNotificationToSend = false;
    // true on a fresh start only, so that onStart connects to the sensor just once
    private boolean isFirstTimeAfterStartActivity = false;
    @Inject
    LoginPresenter presenter;
    @Inject
    AppLanguage appLanguage;
    @Inject
    AppSavePassword appSavePassword;
    @Inject
    LoginDataManager loginDataManager;
    @InjectView(R.id.tvLoginToDevice)
    TextView tvLoginToDevice;
    @InjectView(R.id.etLoginUsername)
    EditText etLoginUsername;
    @InjectView(R.id.etLoginPassword)
    EditText etLoginPassword;
    @InjectView(R.id.etRecoveryCode)
    EditText etRecoveryCode;
    @InjectView(R.id.etTargetUsernameForPasswordReset)
    EditText etTargetUsernameForPasswordReset;
    @InjectView(R.id.etNewPassword)
    EditText etNewPassword;
    @InjectView(R.id.etConfirmNewPassword)
    EditText etConfirmNewPassword;
    @InjectView(R.id.tvConfirmWrongPasswordErrorMessage)
    TextView tvConfirmWrongPasswordErrorMessage;
    @InjectView(R.id.tvWaitingBeforeBackToDeviceList)
    TextView tvWaitingBeforeBackToDeviceList;
    @InjectView(R.id.tvLoginHelp)
    TextView tvLoginHelp;

    /**
     * Milliseconds between showing a final message and calling exitLogin.
     */
    private final int timeToWaitBeforeExitLogin = 2000;
    /**
     * Makes userCancelledLogin disconnect at most once; it is saved and restored with the bundle,
     * so a recreated activity keeps it.
     */
    private boolean userHasCancelledLogin = false;
    /**
     * Picks the title text and decides whether confirming a wrong password returns to the recovery
     * panel or the login panel.
     */
    private boolean isRecovery = false;
    private boolean isAdmin = true;
    /**
     * False until the first onResume after onCreate, so that resume is not forwarded to the
     * presenter but later ones are.
     */
    private boolean executeOnResume = false;

    @Override
    protected Object[] getAdditionalModules() {
        // Extra Dagger module for this activity's graph, built around this activity instance.
        return new Object[]{new LoginViewModule(this)};
    }

    /**
     * This handler and the two below share userCancelledLogin, so any of the three buttons gives
     * the same single disconnect.
     */
    @OnClick(R.id.btnLoginCancel)
    void onLoginCancelClick() {
        Timber.d("calling exitLogin from cancel login activity");
        userCancelledLogin();
    }

    @OnClick(R.id.btnLoginCancel2)
    void onLoginCancel2Click() {
        Timber.d("calling exitLogin from cancel login activity");
        userCancelledLogin();
    }

    @OnClick(R.id.btnConnectCancel)
    void onConnectCancelClick() {
        Timber.d("calling exitLogin from cancel login activity");
        userCancelledLogin();
    }

    @OnClick(R.id.btnLogin)
    void onLoginClick() {
        // The progress panel is shown before the request is sent, so the inputs are hidden while
        // the presenter works.
        currentStatus = statusLoggingInProgress;
        setLayoutFromCurrentStatus();
        /* save password */
        final Long duration = getSavePasswordCurrentInterval();
        // Credentials are stored only when the save-password preference maps to a positive
        // duration; 0 ms means nothing is kept.
        if (duration > 0L) {
            loginDataManager.put(
                    getIntent().getStringExtra(EXTRA_DEVICE_UUID),
                    etLoginUsername.getText().toString(),
                    etLoginPassword.getText().toString());
        }

        /* login with credentials */
        presenter.loginWithUsernamePasswordRequest(
                etLoginUsername.getText().toString(),
                etLoginPassword.getText().toString());
    }

    public void onForgotPasswordClick(View v) {
        // isRecovery is only set true here and only reset by a restore, so later wrong-password
        // confirmations return to the recovery panel.
        isRecovery = true;
        currentStatus = statusWaitRecoveryUserInput;
        setLayoutFromCurrentStatus();
    }

    public void onChangePasswordClick(View v) {
        Timber.d("onChangePasswordClick");
        // The change-password screen gets the connected sensor's name and the typed username;
        // without a connected sensor only a warning is logged.
        Optional<DiscoveredDevice> currentlyConnectedSensor = presenter.getCurrentlyConnectedSensor();
        if (currentlyConnectedSensor.isPresent()) {
            Intent i = new Intent(this, PasswordChangeActivity.class);
            i.putExtra("DEVICE_TAG", currentlyConnectedSensor.get().getName());
            i.putExtra("EXTRA_KEY_USERNAME", etLoginUsername.getText().toString());
            i.putExtra("EXTRA_KEY_OPEN_DEVICE_MENU", "");
            startActivity(i);
        } else {
            Timber.w("User clicked on 'Change Password' but we're currently NOT connected to any Sensor. Did we misseed an SensorDisconnectEvent?");
        }
    }

    @Override
    protected SmartBlueBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showUsernamePasswordLogin(String deviceName) {
        Timber.d("showUsernamePasswordLogin");
        // Marks a general username/password login, in contrast to showAdminPasswordLogin.
        isAdmin = false;
        boolean doLogin = false;

        String username;
        String password;
        Intent i = getIntent();
        // Example: with both username and password extras set, doLogin becomes true and a login is
        // attempted at once; with either missing, default values from string resources are shown
        // and the user must press login.
        if (i.hasExtra(LoginActivity.EXTRA_DEVICE_USERNAME) && i.hasExtra(LoginActivity.EXTRA_DEVICE_PASSWORD)) {
            username = i.getStringExtra(LoginActivity.EXTRA_DEVICE_USERNAME);
            password = i.getStringExtra(LoginActivity.EXTRA_DEVICE_PASSWORD);
            doLogin = true;
        } else {
            username = getString(R.string.pref_default_username_default_value);
            password = getString(R.string.pref_default_password_default_value);
        }

        showLogin(deviceName, username, password, doLogin);
    }

    /**
     * Offers three fixed credential pairs; the chosen index 0, 1 or 2 selects the pair shown at
     * that position and logs in with doLogin true. Cancelling the dialog changes nothing.
     */
    final void showCredentialChooserDialog(final String deviceName) {
        new MaterialDialog.Builder(this)
                .items(new String[]{"admin/admin", "factory/<factory-password>", "admin/1234"})
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        switch (which) {
                            case 0:
                                showLogin(deviceName, "admin", "admin", true);
                                break;
                            case 1:
                                showLogin(deviceName, "factory", "<factory-password>", true);
                                break;
                            case 2:
                                showLogin(deviceName, "admin", "1234", true);
                                break;
                        }
                    }
                })
                .negativeText(R.string.generic_cancel)
                .show();
    }

    public void showAdminPasswordLogin(String deviceName) {
        Timber.d("showAdminPasswordLogin");
        // Shows default credentials from resources and never logs in by itself.
        isAdmin = true;
        showLogin(deviceName, getString(R.string.pref_default_username_default_value), getString(R.string.pref_default_password_default_value), false);
    }

    private void showLogin(String deviceName, String username, String password, boolean doLogin) {

        // the currentStatus could be changed by user interaction
        // if showLogin in the main presenter loop comes very late
        // we will run a race condition if we don't check it here!
        if (currentStatus != statusConfirmWrongPassword) {
            this.deviceName = deviceName;
            // Credentials from the caller are set first and then replaced by a saved pair when
            // saving is enabled and one is found, so a stored pair wins even over intent extras,
            // and the automatic login below sends whatever the fields hold.
            etLoginUsername.setText(username);
            etLoginPassword.setText(password);

            // restore saved credentials, if any
            handleSavedLoginData();

            // The input panel is shown before an automatic login, so onLoginClick can then switch
            // straight to the progress panel.
            currentStatus = statusWaitLoginUserInput;
            setLayoutFromCurrentStatus();

            if (doLogin) {
                // This path also stores the credentials again when saving is enabled.
                onLoginClick();
            }
        }
    }

    private Long getSavePasswordCurrentInterval() {
        // Maps the stored preference value to a duration in milliseconds through
        // AppSavePasswordValueCollection; callers treat 0 as saving disabled.
        final String preferenceValue = appSavePassword.getPreferenceValue();
        Timber.d("getSavePasswordCurrentInterval: Saved password preference: " + preferenceValue);
        final AppSavePasswordValueCollection appSavePasswordValueCollection = new AppSavePasswordValueCollection();
        final Long milliseconds = appSavePasswordValueCollection.getMilliseconds(preferenceValue);
        return milliseconds;
    }

    private void handleSavedLoginData() {
        /* parse option, calculate timestamp */
        final Long duration = getSavePasswordCurrentInterval();
        if (duration > 0L) {
            // The lookup is keyed by device UUID and given the allowed duration; null leaves the
            // fields as the caller set them.
            final LoginData loginData = loginDataManager.get(getIntent().getStringExtra(EXTRA_DEVICE_UUID), duration);
            if (loginData != null) {
                etLoginUsername.setText(loginData.getUsername());
                etLoginPassword.setText(loginData.getPassword());
            }
        }
    }

    private void setDeviceName() {
        Timber.d("setDeviceName() device name: " + deviceName);
        // Reads deviceName on every layout refresh, so a later showLogin with a new name shows up
        // at the next status change.
        TextView view = (TextView) findViewById(R.id.tvDeviceName);
        view.setText(deviceName);
    }

    private void setControlVisibility(int controlId, int visibility) {
        View view = findViewById(controlId);
        // Ids not present in the current layout are skipped instead of throwing.
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    private void setControlEnabled(int controlId, boolean enabled) {
        View view = findViewById(controlId);
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    private void setAllLayoutsGone() {
        // Every panel is hidden so that at most one, picked by the switch in
        // setLayoutFromCurrentStatus, becomes visible.
        setControlVisibility(R.id.llConnectInProgress, View.GONE);
        setControlVisibility(R.id.llWaitLoginUserInput, View.GONE);
        setControlVisibility(R.id.llLoggingInProgress, View.GONE);
        setControlVisibility(R.id.llWaitRecoveryUserInput, View.GONE);
        setControlVisibility(R.id.llRecoveryInProgress, View.GONE);
        setControlVisibility(R.id.llConfirmWrongPassword, View.GONE);
        setControlVisibility(R.id.llWaitingBeforeBackToDeviceList, View.GONE);
        setControlVisibility(R.id.llHintForChangePassword, View.GONE);
    }

    private void setLayoutFromCurrentStatus() {
        // Every status change goes through here: the device name and title are refreshed, all
        // panels are hidden, one is shown, and the up arrow is enabled only for states the user
        // may leave.
        setDeviceName();

        setAllLayoutsGone();

        // The title depends only on isRecovery, not on the status.
        if (isRecovery) {
            tvLoginToDevice.setText(getString(R.string.login_recovery_title));
        } else {
            tvLoginToDevice.setText(getString(R.string.discovery_login_caption));
        }

        switch (currentStatus) {
            case statusConnectInProgress:
                Timber.d("setLayoutFromCurrentStatus() -> statusConnectInProgress");
                setControlVisibility(R.id.llConnectInProgress, View.VISIBLE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                break;
            case statusWaitLoginUserInput:
                Timber.d("setLayoutFromCurrentStatus() -> statusWaitLoginUserInput");
                setControlVisibility(R.id.llWaitLoginUserInput, View.VISIBLE);
                setHelpLoginText();

                // enable back button
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                break;
            case statusLoggingInProgress:
                Timber.d("setLayoutFromCurrentStatus() -> statusLoggingInProgress");
                setControlVisibility(R.id.llLoggingInProgress, View.VISIBLE);
                // enable back button
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                break;
            case statusWaitRecoveryUserInput:
                Timber.d("setLayoutFromCurrentStatus() -> statusWaitRecoveryUserInput");
                setControlVisibility(R.id.llWaitRecoveryUserInput, View.VISIBLE);
                // The username typed for login is copied into the reset target field each time the
                // recovery panel shows, replacing earlier edits.
                etTargetUsernameForPasswordReset.setText(etLoginUsername.getText());
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                break;
            case statusRecoveryInProgress:
                Timber.d("setLayoutFromCurrentStatus() -> statusRecoveryInProgress");
                setControlVisibility(R.id.llRecoveryInProgress, View.VISIBLE);
                // enable back button
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                break;
            case statusConfirmWrongPassword:
                Timber.d("setLayoutFromCurrentStatus() -> statusConfirmWrongPassword");
                setControlVisibility(R.id.llConfirmWrongPassword, View.VISIBLE);
                // enable back button
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                break;
            case statusWaitingBeforeBackToDeviceList:
                Timber.d("setLayoutFromCurrentStatus() -> statusWaitingBeforeBackToDeviceList");
                setControlVisibility(R.id.llWaitingBeforeBackToDeviceList, View.VISIBLE);
                // do not enable back button
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                break;
            case statusHintForChangePassword:
                Timber.d("setLayoutFromCurrentStatus() -> statusHintForChangePassword");
                setControlVisibility(R.id.llHintForChangePassword, View.VISIBLE);
                // do not enable back button
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                break;
            default:
                // With an unknown value, all panels stay hidden.
                Timber.d("setLayoutFromCurrentStatus() UNKNOWN current status!!!");
                break;
        }

        // Example: after a restore, onCreate clears the flag, so its first refresh sends no
        // page-changed notification; the flag is then set and each later refresh sends one. On a
        // fresh start even the first refresh sends it.
        if (isPageChangedNotificationToSend) {
            setPendingPageChangedNotification(true);
        }

        isPageChangedNotificationToSend = true;
    }

    private void setHelpLoginText() {
        tvLoginHelp.setText(getString(R.string.login_help_login));
    }

    private void enableDisableLoginAction() {
        // Example: username admin with an empty password keeps the login button disabled.
        final boolean enable = etLoginUsername.length() > 0
                && etLoginPassword.length() > 0;
        setControlEnabled(R.id.btnLogin, enable);
    }

    private void enableDisableRecoveryAction() {
        // All four fields must be non-empty and the two new passwords equal under case-sensitive
        // String.equals; abc and abC keep the button disabled.
        final boolean enable = etRecoveryCode.length() > 0
                && etTargetUsernameForPasswordReset.length() > 0
                && etNewPassword.length() > 0
                && etConfirmNewPassword.length() > 0
                && etNewPassword.getText().toString().equals(etConfirmNewPassword.getText().toString());
        setControlEnabled(R.id.btnRecoveryLogin, enable);
    }

    /**
     * Shared by both login fields; only afterTextChanged does work, re-evaluating the button after
     * every edit, including setText from code.
     */
    private final TextWatcher loginActionTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            enableDisableLoginAction();
        }
    };

    /**
     * Shared by all four recovery fields, re-checking the recovery button after each change.
     */
    private final TextWatcher recoveryActionTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            enableDisableRecoveryAction();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Timber.d("onCreate()");
        super.onCreate(savedInstanceState);

        // Reset on each creation so the first onResume of this instance is skipped.
        executeOnResume = false;
        setContentViewOnAppContainer(R.layout.activity_login, false);
        getSupportActionBar().setTitle(getString(R.string.discovery_login));

        if (savedInstanceState != null) {
            // Restored case: no fresh connect in onStart and no page-changed notification for the
            // first layout.
            isPageChangedNotificationToSend = false;
            isFirstTimeAfterStartActivity = false;

            deviceName = savedInstanceState.getString(KEY_DEVICE_NAME);
            currentStatus = savedInstanceState.getInt(KEY_STATUS);
            isRecovery = savedInstanceState.getBoolean(KEY_IS_RECOVERY);
            isAdmin = savedInstanceState.getBoolean(KEY_IS_ADMIN);
            // A missing key falls back to false.
            userHasCancelledLogin = savedInstanceState.getBoolean(KEY_USER_CANCELED_LOGIN, false);
            tvWaitingBeforeBackToDeviceList.setText(savedInstanceState.getString(KEY_WAITING_ERROR_MESSAGE));
            tvConfirmWrongPasswordErrorMessage.setText(savedInstanceState.getString(KEY_WRONG_PASSWORD_ERROR_MESSAGE));

            // A restored waiting state calls userCancelledLogin, which disconnects only if the
            // restored userHasCancelledLogin is still false.
            if (currentStatus == statusWaitingBeforeBackToDeviceList) {
                userCancelledLogin();
            }
        } else {
            // A fresh start always begins in the connecting state, whether or not the name extra
            // is present.
            isFirstTimeAfterStartActivity = true;
            isPageChangedNotificationToSend = true;

            Intent intent = getIntent();

            Timber.d("onCreate() get extra from intent");
            if (intent.hasExtra(EXTRA_DEVICE_NAME)) {
                deviceName = intent.getStringExtra(EXTRA_DEVICE_NAME);
                currentStatus = statusConnectInProgress;
                Timber.d("onCreate() get extra from intent, deviceName found: " + deviceName);
            } else {
                Timber.d("onCreate() get extra from intent, DiscoveredDevice NOT found");
                deviceName = "We should NOT be here";
                currentStatus = statusConnectInProgress;
            }
        }

        setLayoutFromCurrentStatus();

        etLoginUsername.addTextChangedListener(loginActionTextWatcher);
        etLoginPassword.addTextChangedListener(loginActionTextWatcher);

        etRecoveryCode.addTextChangedListener(recoveryActionTextWatcher);
        etTargetUsernameForPasswordReset.addTextChangedListener(recoveryActionTextWatcher);
        etNewPassword.addTextChangedListener(recoveryActionTextWatcher);
        etConfirmNewPassword.addTextChangedListener(recoveryActionTextWatcher);

        // Watchers fire only on changes, so the initial enabled state of both buttons is computed
        // here once.
        enableDisableLoginAction();
        enableDisableRecoveryAction();
    }

    private boolean connectRequested = false;

    @Override
    protected void onStart() {
        Timber.d("onStart: userHasCancelledLogin=%s, currentStatus=%d", userHasCancelledLogin, currentStatus);
        super.onStart();

        Intent intent = getIntent();
        // Without a UUID extra the activity finishes; with one, the connect request goes out only
        // on the first onStart after a fresh creation, not after a restore or a stop/start cycle.
        if (intent.hasExtra(EXTRA_DEVICE_UUID)) {
            if (isFirstTimeAfterStartActivity) {
                isFirstTimeAfterStartActivity = false;
                String deviceUuid = intent.getStringExtra(EXTRA_DEVICE_UUID);
                presenter.connectToSensorWithUUID(deviceUuid);
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        Timber.d("onResume()");
        super.onResume();

        if (executeOnResume) {
            presenter.onResume();
        }
        executeOnResume = true;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        TextView view = (TextView) findViewById(R.id.tvDeviceName);
        // The device name is taken from the displayed text, which setDeviceName keeps in step with
        // deviceName.
        String deviceName = view.getText().toString();
        String confirmWrongPasswordErrorMessage = tvConfirmWrongPasswordErrorMessage.getText().toString();
        String waitingErrorMessage = tvWaitingBeforeBackToDeviceList.getText().toString();

        savedInstanceState.putString(KEY_DEVICE_NAME, deviceName);
        savedInstanceState.putInt(KEY_STATUS, currentStatus);
        // The status is saved as its int, and the two message texts are saved so the restored
        // panels show the same text.
        savedInstanceState.putBoolean(KEY_IS_RECOVERY, isRecovery);
        savedInstanceState.putBoolean(KEY_IS_ADMIN, isAdmin);
        savedInstanceState.putBoolean(KEY_USER_CANCELED_LOGIN, userHasCancelledLogin);
        savedInstanceState.putString(KEY_WRONG_PASSWORD_ERROR_MESSAGE, confirmWrongPasswordErrorMessage);
        savedInstanceState.putString(KEY_WAITING_ERROR_MESSAGE, waitingErrorMessage);

        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void showUsernamePasswordLoginWithFailedLogin(int numberOfFailedLogins) {
        // The count is formatted into a resource string, for example 3 failed logins; the
        // confirm-wrong-password status then also makes showLogin ignore late calls until the user
        // confirms.
        String loginFailedMessage = getResources().getString(R.string.discovery_error_login_failed_Ntimes, numberOfFailedLogins);
        Timber.d(loginFailedMessage);
        currentStatus = statusConfirmWrongPassword;
        tvConfirmWrongPasswordErrorMessage.setText(loginFailedMessage);
        setLayoutFromCurrentStatus();
    }

    @Override
    public void onBackPressed() {
        Timber.d("onBackPressed()");

        // Back is ignored while connecting, while waiting to leave and while the change-password
        // hint shows; in other states it cancels the login. The default back handling is not
        // called, so the key never closes the screen directly.
        if ((currentStatus != statusConnectInProgress) && (currentStatus != statusWaitingBeforeBackToDeviceList) && (currentStatus != statusHintForChangePassword)) {
            userCancelledLogin();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Timber.d("onOptionsItemSelected()");
        switch (item.getItemId()) {
            case android.R.id.home:
                Timber.d("Cancel login and disconnect presenter");
                userCancelledLogin();
                break;
            default:
                break;
        }
        // Returns true for every item, so other menu items are consumed without action.
        return true;
    }

    @Override
    public void openDeviceMenu() {
        // Opens the sensor menu with no extras; finish is not called, so this activity stays below
        // it.
        Intent initDeviceIntent = new Intent(this, SensorMenuActivity.class);
        startActivity(initDeviceIntent);
    }

    @Override
    public void openDemoDeviceMenu(String demonstrationMenu) {
        etLoginPassword.setText(fakePassword);
        Intent openSensorMenuIntent = new Intent(this, SensorMenuActivity.class);
        // The demo path given by the presenter is handed to the sensor menu as an extra.
        openSensorMenuIntent.putExtra("EXTRA_DEMO_XML_BASE_PATH", demonstrationMenu);
        startActivity(openSensorMenuIntent);
    }

    @Override
    public void showUnknownAuthenticationMethod(String deviceName) {
        Timber.d("showUnknownAuthenticationMethod()");

        // This callback and the outcome callbacks below all show their message, disconnect and
        // leave after the delay.
        changeLayoutAndStartWaitingTimeBeforeExitLogin(getString(R.string.unknown_authentication_method), true);
    }

    @Override
    public void showLoginSuccess() {
        Timber.d("showLoginSuccess()");
        changeLayoutAndStartWaitingTimeBeforeExitLogin(getString(R.string.password_change_success), true);
    }

    @Override
    public void showUserDoesNotExist() {
        Timber.d("showUserDoesNotExist()");
        changeLayoutAndStartWaitingTimeBeforeExitLogin(getString(R.string.password_change_user_does_not_exist), true);
    }

    @Override
    public void showWrongUserNamePassword() {
        Timber.d("showWrongUserNamePassword()");
        changeLayoutAndStartWaitingTimeBeforeExitLogin(getString(R.string.password_change_wrong_username_or_password), true);
    }

    @Override
    public void showOperationNotPermitted() {
        Timber.d("showOperationNotPermitted()");
        changeLayoutAndStartWaitingTimeBeforeExitLogin(getString(R.string.password_change_operation_not_permitted), true);
    }

    @Override
    public void showInvalidPassword() {
        Timber.d("showInvalidPassword()");
        changeLayoutAndStartWaitingTimeBeforeExitLogin(getString(R.string.password_change_invalid_password), true);
    }

    @Override
    public void showInternalError() {
        Timber.d("showInternalError()");
        changeLayoutAndStartWaitingTimeBeforeExitLogin(getString(R.string.password_change_internal_error), true);
    }

    @OnClick(R.id.btnRecoveryLoginCancel)
    void onRecoveryLoginCancelClicked() {
        Timber.d("onRecoveryLoginCancelClicked");
        userCancelledLogin();
    }

    @OnClick(R.id.btnRecoveryLoginCancel2)
    void onRecoveryLoginCancel2Clicked() {
        Timber.d("onRecoveryLoginCancel2Clicked");
        userCancelledLogin();
    }

    @OnClick(R.id.btnRecoveryLogin)
    void onRecoveryLoginClicked() {
        Timber.d("onRecoveryLoginClicked");

        // The recovery progress panel is shown before the four fields are sent to the presenter;
        // the confirm field is sent along with the new password.
        currentStatus = statusRecoveryInProgress;
        setLayoutFromCurrentStatus();
        presenter.recoveryLoginWithPasswordChangeRequest(etRecoveryCode.getText().toString(),
                etTargetUsernameForPasswordReset.getText().toString(),
                etNewPassword.getText().toString(),
                etConfirmNewPassword.getText().toString());
    }

    @OnClick(R.id.btnConfirmWrongPassword)
    void onConfirmWrongPasswordClicked() {
        Timber.d("onConfirmWrongPasswordClicked, isRecovery: " + isRecovery);
        if (isRecovery) {
            // Returns to the input panel matching the mode; the fields keep what the user typed.
            currentStatus = statusWaitRecoveryUserInput;
        } else {
            currentStatus = statusWaitLoginUserInput;
        }
        setLayoutFromCurrentStatus();
    }

    @OnClick(R.id.btnGoToSensorMenu)
    void onGoToSensorMenuClicked() {
        Timber.d("onGoToSensorMenuClicked");
        // Tells the presenter the hint was declined before asking it to open the device menu.
        presenter.confirmNotPasswordChangeNow();
        presenter.openDeviceMenu();
    }

    @Override
    public void showLoginNotPermittedBecauseOfManyPreviousFailedAttempts(int waitDurationSeconds) {
        // waitDurationSeconds is formatted into the resource text and shown on the waiting panel
        // before leaving.
        String text = String.format(getString(R.string.login_not_permitted_because_of_many_failed_attempts), waitDurationSeconds);
        Timber.d(text);
        changeLayoutAndStartWaitingTimeBeforeExitLogin(text, true);
    }

    @Override
    public void showPasswordChangeRecommended() {
        Timber.d("showPasswordChangeRecommended()");
        // The hint state hides the up arrow and makes onBackPressed ignore back, so the user must
        // choose one of the panel's buttons.
        currentStatus = statusHintForChangePassword;
        setLayoutFromCurrentStatus();
    }

    @Override
    public void showNumberOfPreviousFailedLogins(int numPreviousFailedLogins) {
        String text = String.format(getString(R.string.login_show_number_of_failed_attempts), numPreviousFailedLogins);
        Timber.d(text);
        // Shown as a short toast; the status and panel do not change.
        Prost.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoginDialogLimitToUserAdminAndPassword(String deviceName) {
        Timber.d("showLoginDialogLimitToUserAdminAndPassword()");
        showAdminPasswordLogin(deviceName);
    }

    @Override
    public void showLoginDialogWithUsernameAndPassword(String deviceName) {
        Timber.d("showLoginDialogWithUsernameAndPassword()");
        showUsernamePasswordLogin(deviceName);
    }

    @Override
    public void showPasswordChangeRequestFailed() {
        Timber.d("showPasswordChangeRequestFailed()");
    }

    @Override
    public void showConnectNotPossibleBecauseSensorNotAvailable(String deviceTag) {
        // Only a dialog is shown; currentStatus and the panel stay as they were.
        new MaterialDialog.Builder(this)
                .title(deviceTag)
                .content(getString(R.string.discovery_connection_failed))
                .positiveText(android.R.string.ok)
                .cancelable(true)
                .autoDismiss(true)
                .show();
    }

    @Override
    public void sensorDisconnectedEvent() {
        Timber.d("sensorDisconnectedEvent()");
        // If the screen is already counting down to exit, the event is dropped so no second exit
        // is scheduled; otherwise the message is shown without requesting a disconnect.
        if (currentStatus != statusWaitingBeforeBackToDeviceList) {
            changeLayoutAndStartWaitingTimeBeforeExitLogin(getString(R.string.discovery_sensor_disconnected), false);
        }
    }

    @Override
    public void exitLogin() {
        Timber.d("exitLogin");
        exitSensorMenu();
    }


    private void userCancelledLogin() {
        // Only the first call disconnects; later calls, from any cancel path or the back key, only
        // log.
        if (!userHasCancelledLogin) {
            Timber.w("userCancelledLogin");
            userHasCancelledLogin = true;
            presenter.disconnect();
        } else {
            Timber.d("User already canceled Loging; not executing 'userCancelledLogin' again!");
        }
    }

    private void changeLayoutAndStartWaitingTimeBeforeExitLogin(String message, boolean disconnect) {
        // Status, message and panel change before the optional disconnect, then exitLogin is
        // posted on a Handler for the calling thread's Looper to run 2000 ms later.
        currentStatus = statusWaitingBeforeBackToDeviceList;
        tvWaitingBeforeBackToDeviceList.setText(message);
        setLayoutFromCurrentStatus();
        if (disconnect) {
            presenter.disconnect();
        }
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // exitLogin runs exitSensorMenu from the base class.
                exitLogin();
            }
        }, timeToWaitBeforeExitLogin);
    }

    @Override
    protected HttpResponseData createDisplayContent() throws Exception {
        return createDisplayContentImplementation();
    }

    @Override
    protected void setProperPageType(DisplayContent displayContent, Page page) {
        // The page is wrapped as a ConnectionPage, marking this screen's content as the connection
        // page in DisplayContent.
        displayContent.setConnectionPage(new ConnectionPage(page));
    }

    /**
     * Runnable that opens the credential chooser for a fixed activity and device name when run; it
     * holds a strong reference to the activity.
     */
    static class CredentialChooserOpener implements Runnable {
        final LoginActivity loginActivity;
        final String deviceName;

        CredentialChooserOpener(LoginActivity loginActivity, String deviceName) {
            this.loginActivity = loginActivity;
            this.deviceName = deviceName;
        }

        @Override
        public void run() {
            loginActivity.showCredentialChooserDialog(deviceName);
        }
    }
}

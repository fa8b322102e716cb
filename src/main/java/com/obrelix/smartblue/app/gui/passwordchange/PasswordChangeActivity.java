/*
 * Lets the user change either the password or the recovery code of a device, showing one of four
 * panels chosen by currentStatus: password entry, password in progress, recovery code entry and
 * recovery code in progress. Text watchers enable each OK button only when its fields are filled
 * and the new value matches its confirmation. Pressing OK hides the keyboard, switches to the
 * matching in-progress panel and hands the entered values to the injected presenter, which answers
 * through the show methods: success waits two seconds and leaves, and each error returns to the
 * entry panel with the fields cleared. Back, cancel, the home arrow and a back slide either start
 * SensorMenuActivity, when the launching intent carries EXTRA_KEY_OPEN_DEVICE_MENU, or finish with
 * a slide animation.
 */
package com.obrelix.smartblue.app.gui.passwordchange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.data.appsettings.AppLanguage;
import com.obrelix.smartblue.app.gui.GestureListenerView;
import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity;
import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.app.gui.SmartBlueGestureListener;
import com.obrelix.smartblue.app.gui.sensormenu.SensorMenuActivity;
import com.obrelix.smartblue.app.utils.Prost;
import com.obrelix.smartblue.automation.data.HttpResponseData;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.DisplayContent;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.Page;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.PasswordManagementPage;

import javax.inject.Inject;

import timber.log.Timber;

// there are four different views managed in this class (controls on the layout only change their visibility)
//
// ######################
// # VIEW 1             #
// # - new password     #
// #  - confirm newpas  #
// ######################
//
// ########################
// # VIEW 2               #
// # Loading ...          #
// # loading spinner      #
// ########################
//
// ######################
// # VIEW 3             #
// # - new recoverycode #
// #  - confirm newcode #
// ######################
//
// ######################
// # VIEW 4             #
// # Loading ...        #
// # loading spinner    #
// ######################


public class PasswordChangeActivity extends SmartBlueBaseActivity implements PasswordChangeView, GestureListenerView {

    /**
     * Bundle keys for onSaveInstanceState and the restore path in onCreate. Storing the status
     * lets a recreated activity show the same panel, including the in-progress ones.
     */
    private final String KEY_DEVICE_NAME = "DEVICE_NAME";
    private final String KEY_STATUS = "STATUS";
    /**
     * Only whether this extra is present counts, as tested in shouldGoToDeviceMenu; its value is
     * never read.
     */
    public static final String EXTRA_KEY_OPEN_DEVICE_MENU = "EXTRA_KEY_OPEN_DEVICE_MENU";
    /**
     * Optional extra whose text prefills etUsername on a fresh start.
     */
    public static final String EXTRA_KEY_USERNAME = "EXTRA_KEY_USERNAME";

    /**
     * These final fields have constant initializers, so they can serve as case labels in
     * SetLayoutFromCurrentStatus. 1 and 3 are the entry panels; 2 and 4 are the in-progress panels
     * that block back navigation.
     */
    private final int statusInitialChangePassword = 1;
    private final int statusChangingPassword = 2;
    private final int statusInitialChangeRecoveryCode = 3;
    private final int statusChangingRecoveryCode = 4;
    /**
     * Holds 0 until onCreate assigns it; 0 matches no case and only logs in
     * SetLayoutFromCurrentStatus.
     */
    private int currentStatus;

    /**
     * When false, the next SetLayoutFromCurrentStatus call skips setPendingPageChangedNotification
     * and then sets this to true. A restored activity therefore silences only its first layout,
     * while a fresh start notifies on every call.
     */
    private boolean isPageChangedNotificationToSend = false;

    /**
     * Delay in milliseconds for postDelayed in showPasswordChangeSuccess.
     */
    private final int timeToWaitBeforeExitLogin = 2000; //2 sec

    @InjectView(R.id.tvDeviceName) TextView tvDeviceName;

    @InjectView(R.id.llChangePasswordAndRecoveryCode) LinearLayout llChangePasswordAndRecoveryCode;

    @InjectView(R.id.etCurrentPassword) EditText etCurrentPassword;
    @InjectView(R.id.etNewPassword) EditText etNewPassword;
    @InjectView(R.id.etConfirmNewPassword) EditText etConfirmNewPassword;

    @InjectView(R.id.etCurrentPasswordForRecoveryCode) EditText etCurrentPasswordForRecoveryCode;
    @InjectView(R.id.etNewRecoveryCode) EditText etNewRecoveryCode;
    @InjectView(R.id.etConfirmNewRecoveryCode) EditText etConfirmNewRecoveryCode;

    @InjectView(R.id.etUsername) EditText etUsername;

    @InjectView(R.id.btnChangeRecoveryCodeOk) Button btnChangeRecoveryCodeOk;
    @InjectView(R.id.btnChangePasswordOk) Button btnChangePasswordOk;

    @InjectView(R.id.btnChangePasswordCancel) Button btnChangePasswordCancel;
    @InjectView(R.id.btnChangeRecoveryCodeCancel) Button btnChangeRecoveryCodeCancel;

    @InjectView(R.id.tvGoToChangePassword) TextView tvGoToChangePassword;
    @InjectView(R.id.tvGoToChangeRecoveryCode) TextView tvGoToChangeRecoveryCode;
    /**
     * One detector, built with this activity as its GestureListenerView, is shared by every
     * control set in onCreate, so touches on any of them feed the same instance.
     */
    private SmartBlueGestureListener sliceDetector;

    @Inject PasswordChangePresenter presenter;
    @Inject AppLanguage appLanguage;

    private String deviceName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Timber.d("onCreate()");
        super.onCreate(savedInstanceState);
        setContentViewOnAppContainer(R.layout.activity_password_change, false);

        // A restore takes the device name and status from the bundle and keeps the flag false, so
        // re-showing the restored panel sends no page-changed notification.
        if (savedInstanceState != null) {
            isPageChangedNotificationToSend = false;
            deviceName = savedInstanceState.getString(KEY_DEVICE_NAME);
            tvDeviceName.setText(deviceName);
            currentStatus = savedInstanceState.getInt(KEY_STATUS);
        } else {
            isPageChangedNotificationToSend = true;
            // A fresh start reads the device name from the DEVICE_TAG extra and always begins on
            // the password entry panel.
            deviceName = getIntent().getStringExtra("DEVICE_TAG");
            tvDeviceName.setText(deviceName);
            if (getIntent().hasExtra(EXTRA_KEY_USERNAME)) {
                etUsername.setText(getIntent().getStringExtra(EXTRA_KEY_USERNAME));
            }

            currentStatus = statusInitialChangePassword;
        }

        // Every field of one form shares that form's watcher, so an edit in any of them
        // re-evaluates that form's OK button.
        etCurrentPassword.addTextChangedListener(textWatcherChangePassword);
        etUsername.addTextChangedListener(textWatcherChangePassword);
        etNewPassword.addTextChangedListener(textWatcherChangePassword);
        etConfirmNewPassword.addTextChangedListener(textWatcherChangePassword);

        etCurrentPasswordForRecoveryCode.addTextChangedListener(textWatcherChangeRecoveryCode);
        etNewRecoveryCode.addTextChangedListener(textWatcherChangeRecoveryCode);
        etConfirmNewRecoveryCode.addTextChangedListener(textWatcherChangeRecoveryCode);

        // Both OK buttons start disabled; only a watcher run with all fields valid enables one.
        setControlEnabled(R.id.btnChangePasswordOk, false);
        setControlEnabled(R.id.btnChangeRecoveryCodeOk, false);

        // With the device-menu extra, the link to the recovery code panel is hidden.
        if (shouldGoToDeviceMenu()) {
            tvGoToChangeRecoveryCode.setVisibility(View.GONE);
        }

        SetLayoutFromCurrentStatus();
        sliceDetector = new SmartBlueGestureListener(this);
        llChangePasswordAndRecoveryCode.setOnTouchListener(sliceDetector);
        etCurrentPassword.setOnTouchListener(sliceDetector);
        etNewPassword.setOnTouchListener(sliceDetector);
        etConfirmNewPassword.setOnTouchListener(sliceDetector);
        etCurrentPasswordForRecoveryCode.setOnTouchListener(sliceDetector);
        etNewRecoveryCode.setOnTouchListener(sliceDetector);
        etConfirmNewRecoveryCode.setOnTouchListener(sliceDetector);
        etUsername.setOnTouchListener(sliceDetector);
        btnChangeRecoveryCodeOk.setOnTouchListener(sliceDetector);
        btnChangePasswordOk.setOnTouchListener(sliceDetector);
        tvDeviceName.setOnTouchListener(sliceDetector);
        tvGoToChangeRecoveryCode.setOnTouchListener(sliceDetector);
        tvGoToChangePassword.setOnTouchListener(sliceDetector);
        btnChangePasswordCancel.setOnTouchListener(sliceDetector);
        btnChangeRecoveryCodeCancel.setOnTouchListener(sliceDetector);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The device name is read from the label as shown, and the status is stored so that an
        // in-progress panel comes back after recreation.
        TextView view = (TextView)findViewById(R.id.tvDeviceName);
        String deviceName = view.getText().toString();
        savedInstanceState.putString(KEY_DEVICE_NAME, deviceName);
        savedInstanceState.putInt(KEY_STATUS, currentStatus);

        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * The message depends on which in-progress status is active. In any other status no message is
     * shown, but the delayed exit still runs. The status stays in progress during the two-second
     * wait, so onBackPressed ignores back during that time.
     */
    @Override
    public void showPasswordChangeSuccess() {
        if (currentStatus == statusChangingPassword) {
            Prost.makeText(this, R.string.password_change_success, Toast.LENGTH_LONG).show();
        } else if (currentStatus == statusChangingRecoveryCode) {
            Prost.makeText(this, R.string.recovery_code_change_success, Toast.LENGTH_LONG).show();
        }

        // The no-argument Handler uses the calling thread's Looper, so this must be called on a
        // thread that has one, such as the main thread.
        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            public void run() {
                finish();
                // After finishing, SensorMenuActivity is started only when the launching intent
                // carried the device-menu extra.
                if (shouldGoToDeviceMenu()) {
                    openDeviceMenu();
                }
            }
        }, timeToWaitBeforeExitLogin);
    }

    /**
     * Each error callback maps an in-progress status back to its entry panel: 2 becomes 1 and 4
     * becomes 3. All six entry fields are cleared and the error message for that form is shown.
     * For example, status 4 gives status 3, the recovery code panel and
     * recovery_code_change_user_does_not_exist. In an entry status the only action is re-applying
     * the layout.
     */
    @Override
    public void showPasswordChangeUserDoesNotExist() {
        if (currentStatus == statusChangingPassword) {
            currentStatus = statusInitialChangePassword;
            resetFields();
            Prost.makeText(this, R.string.password_change_user_does_not_exist, Toast.LENGTH_LONG).show();
        } else if (currentStatus == statusChangingRecoveryCode) {
            currentStatus = statusInitialChangeRecoveryCode;
            resetFields();
            Prost.makeText(this, R.string.recovery_code_change_user_does_not_exist, Toast.LENGTH_LONG).show();
        }
        SetLayoutFromCurrentStatus();
    }

    /**
     * Same mapping as above, with the wrong-username-or-password messages.
     */
    @Override
    public void showPasswordChangeWrongUsernamePassword() {
        if (currentStatus == statusChangingPassword) {
            currentStatus = statusInitialChangePassword;
            resetFields();
            Prost.makeText(this, R.string.password_change_wrong_username_or_password, Toast.LENGTH_LONG).show();
        } else if (currentStatus == statusChangingRecoveryCode) {
            currentStatus = statusInitialChangeRecoveryCode;
            resetFields();
            Prost.makeText(this, R.string.recovery_code_change_wrong_username_or_password, Toast.LENGTH_LONG).show();
        }
        SetLayoutFromCurrentStatus();
    }

    /**
     * Same mapping, with the operation-not-permitted messages.
     */
    @Override
    public void showPasswordChangeOperationNotPermitted() {
        if (currentStatus == statusChangingPassword) {
            currentStatus = statusInitialChangePassword;
            resetFields();
            Prost.makeText(this, R.string.password_change_operation_not_permitted, Toast.LENGTH_LONG).show();
        } else if (currentStatus == statusChangingRecoveryCode) {
            currentStatus = statusInitialChangeRecoveryCode;
            resetFields();
            Prost.makeText(this, R.string.recovery_code_change_operation_not_permitted, Toast.LENGTH_LONG).show();
        }
        SetLayoutFromCurrentStatus();
    }

    @Override
    public void showPasswordChangeInvalidPassword() {
        // Here the fields are cleared even when the status is not an in-progress one.
        resetFields();
        if (currentStatus == statusChangingPassword) {
            currentStatus = statusInitialChangePassword;
            resetFields();
            Prost.makeText(this, R.string.password_change_invalid_password, Toast.LENGTH_LONG).show();
        } else if (currentStatus == statusChangingRecoveryCode) {
            currentStatus = statusInitialChangeRecoveryCode;
            resetFields();
            Prost.makeText(this, R.string.recovery_code_change_invalid_password, Toast.LENGTH_LONG).show();
        }
        SetLayoutFromCurrentStatus();
    }

    @Override
    public void showPasswordChangeInternalError() {
        if (currentStatus == statusChangingPassword) {
            currentStatus = statusInitialChangePassword;
            resetFields();
            Prost.makeText(this, R.string.password_change_internal_error, Toast.LENGTH_LONG).show();
        } else if (currentStatus == statusChangingRecoveryCode) {
            currentStatus = statusInitialChangeRecoveryCode;
            resetFields();
            Prost.makeText(this, R.string.password_change_internal_error, Toast.LENGTH_LONG).show();
        }
        SetLayoutFromCurrentStatus();
    }

    /**
     * etUsername is kept. Clearing fires both text watchers, which then find empty fields and
     * disable both OK buttons, so a new attempt needs fresh input.
     */
    private void resetFields() {
        etCurrentPassword.setText("");
        etNewPassword.setText("");
        etConfirmNewPassword.setText("");

        etCurrentPasswordForRecoveryCode.setText("");
        etNewRecoveryCode.setText("");
        etConfirmNewRecoveryCode.setText("");
    }

    @OnClick(R.id.btnChangePasswordCancel)
    void onPasswordCancelClick() {
        onCancelClick();
    }

    @OnClick(R.id.btnChangeRecoveryCodeCancel)
    void onRecoveryCancelClick() {
        onCancelClick();
    }

    /**
     * With the device-menu extra, SensorMenuActivity is started without finishing this activity;
     * otherwise the activity finishes with the slide-out transition.
     */
    private void onCancelClick() {
        Timber.d("calling finish() to exit passwordChange Activity");
        if (shouldGoToDeviceMenu()) {
            openDeviceMenu();
        } else {
            showSensorMenu();
        }
    }

    @OnClick(R.id.btnChangePasswordOk)
    void onChangePasswordOkClick() {
        // The soft keyboard is hidden only when some view has focus, because its window token is
        // needed for the call.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // do the change password procedure and set LayoutChangingPassword as current view
        currentStatus = statusChangingPassword;
        // Switching to the in-progress panel before the presenter call shows the loading panel and
        // removes the home arrow. It also makes back a no-op until a show callback resets the
        // status.
        SetLayoutFromCurrentStatus();
        // Arguments go in the order current password, username, new password. The confirmation is
        // not sent, because the watcher already required it to equal the new password.
        presenter.changePasswordWithCurrentPasswordAndNewPassword(etCurrentPassword.getText().toString(), etUsername.getText().toString(), etNewPassword.getText().toString());
    }

    @OnClick(R.id.btnChangeRecoveryCodeOk)
    void onChangeRecoveryCodeOkClick() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // do the change recovery code procedure and set LayoutChangingRecoveryCode as current view
        currentStatus = statusChangingRecoveryCode;
        SetLayoutFromCurrentStatus();
        // Only the current password and the new code are sent; this form uses no username.
        presenter.changeRecoveryCodeWithCurrentPasswordAndNewRecoveryCode(etCurrentPasswordForRecoveryCode.getText().toString(), etNewRecoveryCode.getText().toString());
    }

    @OnClick(R.id.tvGoToChangePassword)
    void onGoToChangePasswordClick() {
        // Go to change password clicked, so clear the fields used for changing the recovery code
        etCurrentPasswordForRecoveryCode.setText("");
        etNewRecoveryCode.setText("");
        etConfirmNewRecoveryCode.setText("");

        // Clearing the other form's fields fires its watcher, which disables its OK button before
        // the panel switch.
        currentStatus = statusInitialChangePassword;
        SetLayoutFromCurrentStatus();
    }

    @OnClick(R.id.tvGoToChangeRecoveryCode)
    void onGoToChangeRecoveryCodeClick() {
        // Go to change recovery code clicked, so clear the fields used for changing the password
        etCurrentPassword.setText("");
        // Unlike resetFields, this also empties etUsername.
        etUsername.setText("");
        etNewPassword.setText("");
        etConfirmNewPassword.setText("");

        currentStatus = statusInitialChangeRecoveryCode;
        SetLayoutFromCurrentStatus();
    }

    private final TextWatcher textWatcherChangePassword = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // OK is enabled only when all four fields are non-empty and compareTo returns 0,
            // meaning the new password equals its confirmation character for character. Example:
            // new abc with confirm abd leaves it disabled; abc with abc, with both other fields
            // filled, enables it.
            if ((etCurrentPassword.length() != 0) && (etUsername.length() != 0) && (etNewPassword.length() != 0)
                && (etConfirmNewPassword.length() != 0) && (etNewPassword.getText().toString().compareTo(etConfirmNewPassword.getText().toString()) == 0)) {
                setControlEnabled(R.id.btnChangePasswordOk, true);
            } else {
                setControlEnabled(R.id.btnChangePasswordOk, false);
            }
        }
    };

    private final TextWatcher textWatcherChangeRecoveryCode = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // Same rule for the recovery form's three fields, with no username involved.
            if ((etCurrentPasswordForRecoveryCode.length() != 0) && (etNewRecoveryCode.length() != 0)
                && (etConfirmNewRecoveryCode.length() != 0)
                && (etNewRecoveryCode.getText().toString().compareTo(etConfirmNewRecoveryCode.getText().toString()) == 0)) {
                setControlEnabled(R.id.btnChangeRecoveryCodeOk, true);
            } else {
                setControlEnabled(R.id.btnChangeRecoveryCodeOk, false);
            }
        }
    };

    @Override
    public void onBackPressed() {
        Timber.d("onBackPressed()");
        // super.onBackPressed is never called, so back never performs the default finish. While
        // the status is 2 or 4 it does nothing; otherwise it takes the same two exits as cancel.
        if ((currentStatus != statusChangingPassword) && (currentStatus != statusChangingRecoveryCode)) //don't allow to press back while changing password/recovery code
        {
            if (shouldGoToDeviceMenu()) {
                openDeviceMenu();
            } else {
                showSensorMenu();
            }
        }
    }

    private void setControlVisibility(int controlId, int visibility) {
        // Looks the id up in the current content; an id that is not found is silently ignored.
        View v = findViewById(controlId);
        if (v != null) {
            v.setVisibility(visibility);
        }
    }

    private void setControlEnabled(int controlId, boolean enabled) {
        View v = findViewById(controlId);
        if (v != null) {
            v.setEnabled(enabled);
        }
    }

    @Override
    protected SmartBlueBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected Object[] getAdditionalModules() {
        // Adds a PasswordChangeViewModule built around this activity to the modules the base class
        // asks for.
        return new Object[] { new PasswordChangeViewModule(this) };
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Timber.d("onOptionsItemSelected()");
        boolean handled;
        switch (item.getItemId()) {
        // The home arrow exits the same way as cancel and reports the item as handled; other items
        // go to the base class.
        case android.R.id.home:
            if (shouldGoToDeviceMenu()) {
                openDeviceMenu();
            } else {
                showSensorMenu();
            }
            handled = true;
            break;
        default:
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private void setAllLayoutsGone() {
        // Hides all four panels so that the caller can show exactly one.
        setControlVisibility(R.id.llChangePasswordInitial, View.GONE);
        setControlVisibility(R.id.llChangeRecoveryCodeInitial, View.GONE);
        setControlVisibility(R.id.llChangingPassword, View.GONE);
        setControlVisibility(R.id.llChangingRecoveryCode, View.GONE);

    }

    private void SetLayoutFromCurrentStatus() {
        // Every case hides all panels first and shows one. Entry panels enable the home arrow and
        // set their title; in-progress panels remove the arrow and keep the previous title.
        switch (currentStatus) {
        case statusInitialChangePassword:
            setAllLayoutsGone();
            setControlVisibility(R.id.llChangePasswordInitial, View.VISIBLE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.password_change_title);
            break;

        case statusInitialChangeRecoveryCode:
            setAllLayoutsGone();
            setControlVisibility(R.id.llChangeRecoveryCodeInitial, View.VISIBLE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.recovery_code_change_title);
            break;

        case statusChangingPassword:
            setAllLayoutsGone();
            setControlVisibility(R.id.llChangingPassword, View.VISIBLE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            break;

        case statusChangingRecoveryCode:
            setAllLayoutsGone();
            setControlVisibility(R.id.llChangingRecoveryCode, View.VISIBLE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            break;

        default:
            Timber.d("SetLayoutFromCurrentStatus() UNKNOWN current status!!!");
            break;
        }

        // Trace: after a restore the flag is false, so the first call skips this, and the line
        // below makes every later call notify.
        if (isPageChangedNotificationToSend == true) {
            setPendingPageChangedNotification(true);
        }
        isPageChangedNotificationToSend = true;
    }

    private boolean shouldGoToDeviceMenu() {
        return (getIntent().hasExtra(EXTRA_KEY_OPEN_DEVICE_MENU));
    }

    private void openDeviceMenu() {
        // Starts SensorMenuActivity without calling finish on this activity.
        Intent initDeviceIntent = new Intent(this, SensorMenuActivity.class);
        startActivity(initDeviceIntent);
    }

    public void showSensorMenu() {
        finish();
        // overridePendingTransition must directly follow finish for the slide animation to apply
        // to this exit.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void sensorDisconnectedEvent() {
        Timber.d("sensorDisconnectedEvent() in Password Change Activity");
        // A sensor disconnect finishes in any status, in progress or not, with no device-menu
        // navigation.
        finish();
    }

    @Override
    public void onBackSlide() {
        // Routes through onBackPressed, so a back slide obeys the same in-progress block.
        onBackPressed();
    }

    @Override
    protected HttpResponseData createDisplayContent() throws Exception {
        return createDisplayContentImplementation();
    }

    @Override
    protected void setProperPageType(DisplayContent displayContent, Page activePage) {
        // Wraps the active page in a PasswordManagementPage and stores it on the display content.
        displayContent.setPasswordManagementPage(new PasswordManagementPage(activePage));
    }
}

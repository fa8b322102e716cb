/*
 * Screen with Save and Restore buttons that back up the connected device's parameters to a file
 * and write them back. Save shows a progress dialog and asks SensorService to read the parameters.
 * deviceParameterReadResponseResult then closes the dialog and stores the data as
 * DeviceParameterSample.txt in the device parameter folder. Restore reads that same file and, if
 * it exists, shows the dialog and sends the bytes to SensorService.
 * deviceParameterWriteResponseResult then closes the dialog and logs the result.
 * busyProgressDialog is the shared state: it is created by showDeviceParameterProgress(String),
 * updated by the int overload, and cleared by hidePleaseWaitProgress. Both the back key and the
 * home arrow go to presenter.onBackPressed.
 */
package com.obrelix.smartblue.app.gui.saverestore;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.data.appsettings.AppLanguage;
import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity;
import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.app.utils.AppFolders;
import com.obrelix.smartblue.app.utils.BinaryFile;
import com.obrelix.smartblue.app.utils.Prost;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterReadResponseResult;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterWriteResponseRecord;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterWriteResponseResult;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;
import com.google.common.base.Optional;

import java.io.File;

import javax.inject.Inject;

import timber.log.Timber;

public class SaveRestoreActivity extends SmartBlueBaseActivity implements SaveRestoreView
{
    /**
     * The injected fields are package-private so SaveRestoreActivity$$InjectAdapter can assign
     * them directly.
     */
    @Inject SaveRestorePresenter presenter;
    @Inject AppLanguage appLanguage;
    @Inject SensorService sensorService;

    /**
     * Null whenever no save or restore is waiting; the progress and hide methods both check it
     * before use.
     */
    private MaterialDialog busyProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Timber.d("onCreate()");

        super.onCreate(savedInstanceState);

        setContentViewOnAppContainer(R.layout.activity_save_restore, false);
        // A String argument selects the setTitle(String) override below, which writes to the
        // support action bar.
        this.setTitle("some title");

        /*Construct the page view.*/
        FrameLayout fl = (FrameLayout) findViewById(R.id.save_restore_frame_layout);
        // The page is built in code: a vertical LinearLayout filling the frame, holding two
        // full-width buttons.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        fl.addView(linearLayout, lp1);

        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so this 16 is not scaled for screen density; the same params
        // object is reused for both buttons.
        lp2.setMargins(16, 16, 16, 16);
        Button saveButton = new Button(this);
        saveButton.setText("Save");
        saveButton.setBackgroundColor(Color.rgb(168, 0, 92));
        linearLayout.addView(saveButton, lp2);
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                requestDeviceParameterSave();
            }
        });

        Button restoreButton = new Button(this);
        restoreButton.setText("Restore");
        restoreButton.setBackgroundColor(Color.rgb(168, 0, 92));
        linearLayout.addView(restoreButton, lp2);
        restoreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                requestDeviceParameterRestore();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected SmartBlueBasePresenter getPresenter()
    {
        return this.presenter;
    }

    @Override
    protected Object[] getAdditionalModules()
    {
        return new Object[] {new SaveRestoreViewModule(this)};
    }

    @Override
    public void onBackPressed()
    {
        Timber.d("onBackPressed()");

        this.presenter.onBackPressed();
    }

    @Override
    public void showSensorMenu()
    {
        this.finish();

        /* Animation */
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void setBackButton(boolean backbuttonVisible)
    {
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(backbuttonVisible);
    }

    private void requestDeviceParameterSave()
    {
        // The dialog is shown before the request, so it is already open when the read response or
        // progress updates arrive.
        showDeviceParameterProgress("Reading parameters from device...");

        this.sensorService.requestDeviceParameterSave();
    }

    private void requestDeviceParameterRestore()
    {
        // The folder and file name must match the ones deviceParameterReadResponseResult writes,
        // so restore sends back what the last save stored.
        final Optional<byte[]> sampleDeviceParameterData = new BinaryFile().readBinaryFile(new File(new AppFolders().getDeviceParameterFilesFolder(this).get(), "DeviceParameterSample.txt"));

        // Nothing saved yet: nothing is sent, and the user is told so.
        if (!sampleDeviceParameterData.isPresent())
        {
            Prost.makeText(this, R.string.save_restore_nothing_saved, Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog is opened only once there is data to send, so the early return above never
        // leaves a dialog open.
        showDeviceParameterProgress("Writing parameters to device...");

        this.sensorService.requestDeviceParameterRestore(sampleDeviceParameterData.get());
    }

    private void showDeviceParameterProgress(String helpLoadingString)
    {
        Timber.d("showing please wait dialog: %s", helpLoadingString);
        // progress(false, 100) makes a bar that shows a percentage out of 100, which is the range
        // the int overload clamps to. With cancelable(false), only hidePleaseWaitProgress can
        // close the dialog.
        busyProgressDialog = new MaterialDialog.Builder(this)
                .title(helpLoadingString)
                .content(R.string.sensormenu_please_wait)
                .progress(false, 100)
                .cancelable(false)
                .show();
    }

    @Override
    public void deviceParameterReadResponseResult(DeviceParameterReadResponseResult deviceParameterReadResponseResult, AppFolders appFolders)
    {
        hidePleaseWaitProgress();

        final String deviceParameterFileName = "DeviceParameterSample.txt";

        // The stored bytes are the read response data as returned, under the name
        // requestDeviceParameterRestore reads.
        appFolders.createDeviceParameterFile(this, deviceParameterFileName, deviceParameterReadResponseResult.getResponseData());
    }

    @Override
    public void deviceParameterWriteResponseResult(DeviceParameterWriteResponseResult deviceParameterWriteResponseResult)
    {
        hidePleaseWaitProgress();

        // The write result is only logged: first the status code, then each record's parameter
        // index and error code.
        Timber.d("deviceParameterWriteResponseResult, statusCode: " + deviceParameterWriteResponseResult.getStatusCode());

        Timber.d("deviceParameterWriteResponseResult, BEGIN list of possible error codes");
        for (DeviceParameterWriteResponseRecord responseRec : deviceParameterWriteResponseResult.getResponseData())
        {
            Timber.d("deviceParameterWriteResponseResult, write response index: %d, error code %d", responseRec.getParamIndex(), responseRec.getErrorCode());
        }
        Timber.d("deviceParameterWriteResponseResult, END list of possible error codes");
    }

    @Override
    public void showDeviceParameterProgress(int percentage)
    {
        // Updates that arrive while no dialog is open are ignored.
        if (busyProgressDialog != null)
        {
            // Values are clamped to 0–100, the dialog's range: for example, 130 becomes 100 and -5
            // becomes 0.
            if (percentage < 0)
            {
                percentage = 0;
            }
            if (percentage > 100)
            {
                percentage = 100;
            }

            busyProgressDialog.setProgress(percentage);
        }
    }

    @Override
    public void hidePleaseWaitProgress()
    {
        Timber.d("hiding please wait dialog");
        if (busyProgressDialog != null)
        {
            busyProgressDialog.dismiss();
            // Resetting to null makes later progress updates no-ops, and a second hide call does
            // nothing.
            busyProgressDialog = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        Timber.d("onOptionsItemSelected()");

        // Handle item selection
        switch (item.getItemId())
        {
            // The action bar's up arrow takes the same path as the back key.
            case android.R.id.home:
                this.presenter.onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void setTitle(String title)
    {
        this.getSupportActionBar().setTitle(title);
    }

    /*---------------------------------------------------------------
    | Methods: Activity Lifecycle (forwarding to presenter)
     --------------------------------------------------------------*/
    @Override
    protected void onResume()
    {
        Timber.d("onResume()");
        super.onResume();

        // The presenter is notified after the base class has resumed.
        this.presenter.onResume();
    }

    @Override
    protected void onPause() {
        Timber.i("onPause");
        // Unlike onResume, this does not forward anything to the presenter.
        super.onPause();
    }
}

/*
 * First screen of the app. On start it makes sure the app may write external storage, creates the
 * firmware and parameter file folders when it is allowed to, then opens DiscoveryActivity and
 * finishes itself. onStart checks the permission through RequestPermissionDelegate. If the
 * permission is held, it goes straight to proceed; otherwise the permission callback or
 * onRequestPermissionsResult carries the flow on. A failed folder or a denied permission only
 * produces a message. getAdditionalModules supplies LandingViewModule, which lists this activity
 * as an injection target.
 */
package com.obrelix.smartblue.app.gui.landing;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Button;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.obrelix.smartblue.app.IsGoogleFlavor;
import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.NavigationPresenter;
import com.obrelix.smartblue.app.gui.RequestPermissionDelegate;
import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity;
import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.app.gui.discovery.DiscoveryActivity;
import com.obrelix.smartblue.app.utils.AppFolders;
import com.obrelix.smartblue.app.utils.Prost;
import com.obrelix.smartblue.domain.model.SmartBlueModel;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class LandingActivity extends SmartBlueBaseActivity {

    /**
     * The field is optional, so layouts without the button still bind, and it stays null in that
     * case.
     */
    @InjectView(R.id.btnSensorDiscovery)
    @Optional
    Button btnSensorDiscovery;

    @Inject
    EventBus eventBus;

    @Inject
    NavigationPresenter navigationPresenter;

    @Inject
    SmartBlueModel smartBlueModel;

    @Inject
    SensorService sensorService;



    @IsGoogleFlavor
    @Inject
    boolean isGoogleFlavor;

    /**
     * This is created in onCreate and used in onStart, which relies on onCreate having run first.
     */
    private RequestPermissionDelegate requestExternalStoragePermissionDelegate;

    @OnClick(R.id.btnSensorDiscovery)
    @Optional
    public void onButtonSensorDiscoveryClicked() {
        startDiscoveryActivity();
    }

    private void startDiscoveryActivity() {
        startDiscoveryActivity(null,null,null);
    }

    /**
     * Each non-null argument becomes an extra under CONNECT_TO, CONNECT_USER or CONNECT_PASS; the
     * no-argument overload passes three nulls, so its intent carries no extras.
     */
    private void startDiscoveryActivity(String ip, String user, String password ) {
        Intent intent = new Intent(this, DiscoveryActivity.class);
        if (ip != null){
            intent.putExtra("CONNECT_TO",ip);
        }
        if (user != null){
            intent.putExtra("CONNECT_USER",user);
        }
        if (password != null){
            intent.putExtra("CONNECT_PASS",password);
        }
        startActivity(intent);
        //close landing Activity
        this.finish();
    }

    @Override
    protected SmartBlueBasePresenter getPresenter() {
        // An anonymous subclass built on the injected eventBus adds nothing to
        // SmartBlueBasePresenter; each call makes a new one.
        return new SmartBlueBasePresenter(eventBus) {};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewOnAppContainer(R.layout.activity_landing);
        // The string resource is passed as the explanation for the storage write permission
        // request.
        requestExternalStoragePermissionDelegate = new RequestPermissionDelegate(this,android.Manifest.permission.WRITE_EXTERNAL_STORAGE,getString(R.string.firmware_update_storage_write_permission_needed_explanation));
    }

    @Override
    protected Object[] getAdditionalModules() {
        return new Object[] {
            new LandingViewModule()
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
        // If the permission is already held, the folders are not created here; proceed goes
        // straight to discovery.
        if(!requestExternalStoragePermissionDelegate.doesAppHavePermission()) {
            requestExternalStoragePermissionDelegate.checkPermissionAndRequestIfNeeded(permissionCallback);
        } else {
            proceed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked, since a single permission is requested; an empty array
        // or a refusal does nothing here.
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            createAppDataFolders();
        }
    }

    private void createAppDataFolders() {
        boolean result = AppFolders.createFirmwareFolder(this);
        if(!result) {
            Prost.makeText(this, "Folder for Firmware-Update could not be created!", Toast.LENGTH_SHORT).show();
        }
        result = AppFolders.createDeviceParameterFilesFolder(this);
        if(!result) {
            Prost.makeText(this, "Folder for DEH files could not be created!", Toast.LENGTH_SHORT).show();
        }

        // This is reached after both folder attempts, whether or not they succeeded, so discovery
        // starts in either case.
        proceed();
    }


    private void proceed() {
        if(!isGoogleFlavor) {
        }
        startDiscoveryActivity();
    }

    /**
     * A grant leads to folder creation and then proceed; a denial skips the folders and proceeds
     * at once.
     */
    private RequestPermissionDelegate.PermissionCallback permissionCallback = new RequestPermissionDelegate.PermissionCallback() {
        @Override
        public void onPermissionGranted(String permissionName) {
            createAppDataFolders();
        }

        @Override
        public void onPermissionDenied(String permissionName) {
            Prost.makeText(LandingActivity.this, "Permission to access Storage denied. You will not be able to copy Files for Firmware-Updates!", Toast.LENGTH_LONG).show();
            proceed();
        }
    };
}

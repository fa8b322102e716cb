package com.obrelix.smartblue.app.gui;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.obrelix.smartblue.app.utils.Prost;

/**
 * Checks one runtime permission of an activity and requests it when it is missing. The activity
 * forwards its onRequestPermissionsResult here to get the callback.
 */
public class RequestPermissionDelegate {

    public interface PermissionCallback {
        void onPermissionGranted(String permission);

        void onPermissionDenied(String permission);
    }

    private static final int REQUEST_PERMISSION = 100;

    private final Activity activity;
    private final String permission;
    private final String rationaleText;
    private PermissionCallback permissionCallback;

    public RequestPermissionDelegate(Activity activity, String permission, String rationaleText) {
        this.activity = activity;
        this.permission = permission;
        this.rationaleText = rationaleText;
    }

    public boolean doesAppHavePermission() {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Calls back at once when the permission is held; otherwise shows the rationale if the system
     * asks for it and requests the permission.
     */
    public void checkPermissionAndRequestIfNeeded(PermissionCallback callback) {
        permissionCallback = callback;
        if (doesAppHavePermission()) {
            callback.onPermissionGranted(permission);
            return;
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            Prost.makeText(activity, rationaleText, Toast.LENGTH_LONG).show();
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_PERMISSION);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSION || permissionCallback == null) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionCallback.onPermissionGranted(permission);
        } else {
            permissionCallback.onPermissionDenied(permission);
        }
    }
}

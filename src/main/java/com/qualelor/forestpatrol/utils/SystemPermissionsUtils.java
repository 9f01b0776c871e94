/*
 * Asks the user at run time, in one system dialog, for the location, camera and storage
 * permissions, requesting only those not yet granted.
 */
package com.qualelor.forestpatrol.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请。
 */
public class SystemPermissionsUtils {
    /**
     * The system passes this code back to the activity's onRequestPermissionsResult together with
     * the user's answers.
     */
    private static final int REQUEST_PERMISSIONS = 100;

    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Requests the location, camera and storage permissions not yet granted.
     */
    public static void checkPermissions(Activity activity) {
        // Only denied permissions are collected. With camera already granted, for example, the
        // request carries the other three.
        List<String> denied = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // When all four are granted, no dialog is shown and no result callback arrives.
        if (!denied.isEmpty()) {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }
}

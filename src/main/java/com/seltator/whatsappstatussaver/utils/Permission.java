/*
 * Runs an action once all listed runtime permissions are held, otherwise asks for them. request
 * checks each permission in order; at the first one not granted it requests the whole array and
 * returns without running onGranted, and the user's answer arrives in the activity's
 * onRequestPermissionsResult with this requestCode. With an empty array the action runs at once.
 */
package com.seltator.whatsappstatussaver.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class Permission {
    private final String[] permissions;
    private final Runnable onGranted;
    private final int requestCode;

    public Permission(String[] permissions, Runnable onGranted, int requestCode) {
        this.permissions = permissions;
        this.onGranted = onGranted;
        this.requestCode = requestCode;
    }

    public final void request(Activity activity) {
        for (String permission : this.permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, this.permissions, this.requestCode);
                return;
            }
        }
        this.onGranted.run();
    }
}

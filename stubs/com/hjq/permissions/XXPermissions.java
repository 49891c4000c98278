/*
 * Stand-in for XXPermissions (not served here), under the short names that NativeInteraction
 * calls: c(Activity) starts a request, a(String) adds a permission, a(callback) checks each with
 * checkSelfPermission, b(Activity, List) opens the app's details page in Settings. It shows no
 * request screen: what isn't granted is denied, for good when no rationale is to be shown.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public class XXPermissions {
    private final Activity mActivity;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        mActivity = activity;
    }

    public static XXPermissions c(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions a(String permission) {
        mPermissions.add(permission);
        return this;
    }

    public void a(OnPermissionCallback callback) {
        List<String> denied = new ArrayList<>();
        boolean never = true;
        for (String permission : mPermissions) {
            if (mActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
                never &= !mActivity.shouldShowRequestPermissionRationale(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted(mPermissions, true);
        } else {
            callback.onDenied(denied, never);
        }
    }

    public static void b(Activity activity, List<String> permissions) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}

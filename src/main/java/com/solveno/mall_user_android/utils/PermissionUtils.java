/*
 * Asks for runtime permissions only when some are still missing. requestPermissions first filters
 * the list and calls onGranted at once if nothing is missing. Otherwise it adds a headless
 * RequestFragment that carries the missing names, the request code and the callback. The fragment
 * starts the system request in onCreate, reports the combined result to the callback, then removes
 * itself.
 */
package com.solveno.mall_user_android.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

/**
 * 运行时权限申请：已全部授权时直接回调，否则由一个无界面的 Fragment 申请并接收结果
 */
public class PermissionUtils {

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions, PermissionCallback callback) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        // The fragment's fields are set before the add transaction, so they are in place when its
        // onCreate runs; commitAllowingStateLoss lets the add go through even after the activity
        // has saved its state.
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.requestCode = requestCode;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, "permission_request").commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        private String[] permissions;
        private int requestCode;
        private PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Recreated by the system without its request: nothing to ask.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Only the permissions that were missing are requested; this two-argument call is
            // Fragment's own requestPermissions, not the static helper.
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int code, String[] names, int[] grantResults) {
            if (code != requestCode) {
                return;
            }
            // The result counts as granted only if there is at least one result and every result
            // is granted; an empty array, which the system can deliver when the request is
            // interrupted, leads to onDenied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted = granted && result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

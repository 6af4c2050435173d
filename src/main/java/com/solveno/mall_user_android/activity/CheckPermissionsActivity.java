/*
 * Base for activities that need location, storage and phone-state permissions: on every resume
 * from API 23 upward it requests whichever of needPermissions are not yet granted, and after a
 * denial it stops asking for the life of this activity instance.
 */
package com.solveno.mall_user_android.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 需要定位（高德定位）的页面的基类：回到前台时检查并申请定位、存储权限
 */
public abstract class CheckPermissionsActivity extends BaseActivity {
    private static final int PERMISSION_REQUEST_CODE = 0;

    /**
     * Subclasses may replace this protected array to change what onResume requests.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    // 拒绝后不再反复弹出申请
    private boolean needCheck = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (needCheck && Build.VERSION.SDK_INT >= 23) {
            checkPermissions(needPermissions);
        }
    }

    /**
     * Only permissions still missing are requested; with all granted no dialog appears.
     */
    private void checkPermissions(String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                denied.add(perm);
            }
        }
        if (!denied.isEmpty()) {
            ActivityCompat.requestPermissions(this, denied.toArray(new String[denied.size()]), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty grantResults, as when the request is interrupted, leaves needCheck true so
            // the next onResume asks again; the first denied entry shows one toast and stops the
            // checks.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    showToast("缺少定位权限，部分功能无法使用");
                    needCheck = false;
                    return;
                }
            }
        }
    }
}

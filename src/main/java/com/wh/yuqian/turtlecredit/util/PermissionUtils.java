/*
 * Checks a group of runtime permissions and reports one result. check first filters out the
 * permissions already granted, and if none remain it calls onGranted at once. Otherwise it adds a
 * headless RequestFragment to the activity and asks for only the missing permissions. The fragment
 * turns the system's answer into onGranted or onDenied and removes itself. The context passed in
 * must be a FragmentActivity, or the cast fails.
 */
package com.wh.yuqian.turtlecredit.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：已有权限时立即回调onGranted，否则向用户申请，全部允许回调onGranted，否则onDenied。
 * context须为FragmentActivity，申请通过加在其上的无界面Fragment接收结果
 */
public class PermissionUtils {

    private static final String FRAGMENT_TAG = "PermissionUtils.request";

    public interface PermissionCallBack {
        void onGranted();

        void onDenied();
    }

    /**
     * 存储读写权限
     */
    public static void checkWritePermission(Context context, PermissionCallBack callBack) {
        // Both permissions must be granted for onGranted.
        check(context, callBack, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 相机权限
     */
    public static void checkCameraPermission(Context context, PermissionCallBack callBack) {
        check(context, callBack, Manifest.permission.CAMERA);
    }

    /**
     * 定位权限
     */
    public static void checkLocationPermission(Context context, PermissionCallBack callBack) {
        // Fine and coarse location are asked for together; denying either gives onDenied.
        check(context, callBack, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * 读取通讯录权限
     */
    public static void checkContactsPermission(Context context, PermissionCallBack callBack) {
        check(context, callBack, Manifest.permission.READ_CONTACTS);
    }

    /**
     * 打开本应用的系统设置详情页
     */
    public static void gotoAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // This flag lets the settings page start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void check(Context context, PermissionCallBack callBack, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // Called synchronously, before check returns.
            callBack.onGranted();
            return;
        }
        FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        // Set before the fragment is added, so the result has a callback to reach.
        fragment.callBack = callBack;
        // The commit attaches the fragment immediately; calling requestPermissions on a fragment
        // that is not yet attached would throw.
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        // Only the missing permissions are requested; the fragment does not check request code 1.
        fragment.requestPermissions(missing.toArray(new String[0]), 1);
    }

    /**
     * 无界面的Fragment，只用来接收权限申请结果，收到后移除自己
     */
    public static class RequestFragment extends Fragment {
        private PermissionCallBack callBack;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Starts as false for an empty result, so an interrupted request counts as a denial.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            // The fragment removes itself before calling back, so it does not linger whatever the
            // callback does next.
            if (isAdded()) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            // An instance not created by check has no callBack, and the result is then dropped.
            if (callBack != null) {
                if (granted) {
                    callBack.onGranted();
                } else {
                    callBack.onDenied();
                }
            }
        }
    }
}

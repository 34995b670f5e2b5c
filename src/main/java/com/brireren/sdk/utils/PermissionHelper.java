package com.brireren.sdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one callback statically, so a second request before the result arrives replaces the first
 * callback.
 */
public class PermissionHelper {

    private static final int REQUESTCODE = 1;
    private static PermissionCallBack mPermissionCallBack;

    // 判断是否拥有该权限
    public static boolean hasPermission(Activity context, String permission) {
        // A null or empty permission counts as granted.
        if (TextUtils.isEmpty(permission)) {
            return true;
        }

        //系统版本和targetSdkVersion都不低于23时才需要运行时权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            int result = ContextCompat.checkSelfPermission(context, permission);
            return result == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    /**
     * 请求权限
     *
     * @param activity            activity
     * @param permissionList      需要申请的权限
     * @param permissionCallBack 回调结果
     */
    public static void requestPermission(Activity activity, List<String> permissionList, PermissionCallBack permissionCallBack) {
        // Stored before requesting so requestPermissionsResult can reach it later.
        mPermissionCallBack = permissionCallBack;
        // An empty or null list calls allowPermission at once, with no system dialog.
        if (permissionList != null && permissionList.size() > 0) {
            LogUtils.i("请求权限");
            ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[permissionList.size()]), REQUESTCODE);
        } else {
            LogUtils.i("所求权限已取得");
            permissionCallBack.allowPermission();
        }
    }

    /**
     * 返回结果
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    public static void requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.i("请求权限返回");
        // Results for other request codes, or with no callback held (the process was recreated),
        // are ignored, and no callback is called.
        if (requestCode == REQUESTCODE && mPermissionCallBack != null) {
            List<String> refusePermission = new ArrayList<>();
            // Empty grantResults mean the request was cancelled, so refusePermission is reported.
            if (grantResults.length > 0) {
                for (int i = 0; i < grantResults.length; i++) {
                    // grantResult = 0，表示成功，这个请求哪个权限的返回结果
                    int grantResult = grantResults[i];
                    // permissions and grantResults are parallel arrays read at the same index.
                    String permission = permissions[i];
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        refusePermission.add(permission);
                    }
                }
            }
            if (grantResults.length > 0 && refusePermission.isEmpty()) {
                mPermissionCallBack.allowPermission();
            } else {
                mPermissionCallBack.refusePermission(refusePermission);
            }
        }
    }

    public interface PermissionCallBack {
        /**
         * 通过
         */
        void allowPermission();

        /**
         * @param permissionList 被拒绝的权限
         */
        void refusePermission(List<String> permissionList);
    }
}

/*
 * Singleton facade that a game calls from its Activity for lifecycle hooks, init, login, logout,
 * role reporting, pay, reward ads and exit. Each entry point checks its arguments and the state it
 * needs (init before login, login before pay), then hands off to the matching Impl singleton,
 * often posting the work to the UI thread with runOnUiThread. init and pay report a bad activity
 * or argument through the callback's onError. The other checks use a toast, or, in showAd's no-ad
 * case, only a log line. Of the lifecycle hooks, only onCreate, onDestroy and
 * onRequestPermissionsResult do more than log.
 */
package com.brireren.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.brireren.sdk.bean.PayInfo;
import com.brireren.sdk.bean.RoleInfo;
import com.brireren.sdk.callback.AdPalyCallback;
import com.brireren.sdk.callback.ExitCallBack;
import com.brireren.sdk.callback.InitCallback;
import com.brireren.sdk.callback.PayCallBack;
import com.brireren.sdk.callback.UserCallBack;
import com.brireren.sdk.impl.ExitImpl;
import com.brireren.sdk.impl.InitImpl;
import com.brireren.sdk.impl.LoginImpl;
import com.brireren.sdk.impl.PayImpl;
import com.brireren.sdk.impl.RoleImpl;
import com.brireren.sdk.other.MiRewardAd;
import com.brireren.sdk.utils.LogUtils;
import com.brireren.sdk.utils.PermissionHelper;
import com.brireren.sdk.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class XmSdk {

    /**
     * Set only by onCreate and not cleared in onDestroy; it stays null if onCreate is never
     * called.
     */
    public Activity activity;

    private XmSdk() {

    }

    /**
     * Holder idiom: the JVM creates mInstance when getInstance first touches XmHolder, and class
     * initialisation guarantees it is created once even across threads.
     */
    private static class XmHolder {
        private static XmSdk mInstance = new XmSdk();
    }

    public static XmSdk getInstance() {
        return XmHolder.mInstance;
    }

    /**
     * 游戏Activity onCreate方法调用
     */
    public void onCreate(Activity activity) {
        this.activity = activity;
        LogUtils.i("onCreate");
        // Hands the main Activity to MiCommplatform; onDestroy makes the paired
        // onMainActivityDestory call.
        MiCommplatform.getInstance().onMainActivityCreate(activity);
    }

    /**
     * 游戏Activity onStart方法调用
     */
    public void onStart(Activity activity) {
        LogUtils.i("onStart");
    }

    /**
     * 游戏Activity onRestart方法调用
     */
    public void onRestart(Activity activity) {
        LogUtils.i("onRestart");
    }

    /**
     * 游戏Activity onResume方法调用
     */
    public void onResume(Activity activity) {
        LogUtils.i("onResume");
    }

    /**
     * 游戏Activity onPause方法调用
     */
    public void onPause(Activity activity) {
        LogUtils.i("onPause");
    }

    /**
     * 游戏Activity onStop方法调用
     */
    public void onStop(Activity activity) {
        LogUtils.i("onStop");
    }

    /**
     * 游戏Activity onDestroy方法调用
     */
    public void onDestroy(Activity activity) {
        LogUtils.i("onDestroy");
        // Platform teardown runs first, then the reward ad is released.
        MiCommplatform.getInstance().onMainActivityDestory();
        //小米激励广告销毁
        MiRewardAd.onDestroy();
    }

    /**
     * 游戏Activity onActivityResult方法调用
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i("onActivityResult");
    }

    /**
     * 游戏Activity onNewIntent方法调用
     */
    public void onNewIntent(Intent intent) {
        LogUtils.i("onNewIntent");
    }

    /**
     * 游戏Activity onSaveInstanceState方法调用
     */
    public void onSaveInstanceState(Bundle outState) {
        LogUtils.i("onSaveInstanceState");
    }

    /**
     * 游戏Activity onRestoreInstanceState方法调用
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        LogUtils.i("onRestoreInstanceState");
    }


    /**
     * 游戏Activity onConfigurationChanged方法调用
     */
    public void onConfigurationChanged(Configuration newConfig) {
        LogUtils.i("onConfigurationChanged");
    }

    /**
     * 游戏Activity onBackPressed方法调用
     */
    public void onBackPressed() {
        LogUtils.i("onBackPressed");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.i("onRequestPermissionsResult");
        // Results are passed to PermissionHelper unchanged.
        PermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 初始化
     *
     * @param activity     游戏的activity
     * @param initCallback 初始化回调
     */
    public void init(final Activity activity, final InitCallback initCallback) {
        // A null callback can only be reported by toast, while a null activity is reported through
        // the callback.
        if (initCallback==null){
            ToastUtil.showShort("初始化监听回调为空，请检查后重试！");
            return;
        }
        if (activity == null) {
            initCallback.onError("初始化 activity 为空，请重新初始化");
            return;
        }

        // Collects only permissions not yet granted. For example, with phone state granted and
        // storage not, plist holds just WRITE_EXTERNAL_STORAGE.
        ArrayList<String> plist = new ArrayList<String>();
        if (!PermissionHelper.hasPermission(activity,Manifest.permission.READ_PHONE_STATE)){
            plist.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!PermissionHelper.hasPermission(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            plist.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        LogUtils.line();
        //判断权限 不管有没有权限都直接初始化
        PermissionHelper.requestPermission(activity, plist, new PermissionHelper.PermissionCallBack() {
            @Override
            public void allowPermission() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        InitImpl.getInstance().init(activity, initCallback);
                    }
                });
            }

            @Override
            public void refusePermission(List<String> refusePermission) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        InitImpl.getInstance().init(activity, initCallback);
                    }
                });
            }
        });
    }

    /**
     * Delegates straight to InitImpl with no init check, unlike hasAd.
     */
    public String getChannel() {
        return InitImpl.getInstance().getChannel();
    }

    public boolean hasAd(){
        // Returns false with a toast before init, so a false result can mean either no ad or not
        // yet initialised.
        if (!InitImpl.getInstance().hasInit()){
            ToastUtil.showShort("请先初始化后再获取！");
            return false;
        }
        return InitImpl.getInstance().hasAd();
    }

    public void showAd(Activity activity,AdPalyCallback adPalyCallback) {
        if (activity==null){
            ToastUtil.showShort("登录activity 为空，请检查后重试");
            return;
        }
        if (adPalyCallback == null) {
            ToastUtil.showShort("监听回调为空，请检查后重试");
            return;
        }
        // Unlike hasAd, there is no init check here. When no ad is available the method returns
        // after a log line, and adPalyCallback is never called.
        if (!InitImpl.getInstance().hasAd()){
            LogUtils.e("没有广告");
            return;
        }
        LogUtils.i("显示广告");
        // Any earlier reward ad is destroyed before loading, so a new request replaces the
        // previous one.
        MiRewardAd.onDestroy();
        MiRewardAd.loadAd(activity,adPalyCallback);
    }

    /**
     * 设置登录回调
     *
     * @param userCallBack 用户登录监听
     */
    public void setLoginCallBack(UserCallBack userCallBack) {
        // A null listener is rejected by toast and leaves any previously set callback in place.
        if (userCallBack == null) {
            ToastUtil.showShort("用户登录监听回调为空，请检查后重试");
            return;
        }
        LoginImpl.getInstance().setUserCallback(userCallBack);
    }

    /**
     * 登录接口
     *
     * @param activity 调用登录的activity
     */
    public void login(Activity activity) {
        if (activity == null) {
            ToastUtil.showShort("登录activity 为空，请检查后重试");
            return;
        }
        // Login is forwarded only after InitImpl.hasInit reports true.
        if (!InitImpl.getInstance().hasInit()) {
            ToastUtil.showShort("未初始化不能登录，请先初始化");
            return;
        }
        LoginImpl.getInstance().login(activity);
    }

    /**
     * 注销接口
     *
     * @param activity 调用注销的activity
     */
    public void logout(final Activity activity) {
        if (activity == null) {
            ToastUtil.showShort("登出 activity 为空，请检查后重试");
            return;
        }
        // logout has no init or login check; it only posts LoginImpl.logout to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoginImpl.getInstance().logout(activity);
            }
        });
    }

    public void setRoleInfo(String type,RoleInfo roleInfo) {
        // Only createRole, enterServer and levelUp pass; null and empty are rejected.
        boolean isInvalidType = !(!TextUtils.isEmpty(type)&&
                (type.equals("createRole")||type.equals("enterServer")||type.equals("levelUp")));
        // Example: "LevelUp" or "levelup" fails because equals is case-sensitive. The type is
        // checked before roleInfo, so when both are wrong the type error is the one shown.
        if (isInvalidType){
            ToastUtil.showShort("上传角色信息类型有误，请检查后重试");
            return;
        }
        if (roleInfo == null) {
            ToastUtil.showShort("上传角色信息为空，请检查后重试");
            return;
        }
        RoleImpl.getInstance().setRoleInfo(type,roleInfo);
    }

    public void pay(final Activity activity, final PayInfo payInfo, final PayCallBack payCallBack) {
        // The callback is checked first because every later failure is reported through its
        // onError.
        if (payCallBack == null) {
            ToastUtil.showShort("支付回调为空，请检查后重试");
            return;
        }
        if (activity == null) {
            payCallBack.onError("支付 activity 为空，请检查后重试");
            return;
        }
        if (payInfo == null) {
            payCallBack.onError("支付参数为空，请检查后重试");
            return;
        }
        // Payment needs LoginImpl.hasLogin to be true. All checks run on the caller's thread; only
        // PayImpl.pay is posted to the UI thread.
        if (!LoginImpl.getInstance().hasLogin()) {
            payCallBack.onError("未登录不能支付，请先登录");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PayImpl.getInstance().pay(activity, payInfo, payCallBack);
            }
        });
    }

    /**
     * 退出游戏
     *
     * @param activity     调用退出的activity
     * @param exitCallBack 退出游戏回调
     */
    public void exit(final Activity activity, final ExitCallBack exitCallBack) {
        // Both failures here use a toast, including a null activity when exitCallBack is present.
        if (exitCallBack == null) {
            ToastUtil.showShort("退出游戏回调为空，请检查后重试");
            return;
        }
        if (activity == null) {
            ToastUtil.showShort("退出游戏 activity 为空，请检查后重试");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ExitImpl.getInstance().exit(activity, exitCallBack);
            }
        });
    }
}

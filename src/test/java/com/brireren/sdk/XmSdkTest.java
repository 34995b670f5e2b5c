/*
 * Each test drives XmSdk as a game would, records the callback answers as short strings in
 * results, and compares the list; the test class itself serves as every listener. setUp resets the
 * static state that survives between tests, and init() and login() bring the SDK to a known stage
 * with results emptied. Asynchronous platform answers arrive only when idle() drains the main
 * looper, so where each idle() call sits decides what a test sees.
 */
package com.brireren.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.brireren.sdk.bean.PayInfo;
import com.brireren.sdk.bean.RoleInfo;
import com.brireren.sdk.callback.ExitCallBack;
import com.brireren.sdk.callback.InitCallback;
import com.brireren.sdk.callback.PayCallBack;
import com.brireren.sdk.callback.UserCallBack;
import com.brireren.sdk.config.MetaManager;
import com.brireren.sdk.impl.InitImpl;
import com.brireren.sdk.impl.LoginImpl;
import com.brireren.sdk.other.MiRewardAd;
import com.brireren.sdk.utils.JsonUtils;
import com.brireren.sdk.utils.PermissionHelper;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The jobs, run as a game runs them: Robolectric creates XMApplication from the manifest, whose
 * platform init answers once the main looper runs; the test plays the game's Activity and callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class XmSdkTest implements InitCallback, UserCallBack, PayCallBack, ExitCallBack {
    private final XmSdk sdk = XmSdk.getInstance();
    /**
     * The callback log, in arrival order: success, error:<msg>, login:<uid>:<session>,
     * loginFailed, logout and exit.
     */
    private final List<String> results = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Robolectric keeps static state between tests: start each one as a new process would.
        XMApplication.miInit = false;
        // Along with miInit, hasInit is cleared; it has no setter, so reflection does it. With
        // miInit false, init waits again until idle() runs the platform init answer posted for
        // this test's application.
        Field hasInit = InitImpl.class.getDeclaredField("hasInit");
        hasInit.setAccessible(true);
        hasInit.set(InitImpl.getInstance(), false);
        // Sets the platform switches back to their defaults: login succeeds, pay fails and exit
        // confirms.
        MiCommplatform.setLoginFail(false);
        MiCommplatform.setPaid(false);
        MiCommplatform.setExitCancel(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(Activity.class).get();
        // The callback is set before logout, which calls it unchecked. logout then clears any
        // hasLogin left by an earlier test, and its entry is removed below.
        sdk.setLoginCallBack(this);
        sdk.logout(activity);
        results.clear();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The platform's init answers, then the game's init. */
    private void init() {
        // Lets the platform init answer first, so the game's init answers during the call.
        idle();
        sdk.init(activity, this);
        results.clear();
    }

    private void login() {
        init();
        sdk.login(activity);
        idle();
        results.clear();
    }

    @Test
    public void startCreatesXMApplicationThatInitsPlatformAndAds() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof XMApplication);
        // Still false right after start, because the platform's init answer arrives only when the
        // looper runs.
        assertFalse(XMApplication.miInit);
        idle();
        assertTrue(XMApplication.miInit);
        assertEquals("2882303761500000001", MimoSdk.getAppId());
    }

    @Test
    public void configReadsXMConfig() {
        MetaManager meta = MetaManager.instance();
        assertEquals("10001", meta.getAppId());
        assertEquals("brireren_demo_app_key", meta.getAppKey());
        assertEquals("5500000000001", meta.getValues("miAppKey"));
        // An empty key gives "" while an unknown key gives null, so the two cases stay apart.
        assertEquals("", meta.getValues(""));
        assertNull(meta.getValues("missing"));
        assertNull(JsonUtils.getStringValue("{not json", "appId"));
    }

    @Test
    public void onDestroyRecyclesTheHeldRewardAd() throws Exception {
        init();
        // This first show finishes inside the call.
        sdk.showAd(activity, () -> results.add("adFinish"));
        sdk.onDestroy(activity);
        // After onDestroy, the ad held in MiRewardAd's static field is shown again through a proxy
        // listener that logs every method name; a recycled ad answers only onAdFailed.
        Field held = MiRewardAd.class.getDeclaredField("mRewardVideoAd");
        held.setAccessible(true);
        ((RewardVideoAd) held.get(null)).showAd((RewardVideoAd.RewardVideoInteractionListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{RewardVideoAd.RewardVideoInteractionListener.class},
                (proxy, method, args) -> results.add(method.getName())));
        // The list holds adFinish from the show before onDestroy, then onAdFailed from the
        // recycled ad.
        assertEquals(Arrays.asList("adFinish", "onAdFailed"), results);
    }

    @Test
    public void initAsksForMissingPermissionsAndGoesOnWhenRefused() {
        String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permissions);
        idle();
        sdk.init(activity, this);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(permissions), Arrays.asList(request.requestedPermissions));
        assertTrue(results.isEmpty());
        // Both permissions are refused, yet init goes on and answers success.
        sdk.onRequestPermissionsResult(request.requestCode, permissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(Arrays.asList("success"), results);
    }

    @Test
    public void cancelledOrOrphanedPermissionResultIsNotReportedAsGranted() throws Exception {
        // Requested directly through PermissionHelper, so the result reaches PermissionHelper's
        // own callback.
        PermissionHelper.requestPermission(activity, Arrays.asList(Manifest.permission.READ_PHONE_STATE),
                new PermissionHelper.PermissionCallBack() {
                    @Override
                    public void allowPermission() { results.add("allow"); }
                    @Override
                    public void refusePermission(List<String> permissionList) { results.add("refuse"); }
                });
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        // 请求被取消时系统返回空数组
        sdk.onRequestPermissionsResult(requestCode, new String[0], new int[0]);
        // An empty answer counts as a refusal, not a grant.
        assertEquals(Arrays.asList("refuse"), results);
        // A recreated process holds no callback when the result arrives.
        Field callBack = PermissionHelper.class.getDeclaredField("mPermissionCallBack");
        callBack.setAccessible(true);
        callBack.set(null, null);
        sdk.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // With no callback held, a granted answer reports nothing and throws nothing, so only the
        // first refuse remains.
        assertEquals(Arrays.asList("refuse"), results);
    }

    @Test
    public void initAnswersWhenPlatformInitFinishedBefore() {
        idle();
        // The platform had already answered, so success arrives within the init call.
        sdk.init(activity, this);
        assertEquals(Arrays.asList("success"), results);
        assertTrue(InitImpl.getInstance().hasInit());
    }

    @Test
    public void initWaitsForPlatformInit() {
        // There has been no idle yet, so the platform has not answered and init only keeps the
        // callback.
        sdk.init(activity, this);
        assertTrue(results.isEmpty());
        assertFalse(InitImpl.getInstance().hasInit());
        idle();
        assertEquals(Arrays.asList("success"), results);
        assertTrue(InitImpl.getInstance().hasInit());
    }

    @Test
    public void initRejectsNullArguments() {
        // A null callback can only be reported by toast, while a null activity is reported through
        // the callback's onError.
        sdk.init(activity, null);
        assertEquals("初始化监听回调为空，请检查后重试！", ShadowToast.getTextOfLatestToast());
        sdk.init(null, this);
        assertEquals(Arrays.asList("error:初始化 activity 为空，请重新初始化"), results);
    }

    @Test
    public void channelComesFromXMConfig() {
        assertEquals("xiaomi", sdk.getChannel());
    }

    @Test
    public void hasAdNeedsInit() {
        // Before init, hasAd is false and a toast asks the game to init first; after init, it is
        // true.
        assertFalse(sdk.hasAd());
        assertEquals("请先初始化后再获取！", ShadowToast.getTextOfLatestToast());
        init();
        assertTrue(sdk.hasAd());
    }

    @Test
    public void showAdFinishesWhenTheVideoCompletes() {
        init();
        // No idle is needed, because the video plays to its end inside showAd.
        sdk.showAd(activity, () -> results.add("adFinish"));
        assertEquals(Arrays.asList("adFinish"), results);
    }

    @Test
    public void loginAnswersTheAccountOrTheFailure() {
        // Before init, login is stopped by a toast and no callback entry is made.
        sdk.login(activity);
        assertEquals("未初始化不能登录，请先初始化", ShadowToast.getTextOfLatestToast());
        init();
        MiCommplatform.setLoginFail(true);
        sdk.login(activity);
        // The posted answer is a failure, so hasLogin stays false.
        idle();
        assertEquals(Arrays.asList("loginFailed"), results);
        assertFalse(LoginImpl.getInstance().hasLogin());
        MiCommplatform.setLoginFail(false);
        sdk.login(activity);
        idle();
        // The second entry has a numeric uid and a non-empty session, for example
        // login:42:<session>.
        assertTrue(results.get(1).matches("login:\\d+:.+"));
        assertTrue(LoginImpl.getInstance().hasLogin());
    }

    @Test
    public void logoutClearsLogin() {
        login();
        sdk.logout(activity);
        assertEquals(Arrays.asList("logout"), results);
        assertFalse(LoginImpl.getInstance().hasLogin());
    }

    @Test
    public void roleInfoReachesThePlatformsOrder() {
        RoleInfo role = new RoleInfo();
        role.setRoleName("勇者");
        // enterGame is refused with a toast. The enterServer call stores the role, which still
        // reaches an order made after login.
        sdk.setRoleInfo("enterGame", role);
        assertEquals("上传角色信息类型有误，请检查后重试", ShadowToast.getTextOfLatestToast());
        sdk.setRoleInfo("enterServer", role);
        login();
        // No idle is needed, because MiCommplatform records the buy info as soon as miUniPay is
        // called, before any answer.
        sdk.pay(activity, new PayInfo(), this);
        assertEquals("勇者", MiCommplatform.getLastBuyInfo().getGameInfo().getString("roleName"));
    }

    @Test
    public void payNeedsLoginAndAPaidOrder() {
        PayInfo payInfo = new PayInfo();
        payInfo.setOrderId("order-1");
        payInfo.setAmount(600);
        // Before login, pay answers onError at once, with no idle.
        sdk.pay(activity, payInfo, this);
        assertEquals(Arrays.asList("error:未登录不能支付，请先登录"), results);
        login();
        // paid is unset, so this order's answer at the next idle is a failure.
        sdk.pay(activity, payInfo, this);
        idle();
        MiCommplatform.setPaid(true);
        sdk.pay(activity, payInfo, this);
        idle();
        // The pre-login error was removed by login()'s clear, leaving the failed order and the
        // paid one.
        assertEquals(2, results.size());
        assertTrue(results.get(0).startsWith("error:支付失败"));
        assertEquals("success", results.get(1));
    }

    @Test
    public void exitAnswersOnlyWhenThePlayerConfirms() {
        // The cancel code is posted, and ExitImpl only logs it, so nothing is recorded.
        MiCommplatform.setExitCancel(true);
        sdk.exit(activity, this);
        idle();
        assertTrue(results.isEmpty());
        MiCommplatform.setExitCancel(false);
        sdk.exit(activity, this);
        idle();
        assertEquals(Arrays.asList("exit"), results);
    }

    @Override
    public void onSuccess() {
        results.add("success");
    }

    @Override
    public void onError(String msg) {
        results.add("error:" + msg);
    }

    @Override
    public void onLoginSuccess(String uid, String session) {
        results.add("login:" + uid + ":" + session);
    }

    @Override
    public void onLoginFailed(String msg) {
        results.add("loginFailed");
    }

    @Override
    public void onLogout() {
        results.add("logout");
    }

    @Override
    public void onExit() {
        results.add("exit");
    }
}

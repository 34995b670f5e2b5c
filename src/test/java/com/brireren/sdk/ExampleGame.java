/*
 * Walks one game session through XmSdk in a game's order: create, init with its permission answer,
 * login, role, pay, reward ad, logout, exit and destroy. Platform answers are posted to the main
 * looper, so their callbacks print at the idle() after each asynchronous step. print first echoes
 * any toast shown since the last line, so SDK warnings appear in order.
 */
package com.brireren.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.brireren.sdk.bean.PayInfo;
import com.brireren.sdk.bean.RoleInfo;
import com.brireren.sdk.callback.InitCallback;
import com.brireren.sdk.callback.PayCallBack;
import com.brireren.sdk.callback.UserCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The example: a game's part, run under Robolectric, which creates XMApplication from the
 * manifest. Start it with `mvn -q test -Dtest=ExampleGame`.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
    private final XmSdk sdk = XmSdk.getInstance();
    /**
     * Counts the toasts already printed, so print echoes only new ones; if several came in
     * between, only the latest text shows.
     */
    private int toastCount = 0;

    @Test
    public void play() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        sdk.onCreate(activity);

        // The answer comes during this call or only at the idle() below, depending on whether the
        // platform init has answered yet.
        sdk.init(activity, new InitCallback() {
            @Override
            public void onSuccess() {
                print("init: onSuccess");
            }

            @Override
            public void onError(String msg) {
                print("init: onError " + msg);
            }
        });
        // The player answers the permission dialog; the game forwards the answer.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Null when init asked for no permissions.
        if (request != null) {
            // Gives one result per requested name, all granted: two names give {GRANTED, GRANTED}.
            int[] granted = new int[request.requestedPermissions.length];
            for (int i = 0; i < granted.length; i++) {
                granted[i] = PackageManager.PERMISSION_GRANTED;
            }
            sdk.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        idle();
        print("channel: " + sdk.getChannel());

        sdk.setLoginCallBack(new UserCallBack() {
            @Override
            public void onLoginSuccess(String uid, String session) {
                print("login: onLoginSuccess uid=" + uid + " session=" + session);
            }

            @Override
            public void onLoginFailed(String msg) {
                print("login: onLoginFailed " + msg);
            }

            @Override
            public void onLogout() {
                print("login: onLogout");
            }
        });
        sdk.login(activity);
        // The login answer, with its uid and session, prints here.
        idle();

        RoleInfo role = new RoleInfo();
        role.setRoleId("1001");
        role.setRoleName("勇者");
        role.setRoleLevel("1");
        role.setServerName("一区");
        // Stored before pay so that PayImpl adds this role to the order.
        sdk.setRoleInfo("enterServer", role);

        PayInfo payInfo = new PayInfo();
        // Time-based, so each run sends a different order id.
        payInfo.setOrderId("order-" + System.currentTimeMillis());
        payInfo.setProductId("gold_60");
        payInfo.setAmount(600);
        payInfo.setExtra("extra");
        sdk.pay(activity, payInfo, new PayCallBack() {
            @Override
            public void onSuccess() {
                print("pay: onSuccess");
            }

            @Override
            public void onError(String msg) {
                print("pay: onError " + msg);
            }
        });
        idle();

        print("hasAd: " + sdk.hasAd());
        // No idle follows, because the finish line prints inside showAd.
        sdk.showAd(activity, () -> print("ad: onAdFinish"));

        sdk.logout(activity);
        // logout answers at once, with no platform call; the exit answer waits for the idle below.
        sdk.exit(activity, () -> print("exit: onExit"));
        idle();
        sdk.onDestroy(activity);
        print("onDestroy");
    }

    private void idle() {
        // Runs every task already posted to the main looper, where MiCommplatform's answers wait.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void print(String line) {
        if (ShadowToast.shownToastCount() > toastCount) {
            toastCount = ShadowToast.shownToastCount();
            System.out.println("[ExampleGame] toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("[ExampleGame] " + line);
    }
}

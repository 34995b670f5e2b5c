/*
 * Application subclass that, at process start, keeps a static app Context and starts
 * MiCommplatform with the miAppId and miAppKey read from config through MetaManager, then
 * initialises MiAdHelper. When the platform's listener reports that its init process has finished,
 * it sets miInit and calls InitImpl.initSuccess. Those two therefore mark the end of that
 * asynchronous step, not the end of onCreate.
 */
package com.brireren.sdk;

import android.app.Application;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.brireren.sdk.config.MetaManager;
import com.brireren.sdk.impl.InitImpl;
import com.brireren.sdk.other.MiAdHelper;
import com.brireren.sdk.utils.LogUtils;

import java.util.List;

public class XMApplication extends Application {
    /**
     * Set in onCreate, so getContext returns null before the Application has been created.
     */
    private static Context context;
    public static boolean miInit = false;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;

        LogUtils.line();
        LogUtils.i("xm application onCreate");

        // getValues returns an empty string when the config content or the key is empty, so these
        // ids can be "" rather than null.
        String miAppId = MetaManager.instance().getValues("miAppId");
        String miAppKey = MetaManager.instance().getValues("miAppKey");

        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(miAppId);
        appInfo.setAppKey(miAppKey);
        MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> list, int code) {
                LogUtils.i("小米application初始化成功");
                miInit = true;
                InitImpl.getInstance().initSuccess( );
            }

            @Override
            public void onMiSplashEnd() {
            }
        });

        MiAdHelper.init(this);
    }

    public static Context getContext() {
        return context;
    }
}

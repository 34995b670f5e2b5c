/*
 * Lazily created singleton that loads the "XMConfig" content once through MetaConfig and reads
 * string values from it with JsonUtils. getAppId and getAppKey cache their first non-null lookup,
 * while getValues looks its key up afresh on every call.
 */
package com.brireren.sdk.config;

import android.text.TextUtils;

import com.brireren.sdk.utils.JsonUtils;
import com.brireren.sdk.utils.LogUtils;

public class MetaManager {
    private static final String STR_APP_ID = "appId";
    private static final String STR_APP_KEY = "appKey";
    private static final String LOCAL_FILE_NAME = "XMConfig";

    private static MetaManager metaManager = null;

    public static MetaManager instance() {
        if (metaManager == null) {
            synchronized (MetaManager.class) {
                if (metaManager == null) {
                    metaManager = new MetaManager();
                }
            }
        }
        return metaManager;
    }

    /**
     * Read once in the constructor and never reloaded, so later config changes are not seen by
     * this instance.
     */
    private String sdkInfoContent;

    private String appId = null;
    private String appKey = null;


    private MetaManager() {
        this.sdkInfoContent = MetaConfig.getConfigContent(LOCAL_FILE_NAME);
    }


    public String getAppId() {
        // A null result is not cached, so a missing "appId" is looked up and logged again on every
        // call; getAppKey behaves the same way.
        if (appId == null) {
            appId = JsonUtils.getStringValue(this.sdkInfoContent, STR_APP_ID);
            LogUtils.i("appId:" + appId);
        }

        return appId;
    }

    public String getAppKey() {
        if (appKey == null) {
            appKey = JsonUtils.getStringValue(this.sdkInfoContent, STR_APP_KEY);
            LogUtils.i("appKey:" + appKey);
        }
        return appKey;
    }

    public String getValues(String key){
        // Empty content or an empty key returns "" without calling JsonUtils. Otherwise the
        // JsonUtils result is logged and returned as is, which may be null.
        if (TextUtils.isEmpty(sdkInfoContent)||TextUtils.isEmpty(key)){
            return "";
        }
        String values = JsonUtils.getStringValue(this.sdkInfoContent, key);
        LogUtils.i(key + ":" + values);
        return values;
    }
}

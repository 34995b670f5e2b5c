/*
 * A single-lookup helper: the JSON text is parsed again on every call.
 */
package com.brireren.sdk.utils;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * 读取 json 中 key 对应的字符串；key 不存在或 json 无法解析时返回 null
     */
    public static String getStringValue(String json, String key) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // The null fallback marks a missing key; a number such as 5 comes back as the text
            // "5".
            return new JSONObject(json).optString(key, null);
        } catch (JSONException e) {
            LogUtils.e("json 解析失败：" + e.getMessage());
            return null;
        }
    }
}

/*
 * Loads a whole asset file as one UTF-8 string, or null on any failure, so callers only need a
 * null check.
 */
package com.brireren.sdk.config;

import com.brireren.sdk.XMApplication;
import com.brireren.sdk.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Reads a config file from the assets, through the application's context.
 */
public class MetaConfig {

    /**
     * 读取 assets 下的配置文件，读取失败时返回 null
     */
    public static String getConfigContent(String name) {
        try (InputStream in = XMApplication.getContext().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // Only len bytes of each 1024-byte read are copied, so a short last read adds no stale
            // buffer bytes.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoding once at the end keeps a UTF-8 character whole even when two reads split it.
            return out.toString("UTF-8");
        } catch (Exception e) {
            LogUtils.e("读取配置文件失败：" + name + ", " + e.getMessage());
            return null;
        }
    }
}

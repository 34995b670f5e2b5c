/*
 * Shows a short toast from the application context, so no Activity is needed.
 */
package com.brireren.sdk.utils;

import android.widget.Toast;

import com.brireren.sdk.XMApplication;

public class ToastUtil {

    public static void showShort(String msg) {
        Toast.makeText(XMApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}

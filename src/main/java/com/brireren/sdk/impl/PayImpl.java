/*
 * Turns the game's PayInfo into a MiBuyInfo, adds the latest role from RoleImpl and starts the
 * platform's pay flow. The result code then picks the game's onSuccess or onError. Nothing is kept
 * between orders.
 */
package com.brireren.sdk.impl;

import android.app.Activity;
import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.MiErrorCode;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.brireren.sdk.bean.PayInfo;
import com.brireren.sdk.bean.RoleInfo;
import com.brireren.sdk.callback.PayCallBack;
import com.brireren.sdk.utils.LogUtils;

public class PayImpl {

    private PayImpl() {

    }

    private static class PayHolder {
        private static PayImpl mInstance = new PayImpl();
    }

    public static PayImpl getInstance() {
        return PayHolder.mInstance;
    }

    public void pay(Activity activity, PayInfo payInfo, final PayCallBack payCallBack) {
        // payInfo is read without a null check, so it must not be null.
        LogUtils.i("pay orderId:" + payInfo.getOrderId());
        MiBuyInfo buyInfo = new MiBuyInfo();
        buyInfo.setCpOrderId(payInfo.getOrderId());
        buyInfo.setProductCode(payInfo.getProductId());
        // The amount goes through unchanged: 600 fen from the game becomes a fee value of 600.
        buyInfo.setFeeValue(payInfo.getAmount());
        buyInfo.setCpUserInfo(payInfo.getExtra());
        // 最近一次上传的角色信息随订单一起交给小米
        RoleInfo roleInfo = RoleImpl.getInstance().getRoleInfo();
        // Before any setRoleInfo, the order carries no game info at all; null role fields go in as
        // null strings.
        if (roleInfo != null) {
            Bundle gameInfo = new Bundle();
            gameInfo.putString("roleId", roleInfo.getRoleId());
            gameInfo.putString("roleName", roleInfo.getRoleName());
            gameInfo.putString("roleLevel", roleInfo.getRoleLevel());
            gameInfo.putString("serverName", roleInfo.getServerName());
            buyInfo.setGameInfo(gameInfo);
        }
        // The answer may arrive after pay returns. Any code other than MI_XIAOMI_PAYMENT_SUCCESS
        // reaches onError with the code appended to the message.
        MiCommplatform.getInstance().miUniPay(activity, buyInfo, new OnPayProcessListener() {
            @Override
            public void finishPayProcess(int code) {
                if (code == MiErrorCode.MI_XIAOMI_PAYMENT_SUCCESS) {
                    LogUtils.i("小米支付成功");
                    payCallBack.onSuccess();
                } else {
                    LogUtils.e("小米支付失败: " + code);
                    payCallBack.onError("支付失败：" + code);
                }
            }
        });
    }
}

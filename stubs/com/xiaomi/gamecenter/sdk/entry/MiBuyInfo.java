/*
 * Stand-in for the Xiaomi game platform's order, handed to pay (see MiCommplatform).
 */
package com.xiaomi.gamecenter.sdk.entry;

import android.os.Bundle;

public class MiBuyInfo {
    private String cpOrderId;
    private String productCode;
    private int feeValue;
    private String cpUserInfo;
    private Bundle gameInfo;

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setFeeValue(int feeValue) {
        this.feeValue = feeValue;
    }

    public void setCpUserInfo(String cpUserInfo) {
        this.cpUserInfo = cpUserInfo;
    }

    public Bundle getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(Bundle gameInfo) {
        this.gameInfo = gameInfo;
    }
}

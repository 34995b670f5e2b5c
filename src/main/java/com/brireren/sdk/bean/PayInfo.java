/*
 * Carries one order from the game to PayImpl. PayImpl copies orderId, productId, amount and extra
 * into the platform's MiBuyInfo as its cp order id, product code, fee value and cp user info.
 */
package com.brireren.sdk.bean;

/**
 * 支付参数
 */
public class PayInfo {
    /**
     * 游戏订单号
     */
    private String orderId;
    /**
     * 商品编号
     */
    private String productId;
    /**
     * 金额，单位：分
     */
    private int amount;
    /**
     * 透传参数
     */
    private String extra;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * There is no range check here or in PayImpl, so zero or a negative value reaches setFeeValue
     * as given.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}

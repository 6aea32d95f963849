/*
 * Carries one purchase request to pay: a product id, a price and an order id, all settable and
 * none checked.
 */
package com.lannorio.bytesdk.api.entity;

/**
 * 支付信息
 */
public class PayInfo {

    private String productId;

    // 价格,单位:分
    private int price;

    /**
     * The tests see this order id again in the pay result.
     */
    private String orderId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * In 分 an int tops out at 2147483647, which is 21474836.47 yuan.
     */
    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}

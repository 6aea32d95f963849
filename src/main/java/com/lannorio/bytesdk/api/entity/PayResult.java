/*
 * Holds the code and message of one payment attempt; there are no setters.
 */
package com.lannorio.bytesdk.api.entity;

/**
 * 支付结果
 */
public class PayResult {

    private int code;

    private String msg;

    /**
     * Leaves code at 0 and msg at null.
     */
    public PayResult() {
    }

    public PayResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

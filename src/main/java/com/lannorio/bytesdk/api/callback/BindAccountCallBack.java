/*
 * Receives one bind result, success or failure, each with a code and message.
 */
package com.lannorio.bytesdk.api.callback;

/**
 * 绑定账号结果回调
 */
public interface BindAccountCallBack {

    void onBindAccountSuccess(int code, String msg);

    void onBindAccountFail(int code, String msg);
}

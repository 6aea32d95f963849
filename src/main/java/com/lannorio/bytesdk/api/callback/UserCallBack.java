/*
 * Receives the channel's init, login and logout results, each with a code.
 */
package com.lannorio.bytesdk.api.callback;

/**
 * 渠道初始化、登录、登出结果回调
 */
public interface UserCallBack {

    void onInitSuccess(int code, String msg, String data);

    void onLoginSuccess(int code, String userInfo);

    void onLogoutFinish(int code, String msg);
}

/*
 * Receives a general method's result, together with the method's name.
 */
package com.lannorio.bytesdk.api.callback;

/**
 * 渠道通用接口结果回调
 */
public interface ByteSDKGeneralCallback {

    void onResult(String method, Object result);
}

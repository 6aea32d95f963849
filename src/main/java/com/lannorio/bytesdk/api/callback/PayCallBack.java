/*
 * Receives one payment's outcome, with the request's PayInfo handed back beside its PayResult.
 */
package com.lannorio.bytesdk.api.callback;

import com.lannorio.bytesdk.api.entity.PayInfo;
import com.lannorio.bytesdk.api.entity.PayResult;

/**
 * 支付结果回调
 */
public interface PayCallBack {

    void onPaySuccess(PayInfo payInfo, PayResult payResult);

    void onPayFail(PayInfo payInfo, PayResult payResult);
}

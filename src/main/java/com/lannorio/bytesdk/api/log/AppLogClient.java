/*
 * Every method here is implemented by the loaded plug-in, and the sdk only calls them. The two
 * create methods each take the game's callback and return a callback of the same type. Login and
 * purchase each come as a start call followed by a set call that carries whether it succeeded.
 */
package com.lannorio.bytesdk.api.log;

import android.app.Activity;
import android.content.Context;

import com.lannorio.bytesdk.api.callback.PayCallBack;
import com.lannorio.bytesdk.api.callback.UserCallBack;
import com.lannorio.bytesdk.api.entity.PayInfo;

import org.json.JSONObject;

/**
 * The log client plug-in that AppLogManager loads by class name.
 */
public interface AppLogClient {

    Object callByteMethod(String method, Object obj, String methodName);

    PayCallBack createLogPayCallBack(PayCallBack payCallBack);

    UserCallBack createLogUserCallBack(UserCallBack userCallBack);

    String getLogDeviceId();

    String getLogUUID();

    void init(Context context);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void sendLog(String event, JSONObject params);

    void setDebug(boolean debug);

    void setLogin(String method, boolean success);

    /**
     * Purchase details arrive as separate arguments, with the amount given as an int
     * currencyAmount.
     */
    void setPurchase(String contentType, String contentName, String contentId, int contentNumber,
                     String paymentChannel, String currency, boolean success, int currencyAmount);

    void startLogin();

    void startPay(PayInfo payInfo);
}

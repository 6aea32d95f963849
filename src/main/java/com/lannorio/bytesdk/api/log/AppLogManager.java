/*
 * Forwards analytics and logging calls to an AppLogClient implementation that is loaded by class
 * name when the singleton is first built. If that class is absent or cannot be created, the client
 * field stays null and every method turns into a no-op, with getters and factory methods returning
 * null. Lifecycle, login and purchase calls are plain pass-throughs, so ordering such as calling
 * init before sending events is left to the client.
 */
package com.lannorio.bytesdk.api.log;

import android.app.Activity;
import android.content.Context;

import com.lannorio.bytesdk.api.callback.PayCallBack;
import com.lannorio.bytesdk.api.callback.UserCallBack;
import com.lannorio.bytesdk.api.entity.PayInfo;

import org.json.JSONObject;

public class AppLogManager {

    private static AppLogManager mInstance;

    AppLogClient appLogClient;

    /**
     * Runs once, from getInstance; a failed load is only printed, so later calls silently do
     * nothing rather than throwing.
     */
    private AppLogManager() {
        //反射加载
        try {
            Class<?> aClass = Class.forName("com.lannorio.bytesdk.log.AppLogClentImpl");
            appLogClient = (AppLogClient) (aClass.newInstance());
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Double-checked lock so concurrent first calls build only one manager and therefore load the
     * client class only once.
     */
    public static AppLogManager getInstance() {
        if (mInstance == null) {
            synchronized (AppLogManager.class) {
                if (mInstance == null) {
                    mInstance = new AppLogManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 预留接口
     */
    public Object callByteMethod(String method, Object obj, String methodName) {
        return (appLogClient != null) ? appLogClient.callByteMethod(method, obj, methodName) : null;
    }

    /*预留接口*/
    public PayCallBack createLogPayCallBack(PayCallBack payCallBack) {
        return (appLogClient != null) ? appLogClient.createLogPayCallBack(payCallBack) : null;
    }

    /*预留接口*/
    public UserCallBack createLogUserCallBack(UserCallBack userCallBack) {
        return (appLogClient != null) ? appLogClient.createLogUserCallBack(userCallBack) : null;
    }

    /*节点:获取设备id*/
    public String getLogDeviceId() {
        return (appLogClient != null) ? appLogClient.getLogDeviceId() : null;
    }

    /*节点:设备uuid获取*/
    public String getLogUUID() {
        return (appLogClient != null) ? appLogClient.getLogUUID() : null;
    }

    /**
     * Forwards the context unchanged; no application context is taken here.
     */
    public void init(Context context) {
        if (appLogClient != null)
            appLogClient.init(context);
    }

    public void onPause(Activity activity) {
        if (appLogClient != null)
            appLogClient.onPause(activity);
    }

    public void onResume(Activity activity) {
        if (appLogClient != null)
            appLogClient.onResume(activity);
    }

    /*节点:自定义事件*/
    public void sendLog(String event, JSONObject params) {
        if (appLogClient != null)
            appLogClient.sendLog(event, params);
    }

    public void setDebug(boolean debug) {
        if (appLogClient != null)
            appLogClient.setDebug(debug);
    }

    /*节点:登录结果回调*/
    public void setLogin(String method, boolean success) {
        if (appLogClient != null)
            appLogClient.setLogin(method, success);
    }

    /*节点:下单结果回调*/
    public void setPurchase(String contentType, String contentName, String contentId, int contentNumber, String paymentChannel, String currency, boolean success, int currencyAmount) {
        if (appLogClient != null)
            appLogClient.setPurchase(contentType, contentName, contentId, contentNumber, paymentChannel, currency, success, currencyAmount);
    }

    /*节点:登录发起*/
    public void startLogin() {
        if (appLogClient != null)
            appLogClient.startLogin();
    }

    /*节点:下单发起*/
    public void startPay(PayInfo payInfo) {
        if (appLogClient != null)
            appLogClient.startPay(payInfo);
    }
}

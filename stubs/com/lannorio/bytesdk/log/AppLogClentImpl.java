/*
 * Stand-in for the analytics client that AppLogManager loads by class name. A real one sends each
 * event to an analytics service; this one keeps them in a list, written to the log in debug mode.
 */
package com.lannorio.bytesdk.log;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.lannorio.bytesdk.api.callback.PayCallBack;
import com.lannorio.bytesdk.api.callback.UserCallBack;
import com.lannorio.bytesdk.api.entity.PayInfo;
import com.lannorio.bytesdk.api.log.AppLogClient;
import com.lannorio.bytesdk.api.utils.ByteLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AppLogClentImpl implements AppLogClient {

    private final List<JSONObject> events = new ArrayList<>();

    private boolean debug;

    private String deviceId;

    private String uuid;

    public List<JSONObject> getEvents() {
        return events;
    }

    /**
     * Records one event: its name, and its arguments given as name, value pairs.
     */
    private void record(String event, Object... args) {
        JSONObject params = new JSONObject();
        try {
            for (int i = 0; i < args.length; i += 2) {
                params.put((String) args[i], args[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        sendLog(event, params);
    }

    /**
     * A value made once per install and kept in the app's SharedPreferences.
     */
    private static String installValue(SharedPreferences prefs, String key) {
        String value = prefs.getString(key, null);
        if (value == null) {
            value = UUID.randomUUID().toString();
            prefs.edit().putString(key, value).apply();
        }
        return value;
    }

    @Override
    public void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("bytesdk_log", Context.MODE_PRIVATE);
        deviceId = installValue(prefs, "deviceId");
        uuid = installValue(prefs, "uuid");
    }

    @Override
    public String getLogDeviceId() {
        return deviceId;
    }

    @Override
    public String getLogUUID() {
        return uuid;
    }

    @Override
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    @Override
    public void sendLog(String event, JSONObject params) {
        try {
            events.add(new JSONObject().put("event", event).put("params", params));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        if (debug) {
            ByteLog.d(MessageFormat.format("log event={0}, params={1}", event, params));
        }
    }

    @Override
    public void startLogin() {
        record("start_login");
    }

    @Override
    public void setLogin(String method, boolean success) {
        record("login", "method", method, "success", success);
    }

    @Override
    public void startPay(PayInfo payInfo) {
        record("start_pay", "productId", payInfo.getProductId(), "price", payInfo.getPrice(),
                "orderId", payInfo.getOrderId());
    }

    @Override
    public void setPurchase(String contentType, String contentName, String contentId, int contentNumber,
                            String paymentChannel, String currency, boolean success, int currencyAmount) {
        record("purchase", "contentType", contentType, "contentName", contentName, "contentId", contentId,
                "contentNumber", contentNumber, "paymentChannel", paymentChannel, "currency", currency,
                "success", success, "currencyAmount", currencyAmount);
    }

    @Override
    public void onResume(Activity activity) {
        record("resume", "activity", activity.getClass().getName());
    }

    @Override
    public void onPause(Activity activity) {
        record("pause", "activity", activity.getClass().getName());
    }

    @Override
    public Object callByteMethod(String method, Object obj, String methodName) {
        return null;
    }

    @Override
    public PayCallBack createLogPayCallBack(PayCallBack payCallBack) {
        return payCallBack;
    }

    @Override
    public UserCallBack createLogUserCallBack(UserCallBack userCallBack) {
        return userCallBack;
    }
}

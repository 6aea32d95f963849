/*
 * Implements every sdk callback interface and turns each call into one line of text in calls. The
 * tests compare those lines exactly, with last() giving the newest. freshApi uses reflection on
 * ByteApi's private static fields. It drops the singleton so that getInstance builds a new one,
 * and it can also null out the channel. byteApiField does the field lookup for both steps.
 */
package com.lannorio.bytesdk.api;

import com.lannorio.bytesdk.api.callback.BindAccountCallBack;
import com.lannorio.bytesdk.api.callback.ByteSDKGeneralCallback;
import com.lannorio.bytesdk.api.callback.ExitCallBack;
import com.lannorio.bytesdk.api.callback.PayCallBack;
import com.lannorio.bytesdk.api.callback.UserCallBack;
import com.lannorio.bytesdk.api.entity.PayInfo;
import com.lannorio.bytesdk.api.entity.PayResult;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: records each callback the sdk makes as one line, and gives a fresh ByteApi.
 */
public class Recorder implements UserCallBack, PayCallBack, BindAccountCallBack, ExitCallBack,
        ByteSDKGeneralCallback {

    /**
     * Each line is a tag and then its arguments, joined by single spaces. A null argument prints
     * as "null" and an empty one leaves a trailing space, for example "init 200 ok ".
     */
    public final List<String> calls = new ArrayList<>();

    /**
     * A new ByteApi as on a new start; its channel is cleared when withChannel is false.
     */
    public static ByteApi freshApi(boolean withChannel) throws Exception {
        // Passing null as the target works because the field is static. Clearing it makes the next
        // getInstance build a new ByteApi.
        byteApiField("mInstance").set(null, null);
        ByteApi api = ByteApi.getInstance();
        if (!withChannel) {
            // This runs only after getInstance, so the instance returned already exists when its
            // channel is set to null.
            byteApiField("channel").set(null, null);
        }
        return api;
    }

    /**
     * One of ByteApi's private static fields, made accessible.
     */
    public static Field byteApiField(String name) throws NoSuchFieldException {
        // getDeclaredField throws NoSuchFieldException if ByteApi has no field with this exact
        // name.
        Field field = ByteApi.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    public String last() {
        // Returns null when nothing has been recorded yet, so tests can check an empty recorder
        // without an index error.
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    @Override
    public void onInitSuccess(int code, String msg, String data) {
        calls.add("init " + code + " " + msg + " " + data);
    }

    @Override
    public void onLoginSuccess(int code, String userInfo) {
        calls.add("login " + code + " " + userInfo);
    }

    @Override
    public void onLogoutFinish(int code, String msg) {
        calls.add("logout " + code + " " + msg);
    }

    @Override
    public void onPaySuccess(PayInfo payInfo, PayResult payResult) {
        calls.add("paid " + payInfo.getOrderId() + " " + payResult.getCode());
    }

    @Override
    public void onPayFail(PayInfo payInfo, PayResult payResult) {
        // The message is concatenated as it is, so a null message ends the line with "null".
        calls.add("payFail " + payInfo.getOrderId() + " " + payResult.getCode() + " " + payResult.getMsg());
    }

    @Override
    public void onBindAccountSuccess(int code, String msg) {
        calls.add("bound " + code + " " + msg);
    }

    @Override
    public void onBindAccountFail(int code, String msg) {
        calls.add("bindFail " + code + " " + msg);
    }

    @Override
    public void onChannelExiter() {
        calls.add("channelExit");
    }

    @Override
    public void onNoChannelExiter() {
        calls.add("noChannelExit");
    }

    @Override
    public void onResult(String method, Object result) {
        calls.add("result " + method + " " + result);
    }
}

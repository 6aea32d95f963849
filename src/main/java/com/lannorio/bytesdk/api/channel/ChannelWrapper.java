/*
 * Holds one Channel and passes each call straight to it with the same arguments, returning the
 * channel's answer where there is one. It adds no checks, no state of its own and no ordering, so
 * the lifecycle calls a channel sees arrive in exactly the order its caller makes them. The tests
 * put a wrapper around a recording channel to watch that order.
 */
package com.lannorio.bytesdk.api.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lannorio.bytesdk.api.callback.BindAccountCallBack;
import com.lannorio.bytesdk.api.callback.ByteSDKGeneralCallback;
import com.lannorio.bytesdk.api.callback.ExitCallBack;
import com.lannorio.bytesdk.api.callback.PayCallBack;
import com.lannorio.bytesdk.api.callback.UserCallBack;
import com.lannorio.bytesdk.api.entity.PayInfo;
import com.lannorio.bytesdk.api.entity.RoleInfo;

/**
 * Wraps one channel plug-in and hands each call that ByteApi makes on to it.
 */
public class ChannelWrapper {

    /**
     * This is fixed at construction; a null channel is not rejected here, and the first forwarded
     * call then throws a NullPointerException.
     */
    private final Channel channel;

    public ChannelWrapper(Channel channel) {
        this.channel = channel;
    }

    /**
     * Stores the callback on the channel itself, which reads it back when it reports init, login
     * or logout.
     */
    public void setUserCallBack(UserCallBack userCallBack) {
        channel.setUserCallBack(userCallBack);
    }

    /**
     * The channel is asked on every call and the answer is not cached, so its current answer is
     * returned.
     */
    public String getChannelId() {
        return channel.getChannelId();
    }

    public void login(Activity activity, String customParams) {
        channel.login(activity, customParams);
    }

    public void logout(Activity activity, String customParams) {
        channel.logout(activity, customParams);
    }

    public void switchAccount(Activity activity, String customParams) {
        channel.switchAccount(activity, customParams);
    }

    /**
     * The pay result goes to the payCallBack given here, not to the UserCallBack.
     */
    public void pay(Activity activity, PayInfo payInfo, PayCallBack payCallBack) {
        channel.pay(activity, payInfo, payCallBack);
    }

    /**
     * Whichever ExitCallBack method the channel calls decides whether the game has to handle exit
     * itself.
     */
    public void exit(Activity activity, ExitCallBack exitCallBack, String customParams) {
        channel.exit(activity, exitCallBack, customParams);
    }

    public boolean isSupportBindAccount() {
        return channel.isSupportBindAccount();
    }

    public void bindAccount(Activity activity, String customParams, BindAccountCallBack bindAccountCallBack) {
        channel.bindAccount(activity, customParams, bindAccountCallBack);
    }

    public boolean isSupportOpenUserCenter() {
        return channel.isSupportOpenUserCenter();
    }

    public void openUserCenter(Activity activity, String customParams) {
        channel.openUserCenter(activity, customParams);
    }

    /**
     * callGeneralMethod below does not consult this, so a caller that wants only supported names
     * must ask first.
     */
    public boolean isSupportMethod(String method) {
        return channel.isSupportMethod(method);
    }

    /**
     * Returns whatever the channel returns, null included.
     */
    public Object callGeneralMethod(String method, Object reqContent,
                                    ByteSDKGeneralCallback byteSDKGeneralCallback, String customParams) {
        return channel.callGeneralMethod(method, reqContent, byteSDKGeneralCallback, customParams);
    }

    /**
     * The RoleInfo object is passed on as it is; the tests find the very same instance on the
     * channel.
     */
    public void onCreateRole(RoleInfo roleInfo) {
        channel.onCreateRole(roleInfo);
    }

    public void onEnterGame(RoleInfo roleInfo) {
        channel.onEnterGame(roleInfo);
    }

    public void onRoleLevelup(RoleInfo roleInfo) {
        channel.onRoleLevelup(roleInfo);
    }

    /**
     * Each Application hook does nothing by default in Channel, so for a channel that overrides
     * none of them these calls have no effect.
     */
    public void onApplicationAttachBaseContext(Context context) {
        channel.onApplicationAttachBaseContext(context);
    }

    public void onApplicationCreate(Context context) {
        channel.onApplicationCreate(context);
    }

    public void onApplicationConfigurationChanged(Context context, Configuration newConfig) {
        channel.onApplicationConfigurationChanged(context, newConfig);
    }

    public void onApplicationTerminate(Context context) {
        channel.onApplicationTerminate(context);
    }

    /**
     * The two onCreate overloads are forwarded separately, and calling one here does not call the
     * other.
     */
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        channel.onCreate(activity, savedInstanceState);
    }

    public void onCreate(Activity activity) {
        channel.onCreate(activity);
    }

    public void onStart(Activity activity) {
        channel.onStart(activity);
    }

    public void onRestart(Activity activity) {
        channel.onRestart(activity);
    }

    public void onResume(Activity activity) {
        channel.onResume(activity);
    }

    public void onPause(Activity activity) {
        channel.onPause(activity);
    }

    public void onStop(Activity activity) {
        channel.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        channel.onDestroy(activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        channel.onNewIntent(activity, intent);
    }

    /**
     * requestCode and resultCode are passed on unchanged; the tests pass 1 and 2 and see them in
     * that order.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        channel.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
        channel.onSaveInstanceState(activity, outState);
    }

    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        channel.onRestoreInstanceState(activity, savedInstanceState);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        channel.onConfigurationChanged(activity, newConfig);
    }

    /**
     * onBackPressed returns nothing; only onKeyDown below can tell the caller whether a key was
     * taken.
     */
    public void onBackPressed(Activity activity) {
        channel.onBackPressed(activity);
    }

    /**
     * The channel's boolean is returned unchanged, and with Channel's default it is false.
     */
    public boolean onKeyDown(Activity activity, int keyCode, KeyEvent keyEvent) {
        return channel.onKeyDown(activity, keyCode, keyEvent);
    }
}

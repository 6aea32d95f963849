/*
 * Base class for a channel plug-in. Subclasses supply the account, payment, exit, binding,
 * user-center and role operations, and may override any Application or Activity hook, each of
 * which does nothing by default. Its only state is the UserCallBack set from outside, which a
 * subclass reads back with getUserCallBack to report init, login and logout. ChannelWrapper
 * forwards each of its calls to an instance unchanged.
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
 * 渠道插件基类. A channel plug-in reports init, login and logout through the UserCallBack it is
 * given; the application and activity hooks do nothing unless the channel overrides them.
 */
public abstract class Channel {

    /**
     * This is null until setUserCallBack runs, so a subclass that reports a result before then
     * gets null from getUserCallBack.
     */
    private UserCallBack userCallBack;

    /**
     * A later call replaces the earlier callback; only the latest one is kept.
     */
    public void setUserCallBack(UserCallBack userCallBack) {
        this.userCallBack = userCallBack;
    }

    protected UserCallBack getUserCallBack() {
        return userCallBack;
    }

    /**
     * The tests expect 1001 from the plug-in they load.
     */
    public abstract String getChannelId();

    public abstract void login(Activity activity, String customParams);

    public abstract void logout(Activity activity, String customParams);

    public abstract void switchAccount(Activity activity, String customParams);

    public abstract void pay(Activity activity, PayInfo payInfo, PayCallBack payCallBack);

    public abstract void exit(Activity activity, ExitCallBack exitCallBack, String customParams);

    public abstract boolean isSupportBindAccount();

    public abstract void bindAccount(Activity activity, String customParams, BindAccountCallBack bindAccountCallBack);

    public abstract boolean isSupportOpenUserCenter();

    public abstract void openUserCenter(Activity activity, String customParams);

    /**
     * Answers whether callGeneralMethod knows a name; the wrapper passes both calls through
     * without checking one against the other.
     */
    public abstract boolean isSupportMethod(String method);

    /**
     * This can answer through its return value and also report through the callback; for a
     * supported name the tests expect both.
     */
    public abstract Object callGeneralMethod(String method, Object reqContent,
                                             ByteSDKGeneralCallback byteSDKGeneralCallback, String customParams);

    public abstract void onCreateRole(RoleInfo roleInfo);

    public abstract void onEnterGame(RoleInfo roleInfo);

    public abstract void onRoleLevelup(RoleInfo roleInfo);

    public void onApplicationAttachBaseContext(Context context) {
    }

    public void onApplicationCreate(Context context) {
    }

    public void onApplicationConfigurationChanged(Context context, Configuration newConfig) {
    }

    public void onApplicationTerminate(Context context) {
    }

    /**
     * There are two onCreate overloads, each doing nothing by default, and a subclass may override
     * either or both.
     */
    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    public void onBackPressed(Activity activity) {
    }

    /**
     * The default is false, so a channel that does not override this claims no key.
     */
    public boolean onKeyDown(Activity activity, int keyCode, KeyEvent keyEvent) {
        return false;
    }
}

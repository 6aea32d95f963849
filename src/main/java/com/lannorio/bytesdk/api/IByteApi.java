/*
 * Lists what a game calls on the sdk: account actions (login, logout, switching, binding, user
 * center), payment, exit, role and event reports, channel ids, and the Application and Activity
 * lifecycle hooks to forward. Init, login and logout results come back through the UserCallBack
 * set with setUserCallBack. Pay, bind and exit each take their own callback on every call.
 */
package com.lannorio.bytesdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lannorio.bytesdk.api.callback.BindAccountCallBack;
import com.lannorio.bytesdk.api.callback.ExitCallBack;
import com.lannorio.bytesdk.api.callback.PayCallBack;
import com.lannorio.bytesdk.api.callback.UserCallBack;
import com.lannorio.bytesdk.api.entity.PayInfo;
import com.lannorio.bytesdk.api.entity.RoleInfo;

import java.util.Map;

import org.json.JSONObject;

/**
 * 提供给游戏的sdk接口
 */
public interface IByteApi {

    void bindAccount(Activity activity, String customParams, BindAccountCallBack bindAccountCallBack);

    /**
     * Unlike the other account calls, this one takes the callback before customParams.
     */
    void exit(Activity activity, ExitCallBack exitCallback, String customParams);

    String getChannelId();

    /**
     * The tests expect 1001_07 for an activity and null for a null context.
     */
    String getChildChannelId(Context context);

    String getLogDeviceId();

    boolean isSupportBindAccount();

    boolean isSupportOpenUserCenter();

    void login(Activity activity, String customParams);

    void logout(Activity activity, String customParams);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onApplicationAttachBaseContext(Context context);

    /**
     * The name is spelled as it stands, and callers must use this spelling; Channel's matching
     * hook is spelled onApplicationConfigurationChanged.
     */
    void onApplicationConfiguratuionChanged(Context context, Configuration newConfig);

    void onApplicationCreate(Context context);

    void onApplicationTerminate(Context context);

    void onBackPressed(Activity activity);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    /**
     * The tests expect one call here to reach both Channel.onCreate overloads, the bundle one
     * first.
     */
    void onCreate(Activity activity, Bundle savedInstanceState);

    void onCreateRole(RoleInfo roleInfo);

    void onDestroy(Activity activity);

    void onEnterGame(RoleInfo roleInfo);

    /**
     * extend is a raw Map, so keys and values of any type compile.
     */
    void onEvent(RoleInfo roleInfo, String eventId, String eventDesc, int value, Map extend);

    /**
     * The tests expect true for the back key.
     */
    boolean onKeyDown(Activity activity, int keyCode, KeyEvent keyEvent);

    void onNewIntent(Activity activity, Intent intent);

    void onPause(Activity activity);

    void onRestart(Activity activity);

    void onRestoreInstanceState(Activity activity, Bundle savedInstanceState);

    void onResume(Activity activity);

    void onRoleLevelup(RoleInfo roleInfo);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void openUserCenter(Activity activity, String customParams);

    void pay(Activity activity, PayInfo payInfo, PayCallBack payCallBack);

    void sendEvent(String event, JSONObject json);

    void setDebug(boolean bIsDebug);

    void setUserCallBack(UserCallBack userCallBack);

    void switchAccount(Activity activity, String customParams);
}

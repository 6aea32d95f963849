/*
 * Stand-in for a channel plug-in, which ChannelFactory loads by class name. A real one wraps a
 * store's sign-in and billing SDK; this one signs in a local guest account kept in the app's
 * SharedPreferences and answers every payment unpaid unless a test's own call sets it paid.
 */
package com.bytesdk.channel;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.lannorio.bytesdk.api.callback.BindAccountCallBack;
import com.lannorio.bytesdk.api.callback.ByteSDKGeneralCallback;
import com.lannorio.bytesdk.api.callback.ExitCallBack;
import com.lannorio.bytesdk.api.callback.PayCallBack;
import com.lannorio.bytesdk.api.channel.Channel;
import com.lannorio.bytesdk.api.entity.PayInfo;
import com.lannorio.bytesdk.api.entity.PayResult;
import com.lannorio.bytesdk.api.entity.RoleInfo;
import com.lannorio.bytesdk.api.utils.ByteInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class ChannelImpl extends Channel {

    private static final String GET_USER_ID = "getUserId";

    // Billing stand-in: unpaid unless a test's own call sets it.
    private static boolean paid;

    private String userId;

    private RoleInfo lastRole;

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("bytesdk_channel", Context.MODE_PRIVATE);
    }

    @Override
    public String getChannelId() {
        return ByteInfo.getValue("BytesdkChannelId");
    }

    @Override
    public void onApplicationCreate(Context context) {
        getUserCallBack().onInitSuccess(200, "Init Success", getChannelId());
    }

    @Override
    public void login(Activity activity, String customParams) {
        SharedPreferences prefs = prefs(activity);
        userId = prefs.getString("guestId", null);
        if (userId == null) {
            userId = "guest-" + UUID.randomUUID();
            prefs.edit().putString("guestId", userId).apply();
        }
        try {
            JSONObject user = new JSONObject().put("userId", userId).put("channelId", getChannelId());
            getUserCallBack().onLoginSuccess(200, user.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void logout(Activity activity, String customParams) {
        userId = null;
        getUserCallBack().onLogoutFinish(200, "Logout Success");
    }

    @Override
    public void switchAccount(Activity activity, String customParams) {
        logout(activity, customParams);
        login(activity, customParams);
    }

    @Override
    public void pay(Activity activity, PayInfo payInfo, PayCallBack payCallBack) {
        if (paid) {
            payCallBack.onPaySuccess(payInfo, new PayResult(200, "Pay Success"));
        } else {
            payCallBack.onPayFail(payInfo, new PayResult(-1, "Not paid: billing is a stand-in"));
        }
    }

    @Override
    public void exit(Activity activity, ExitCallBack exitCallBack, String customParams) {
        exitCallBack.onChannelExiter();
    }

    @Override
    public boolean isSupportBindAccount() {
        return true;
    }

    @Override
    public void bindAccount(Activity activity, String customParams, BindAccountCallBack bindAccountCallBack) {
        if (userId == null || TextUtils.isEmpty(customParams)) {
            bindAccountCallBack.onBindAccountFail(-1, userId == null ? "Not logged in" : "Nothing to bind");
            return;
        }
        prefs(activity).edit().putString("bound." + userId, customParams).apply();
        bindAccountCallBack.onBindAccountSuccess(200, customParams);
    }

    @Override
    public boolean isSupportOpenUserCenter() {
        return true;
    }

    @Override
    public void openUserCenter(Activity activity, String customParams) {
        Toast.makeText(activity, "User: " + userId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean isSupportMethod(String method) {
        return GET_USER_ID.equals(method);
    }

    @Override
    public Object callGeneralMethod(String method, Object reqContent,
                                    ByteSDKGeneralCallback byteSDKGeneralCallback, String customParams) {
        if (byteSDKGeneralCallback != null) {
            byteSDKGeneralCallback.onResult(method, userId);
        }
        return userId;
    }

    public RoleInfo getLastRole() {
        return lastRole;
    }

    @Override
    public void onCreateRole(RoleInfo roleInfo) {
        lastRole = roleInfo;
    }

    @Override
    public void onEnterGame(RoleInfo roleInfo) {
        lastRole = roleInfo;
    }

    @Override
    public void onRoleLevelup(RoleInfo roleInfo) {
        lastRole = roleInfo;
    }
}

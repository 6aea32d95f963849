/*
 * Passes each lifecycle step this activity overrides to the sdk singleton, so the channel sees the
 * same sequence the activity goes through. On create it first hands the activity to the sdk, then
 * sets a callback that prints init, login and logout results, and then starts a login. Entering
 * steps call super before the sdk, and leaving steps (pause, stop, destroy) call the sdk before
 * super.
 */
package com.lannorio.bytesdk.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lannorio.bytesdk.api.ByteApi;
import com.lannorio.bytesdk.api.callback.UserCallBack;

/**
 * Example game: the activity that bytesdk.game.MAIN names. It hands its lifecycle to the sdk,
 * prints each result the sdk reports, and logs in.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ByteApi.getInstance().onCreate(this, savedInstanceState);
        // The callback is set only after application start-up and the sdk's onCreate, and
        // ByteApiChannelTest expects an init result from start-up to still reach a callback set
        // this late.
        ByteApi.getInstance().setUserCallBack(new UserCallBack() {
            @Override
            public void onInitSuccess(int code, String msg, String data) {
                // data carries the channel id, which is 1001 in the tests.
                System.out.println("init: " + code + " " + msg + ", channel " + data);
            }

            @Override
            public void onLoginSuccess(int code, String userInfo) {
                System.out.println("login: " + code + " " + userInfo);
            }

            @Override
            public void onLogoutFinish(int code, String msg) {
                System.out.println("logout: " + code + " " + msg);
            }
        });
        // customParams is null here; the login result comes back through onLoginSuccess above, not
        // from this call.
        ByteApi.getInstance().login(this, null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ByteApi.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ByteApi.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        ByteApi.getInstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        ByteApi.getInstance().onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        ByteApi.getInstance().onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ByteApi.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ByteApi.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }
}

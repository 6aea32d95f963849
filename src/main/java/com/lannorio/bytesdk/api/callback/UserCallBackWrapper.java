package com.lannorio.bytesdk.api.callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Handed to the channel once; passes each result on to the game's current callback. A result that
 * arrives before the game has set one is kept and handed over when it does.
 */
public class UserCallBackWrapper implements UserCallBack {

    private UserCallBack userCallBack;

    private final List<Runnable> pending = new ArrayList<>();

    public synchronized void setUserCallBack(UserCallBack userCallBack) {
        this.userCallBack = userCallBack;
        for (Runnable result : pending) {
            result.run();
        }
        pending.clear();
    }

    private synchronized void deliver(Runnable result) {
        if (userCallBack != null) {
            result.run();
        } else {
            pending.add(result);
        }
    }

    @Override
    public void onInitSuccess(final int code, final String msg, final String data) {
        deliver(() -> userCallBack.onInitSuccess(code, msg, data));
    }

    @Override
    public void onLoginSuccess(final int code, final String userInfo) {
        deliver(() -> userCallBack.onLoginSuccess(code, userInfo));
    }

    @Override
    public void onLogoutFinish(final int code, final String msg) {
        deliver(() -> userCallBack.onLogoutFinish(code, msg));
    }
}

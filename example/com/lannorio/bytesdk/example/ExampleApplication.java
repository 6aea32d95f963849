/*
 * Passes the two Application start-up hooks to the sdk singleton, so the sdk starts along with the
 * app.
 */
package com.lannorio.bytesdk.example;

import android.app.Application;
import android.content.Context;

import com.lannorio.bytesdk.api.ByteApi;

/**
 * Example game: its Application hands start-up to the sdk.
 */
public class ExampleApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs after super, so the sdk receives a context that is already attached.
        ByteApi.getInstance().onApplicationAttachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ByteApi.getInstance().onApplicationCreate(this);
    }
}

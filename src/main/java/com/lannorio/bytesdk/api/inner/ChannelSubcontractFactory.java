/*
 * Hands out a channel subcontract implementation created by reflection from a fixed class name,
 * behind a lazily built process-wide factory instance; callers get null when that class cannot be
 * found or instantiated.
 */
package com.lannorio.bytesdk.api.inner;

import android.content.Context;

public class ChannelSubcontractFactory {
    private IChannelSubcontract iChannelSubcontract;

    private static ChannelSubcontractFactory sInstance;

    public static ChannelSubcontractFactory getsInstance() {
        if (sInstance == null) {
            synchronized (ChannelSubcontractFactory.class) {
                if (sInstance == null) {
                    sInstance = new ChannelSubcontractFactory();
                }
            }
        }
        return sInstance;
    }

    /**
     * Each call creates a fresh instance and also stores it in the field; any failure yields null.
     */
    private IChannelSubcontract loadClass(Context context) {
        try {
            Class<?> clazz = Class.forName("com.bytesdk.channel.subcontract.ChannelSubcontract");
            iChannelSubcontract = (IChannelSubcontract) clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return iChannelSubcontract;
    }

    public IChannelSubcontract getIChannelSubcontract(Context context) {
        return loadClass(context.getApplicationContext());
    }
}

/*
 * Stand-in for a channel's sub-package reader, which ChannelSubcontractFactory loads by class name.
 * The real one reads the id a store writes into each sub-package; this one reads it from
 * sdk_config.properties.
 */
package com.bytesdk.channel.subcontract;

import android.content.Context;

import com.lannorio.bytesdk.api.inner.IChannelSubcontract;
import com.lannorio.bytesdk.api.utils.ByteInfo;

public class ChannelSubcontract implements IChannelSubcontract {

    /**
     * BytesdkChildChannelId from sdk_config.properties; null when the key is absent.
     */
    @Override
    public String getChildChannelId(Context context) {
        return ByteInfo.getValue("BytesdkChildChannelId");
    }
}

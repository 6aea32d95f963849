/*
 * Answers the child channel id that goes with a given context.
 */
package com.lannorio.bytesdk.api.inner;

import android.content.Context;

/**
 * 二次分包渠道信息,由渠道分包插件实现
 */
public interface IChannelSubcontract {

    String getChildChannelId(Context context);
}

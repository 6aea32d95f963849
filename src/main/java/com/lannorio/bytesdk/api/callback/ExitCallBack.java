package com.lannorio.bytesdk.api.callback;

/**
 * 退出回调
 */
public interface ExitCallBack {

    /**
     * 渠道已处理退出
     */
    void onChannelExiter();

    /**
     * 无渠道退出,由游戏自行处理
     */
    void onNoChannelExiter();
}

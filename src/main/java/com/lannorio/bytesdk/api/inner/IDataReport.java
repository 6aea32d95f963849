/*
 * Takes one event, with an optional role and extra entries, for reporting.
 */
package com.lannorio.bytesdk.api.inner;

import com.lannorio.bytesdk.api.entity.RoleInfo;

import java.util.Map;

/**
 * 事件数据上报
 */
public interface IDataReport {

    void onEvent(RoleInfo roleInfo, String eventId, String eventDesc, int value, Map extend);
}

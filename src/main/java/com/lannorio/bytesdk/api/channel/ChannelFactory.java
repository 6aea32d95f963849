package com.lannorio.bytesdk.api.channel;

import com.lannorio.bytesdk.api.entity.RoleInfo;
import com.lannorio.bytesdk.api.inner.IDataReport;
import com.lannorio.bytesdk.api.log.AppLogManager;
import com.lannorio.bytesdk.api.utils.ByteLog;

import org.json.JSONObject;

import java.text.MessageFormat;
import java.util.Map;

/**
 * Creates the channel plug-in by class name, and gives the sdk's own data report.
 */
public class ChannelFactory {

    private static ChannelFactory mInstance;

    private final IDataReport dataReport = new AppLogDataReport();

    public static ChannelFactory getInstance() {
        if (mInstance == null) {
            synchronized (ChannelFactory.class) {
                if (mInstance == null) {
                    mInstance = new ChannelFactory();
                }
            }
        }
        return mInstance;
    }

    /**
     * A new channel on each call; null when the plug-in class is absent or cannot be created.
     */
    public Channel createChannel() {
        try {
            Class<?> clazz = Class.forName("com.bytesdk.channel.ChannelImpl");
            return (Channel) clazz.newInstance();
        } catch (Exception e) {
            ByteLog.e(MessageFormat.format("no channel plug-in: {0}", e));
            return null;
        }
    }

    /**
     * Never null: events are reported with or without a channel.
     */
    public IDataReport getDataReport() {
        return dataReport;
    }

    /**
     * 事件上报: role fields, description, value and extend entries go to the log client as one
     * event.
     */
    private static class AppLogDataReport implements IDataReport {

        @Override
        public void onEvent(RoleInfo roleInfo, String eventId, String eventDesc, int value, Map extend) {
            try {
                JSONObject json = new JSONObject();
                if (roleInfo != null) {
                    json.put("roleId", roleInfo.getRoleId());
                    json.put("roleName", roleInfo.getRoleName());
                    json.put("roleLevel", roleInfo.getRoleLevel());
                    json.put("serverId", roleInfo.getServerId());
                }
                json.put("eventDesc", eventDesc);
                json.put("value", value);
                if (extend != null) {
                    for (Object entry : extend.entrySet()) {
                        Map.Entry item = (Map.Entry) entry;
                        json.put(String.valueOf(item.getKey()), item.getValue());
                    }
                }
                AppLogManager.getInstance().sendLog(eventId, json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Sends analytics through ByteApi and straight through AppLogManager, then checks what reached the
 * log client. The client here is AppLogClentImpl, which keeps each event as a JSON object with
 * "event" and "params". setUp runs the application attach and create steps, takes that client's
 * event list and empties it. Tests read the newest event through lastParams, which also checks its
 * name. The last test takes the client away to check that each call is then skipped.
 */
package com.lannorio.bytesdk.api.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lannorio.bytesdk.api.ByteApi;
import com.lannorio.bytesdk.api.Recorder;
import com.lannorio.bytesdk.api.entity.PayInfo;
import com.lannorio.bytesdk.api.entity.RoleInfo;
import com.lannorio.bytesdk.log.AppLogClentImpl;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;

/**
 * Analytics through ByteApi and AppLogManager, to the log client AppLogManager loads itself.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLogManagerTest {

    private final ByteApi api = ByteApi.getInstance();
    private List<JSONObject> events;

    @Before
    public void setUp() {
        // Attach runs before create, in the same order as the Android application lifecycle.
        api.onApplicationAttachBaseContext(RuntimeEnvironment.getApplication());
        api.onApplicationCreate(RuntimeEnvironment.getApplication());
        // The cast succeeds only because AppLogManager loaded AppLogClentImpl as its client. The
        // field is read directly because the test shares AppLogManager's package.
        events = ((AppLogClentImpl) AppLogManager.getInstance().appLogClient).getEvents();
        // Emptied so that events from start-up or earlier calls are not counted; onEvent's test
        // expects exactly one.
        events.clear();
    }

    private JSONObject lastParams(String event) throws Exception {
        // Throws IndexOutOfBoundsException if nothing was recorded, and fails if the newest event
        // has a different name.
        JSONObject last = events.get(events.size() - 1);
        assertEquals(event, last.getString("event"));
        return last.getJSONObject("params");
    }

    @Test
    public void applicationCreateStartsTheClient() {
        String deviceId = api.getLogDeviceId();
        assertNotNull(deviceId);
        // The same id comes back on a second call within the run.
        assertEquals(deviceId, api.getLogDeviceId());
        assertNotNull(AppLogManager.getInstance().getLogUUID());
    }

    @Test
    public void sendEventReachesTheClientAndDebugLogsIt() throws Exception {
        api.setDebug(true);
        api.sendEvent("level_start", new JSONObject().put("level", 3));
        assertEquals(3, lastParams("level_start").getInt("level"));
        // With debug on, the client also writes the event through ByteLog, and this checks the
        // newest entry under the "ByteSDK" tag.
        assertTrue(ShadowLog.getLogsForTag("ByteSDK").get(ShadowLog.getLogsForTag("ByteSDK").size() - 1)
                .msg.contains("level_start"));
        // Debug is turned off again so later calls on the same client do not log.
        api.setDebug(false);
    }

    @Test
    public void onEventSendsOneEventWithRoleDescValueAndExtend() throws Exception {
        RoleInfo role = new RoleInfo();
        role.setRoleId("r1");
        role.setRoleName("Ann");
        role.setRoleLevel(7);
        role.setServerId("s2");
        api.onEvent(role, "boss_killed", "first boss", 5, Collections.singletonMap("boss", "dragon"));
        assertEquals(1, events.size());
        // The exact string shows the order: role fields first, then eventDesc and value, then each
        // entry of the extend map, all flattened into one params object.
        assertEquals("{\"roleId\":\"r1\",\"roleName\":\"Ann\",\"roleLevel\":7,\"serverId\":\"s2\","
                + "\"eventDesc\":\"first boss\",\"value\":5,\"boss\":\"dragon\"}", lastParams("boss_killed").toString());

        api.onEvent(null, "no_role", "", 0, null);
        // A null role and a null extend map leave only eventDesc and value.
        assertEquals("{\"eventDesc\":\"\",\"value\":0}", lastParams("no_role").toString());
    }

    @Test
    public void trackingCallsReachTheClient() throws Exception {
        AppLogManager manager = AppLogManager.getInstance();
        // The Activity is built but never set up; the client reads only its class name.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        PayInfo payInfo = new PayInfo();
        payInfo.setOrderId("order-1");
        manager.startLogin();
        manager.setLogin("guest", true);
        assertTrue(lastParams("login").getBoolean("success"));
        manager.startPay(payInfo);
        assertEquals("order-1", lastParams("start_pay").getString("orderId"));
        manager.setPurchase("gem", "Gems", "g1", 2, "store", "CNY", true, 600);
        assertEquals(600, lastParams("purchase").getInt("currencyAmount"));
        manager.onResume(activity);
        manager.onPause(activity);
        // Six events: start_login, login, start_pay, purchase, resume and pause.
        assertEquals(6, events.size());

        Recorder recorder = new Recorder();
        // This client gives back the same callback objects, so neither wrap adds a layer.
        assertEquals(recorder, manager.createLogUserCallBack(recorder));
        assertEquals(recorder, manager.createLogPayCallBack(recorder));
        assertNull(manager.callByteMethod("any", null, null));
    }

    @Test
    public void withoutAClientEveryCallDoesNothing() {
        AppLogManager manager = AppLogManager.getInstance();
        AppLogClient client = manager.appLogClient;
        // Removed to test the null-client path, and put back in finally so the other tests still
        // have it.
        manager.appLogClient = null;
        try {
            api.sendEvent("lost", new JSONObject());
            manager.startLogin();
            assertNull(api.getLogDeviceId());
            assertNull(manager.createLogUserCallBack(new Recorder()));
            // The list from setUp stays empty, so no call reached the client while it was removed.
            assertTrue(events.isEmpty());
        } finally {
            manager.appLogClient = client;
        }
    }
}

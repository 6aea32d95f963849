/*
 * Drives ByteApi the way a game does, against the channel plug-in that ChannelFactory loads, and
 * checks what comes back through each callback. One Recorder acts as the user, pay, bind, exit and
 * general callback at once and keeps each result as a line of text, so assertions compare strings
 * such as "login 200 ...". Each test starts from setUp's api with application start-up already
 * run. Two tests reach into ByteApi's static fields by reflection to read or replace its channel,
 * and the static paid flag on ChannelImpl is reset after every test.
 */
package com.lannorio.bytesdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.bytesdk.channel.ChannelImpl;
import com.lannorio.bytesdk.api.channel.ChannelWrapper;
import com.lannorio.bytesdk.api.entity.PayInfo;
import com.lannorio.bytesdk.api.entity.RoleInfo;
import com.lannorio.bytesdk.api.utils.ByteInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ByteApi as a game calls it, with ChannelFactory finding the channel plug-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ByteApiChannelTest {

    /**
     * JUnit builds a new instance for each test, so the recorder's call list starts empty every
     * time.
     */
    private final Recorder recorder = new Recorder();
    private final Application app = RuntimeEnvironment.getApplication();
    private ByteApi api;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Start-up runs in the order an Application calls it, attach before create, so each test
        // begins with start-up done.
        api = Recorder.freshApi(true);
        api.onApplicationAttachBaseContext(app);
        api.onApplicationCreate(app);
        // A plain Activity, already through create, start and resume, used only as the argument
        // the api passes on.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void unpay() {
        // The flag is static, so without this reset a test that sets it would leave later tests
        // paid.
        ChannelImpl.setPaid(false);
    }

    @Test
    public void initReachesACallbackSetAfterApplicationCreate() {
        // The application context the api keeps is the same object it was given at start-up.
        assertSame(app, ByteApi.getByteAppContext());
        api.setUserCallBack(recorder);
        // The callback is set only after start-up, yet the init result still arrives exactly once,
        // with code 200 and channel id 1001 as its data.
        assertEquals(Arrays.asList("init 200 Init Success 1001"), recorder.calls);
    }

    @Test
    public void loginLogoutAndSwitchAccount() {
        api.setUserCallBack(recorder);
        api.login(activity, null);
        String login = recorder.last();
        // The user id is guest- followed by hex digits and dashes; the whole login line is kept to
        // compare with switchAccount's result.
        assertTrue(login, login.matches("login 200 \\{\"userId\":\"guest-[-0-9a-f]+\",\"channelId\":\"1001\"}"));
        api.logout(activity, null);
        assertEquals("logout 200 Logout Success", recorder.last());
        // Cleared so that only switchAccount's results remain: a logout, then a login with the
        // same user info as before.
        recorder.calls.clear();
        api.switchAccount(activity, null);
        assertEquals(Arrays.asList("logout 200 Logout Success", login), recorder.calls);
    }

    @Test
    public void payIsUnpaidUnlessSetPaid() {
        PayInfo payInfo = new PayInfo();
        payInfo.setOrderId("order-1");
        // No user callback is set here; pay results reach only the recorder passed to pay, and
        // they carry order-1 through.
        api.pay(activity, payInfo, recorder);
        // While unpaid, pay fails with code -1.
        assertEquals("payFail order-1 -1 Not paid: billing is a stand-in", recorder.last());
        ChannelImpl.setPaid(true);
        api.pay(activity, payInfo, recorder);
        // After setPaid(true), the same request succeeds with code 200.
        assertEquals("paid order-1 200", recorder.last());
    }

    @Test
    public void bindAccountNeedsASignedInUserAndParams() {
        assertTrue(api.isSupportBindAccount());
        // This first bind runs before any login and fails with -1.
        api.bindAccount(activity, "phone", recorder);
        assertEquals("bindFail -1 Not logged in", recorder.last());
        api.setUserCallBack(recorder);
        api.login(activity, null);
        // The user is logged in now, but empty params still fail; "phone" then binds and comes
        // back as the message.
        api.bindAccount(activity, "", recorder);
        assertEquals("bindFail -1 Nothing to bind", recorder.last());
        api.bindAccount(activity, "phone", recorder);
        assertEquals("bound 200 phone", recorder.last());
    }

    @Test
    public void userCenterAndExitAreTheChannels() {
        assertTrue(api.isSupportOpenUserCenter());
        api.openUserCenter(activity, null);
        // No login happens in this test, and the toast shown by the user center reads "User:
        // null".
        assertEquals("User: null", ShadowToast.getTextOfLatestToast());
        api.exit(activity, recorder, null);
        // The recorder logs channelExit as the result of exit.
        assertEquals("channelExit", recorder.last());
    }

    @Test
    public void callByteMethodOnlyForwardsSupportedMethods() {
        api.setUserCallBack(recorder);
        api.login(activity, null);
        // The two-argument form returns the channel's answer directly, with no callback.
        String userId = (String) api.callByteMethod("getUserId", null);
        assertTrue(userId.startsWith("guest-"));
        recorder.calls.clear();
        // The four-argument form returns the same id and also reports it once through the
        // callback.
        assertEquals(userId, api.callByteMethod("getUserId", null, recorder, null));
        assertEquals(Arrays.asList("result getUserId " + userId), recorder.calls);
        // An unsupported name returns null and adds no callback line, so the count stays at 1.
        assertNull(api.callByteMethod("noSuchMethod", null, recorder, null));
        assertEquals(1, recorder.calls.size());
    }

    @Test
    public void channelIds() {
        assertEquals("1001", api.getChannelId());
        assertEquals("1001", ByteInfo.getChannelId());
        assertEquals("1001_07", api.getChildChannelId(activity));
        // A null context gives null rather than an exception.
        assertNull(api.getChildChannelId(null));
    }

    @Test
    public void roleReportsReachTheChannel() throws Exception {
        // channelReal is a static field of ByteApi read by reflection, so get(null) needs no
        // instance.
        ChannelImpl channel = (ChannelImpl) Recorder.byteApiField("channelReal").get(null);
        RoleInfo created = new RoleInfo();
        RoleInfo entered = new RoleInfo();
        RoleInfo levelled = new RoleInfo();
        api.onCreateRole(created);
        // assertSame checks that the channel keeps the very RoleInfo passed in, not a copy.
        assertSame(created, channel.getLastRole());
        api.onEnterGame(entered);
        assertSame(entered, channel.getLastRole());
        api.onRoleLevelup(levelled);
        assertSame(levelled, channel.getLastRole());
    }

    @Test
    public void lifecycleIsHandedToTheChannel() throws Exception {
        final List<String> calls = new ArrayList<>();
        // Every hook except onKeyDown is overridden to record a name, so onKeyDown leaves no
        // entry.
        ChannelImpl channel = new ChannelImpl() {
            @Override public void onApplicationAttachBaseContext(Context c) { calls.add("attach"); }
            @Override public void onApplicationCreate(Context c) { calls.add("appCreate"); }
            @Override public void onApplicationConfigurationChanged(Context c, Configuration n) { calls.add("appConfig"); }
            @Override public void onApplicationTerminate(Context c) { calls.add("terminate"); }
            @Override public void onCreate(Activity a, Bundle b) { calls.add("create+bundle"); }
            @Override public void onCreate(Activity a) { calls.add("create"); }
            @Override public void onStart(Activity a) { calls.add("start"); }
            @Override public void onRestart(Activity a) { calls.add("restart"); }
            @Override public void onResume(Activity a) { calls.add("resume"); }
            @Override public void onPause(Activity a) { calls.add("pause"); }
            @Override public void onStop(Activity a) { calls.add("stop"); }
            @Override public void onDestroy(Activity a) { calls.add("destroy"); }
            @Override public void onNewIntent(Activity a, Intent i) { calls.add("newIntent"); }
            @Override public void onActivityResult(Activity a, int q, int r, Intent d) { calls.add("result " + q + r); }
            @Override public void onSaveInstanceState(Activity a, Bundle b) { calls.add("save"); }
            @Override public void onRestoreInstanceState(Activity a, Bundle b) { calls.add("restore"); }
            @Override public void onConfigurationChanged(Activity a, Configuration n) { calls.add("config"); }
            @Override public void onBackPressed(Activity a) { calls.add("back"); }
        };
        // Replacing the static channel field sends the calls below to this recording channel;
        // setUp's start-up went to the earlier channel and is not in the list.
        Recorder.byteApiField("channel").set(null, new ChannelWrapper(channel));
        Configuration config = new Configuration();
        Bundle bundle = new Bundle();

        api.onApplicationAttachBaseContext(app);
        api.onApplicationCreate(app);
        api.onApplicationConfiguratuionChanged(app, config);
        // A single onCreate call with a bundle is expected to record both create+bundle and
        // create, in that order.
        api.onCreate(activity, bundle);
        api.onStart(activity);
        api.onRestart(activity);
        api.onResume(activity);
        api.onPause(activity);
        api.onStop(activity);
        api.onDestroy(activity);
        api.onNewIntent(activity, new Intent());
        // 1 and 2 are appended to "result " one after the other, giving "result 12".
        api.onActivityResult(activity, 1, 2, null);
        api.onSaveInstanceState(activity, bundle);
        api.onRestoreInstanceState(activity, bundle);
        api.onConfigurationChanged(activity, config);
        api.onBackPressed(activity);
        // Expected to return true for the back key, and the call is not recorded.
        assertTrue(api.onKeyDown(activity, KeyEvent.KEYCODE_BACK, null));
        api.onApplicationTerminate(app);
        // The list must match exactly, so a missing, extra or reordered hook fails the test.
        assertEquals(Arrays.asList("attach", "appCreate", "appConfig", "create+bundle", "create", "start",
                "restart", "resume", "pause", "stop", "destroy", "newIntent", "result 12", "save", "restore",
                "config", "back", "terminate"), calls);
    }
}

/*
 * Runs ByteApi with its static channel cleared, so each call is answered by ByteApi itself rather
 * than by a channel. setUp builds a new instance through Recorder.freshApi(false), starts an
 * Activity under Robolectric and registers a Recorder as the user callback. Each test then makes
 * one call and compares the exact line the Recorder last stored, or the call's return value.
 */
package com.lannorio.bytesdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.KeyEvent;

import com.lannorio.bytesdk.api.entity.PayInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * ByteApi's own answers when the factory found no channel.
 */
@RunWith(RobolectricTestRunner.class)
public class ByteApiNoChannelTest {

    /**
     * Stores every callback as a single line of text, so the tests can compare callbacks as whole
     * strings.
     */
    private final Recorder recorder = new Recorder();
    private ByteApi api;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Passing false clears the static channel after the new instance is built, so the
        // no-channel path runs whatever channel class the factory can load.
        api = Recorder.freshApi(false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        api.setUserCallBack(recorder);
    }

    @Test
    public void setUserCallBackReportsInitAtOnce() {
        // The trailing space shows that the init data is an empty string; a null would be printed
        // as "null".
        assertEquals("init 200 Init Success ", recorder.last());
    }

    @Test
    public void loginLogoutAndSwitchAccountAnswerAtOnce() {
        api.login(activity, null);
        assertEquals("login 200 ", recorder.last());
        api.logout(activity, null);
        assertEquals("logout 200 Logout Success", recorder.last());
        // Clearing here means the next assertion can pass only if switchAccount reported its own
        // logout, not the one left over from the earlier logout call.
        recorder.calls.clear();
        api.switchAccount(activity, null);
        assertEquals("logout 200 Logout Success", recorder.last());
    }

    @Test
    public void payFailsWithAnEmptyResult() {
        PayInfo payInfo = new PayInfo();
        payInfo.setOrderId("order-1");
        api.pay(activity, payInfo, recorder);
        // The PayResult it gets has code 0 and a null message, which concatenation prints as
        // "null".
        assertEquals("payFail order-1 0 null", recorder.last());
    }

    @Test
    public void bindAccountFailsAndNothingIsSupported() {
        api.bindAccount(activity, "phone", recorder);
        // Failure code 0 with an empty message.
        assertEquals("bindFail 0 ", recorder.last());
        assertFalse(api.isSupportBindAccount());
        assertFalse(api.isSupportOpenUserCenter());
    }

    @Test
    public void exitLeavesItToTheGame() {
        // With no channel, exit goes to onNoChannelExiter instead of onChannelExiter.
        api.exit(activity, recorder, null);
        assertEquals("noChannelExit", recorder.last());
    }

    @Test
    public void channelCallsAnswerNullOrFalse() {
        assertNull(api.callByteMethod("getUserId", null));
        assertNull(api.callByteMethod("getUserId", null, recorder, null));
        assertNull(api.getChannelId());
        // False means ByteApi does not consume the back key.
        assertFalse(api.onKeyDown(activity, KeyEvent.KEYCODE_BACK, null));
    }
}

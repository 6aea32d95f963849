/*
 * Checks that UserCallBackWrapper keeps results that arrive before any callback is set. It hands
 * them to the first callback, in their original order, when that callback is set, and passes later
 * results straight through. A callback set later gets only new results, not the ones already
 * replayed.
 */
package com.lannorio.bytesdk.api.callback;

import static org.junit.Assert.assertEquals;

import com.lannorio.bytesdk.api.Recorder;

import org.junit.Test;

import java.util.Arrays;

public class UserCallBackWrapperTest {

    @Test
    public void resultsBeforeTheCallbackAreHandedOverInOrder() {
        UserCallBackWrapper wrapper = new UserCallBackWrapper();
        wrapper.onInitSuccess(200, "ok", "");
        wrapper.onLoginSuccess(200, "u1");
        Recorder recorder = new Recorder();
        wrapper.setUserCallBack(recorder);
        wrapper.onLogoutFinish(200, "bye");
        assertEquals(Arrays.asList("init 200 ok ", "login 200 u1", "logout 200 bye"), recorder.calls);

        Recorder next = new Recorder();
        wrapper.setUserCallBack(next);
        wrapper.onLoginSuccess(200, "u2");
        // The second Recorder holds only u2, so the replayed results were not kept around for
        // another replay.
        assertEquals(Arrays.asList("login 200 u2"), next.calls);
    }
}

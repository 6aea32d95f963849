/*
 * Starts SplashActivity under Robolectric and checks which splash drawable it shows. It then
 * checks that the activity has already started an intent with action bytesdk.game.MAIN in the
 * app's own package and is finishing. The portrait image is the default, and setting
 * BytesdkOrientation to "1" in ByteInfo's loaded properties switches it to landscape.
 */
package com.lannorio.bytesdk.api.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lannorio.bytesdk.api.ByteApi;
import com.lannorio.bytesdk.api.utils.ByteInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void loadConfig() {
        // Loads sdk_config.properties through ByteInfo before the activity reads the orientation.
        ByteApi.getInstance().onApplicationAttachBaseContext(RuntimeEnvironment.getApplication());
    }

    private void assertShowsThenStartsGame(String drawable) {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Assumes the content view's first child is a ViewGroup whose first child is the
        // ImageView.
        ImageView image = (ImageView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        int expected = activity.getResources().getIdentifier(drawable, "drawable", activity.getPackageName());
        // Compares resource ids: the id looked up by drawable name must equal the one the image's
        // drawable was created from.
        assertEquals(expected, shadowOf(image.getDrawable()).getCreatedFromResId());

        // The test expects the game intent to be started, and the splash finishing, as soon as
        // setup() returns.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("bytesdk.game.MAIN", next.getAction());
        assertEquals(activity.getPackageName(), next.getPackage());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void portraitByDefault() {
        assertShowsThenStartsGame("bytesdk_splash_portrait");
    }

    @Test
    public void landscapeWhenConfigured() throws Exception {
        Field properties = ByteInfo.class.getDeclaredField("properties");
        properties.setAccessible(true);
        ((Properties) properties.get(null)).setProperty("BytesdkOrientation", "1");
        assertShowsThenStartsGame("bytesdk_splash_landscape");
    }
}

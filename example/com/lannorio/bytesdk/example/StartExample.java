/*
 * Runs the app's start as a Robolectric test. It registers the game activity for the
 * bytesdk.game.MAIN action, launches whatever activity answers the launcher intent, and prints
 * which image that activity shows. It then takes the intent that activity started, launches the
 * activity that answers it, and prints that activity's class and the sdk's log device id. launch
 * resolves each intent through the package manager, so the intent needs only an action, not a
 * class name. Nothing is asserted, so a failed step shows up as an exception.
 */
package com.lannorio.bytesdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lannorio.bytesdk.api.ByteApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The README's start: under Robolectric, launches the launcher activity with the example
 * Application, follows the intent it starts to the game's activity, and prints what happens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class StartExample {

    /**
     * resolveActivity returns null when no activity matches, so an unmatched intent fails here
     * with a NullPointerException.
     */
    private static Activity launch(Intent intent) throws Exception {
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo;
        // Makes the intent explicit, so the built activity receives the same intent it was
        // resolved from, now with its component filled in.
        intent.setClassName(info.packageName, info.name);
        // setup() drives the activity through create, start and resume before returning it; the
        // resolved class must be an Activity on the test classpath.
        return Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // What the game's own manifest declares: its activity for bytesdk.game.MAIN.
        ComponentName game = new ComponentName(app, GameActivity.class);
        // Registers the game activity and its filter, so that launch(next) can resolve the
        // bytesdk.game.MAIN intent to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, new IntentFilter("bytesdk.game.MAIN"));

        Activity splash = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName()));
        ViewGroup content = splash.findViewById(android.R.id.content);
        // Expects the content view's first child to be a ViewGroup whose first child is an
        // ImageView; any other layout fails with a ClassCastException.
        ImageView image = (ImageView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        // getCreatedFromResId gives the id the drawable was loaded from, which is printed as its
        // resource entry name.
        System.out.println("launcher: " + splash.getClass().getName() + " shows "
                + app.getResources().getResourceEntryName(shadowOf(image.getDrawable()).getCreatedFromResId()));

        // This is the intent the splash passed to startActivity; it is null if the splash started
        // none, and the next line then fails.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash starts " + next.getAction() + ", finishing: " + splash.isFinishing());
        Activity gameActivity = launch(next);
        System.out.println("game activity: " + gameActivity.getClass().getName());
        // The device id is read only after the game activity has been set up.
        System.out.println("device id: " + ByteApi.getInstance().getLogDeviceId());
    }
}

/*
 * Opens the app's activities one at a time the way a host would: launch resolves the manifest's
 * launcher intent, next pops the intent that an activity last started, and both hand that intent
 * to open, which loads the named class and takes it through Robolectric's setup. The start test
 * chains them: it launches the splash, idles the main looper for 10 s so the splash ad plays out
 * and asks for the next screen, then opens that screen and runs its pending work.
 */
package com.game.brnf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the app under Robolectric, doing the host's part and no more: it starts the manifest's
 * launcher activity as the launcher would, lets the splash ad play out, then starts the activity
 * that the splash asked for. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Starts the launcher activity that the package manager finds in the manifest. */
    public static ActivityController<? extends Activity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        // The intent names the launcher activity's component, which open reads.
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Starts the activity that the given one asked for, or returns null when it asked for none. */
    public static ActivityController<? extends Activity> next(Activity from) {
        // Robolectric removes the intent it returns, so a second call for the same start gives
        // null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : open(intent);
    }

    private static ActivityController<? extends Activity> open(Intent intent) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, postCreate, resume and visible, and the intent becomes
            // the activity's getIntent().
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            System.out.println("activity up: " + type.getName());
            return controller;
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an unchecked one, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void start() {
        // Echoes every Log call, the ad code's included, to the console.
        ShadowLog.stream = System.out;
        Activity splash = launch().get();
        // 10 s covers TTSplashAd's 5 s play, after which the splash asks for its next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Opens whatever the splash started; the result is null if it started nothing.
        next(splash);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

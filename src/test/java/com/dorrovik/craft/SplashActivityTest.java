/*
 * Checks the splash screen's paths to MainActivity: skipping the splash ad, the fallback message,
 * starting without ads, and an ad that ends while the activity is paused. Each path must start
 * MainActivity once and finish the splash. assertStartedMain pops the started intent, so a later
 * null from getNextStartedActivity proves there was no second start. The splash ad comes from
 * TTAdNative.loadSplashAd, which answers on the next main-looper run, and it plays for 5 s once
 * shown, so the 10 s idles let it run out.
 */
package com.dorrovik.craft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;

import com.game.brnf.R;
import com.game.brnf.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import demo.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * getNextStartedActivity consumes the intent it returns, so each expected start is checked by
     * exactly one call.
     */
    private static void assertStartedMain(Activity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void showsSplashAdThatHoldsBackAndSkipsToMain() {
        Activity splash = Start.launch().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = splash.findViewById(R.id.splash_container);
        assertEquals(1, container.getChildCount());
        ViewGroup ad = (ViewGroup) container.getChildAt(0);

        // Back is consumed while the ad plays: onKeyDown returns true, yet the splash neither
        // finishes nor starts anything.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The Skip button is the first child of the splash ad's view.
        Button skip = (Button) ad.getChildAt(0);
        assertEquals("Skip", skip.getText().toString());
        skip.performClick();
        assertStartedMain(splash);
    }

    @Test
    public void fallbackOpensMainOnlyOnce() {
        // Only create() has run here, so the splash ad's posted load answer has not been handled
        // yet.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        SplashActivity splash = controller.get();
        // The 3 s fallback fires before the ad has answered; the ad still plays out after it.
        splash.handleMsg(Message.obtain(null, 1));
        controller.start().postCreate(null).resume().visible();
        assertStartedMain(splash);
        // The 10 s idle outlasts the ad's 5 s play; its end must not start MainActivity a second
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void withoutAdsOpensMainAtOnce() {
        // canShowAds is static, so the finally block restores it for the tests that follow.
        Constants.canShowAds = false;
        try {
            Activity splash = Start.launch().get();
            // MainActivity is started during launch itself, before any looper idle.
            assertStartedMain(splash);
            shadowOf(Looper.getMainLooper()).idle();
            // With ads off, nothing is added to splash_container even after the pending work runs.
            assertEquals(0, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        } finally {
            Constants.canShowAds = true;
        }
    }

    @Test
    public void adEndingWhilePausedOpensMainOnResume() {
        ActivityController<? extends Activity> controller = Start.launch();
        Activity splash = controller.get();
        // Paused right after setup and before the looper runs, so the ad loads and its 5 s play
        // runs out while the activity is paused.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // An ad ending while the activity is paused starts nothing and does not finish the splash.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        controller.resume();
        // The start of MainActivity that was held back while paused happens on resume.
        assertStartedMain(splash);
    }

    @Test
    public void needUmengSetsIsUmeng() {
        Constants.isUmeng = false;
        Constants.needUmeng();
        assertTrue(Constants.isUmeng);
    }
}

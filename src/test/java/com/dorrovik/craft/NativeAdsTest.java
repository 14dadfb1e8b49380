/*
 * Drives MainActivity under Robolectric's paused main looper: each test shows the insert ad loaded
 * at creation, then taps it, closes it or shows it again, and checks the overlay, Ads.lastAdTime
 * and how many "load begin" lines were logged. Nothing posted runs until the test idles the
 * looper, so the order of the idle calls decides which load answers and renders have happened at
 * each assertion.
 */
package com.dorrovik.craft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.game.brnf.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import demo.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class NativeAdsTest {

    private Activity main;

    @Before
    public void openMain() {
        // lastAdTime is static, so it is set back to 0 before every test, since some tests compare
        // it with 0.
        Ads.lastAdTime = 0;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the posted answer to MainActivity's load, so every test starts with one ad loaded
        // and one "load begin" logged.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Null whenever no insert ad overlay is attached to the activity.
     */
    private View overlay() {
        return main.findViewById(R.id.native_insert_ad_root);
    }

    /** Shows the preloaded ad and returns it, as the stand-in rendered it into native_container. */
    private ViewGroup showAd() {
        NativeAds.show(main);
        // show() only posts the render; the idle runs it and puts the ad's view into
        // native_container.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(overlay());
        ViewGroup container = main.findViewById(R.id.native_container);
        assertEquals(1, container.getChildCount());
        return (ViewGroup) container.getChildAt(0);
    }

    private static long loads() {
        // Counts load attempts through their log lines; the load made in MainActivity.onCreate is
        // always the first.
        return ShadowLog.getLogsForTag("crazyNativeAds").stream().filter(l -> l.msg.equals("load begin")).count();
    }

    @Test
    public void tappedAdLeavesTwoSecondsLaterAndReloads() {
        ViewGroup ad = showAd();
        ad.performClick();
        // 1900 ms after the tap the ad is still up and no close time has been written.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNotNull(overlay());
        assertEquals(0, Ads.lastAdTime);

        // Another 200 ms brings the wait to 2100 ms, past 2 s: the overlay is gone, the time is
        // set and there are two loads, the one at creation and the reload.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(overlay());
        assertNotEquals(0, Ads.lastAdTime);
        assertEquals(2, loads());
    }

    @Test
    public void secondShowMovesTheShownAdIntoItsNewOverlay() {
        ViewGroup ad = showAd();
        // TTNativeExpressAd.render reuses its first view, so the second show must find the very
        // same view object in the new overlay.
        assertSame(ad, showAd());
    }

    @Test
    public void showWithNothingLoadedOnlyStartsLoad() {
        // The looper is not idled after this load(), so its answer has not arrived when show()
        // runs; the three loads are creation, this call and the one that show() starts.
        NativeAds.load(main);
        NativeAds.show(main);
        assertNull(overlay());
        assertEquals(3, loads());
    }

    @Test
    public void closeRemovesOverlayAndReloadsLater() {
        // The Close button is the first child of the ad's view.
        Button close = (Button) showAd().getChildAt(0);
        assertEquals("Close", close.getText().toString());
        close.performClick();
        assertNull(overlay());
        assertNotEquals(0, Ads.lastAdTime);
        // Still one load, the one from creation: the reload after a close comes later.
        assertEquals(1, loads());

        // A show() before the reload renders the destroyed ad, which fails: its overlay goes again.
        NativeAds.show(main);
        assertNotNull(overlay());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(overlay());

        // Both the dislike and the failed render reload.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Three loads: creation plus the reloads after the dislike and after the failed render.
        assertEquals(3, loads());
        showAd();
    }
}

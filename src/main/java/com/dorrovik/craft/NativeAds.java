/*
 * Loads and shows one native express feed ad as an overlay over the whole window. load() requests
 * one ad sized from the screen into the static ads list, retrying every 10 seconds on error.
 * show() inflates the overlay into the decor view, sets the first ad's listeners and renders it;
 * on render success the ad view goes into the overlay's container. A click, dislike or render
 * failure destroys the ad, removes the overlay tracked in nativeView and reloads.
 */
package com.dorrovik.craft;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class NativeAds {
    private static final String TAGLOG = "crazyNativeAds";

    /**
     * Latest successful load result; null while a request is pending or after it failed.
     */
    private static List<TTNativeExpressAd> ads;
    /**
     * Root of the attached overlay, or null when none is attached.
     */
    private static ViewGroup nativeView;
    public static void load(Activity activity) {
        Log.d(TAGLOG,"load begin");

        // Cleared first, so show() finds no ad until this request succeeds.
        ads = null;

        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        // Sizes are in dp: pixels divided by density, scaled to almost the full width and about
        // 81% of the height. For a 1080x2340 screen at density 2.75 this gives about 392.3 x
        // 685.8.
        float expressViewWidth = (float) (dm.widthPixels / dm.density * 0.999);
        float expressViewHeight = (float) (dm.heightPixels / dm.density * 0.806);

        AdSlot feedListAdSlot = new AdSlot.Builder()
                .setCodeId(Constants.mttFeedListAdID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(640, 320)
                .build();

        TTAdNative adLoader = TTAdSdk.getAdManager().createAdNative(activity);

        adLoader.loadNativeExpressAd(feedListAdSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAGLOG,"onError, "+code+", "+message);

                Handler handler = new Handler(Looper.getMainLooper());
                // Retries on the main thread after 10 seconds, with no retry limit.
                handler.postDelayed(() -> load(activity), 10000);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ad) {
                Log.d(TAGLOG,"onNativeAdLoad");
                ads = ad;
            }
        });
    }

    public static void show(Activity activity) {
        Log.d(TAGLOG,"show begin");

        // Drops an overlay left from an earlier show(); otherwise two overlays would stack and the
        // findViewById lookups below could match the older one's views.
        if(nativeView != null){
            getDecorView(activity).removeView(nativeView);
            nativeView = null;
        }
        // A non-null root makes inflate attach the layout and return the decor view, so the
        // overlay's views are then found by id.
        LayoutInflater.from(activity).inflate(getLayoutResourceId("native_insert_ad_layout", activity), getDecorView(activity));
        nativeView = activity.findViewById(getIdResourceId("native_insert_ad_root", activity));
        FrameLayout nativeShowArea = activity.findViewById(getIdResourceId("native_container", activity));

        // The overlay is already attached, so with no ad it is removed again and a new load starts
        // instead.
        if (ads == null || ads.size() == 0) {
            Log.d(TAGLOG,"onNativeAdLoad null");

            getDecorView(activity).removeView(nativeView);
            nativeView = null;
            load(activity);
            return;
        }

        TTNativeExpressAd mTTAd = ads.get(0);
        mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d(TAGLOG,"onAdClicked");

                // Tears the ad down 2 seconds after the click; the nativeView check skips this
                // when the overlay was already removed in the meantime.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> {
                    if(mTTAd != null && nativeView != null){
                        mTTAd.destroy();

                        getDecorView(activity).removeView(nativeView);
                        nativeView = null;

                        Ads.lastAdTime = System.currentTimeMillis();
                        load(activity);
                    }
                }, 2000);
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d(TAGLOG,"onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d(TAGLOG,"onRenderFail, "+msg+", "+code);
                // Teardown runs on the UI thread since it edits the view hierarchy; the reload is
                // posted separately for 2 seconds later.
                activity.runOnUiThread(() -> {
                    if(mTTAd != null){
                        mTTAd.destroy();
                    }

                    getDecorView(activity).removeView(nativeView);
                    nativeView = null;
                });

                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> load(activity), 2000);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.d(TAGLOG,"onRenderSuccess, "+width+", "+height);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                // Adds into the container found when show() ran, centred. A reused ad's view is
                // first taken out of the container of the overlay that it was shown in before.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                nativeShowArea.addView(view,layoutParams);
            }
        });

        // Dislike selection ends the ad like a click does, but removal is immediate rather than
        // delayed.
        mTTAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
                Log.d(TAGLOG,"onShow");
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                Log.d(TAGLOG,"onSelected");
                activity.runOnUiThread(() -> {
                    if(mTTAd != null){
                        mTTAd.destroy();
                    }

                    getDecorView(activity).removeView(nativeView);
                    nativeView = null;
                    Ads.lastAdTime = System.currentTimeMillis();

                });

                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> load(activity), 2000);
            }

            @Override
            public void onCancel() {
                Log.d(TAGLOG,"onCancel");
            }
        });
        // The outcome is reported through onRenderSuccess or onRenderFail set above, so the
        // listener must be set before this call.
        mTTAd.render();
    }

    private static ViewGroup getDecorView(Activity activity){
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    /**
     * getIdentifier resolves the name at run time and returns 0 when no such resource exists.
     */
    private static int getIdResourceId(String name,Activity activity) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }
    private static int getLayoutResourceId(String name, Activity activity) {
        return activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
    }
}

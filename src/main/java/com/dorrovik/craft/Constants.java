/*
 * Holds app-wide static settings: the ad slot code IDs that NativeAds and SplashActivity pass to
 * the ad SDK, and mutable flags shared across the app.
 */
package com.dorrovik.craft;

import android.util.Log;

import java.util.Random;

public final class Constants {
    public static final String mttSplashAdID = "YOUR_SPLASH_AD_ID";
    public static final String mttRewardVideoAdID = "YOUR_REWARD_VIDEO_AD_ID";
    public static final String mttBannerID = "YOUR_BANNER_AD_ID";
    public static final String appid_csj = "YOUR_CSJ_APP_ID";
    public static final String mttFullScreenVideoID = "YOUR_FULL_SCREEN_VIDEO_AD_ID";
    public static final String mttFeedListAdID = "YOUR_FEED_LIST_AD_ID";
    public static String PERSISTENCE_NAME = "brnf";

    public static boolean isUmeng = false;
    /**
     * When false, SplashActivity.startGame skips the splash ad and opens MainActivity at once.
     */
    public static boolean canShowAds = true;
    public static boolean isFirstTime = false;

    public static void needUmeng(){
        isUmeng = new Random().nextInt(100) < 101;
        Log.d("crazy","111, "+isUmeng);
    }

}

package com.game.brnf;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ysrjh.game.brnf.gzgw";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2100;
  public static final String VERSION_NAME = "2.1.00";
    public static final boolean IS_SHOW_MOREGAMES = false;

    // 开屏广告
    public static final String mttSplashAdID = "YOUR_SPLASH_AD_ID";
    // 激励视频广告
    public static final String mttRewardVideoAdID = "YOUR_REWARD_VIDEO_AD_ID";
    // Banner 广告
    public static final String mttBannerID = "YOUR_BANNER_AD_ID";
    // CSJ的 APPID
    public static final String appid_csj = "YOUR_CSJ_APP_ID";
    // 全屏视频广告
    public static final String mttFullScreenVideoID = "YOUR_FULL_SCREEN_VIDEO_AD_ID";
    // 信息流广告
    public static final String mttFeedListAdID = "YOUR_FEED_LIST_AD_ID";
}

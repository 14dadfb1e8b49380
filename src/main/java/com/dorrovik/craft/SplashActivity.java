/*
 * Shows a splash ad on launch and then opens MainActivity. When ads are enabled, startGame
 * schedules a 3-second fallback message and requests the ad with the same timeout; the ad's view
 * fills the splash container until it is skipped or its time runs out. Every exit path goes
 * through next(), whose canJump gate, set in onResume and cleared in onPause, holds navigation
 * back until the activity is in the foreground.
 */
package com.dorrovik.craft;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.game.brnf.R;

import demo.MainActivity;

public class SplashActivity extends Activity implements WeakHandler.IHandler {

    private static final int AD_TIME_OUT = 3000;
    private static final String TAG = "crazySplashActivity";
    private FrameLayout mSplashContainer;
    /**
     * Set by every load callback; tells the fallback timer in handleMsg that the SDK has already
     * answered.
     */
    private boolean mHasLoaded;
    /**
     * True while the activity is resumed, or once next() has been called while it was false; see
     * next() and onResume.
     */
    private boolean canJump = false;

    private TTAdNative mTTAdNative;
    private final WeakHandler mHandler = new WeakHandler(this);
    private static final int MSG_GO_MAIN = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Hides the status and navigation bars so the splash fills the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }


        mSplashContainer = findViewById(R.id.splash_container);

        startGame();
    }

    private void startGame() {
        if (Constants.canShowAds) {
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
            // Fallback: if no load callback has arrived within AD_TIME_OUT (3000 ms), handleMsg
            // moves on without the ad.
            mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, AD_TIME_OUT);

            loadSplashAd();
        } else {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(intent);

            mSplashContainer.removeAllViews();
            finish();
        }
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        //获取屏幕宽高
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.mttSplashAdID)
                .setSupportDeepLink(true)

                .setImageAcceptedSize(dm.widthPixels, dm.heightPixels)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();

        // The trailing AD_TIME_OUT gives the SDK the same 3000 ms limit as the handler fallback.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "SplashAd: onError, "+code+", "+message);
                mHasLoaded = true;
                next();
            }

            @Override
            public void onTimeout() {
                Log.d(TAG, "SplashAd: onTimeout");
                mHasLoaded = true;
                next();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "SplashAd: onSplashAdLoad");
                mHasLoaded = true;
                // Cancels the pending fallback message, since navigation now waits for the ad to
                // be skipped or to finish.
                mHandler.removeCallbacksAndMessages(null);

                // A null ad or view leaves nothing to show, so the flow moves straight on.
                if (ad == null) {
                    next();
                    return;
                }
                View view = ad.getSplashView();
                if (view == null) {
                    next();
                    return;
                }

                mSplashContainer.removeAllViews();
                mSplashContainer.addView(view);
                // Only skip and time-over continue to MainActivity; clicks and impressions are
                // just logged.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "SplashAd: onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "SplashAd: onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "SplashAd: onAdSkip");
                        next();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "SplashAd: onAdTimeOver");
                        next();
                    }
                });
            }
        },AD_TIME_OUT);
    }

    /**
     * The first call only arms canJump. A second call starts MainActivity and finishes this
     * activity. Once it is finishing, later calls do nothing.
     */
    private void next() {
        if (isFinishing()) {
            return;
        }
        if (canJump) {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(intent);

            mSplashContainer.removeAllViews();
            finish();
        } else {
            canJump = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A next() call that came while paused set canJump, so resuming completes that deferred
        // navigation; the fallback message is cleared first.
        if (canJump) {
            mHandler.removeCallbacksAndMessages(null);
            next();
        }
        // From here on a later next() navigates at once.
        canJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, next() only records the request, and navigation happens on the next
        // onResume.
        canJump = false;
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg.what == MSG_GO_MAIN) {
            // Skipped once any load callback has run, because that callback already called next()
            // or is showing the ad.
            if (!mHasLoaded) {
                next();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes Back (and Home, if delivered) so the splash cannot be left before next() runs.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}

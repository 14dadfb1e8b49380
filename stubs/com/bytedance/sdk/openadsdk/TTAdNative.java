/*
 * Stand-in for the ad SDK of this package, which no registry here serves: only the members that
 * the app calls, answering with plain placeholder ads. See README.md.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Loads ads for one context. Answers come later on the main looper, never inside the call. */
public class TTAdNative {

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    /** A placeholder is always at hand, so the answer comes well within the timeout. */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        // timeout is ignored, and onTimeout and onError are never called here, whereas the real
        // SDK calls onTimeout when no ad arrives in time.
        mainHandler.post(() -> listener.onSplashAdLoad(new TTSplashAd(context, slot)));
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        mainHandler.post(() -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTNativeExpressAd(context, slot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }
}

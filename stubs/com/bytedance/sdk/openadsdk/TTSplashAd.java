/*
 * Stand-in for the ad SDK of this package, which no registry here serves: only the members that
 * the app calls, answering with plain placeholder ads. See README.md.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * A splash ad: one solid colour of the slot's image size with a Skip button. It plays from the
 * moment it shows until it is skipped or its time runs out.
 */
public class TTSplashAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    /** How long the ad plays once shown, in ms. */
    static final int PLAY_TIME = 5000;
    /** The placeholder opens nothing, so it has no interaction type. */
    private static final int NO_INTERACTION = 0;

    private final FrameLayout view;
    private final Button skip;
    private AdInteractionListener listener;
    private final Runnable timeOver = () -> listener.onAdTimeOver();

    TTSplashAd(Context context, AdSlot slot) {
        view = new FrameLayout(context);
        view.setLayoutParams(new FrameLayout.LayoutParams(slot.imageWidth, slot.imageHeight));
        view.setBackgroundColor(Color.rgb(0x1A, 0x3C, 0x8C));
        skip = new Button(context);
        skip.setText("Skip");
        view.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        view.setOnClickListener(v -> listener.onAdClicked(v, NO_INTERACTION));
        skip.setOnClickListener(v -> {
            view.removeCallbacks(timeOver);
            listener.onAdSkip();
        });
        // A view's post runs once the view is on a window: that is when the ad shows.
        view.post(() -> {
            listener.onAdShow(view, NO_INTERACTION);
            view.postDelayed(timeOver, PLAY_TIME);
        });
    }
}

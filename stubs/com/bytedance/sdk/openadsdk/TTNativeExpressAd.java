/*
 * Stand-in for the ad SDK of this package, which no registry here serves: only the members that
 * the app calls, answering with plain placeholder ads. See README.md.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * A native express ad. Its view, made at the first render(), is one solid colour of the slot's
 * express size with a Close button, which reports to the dislike callback. A later render() hands
 * on the same view. A destroyed ad no longer renders.
 */
public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /** onRenderFail's code for an ad rendered after its destroy(). */
    static final int ERROR_DESTROYED = 1;
    /** The placeholder opens nothing, so it has no interaction type. */
    private static final int NO_INTERACTION = 0;

    private final Context context;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private boolean destroyed;
    private FrameLayout view;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        width = slot.expressViewWidth;
        height = slot.expressViewHeight;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        // activity is ignored, and Close reports straight to onSelected; the real SDK uses the
        // activity to show its own dislike dialog, which calls onShow before a choice.
        dislikeCallback = callback;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                listener.onRenderFail(null, "ad destroyed", ERROR_DESTROYED);
                return;
            }
            if (view == null) {
                float density = context.getResources().getDisplayMetrics().density;
                view = new FrameLayout(context);
                view.setMinimumWidth(Math.round(width * density));
                view.setMinimumHeight(Math.round(height * density));
                view.setBackgroundColor(Color.rgb(0xE0, 0x7A, 0x1F));
                view.setOnClickListener(v -> listener.onAdClicked(v, NO_INTERACTION));
                Button close = new Button(context);
                close.setText("Close");
                close.setOnClickListener(v -> dislikeCallback.onSelected(0, "Close", false));
                view.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            // A view's post runs once the view is on a window: that is when the ad shows.
            view.post(() -> listener.onAdShow(view, NO_INTERACTION));
            listener.onRenderSuccess(view, width, height);
        });
    }

    public void destroy() {
        destroyed = true;
    }
}

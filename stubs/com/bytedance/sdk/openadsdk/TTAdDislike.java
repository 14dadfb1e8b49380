/*
 * Stand-in for the ad SDK of this package, which no registry here serves: only the members that
 * the app calls, answering with plain placeholder ads. See README.md.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}

/*
 * Stand-in for the ad SDK of this package, which no registry here serves: only the members that
 * the app calls, answering with plain placeholder ads. See README.md.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}

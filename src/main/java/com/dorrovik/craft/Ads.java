/*
 * Keeps one static time stamp that all ad code shares.
 */
package com.dorrovik.craft;

public class Ads {
    /**
     * When an insert ad was last closed, by a tap or a dislike, in ms since the epoch.
     */
    public static long lastAdTime;
}

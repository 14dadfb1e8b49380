/*
 * Stand-in for the ad SDK of this package, which no registry here serves: only the members that
 * the app calls, answering with plain placeholder ads. See README.md.
 */
package com.bytedance.sdk.openadsdk;

/** What the app asks for: how many ads and at which sizes. */
public class AdSlot {
    int adCount = 1;
    float expressViewWidth;
    float expressViewHeight;
    int imageWidth;
    int imageHeight;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        /** The stand-in has one kind of placeholder for every code id. */
        public Builder setCodeId(String codeId) {
            // codeId is ignored here, while the real SDK requests ads for the ad slot that this id
            // names.
            return this;
        }

        /** The placeholders open no links, deep or not. */
        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        /** Size of a native express ad, in dp. */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressViewWidth = width;
            slot.expressViewHeight = height;
            return this;
        }

        /** Size of a splash ad, in px. */
        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        /** The stand-in loads every ad the same way. */
        public Builder setAdLoadType(TTAdLoadType type) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}

/* Stand-in for Facebook Audience Network (not served here): no ad is ever filled. */
package com.facebook.ads;

/** The load configuration of an ad and its builder (withAdListener, build). */
public class LoadConfig {
    public static class Builder {
        /**
         * The listener is dropped, so it is never called, unlike the real builder.
         */
        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig();
        }
    }
}

/*
 * Stand-in for the Audience Network ad SDK's interstitial: there is nothing to fetch here, so
 * loadAd() reports the ad loaded at once, show() only writes a log line naming its placement, and
 * destroy() has nothing to release.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {

    private final String placementId;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadConfig config) {
        config.listener.onAdLoaded(this);
    }

    /**
     * The listener's onInterstitialDisplayed and onInterstitialDismissed are never called here,
     * unlike the SDK, which reports both as the ad opens and closes.
     */
    public void show() {
        Log.i("InterstitialAd", "Showing interstitial " + placementId);
    }

    public void destroy() {
        // Nothing is held here: the stand-in keeps no context, listener or ad.
    }

    public static class LoadConfigBuilder {

        private InterstitialAdListener listener;

        public LoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }

    public static class LoadConfig {

        private final InterstitialAdListener listener;

        private LoadConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}

package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxError;

/**
 * Stand-in for AppLovin MAX's MaxNativeAdLoader: loadAd always ends in no-fill, answered later
 * on the main looper.
 */
public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always posts a no-fill and ignores nativeAdView; real MAX fetches an ad that can load.
     */
    public void loadAd(MaxNativeAdView nativeAdView) {
        MaxError.postNoFill(adUnitId, new MaxError.Callback() {
            @Override
            public void onFailed(String adUnitId, MaxError error) {
                if (listener != null) {
                    listener.onNativeAdLoadFailed(adUnitId, error);
                }
            }
        });
    }
}

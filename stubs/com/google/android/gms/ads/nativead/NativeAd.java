package com.google.android.gms.ads.nativead;

/**
 * Stand-in for AdMob's NativeAd. No native ad ever loads in the stand-in SDK.
 */
public abstract class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}

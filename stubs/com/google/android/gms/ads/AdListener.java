package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdListener (banner / native load events).
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}

package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for AdMob's AdSize. getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, widthDp)
 * is the banner size the app asks for; here it is the given width by the standard 50 dp height.
 */
public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }

    public int getHeight() {
        return height;
    }
}

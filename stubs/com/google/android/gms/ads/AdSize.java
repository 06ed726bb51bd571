package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for AdMob's AdSize. a(context, widthDp) is the anchored adaptive banner size the app
 * asks for (obfuscated name kept); here it is the given width by the standard 50 dp height.
 */
public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize a(Context context, int width) {
        return new AdSize(width, 50);
    }

    public int getHeight() {
        return height;
    }
}

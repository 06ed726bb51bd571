package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * Stand-in for AdMob's internal logger (obfuscated name kept): b(message) logs an error.
 */
public final class vd0 {

    private vd0() {
    }

    public static void b(String message) {
        Log.e("Ads", message);
    }
}

package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AppLovin MAX's MaxError. The stand-in SDK has no ad network: every load ends
 * with a no-fill, answered later on the main looper as a network reply would be (callers set
 * their listener right after loadAd).
 */
public interface MaxError {
    /** Posts a no-fill for adUnitId to the main looper. */
    static void postNoFill(final String adUnitId, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(adUnitId, new MaxError() {
                });
            }
        });
    }

    /** Receiver of a posted no-fill. */
    interface Callback {
        void onFailed(String adUnitId, MaxError error);
    }
}

package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AppLovin MAX's MaxError. The stand-in SDK has no ad network: every load ends
 * with NO_FILL, answered later on the main looper as a network reply would be (callers set
 * their listener right after loadAd).
 */
public interface MaxError {
    /** MaxErrorCode.NO_FILL of the real SDK. */
    int NO_FILL = 204;

    int getCode();

    String getMessage();

    /** Posts a no-fill for adUnitId to the main looper. */
    static void postNoFill(final String adUnitId, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(adUnitId, new MaxError() {
                    @Override
                    public int getCode() {
                        return NO_FILL;
                    }

                    @Override
                    public String getMessage() {
                        return "No Fill";
                    }
                });
            }
        });
    }

    /** Receiver of a posted no-fill. */
    interface Callback {
        void onFailed(String adUnitId, MaxError error);
    }
}

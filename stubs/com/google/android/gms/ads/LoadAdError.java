package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AdMob's LoadAdError. The stand-in SDK has no ad network: every load ends with
 * noFill(), answered later on the main looper as a network reply would be (callers may set
 * their listener right after loadAd).
 */
public class LoadAdError extends AdError {
    /** AdRequest.ERROR_CODE_NO_FILL of the real SDK. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }

    /** Posts the failure to the main looper. */
    public static void postNoFill(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(noFill());
            }
        });
    }

    /** Receiver of a posted no-fill. */
    public interface Callback {
        void onFailed(LoadAdError error);
    }
}

package compat;

import android.os.Build;

/**
 * Stand-in for the ad SDK's platform-version check for custom close icons (API 17 and up).
 */
public final class SdkCheck {

    private SdkCheck() {
    }

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }
}

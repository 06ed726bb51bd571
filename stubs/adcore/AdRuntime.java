package adcore;

import android.content.res.Resources;

/**
 * Stand-in for the ad SDK's runtime holder; d() would be the SDK's own resources, which are not
 * bundled here, so it is null (callers fall back to the platform close icon).
 */
public final class AdRuntime {
    private static final AdRuntime INSTANCE = new AdRuntime();

    private AdRuntime() {
    }

    public static AdRuntime get() {
        return INSTANCE;
    }

    public Resources d() {
        return null;
    }
}

package com.google.android.gms.internal.ads;

/**
 * Stand-in for AdMob's internal flag table (obfuscated names kept), the three flags the
 * interstitial close button reads: Y0 close icon name ("default" = the platform icon), Z0 fade-in
 * time in ms (0 = no fade), a1 whether clicks are blocked during the fade.
 */
public final class qq {
    public static final iq Y0 = new iq("default");
    public static final iq Z0 = new iq(Long.valueOf(0L));
    public static final iq a1 = new iq(Boolean.TRUE);

    private qq() {
    }
}

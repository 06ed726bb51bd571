package com.google.android.gms.internal.ads;

/**
 * Stand-in for AdMob's internal overlay event listener (obfuscated name kept).
 */
public interface p03 {
    void a(o03 event);
}

package com.google.android.gms.internal.ads;

/**
 * Stand-in for an AdMob internal overlay event (obfuscated name kept); carries nothing here.
 */
public class o03 {
}

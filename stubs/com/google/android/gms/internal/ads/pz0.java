package com.google.android.gms.internal.ads;

/**
 * Stand-in for an AdMob internal options type (obfuscated name kept), used only as the
 * parameter type of app.callback.ConfigBuilder.setOptions; it carries nothing.
 */
public class pz0 {
}

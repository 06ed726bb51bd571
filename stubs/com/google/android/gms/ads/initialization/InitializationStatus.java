package com.google.android.gms.ads.initialization;

/**
 * Stand-in for AdMob's InitializationStatus (no adapter statuses are reported).
 */
public interface InitializationStatus {
}

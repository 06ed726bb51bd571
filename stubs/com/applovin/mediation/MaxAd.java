package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX's MaxAd (AppLovin SDK, not served here). No ad ever loads.
 */
public interface MaxAd {
}

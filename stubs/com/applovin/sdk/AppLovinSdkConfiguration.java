package com.applovin.sdk;

/**
 * Stand-in for AppLovin's AppLovinSdkConfiguration (nothing is read from it).
 */
public interface AppLovinSdkConfiguration {
}

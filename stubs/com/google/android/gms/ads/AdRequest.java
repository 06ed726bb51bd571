package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdRequest: carries nothing.
 */
public class AdRequest {

    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

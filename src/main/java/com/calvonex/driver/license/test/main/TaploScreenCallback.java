/*
 * Calls MainActivity.openTaploScreen once the interstitial requested by the seventh home icon
 * closes.
 */
package com.calvonex.driver.license.test.main;

import ads.AdCallback;

class TaploScreenCallback implements AdCallback {

    final HomeIcon7Listener listener;

    TaploScreenCallback(HomeIcon7Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        listener.mainActivity.openTaploScreen();
    }
}

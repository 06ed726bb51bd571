/*
 * Starts the traffic signs screen after the interstitial from the sixth home icon closes. Unlike
 * the sign tile callbacks, it adds no "sign" extra, so no single sign is preselected.
 */
package com.calvonex.driver.license.test.main;

import android.content.Intent;

import com.calvonex.driver.license.test.trafficsigns.TrafficSignsAcitivty;

import ads.AdCallback;

class TrafficSignsListCallback implements AdCallback {

    final HomeIcon6Listener listener;

    TrafficSignsListCallback(HomeIcon6Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        Intent intent = new Intent(listener.mainActivity, TrafficSignsAcitivty.class);
        listener.mainActivity.startActivity(intent);
    }
}

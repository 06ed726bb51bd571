/*
 * Handles throttled clicks on the second home icon. The stored icon_home_2 flag chooses between
 * the guide route, taken on the first click, and the learn route, taken afterwards; both routes
 * wait for an interstitial to close.
 */
package com.calvonex.driver.license.test.main;

import android.view.View;

import ads.AdsManager;
import util.PreferenceStore;

class HomeIcon2Listener extends BaseActivity.ThrottledClickListener {

    final MainActivity mainActivity;

    HomeIcon2Listener(MainActivity mainActivity) {
        // The qualified super call is needed because ThrottledClickListener is an inner class of
        // BaseActivity.
        mainActivity.super();
        this.mainActivity = mainActivity;
    }

    @Override
    public void onThrottledClick(View view) {
        if (!PreferenceStore.getFlag("icon_home_2")) {
            AdsManager.getInstance().showInterstitialDefault(new HomeIcon2GuideCallback(this));
            // Here the flag is written after the ad request returns; the next click reads true and
            // takes the learn route.
            PreferenceStore.putBoolean("icon_home_2", true);
        } else {
            AdsManager.getInstance().showInterstitialDefault(new HomeIcon2LearnCallback(this));
        }
    }
}

/*
 * Handles throttled clicks on the third home icon. The stored icon_home_3 flag sends the first
 * click to the guide screen and later clicks to the learn screen; both routes wait for an
 * interstitial to close.
 */
package com.calvonex.driver.license.test.main;

import android.view.View;

import ads.AdsManager;
import util.PreferenceStore;

class HomeIcon3Listener extends BaseActivity.ThrottledClickListener {

    final MainActivity mainActivity;

    HomeIcon3Listener(MainActivity mainActivity) {
        // The qualified super call binds this listener to the activity, because
        // ThrottledClickListener is an inner class of BaseActivity.
        mainActivity.super();
        this.mainActivity = mainActivity;
    }

    @Override
    public void onThrottledClick(View view) {
        if (!PreferenceStore.getFlag("icon_home_3")) {
            // Saved before the ad request, so the guide route is chosen only once.
            PreferenceStore.putBoolean("icon_home_3", true);
            AdsManager.getInstance().showInterstitialDefault(new HomeIcon3GuideCallback(this));
        } else {
            AdsManager.getInstance().showInterstitialDefault(new HomeIcon3LearnCallback(this));
        }
    }
}

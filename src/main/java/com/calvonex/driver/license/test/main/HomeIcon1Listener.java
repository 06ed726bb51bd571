/*
 * Handles throttled clicks on the first home icon by requesting an interstitial. On the first
 * click, tracked by the icon_home_1 flag, its close callback opens the guide screen; on later
 * clicks it opens the test screen.
 */
package com.calvonex.driver.license.test.main;

import android.view.View;

import ads.AdsManager;
import util.PreferenceStore;

class HomeIcon1Listener extends BaseActivity.ThrottledClickListener {

    final MainActivity mainActivity;

    HomeIcon1Listener(MainActivity mainActivity) {
        // The qualified super call binds this listener to the given activity, because
        // ThrottledClickListener is an inner class of BaseActivity.
        mainActivity.super();
        this.mainActivity = mainActivity;
    }

    @Override
    public void onThrottledClick(View view) {
        if (!PreferenceStore.getFlag("icon_home_1")) {
            // The flag is saved before the ad is requested, so the next click already takes the
            // test route.
            PreferenceStore.putBoolean("icon_home_1", true);
            AdsManager.getInstance().showInterstitialDefault(new HomeIcon1GuideCallback(this));
        } else {
            AdsManager.getInstance().showInterstitialDefault(new HomeIcon1TestCallback(this));
        }
    }
}

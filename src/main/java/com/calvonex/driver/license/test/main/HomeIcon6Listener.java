/*
 * On every throttled click, the sixth home icon requests an interstitial whose close callback
 * opens the traffic signs screen with no preselected sign.
 */
package com.calvonex.driver.license.test.main;

import android.view.View;

import ads.AdsManager;

class HomeIcon6Listener extends BaseActivity.ThrottledClickListener {

    final MainActivity mainActivity;

    HomeIcon6Listener(MainActivity mainActivity) {
        mainActivity.super();
        this.mainActivity = mainActivity;
    }

    @Override
    public void onThrottledClick(View view) {
        AdsManager.getInstance().showInterstitialDefault(new TrafficSignsListCallback(this));
    }
}

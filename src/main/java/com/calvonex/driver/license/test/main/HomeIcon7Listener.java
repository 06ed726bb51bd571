/*
 * On every throttled click, the seventh home icon requests an interstitial; its close callback
 * calls MainActivity.openTaploScreen.
 */
package com.calvonex.driver.license.test.main;

import android.view.View;

import ads.AdsManager;

class HomeIcon7Listener extends BaseActivity.ThrottledClickListener {

    final MainActivity mainActivity;

    HomeIcon7Listener(MainActivity mainActivity) {
        mainActivity.super();
        this.mainActivity = mainActivity;
    }

    @Override
    public void onThrottledClick(View view) {
        AdsManager.getInstance().showInterstitialDefault(new TaploScreenCallback(this));
    }
}

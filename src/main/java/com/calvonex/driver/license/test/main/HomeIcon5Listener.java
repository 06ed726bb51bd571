/*
 * On every throttled click, the fifth home icon requests an interstitial whose close callback
 * opens the exam list. No stored flag is involved, so each click behaves the same.
 */
package com.calvonex.driver.license.test.main;

import android.view.View;

import ads.AdsManager;

class HomeIcon5Listener extends BaseActivity.ThrottledClickListener {

    final MainActivity mainActivity;

    HomeIcon5Listener(MainActivity mainActivity) {
        mainActivity.super();
        this.mainActivity = mainActivity;
    }

    @Override
    public void onThrottledClick(View view) {
        AdsManager.getInstance().showInterstitialDefault(new ExamListCallback(this));
    }
}

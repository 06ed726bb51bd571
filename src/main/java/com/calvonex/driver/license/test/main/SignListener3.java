/*
 * Click listener for the third sign tile. It keeps the sign chosen in MainActivity.onResume, and
 * on each throttled click requests an interstitial whose close opens that sign's details.
 */
package com.calvonex.driver.license.test.main;

import android.view.View;

import com.calvonex.driver.license.test.model.TrafficSignDetail;

import ads.AdsManager;

class SignListener3 extends BaseActivity.ThrottledClickListener {

    final MainActivity mainActivity;
    /**
     * A new listener is installed on every resume, replacing this sign with the newly loaded one.
     */
    final TrafficSignDetail sign;

    SignListener3(MainActivity mainActivity, TrafficSignDetail sign) {
        mainActivity.super();
        this.mainActivity = mainActivity;
        this.sign = sign;
    }

    @Override
    public void onThrottledClick(View view) {
        AdsManager.getInstance().showInterstitialDefault(new SignDetailCallback3(this));
    }
}

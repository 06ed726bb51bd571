/*
 * Opens the exam list screen from the main activity once the interstitial requested by the fifth
 * home icon closes, reaching the activity through the listener that created it.
 */
package com.calvonex.driver.license.test.main;

import android.content.Intent;

import com.calvonex.driver.license.test.exam.ExamListAcitivty;

import ads.AdCallback;

class ExamListCallback implements AdCallback {

    final HomeIcon5Listener listener;

    ExamListCallback(HomeIcon5Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        Intent intent = new Intent(listener.mainActivity, ExamListAcitivty.class);
        listener.mainActivity.startActivity(intent);
    }
}

/*
 * Forwards clicks, through BaseActivity's throttling, to the given TrafficSignsAcitivty's
 * onBackPressed. Because the parent is an inner class, activity.super() binds it to that activity.
 */
package com.calvonex.driver.license.test.trafficsigns;

import android.view.View;

import com.calvonex.driver.license.test.main.BaseActivity;

class BackButtonListener extends BaseActivity.ThrottledClickListener {

    final TrafficSignsAcitivty activity;

    BackButtonListener(final TrafficSignsAcitivty activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        activity.onBackPressed();
    }
}

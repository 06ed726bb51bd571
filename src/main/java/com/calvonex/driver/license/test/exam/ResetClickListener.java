/*
 * Throttled click handler for the reset button that asks the list activity to show its
 * confirmation dialog; activity.super() binds the inner superclass to that activity.
 */
package com.calvonex.driver.license.test.exam;

import android.view.View;

import com.calvonex.driver.license.test.main.BaseActivity;

class ResetClickListener extends BaseActivity.ThrottledClickListener {
    final ExamListAcitivty activity;
    @Override
    public void onThrottledClick(View v) {
        activity.showResetDialog();
    }

    ResetClickListener(ExamListAcitivty activity){
        activity.super();
        this.activity = activity;
    }
}

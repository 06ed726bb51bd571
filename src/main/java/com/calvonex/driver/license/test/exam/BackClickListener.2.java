package com.calvonex.driver.license.test.exam;

import android.view.View;

import com.calvonex.driver.license.test.main.BaseActivity;

/**
 * Back button handler with throttling from BaseActivity.ThrottledClickListener. That class is an
 * inner class, hence activity.super().
 */
class BackClickListener extends BaseActivity.ThrottledClickListener {

    final ExamQuestAcitivty activity;

    BackClickListener(ExamQuestAcitivty activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        activity.onBackPressed();
    }

}

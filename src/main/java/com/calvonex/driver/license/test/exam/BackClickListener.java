package com.calvonex.driver.license.test.exam;

import android.view.View;

import com.calvonex.driver.license.test.main.BaseActivity;

class BackClickListener extends BaseActivity.ThrottledClickListener {
    final ExamListAcitivty activity;
    @Override
    public void onThrottledClick(View v) {
        activity.onBackPressed();
    }

    BackClickListener(ExamListAcitivty activity){
        // ThrottledClickListener is an inner class of BaseActivity, so this makes the activity its
        // enclosing instance.
        activity.super();
        this.activity = activity;
    }
}

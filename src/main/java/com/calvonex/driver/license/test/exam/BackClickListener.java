/*
 * Throttled click handler that forwards a click to the activity's back handling; the qualified
 * activity.super() call binds the inner superclass instance to that same activity.
 */
package com.calvonex.driver.license.test.exam;

import android.view.View;

import com.calvonex.driver.license.test.main.BaseActivity;

class BackClickListener extends BaseActivity.ThrottledClickListener {
    final BaseActivity activity;
    @Override
    public void onThrottledClick(View v) {
        activity.onBackPressed();
    }

    BackClickListener(ExamListAcitivty activity){
        activity.super();
        this.activity = activity;
    }

    BackClickListener(ExamQuestAcitivty activity) {
        activity.super();
        this.activity = activity;
    }

}

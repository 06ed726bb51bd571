package com.calvonex.driver.license.test.learnquestionABC;

import android.view.View;

import com.calvonex.driver.license.test.main.BaseActivity;

class BackButtonListener extends BaseActivity.ThrottledClickListener {

    final LearnQuestAcitivty activity;

    BackButtonListener(LearnQuestAcitivty activity) {
        // This qualified super call supplies the activity as the enclosing instance of the inner
        // ThrottledClickListener.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        // Goes through onBackPressed, so open drawers close before the screen is left.
        activity.onBackPressed();
    }
}

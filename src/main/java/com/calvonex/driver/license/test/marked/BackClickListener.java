/*
 * Sends a click on this listener's view to the activity's own back handling, which closes an open
 * drawer before leaving the screen.
 */
package com.calvonex.driver.license.test.marked;

import android.view.View;

import com.calvonex.driver.license.test.main.BaseActivity;

class BackClickListener extends BaseActivity.ThrottledClickListener {

    final MarkedQuestAcitivty activity;

    BackClickListener(MarkedQuestAcitivty activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        activity.onBackPressed();
    }
}

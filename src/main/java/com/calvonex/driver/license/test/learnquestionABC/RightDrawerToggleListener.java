package com.calvonex.driver.license.test.learnquestionABC;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.calvonex.driver.license.test.main.BaseActivity;

/**
 * A throttled toggle for the right drawer: it opens the end drawer, or closes it when it is
 * open.
 */
class RightDrawerToggleListener extends BaseActivity.ThrottledClickListener {

    final LearnQuestAcitivty activity;

    RightDrawerToggleListener(LearnQuestAcitivty activity) {
        // ThrottledClickListener is an inner class of BaseActivity, so it needs the activity as
        // its enclosing instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        if (activity.drawer != null) {
            if (!activity.drawer.isDrawerOpen(GravityCompat.END)) {
                activity.drawer.openDrawer(GravityCompat.END);
            } else {
                activity.drawer.closeDrawer(GravityCompat.END);
            }
        }
    }
}

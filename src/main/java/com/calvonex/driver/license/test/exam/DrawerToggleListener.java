/*
 * Opens the end-side drawer of an ExamQuestAcitivty when it is closed and closes it when it is
 * open, using the throttled click handling of its base listener.
 */
package com.calvonex.driver.license.test.exam;

import android.view.Gravity;
import android.view.View;

import com.calvonex.driver.license.test.main.BaseActivity;

class DrawerToggleListener extends BaseActivity.ThrottledClickListener {

    final ExamQuestAcitivty activity;

    DrawerToggleListener(ExamQuestAcitivty activity) {
        // The base listener is an inner class of BaseActivity, so it needs an enclosing activity,
        // which is given here.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        if (activity.drawerLayout != null) {
            if (!activity.drawerLayout.isDrawerOpen(Gravity.END)) {
                activity.drawerLayout.openDrawer(Gravity.END);
            } else {
                activity.drawerLayout.closeDrawer(Gravity.END);
            }
        }
    }

}

/*
 * Each click opens the activity's end-side drawer when it is closed and closes it when it is open.
 */
package com.calvonex.driver.license.test.marked;

import android.view.Gravity;
import android.view.View;

import com.calvonex.driver.license.test.main.BaseActivity;

class DrawerToggleListener extends BaseActivity.ThrottledClickListener {

    final MarkedQuestAcitivty activity;

    DrawerToggleListener(MarkedQuestAcitivty activity) {
        // The base listener is an inner class of BaseActivity, so it must be built against an
        // enclosing activity instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        // The drawer is read from the activity at click time, and the click does nothing while
        // none is assigned.
        if (activity.drawerLayout != null) {
            if (!activity.drawerLayout.isDrawerOpen(Gravity.END)) {
                activity.drawerLayout.openDrawer(Gravity.END);
            } else {
                activity.drawerLayout.closeDrawer(Gravity.END);
            }
        }
    }
}

/*
 * Toggles the navigation drawer from the menu button, closing it when it is open and opening it
 * otherwise. setupMenuButtons creates this listener after setupDrawer has run, so the drawer field
 * is already set.
 */
package com.calvonex.driver.license.test.main;

import android.view.View;

class MenuButtonListener extends BaseActivity.ThrottledClickListener {

    final MainActivity mainActivity;

    MenuButtonListener(MainActivity mainActivity) {
        // The qualified super call is needed because ThrottledClickListener is an inner class of
        // BaseActivity.
        mainActivity.super();
        this.mainActivity = mainActivity;
    }

    @Override
    public void onThrottledClick(View view) {
        if (mainActivity.drawer != null && mainActivity.drawer.isOpen()) {
            mainActivity.drawer.close();
        } else {
            mainActivity.drawer.open();
        }
    }
}

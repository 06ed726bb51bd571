/*
 * A DrawerLayout that, while closed, intercepts only touches at the right screen edge. While open,
 * it closes the drawer on touches outside it or in its top and bottom 80dp bands. It treats child
 * 1 as the drawer and measures positions from the screen's right edge.
 */
package com.calvonex.driver.license.test.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import util.DisplayUtils;

public class UnobtrusiveDrawer extends DrawerLayout {
    public int getHeightScreen() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }
    public int getWidhtScreen() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View drawerView = getChildAt(1);
        if (!isDrawerOpen(drawerView)) {
            // Closed: only touches within 40px of the right edge are intercepted, so on a 1080px
            // screen rawX must be at least 1040.
            return !(event.getRawX() < getWidhtScreen() - 40);
        }else {
            // Touch left of the open drawer: close it and let the touch pass through.
            if (event.getRawX() < getWidhtScreen() - drawerView.getWidth()){
                    closeDrawer(drawerView);
                    return false;
            }
            // Touch over the drawer's top 80dp: close it and consume the touch.
            if (event.getRawX() > getWidhtScreen() - drawerView.getWidth() && event.getRawY() <  DisplayUtils.dpToPx(getContext(),80) ){
                closeDrawer(drawerView);
                return true;
            }
            // Touch over the drawer's bottom 80dp: close it but still pass the touch to the
            // children.
            if (event.getRawX() > getWidhtScreen() - drawerView.getWidth() &&
                    event.getRawY() > getHeightScreen() -  DisplayUtils.dpToPx(getContext(),80)){
                closeDrawer(drawerView);
                return false;
            }
        }

        // Touches in the middle of the open drawer are not intercepted, so its children receive
        // them.
        return false;
    }

    public UnobtrusiveDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

}

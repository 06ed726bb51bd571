/*
 * Checks the upgrade path. The guide button opens the upgrade dialog, whose upgrade-now button
 * asks BillingManager to buy kpp_pro, and the outcome is read from the BillingManager log tag.
 * With nothing bought the app keeps its ads and the guide button; with kpp_pro marked owned before
 * launch, the app is ad-free and the button is gone.
 */
package com.calvonex.driver.license.test.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.calvonex.driver.license.test.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import billing.BillingManager;
import util.DisplayUtils;

/** Upgrade: "upgrade now" asks billing for "kpp_pro"; ads go only once it is owned. */
@RunWith(RobolectricTestRunner.class)
public class BillingUpgradeTest {

    @After
    public void tearDown() {
        // Ownership set by a test is reset here, so a true value from ownedKppProHidesAds cannot
        // carry into a later test.
        BillingManager.setOwnedForTest("kpp_pro", false);
    }

    /**
     * Scans the log lines under the BillingManager tag for an exact match; a message that only
     * contains the text does not count.
     */
    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BillingManager")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void upgradeNowReachesPurchaseAndAppKeepsAds() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View guide = activity.findViewById(R.id.btn_guide);
        guide.performClick();
        Dialog upgrade = ShadowDialog.getLatestDialog();
        upgrade.findViewById(R.id.btn_upgrade_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(upgrade.isShowing());
        // Both lines must appear: the purchase was started, and it ended without a buy.
        assertTrue(logged("purchase kpp_pro"));
        assertTrue(logged("purchase kpp_pro: not bought"));
        assertFalse(DisplayUtils.isAdFree(activity));
        assertEquals(View.VISIBLE, guide.getVisibility());
    }

    @Test
    public void ownedKppProHidesAds() {
        // Set before the activity is built, so the screen sees ownership from its first setup.
        BillingManager.setOwnedForTest("kpp_pro", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(DisplayUtils.isAdFree(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_guide).getVisibility());
    }
}

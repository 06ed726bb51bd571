/*
 * Checks what the app does when no ad can be had. The native ad container must end up GONE, and
 * the exam tile must still start ExamListAcitivty. An interstitial asked for before any screen
 * exists must call back at once, and a launch that begins with the AppLovin SDK's static instance
 * cleared must leave the SDK initialized.
 */
package com.calvonex.driver.license.test.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.applovin.sdk.AppLovinSdk;
import com.calvonex.driver.license.test.R;
import com.calvonex.driver.license.test.exam.ExamListAcitivty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

import ads.AdCallback;
import ads.AdsManager;

/** Ads: with no ad to be had, the native slot collapses and a tile still opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class AdsNoFillTest {

    @Test
    public void noFillHidesNativeSlotAndTileStillOpensItsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two seconds of looper time let the ad attempts end before the slot's visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(View.GONE, activity.findViewById(R.id.container_ads_native).getVisibility());

        // The intent is read without idling, so the screen must be started inside the click
        // itself.
        activity.findViewById(R.id.iconHome5).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ExamListAcitivty.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void interstitialAskedBeforeAnyScreenExistsLetsTheCallerGoOn() {
        // A one-element array lets the anonymous callback count its calls; a count of 1 right
        // after the call shows onFinished ran exactly once, before showInterstitial returned.
        final int[] finished = {0};
        AdsManager.getInstance().showInterstitial(new AdCallback() {
            @Override
            public void onFinished() {
                finished[0]++;
            }
        }, false);
        assertEquals(1, finished[0]);
    }

    @Test
    public void interstitialWaterfallInitializesAppLovinOnAFreshStart() throws Exception {
        // A fresh process: the AppLovin SDK is not initialized yet.
        Field sdk = AppLovinSdk.class.getDeclaredField("instance");
        // Clearing the SDK's static instance by reflection makes getInstance behave as in a new
        // process, so isInitialized can be true only if the launch initialized it.
        sdk.setAccessible(true);
        sdk.set(null, null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(AppLovinSdk.getInstance(activity).isInitialized());
    }
}

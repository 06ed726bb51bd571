/*
 * Tests the home screen's content and its dialogs; each launch uses an ACTION_MAIN intent and one
 * idle. The show_settings and current_date preferences choose the startup dialog. There is none
 * when both say seen today, the settings hint when show_settings is unset, and the upgrade dialog
 * when the stored date is older; newapp_redirect shows the new-app dialog instead. Back opens an
 * exit dialog whose buttons finish to ThankYouActivity, stay, or open the store page. With
 * other_redirect set, Back alternates the exit dialog with a more-apps dialog.
 */
package com.calvonex.driver.license.test.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvonex.driver.license.test.R;
import com.calvonex.driver.license.test.model.TrafficSignCategory;
import com.calvonex.driver.license.test.model.TrafficSignDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import app.malay.database.MalayDatabase;
import util.DisplayUtils;
import util.PreferenceStore;

/**
 * Home screen and leaving it with Back, each started as the launcher
 * starts MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Uses the same pattern as the stored current_date, so the two compare as plain strings.
     */
    private static String today() {
        return new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime());
    }

    /** A launch after the first one, on the day already stored: no startup dialog. */
    private static void markSeenToday() {
        PreferenceStore.putBoolean("show_settings", true);
        PreferenceStore.putString("current_date", today());
    }

    private static MainActivity launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN)).setup();
        // Runs the tasks already due, so dialogs posted during startup are showing before the test
        // looks for them.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string, returning null
     * if none matches; used where a dialog's views are found by text rather than by id.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Dialog shownDialog() {
        // Fails the test unless a dialog exists and is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void pressBack(MainActivity activity) {
        activity.onBackPressed();
        // Idles after Back so any dialog it posts is showing before shownDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeShowsSevenTilesSubtitleAndThreeSignsFromTheDatabase() {
        markSeenToday();
        MainActivity activity = launch();

        int[] tiles = {R.id.iconHome1, R.id.iconHome2, R.id.iconHome3, R.id.iconHome4,
                R.id.iconHome5, R.id.iconHome6, R.id.iconHome7};
        // Each of the seven tiles must be visible on screen and have a click listener.
        for (int id : tiles) {
            View tile = activity.findViewById(id);
            assertTrue(tile.isShown());
            assertTrue(tile.hasOnClickListeners());
        }
        String subtitle = ((TextView) activity.findViewById(R.id.sub_title)).getText().toString();
        // The subtitle may be any entry of DisplayUtils.subTitles, so the test checks membership
        // rather than one value.
        assertTrue(subtitle, Arrays.asList(DisplayUtils.subTitles).contains(subtitle));

        // Sign names from every category form the pool each shown name must come from.
        Set<String> signNames = new HashSet<>();
        MalayDatabase database = new MalayDatabase(activity);
        for (TrafficSignCategory category : database.getTrafficSignCategories()) {
            for (TrafficSignDetail sign : database.getTrafficSignDetails(category.getId())) {
                signNames.add(sign.getName());
            }
        }
        Set<String> shown = new HashSet<>();
        int[] details = {R.id.txtDetail_1, R.id.txtDetail_2, R.id.txtDetail_3};
        int[] images = {R.id.image_1, R.id.image_2, R.id.image_3};
        for (int i = 0; i < 3; i++) {
            String name = ((TextView) activity.findViewById(details[i])).getText().toString();
            assertTrue(name, signNames.contains(name));
            shown.add(name);
            assertNotNull(((ImageView) activity.findViewById(images[i])).getDrawable());
        }
        // Three different names are required, so a sign shown twice fails.
        assertEquals(3, shown.size());
        assertTrue(activity.findViewById(R.id.icon_sign_1).hasOnClickListeners());
        // Nothing popped up on a launch already seen today.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void firstLaunchShowsSettingsHintWhoseOkOpensSettings() {
        MainActivity activity = launch();

        Dialog hint = shownDialog();
        // The hint is found by its text, since no id is used for it.
        assertNotNull(findText(hint.getWindow().getDecorView(), "Tukar tema dan saiz fon apl"));
        // show_settings is already true while the hint shows, so the flag is stored when the hint
        // is shown, not when OK is pressed.
        assertTrue(PreferenceStore.getBoolean("show_settings", false));

        findText(hint.getWindow().getDecorView(), activity.getString(R.string.text_ok)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterLaunchOnAnotherDayShowsUpgradeDialogOnce() {
        PreferenceStore.putBoolean("show_settings", true);
        // A past date with the hint already seen leads to the upgrade dialog.
        PreferenceStore.putString("current_date", "01-01-2020");
        launch();

        Dialog upgrade = shownDialog();
        assertNotNull(upgrade.findViewById(R.id.btn_upgrade_now));
        // The stored date must now be today.
        assertEquals(today(), PreferenceStore.getString("current_date"));

        upgrade.findViewById(R.id.btn_close).performClick();
        assertFalse(upgrade.isShowing());
    }

    @Test
    public void newAppRedirectShowsNewAppDialogWithStoredTexts() {
        PreferenceStore.putBoolean("newapp_redirect", true);
        PreferenceStore.putString("newapp_name", "Kuiz Jalan Raya");
        PreferenceStore.putString("newapp_des1", "Aplikasi baharu kami");
        PreferenceStore.putString("newapp_des2", "Muat turun percuma");
        PreferenceStore.putString("newapp_package", "com.contoh.kuiz");
        MainActivity activity = launch();

        Dialog dialog = shownDialog();
        assertEquals("Kuiz Jalan Raya", ((TextView) dialog.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("Aplikasi baharu kami", ((TextView) dialog.findViewById(R.id.tv_description_1)).getText().toString());
        assertEquals("Muat turun percuma", ((TextView) dialog.findViewById(R.id.tv_description_2)).getText().toString());
        // The new-app dialog shown at startup hides its quit button.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.btn_custom_dialog_exit_quit).getVisibility());
        // The settings hint waits for a launch without the redirect.
        assertFalse(PreferenceStore.getBoolean("show_settings", false));

        dialog.findViewById(R.id.btn_install).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.contoh.kuiz", store.getDataString());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void backShowsExitDialogWhoseYesOpensThankYouThatClosesAfterThreeSeconds() {
        markSeenToday();
        MainActivity activity = launch();

        pressBack(activity);
        Dialog exit = shownDialog();
        exit.findViewById(R.id.btn_custom_dialog_rate_app_yes).performClick();
        assertFalse(exit.isShowing());
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThankYouActivity.class.getName(), next.getComponent().getClassName());

        // If setup moves the clock on 150 ms, the first idle runs 2750 ms and stops 2900 ms after
        // creation, before the close at three seconds; the next 200 ms goes past it.
        long created = SystemClock.uptimeMillis();
        ThankYouActivity thanks = Robolectric.buildActivity(ThankYouActivity.class, next).setup().get();
        // Setting up the window moves the clock on too, so the wait counts from creation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 2900 - SystemClock.uptimeMillis()));
        assertFalse(thanks.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void exitDialogNoStaysRateOpensStorePageAndBackThenLeaves() {
        markSeenToday();
        MainActivity activity = launch();

        pressBack(activity);
        Dialog exit = shownDialog();
        // No closes the dialog without finishing the screen or starting anything.
        exit.findViewById(R.id.btn_custom_dialog_rate_app_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        pressBack(activity);
        Dialog again = shownDialog();
        again.findViewById(R.id.btn_custom_dialog_rate_app_rate).performClick();
        assertFalse(again.isShowing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Rate opens the store page for the app's own package.
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertFalse(activity.isFinishing());

        // Once rated, Back leaves with no dialog.
        pressBack(activity);
        assertTrue(activity.isFinishing());
        // The latest dialog is still the one from before, so this Back opened none.
        assertSame(again, ShadowDialog.getLatestDialog());
    }

    @Test
    public void otherRedirectAlternatesExitAndMoreAppDialogs() {
        markSeenToday();
        // With other_redirect set and other_package stored, Back alternates between two dialogs.
        PreferenceStore.putBoolean("other_redirect", true);
        PreferenceStore.putString("other_package", "com.contoh.tiada");
        PreferenceStore.putString("other_name", "Aplikasi Lain Kami");
        MainActivity activity = launch();

        pressBack(activity);
        Dialog first = shownDialog();
        assertNotNull(first.findViewById(R.id.btn_custom_dialog_rate_app_yes));
        first.dismiss();

        // The second Back shows the more-apps dialog, whose cancel button reads as the exit
        // string.
        pressBack(activity);
        Dialog second = shownDialog();
        assertNotNull(second.findViewById(R.id.btn_install));
        assertEquals("Aplikasi Lain Kami", ((TextView) second.findViewById(R.id.tv_app_name)).getText().toString());
        TextView cancel = second.findViewById(R.id.btn_custom_dialog_exit_quit);
        assertEquals(activity.getString(R.string.exit), cancel.getText().toString());
        second.dismiss();

        pressBack(activity);
        assertNotNull(shownDialog().findViewById(R.id.btn_custom_dialog_rate_app_yes));
        // showValue is 3, which matches the three presses of Back.
        assertEquals(3, PreferenceStore.getInt("showValue", 0));
        assertFalse(activity.isFinishing());
    }
}

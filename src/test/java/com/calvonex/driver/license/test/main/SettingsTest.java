/*
 * Checks, under Robolectric, that switching on the dark theme and choosing font size 5 in Settings
 * changes screens built afterwards, and that the choice holds after the application's onCreate
 * runs again. The helpers build a fresh activity on every call, so each reading reflects whatever
 * PreferenceStore holds at that moment. Order matters: the baselines are read first, then the
 * settings are changed through real clicks on the Settings screen, then the same readings are
 * taken again.
 */
package com.calvonex.driver.license.test.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.calvonex.driver.license.test.CalvoNexApp;
import com.calvonex.driver.license.test.R;
import com.calvonex.driver.license.test.exam.ExamQuestAcitivty;
import com.calvonex.driver.license.test.model.QuestionCategoryMalay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

import app.malay.database.MalayDatabase;
import util.PreferenceStore;

/**
 * Settings: the dark theme and a bigger font show on the next screen opened and
 * are still chosen after the app starts again.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Advances the main looper by one second, so work posted or delayed up to that long runs
     * before the test goes on.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Passes category id 1 as the "questionCategory" extra; setup() takes the screen through
     * create, start and resume, so its theme and text sizes come from the preferences stored at
     * that moment.
     */
    private static GuideActivityScreen openGuide() {
        QuestionCategoryMalay category = new QuestionCategoryMalay();
        category.setId(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideActivityScreen.class);
        intent.putExtra("questionCategory", category);
        return Robolectric.buildActivity(GuideActivityScreen.class, intent).setup().get();
    }

    /**
     * Resolves color_text_item_answer against the screen's current theme; resolveRefs true follows
     * references, so value.data holds the final colour int, which the test expects to differ under
     * the dark theme.
     */
    private static int answerTextColor(GuideActivityScreen screen) {
        TypedValue value = new TypedValue();
        screen.getTheme().resolveAttribute(R.attr.color_text_item_answer, value, true);
        return value.data;
    }

    /** The question and first answer text sizes on a question page of test 1. */
    private static float[] questionPageTextSizes() {
        // Opens the first test from the database; after idling, index 0 of the result is the
        // question title size and index 1 is the first option size.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamQuestAcitivty.class);
        intent.putExtra("test", new MalayDatabase(RuntimeEnvironment.getApplication()).getAllTests().get(0));
        ExamQuestAcitivty quest = Robolectric.buildActivity(ExamQuestAcitivty.class, intent).setup().get();
        idle();
        return new float[] {((TextView) quest.findViewById(R.id.textViewTitle)).getTextSize(),
                ((TextView) quest.findViewById(R.id.textOption1)).getTextSize()};
    }

    @Test
    public void darkThemeAndFontSizeShowOnNextScreenAndSurviveRestart() {
        // Baselines with the default settings, taken before any click changes PreferenceStore.
        GuideActivityScreen before = openGuide();
        float sizeBefore = ((TextView) before.findViewById(R.id.txtGuideContent)).getTextSize();
        int colorBefore = answerTextColor(before);
        float[] pageBefore = questionPageTextSizes();

        // Both preferences are written before MainActivity is built, so its first start sees them;
        // current_date is today in dd-MM-yyyy form.
        PreferenceStore.putBoolean("show_settings", true);
        PreferenceStore.putString("current_date",
                new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime()));
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        idle();
        // Drawer entry 3 must start SettingsActivity; the shadow records the started intent
        // without launching it, so the test builds the activity from that intent itself.
        home.handleDrawerItem(3);
        idle();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        // Defaults: the dark theme is off and font size option 3 is checked.
        assertFalse(((SwitchCompat) screen.findViewById(R.id.switch_dark_theme)).isChecked());
        assertTrue(((RadioButton) screen.findViewById(R.id.rb_font_size_3)).isChecked());
        // The clicks go through the views' own listeners; screens built earlier are not rebuilt,
        // so the effect is checked only on newly built screens.
        screen.findViewById(R.id.switch_dark_theme).performClick();
        screen.findViewById(R.id.rb_font_size_5).performClick();

        GuideActivityScreen after = openGuide();
        // Strictly greater, so size 5 must render larger than size 3 on the guide content and,
        // below, on both the question title and the first option.
        assertTrue(((TextView) after.findViewById(R.id.txtGuideContent)).getTextSize() > sizeBefore);
        assertTrue(colorBefore != answerTextColor(after));
        float[] pageAfter = questionPageTextSizes();
        assertTrue(pageAfter[0] > pageBefore[0] && pageAfter[1] > pageBefore[1]);

        // The app starts again: the choice is still there, on the screens and in Settings.
        ((CalvoNexApp) RuntimeEnvironment.getApplication()).onCreate();
        // The stored font size must read back as 5, matching rb_font_size_5, and dark mode as on.
        assertEquals(5, PreferenceStore.getInt("font_setting_size"));
        assertTrue(PreferenceStore.isDarkMode());
        // A new Settings screen built from the same intent must show the stored choice, and a
        // fresh guide screen must resolve the same answer colour as the one built right after the
        // change.
        SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        assertTrue(((SwitchCompat) reopened.findViewById(R.id.switch_dark_theme)).isChecked());
        assertTrue(((RadioButton) reopened.findViewById(R.id.rb_font_size_5)).isChecked());
        assertEquals(answerTextColor(after), answerTextColor(openGuide()));
    }
}

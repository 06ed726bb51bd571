/*
 * Points FirebaseDatabase at a local JSON file through a system property, starts SplashActivity,
 * and checks what BaseActivity copies from the dmv node into PreferenceStore. configLoaded is
 * static, so it is reset before each test, and the property is cleared after each one. A file that
 * does not exist leaves configLoaded false and the stored values unchanged.
 */
package com.calvonex.driver.license.test.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import util.PreferenceStore;

/** Remote config: BaseActivity copies the "dmv" node of the database file into the preferences. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        // The static flag would otherwise keep the value from an earlier test in the same process.
        BaseActivity.configLoaded = false;
    }

    @After
    public void tearDown() {
        // Clears the file path so later tests do not read this test's file.
        System.clearProperty(FirebaseDatabase.FILE_PROPERTY);
    }

    @Test
    public void dmvNodeIsCopiedIntoPreferences() throws Exception {
        File file = folder.newFile("db.json");
        FileOutputStream out = new FileOutputStream(file);
        // The dmv node comes with a sibling node; its key newlaw is expected to come back as the
        // new_law flag.
        out.write(("{\"dmv\": {\"newapp_redirect\": true, \"newapp_package\": \"com.contoh.baru\","
                + " \"newapp_name\": \"Apl Baru\", \"other_redirect\": true, \"other_name\": \"Apl Lain\","
                + " \"newlaw\": true}, \"lain\": {}}").getBytes("UTF-8"));
        out.close();
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, file.getPath());

        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(BaseActivity.configLoaded);
        assertTrue(PreferenceStore.getFlag("newapp_redirect"));
        assertEquals("com.contoh.baru", PreferenceStore.getString("newapp_package"));
        assertEquals("Apl Baru", PreferenceStore.getString("newapp_name"));
        assertTrue(PreferenceStore.getFlag("other_redirect"));
        assertEquals("Apl Lain", PreferenceStore.getString("other_name"));
        assertTrue(PreferenceStore.getFlag("new_law"));
        // A key that is absent from dmv must read back as false.
        assertFalse(PreferenceStore.getFlag("show_banner_fan_first"));
    }

    @Test
    public void missingFileLeavesPreferencesAsTheyWere() {
        // This file is never created.
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, new File(folder.getRoot(), "tiada.json").getPath());
        // Sets up the store before the first write, since no activity has run yet.
        PreferenceStore.init(org.robolectric.RuntimeEnvironment.getApplication());
        PreferenceStore.putString("newapp_package", "com.contoh.lama");
        PreferenceStore.putBoolean("other_redirect", true);

        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(BaseActivity.configLoaded);
        assertEquals("com.contoh.lama", PreferenceStore.getString("newapp_package"));
        assertTrue(PreferenceStore.getFlag("other_redirect"));
    }
}

package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store: one SharedPreferences file, opened once by init (CalvoNexApp) and
 * read or written by key from any screen.
 */
public class PreferenceStore {

    public static final String PREFS_NAME = "app_settings";
    /**
     * The theme setting SettingsActivity writes: true picks the dark theme. Unset means the
     * default (light) theme.
     */
    public static final String KEY_DARK_THEME = "dark_theme";

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * A flag that was never written reads as false.
     */
    public static boolean getFlag(String key) {
        return getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    /**
     * An int that was never written reads as 0.
     */
    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * A string that was never written reads as null.
     */
    public static String getString(String key) {
        return preferences.getString(key, null);
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static boolean isDarkMode() {
        return getFlag(KEY_DARK_THEME);
    }

    public static void setDarkMode(boolean darkMode) {
        putBoolean(KEY_DARK_THEME, darkMode);
    }
}

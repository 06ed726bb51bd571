/*
 * Lets the user switch the dark theme and choose one of five font sizes, saving each change to
 * PreferenceStore as soon as it is made. Both controls first show the saved values, and only then
 * get their listeners. The font preview text is refreshed after each size change so the new size
 * shows at once.
 */
package com.calvonex.driver.license.test.main;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.rey.material.widget.FrameLayout;
import com.calvonex.driver.license.test.R;
import com.calvonex.driver.license.test.utils.CustomTextView;

import util.PreferenceStore;

/**
 * The dark theme and the font size. Both are saved at once; BaseActivity and CustomTextView /
 * CustomButton read them when the next screens are created.
 */
public class SettingsActivity extends BaseActivity {

    /**
     * The radio buttons for font_setting_size 1 to 5, in order.
     */
    private static final int[] FONT_SIZE_BUTTONS = {R.id.rb_font_size_1, R.id.rb_font_size_2,
            R.id.rb_font_size_3, R.id.rb_font_size_4, R.id.rb_font_size_5};

    /**
     * Kept as a field so the radio group's listener can refresh it after each change.
     */
    private CustomTextView fontPreview;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.settings_activity);

        TextView txtTitleBar = findViewById(R.id.txtTitleBar);
        txtTitleBar.setText(getString(R.string.menu_setting));
        FrameLayout btnBack = findViewById(R.id.btn_back);
        applyRoundedBackground(btnBack);
        btnBack.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                onBackPressed();
            }
        });

        SwitchCompat switchDarkTheme = findViewById(R.id.switch_dark_theme);
        // The listener is attached after the switch is set, so showing the saved value does not
        // write it back.
        switchDarkTheme.setChecked(PreferenceStore.isDarkMode());
        switchDarkTheme.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceStore.setDarkMode(isChecked);
            }
        });

        fontPreview = findViewById(R.id.txtFontPreview);
        RadioGroup fontSizeGroup = findViewById(R.id.rg_font_size);
        // The default is 3, the middle button. A saved 4 checks FONT_SIZE_BUTTONS[3], the fourth
        // button; a value outside 1 to 5 leaves no button checked.
        int fontSize = PreferenceStore.getInt("font_setting_size", 3);
        if (fontSize >= 1 && fontSize <= FONT_SIZE_BUTTONS.length) {
            fontSizeGroup.check(FONT_SIZE_BUTTONS[fontSize - 1]);
        }
        // Attached after check(), so restoring the saved size does not count as a change.
        fontSizeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < FONT_SIZE_BUTTONS.length; i++) {
                    if (FONT_SIZE_BUTTONS[i] == checkedId) {
                        // Index i is saved as i + 1, keeping the 1-based scale, before the preview
                        // refreshes.
                        PreferenceStore.putInt("font_setting_size", i + 1);
                        fontPreview.refreshTextSize();
                    }
                }
            }
        });
    }
}

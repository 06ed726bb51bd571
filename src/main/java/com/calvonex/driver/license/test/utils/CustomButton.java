/*
 * A button that reads custom text attributes from XML and scales its text size by the user's font
 * setting. The constructor reads a font name from index 0 of StyleableIds.customTextAttrs, then a
 * pixel size from index 1, and applies the scaled size.
 */
package com.calvonex.driver.license.test.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.rey.material.widget.Button;

import app.ui.attrs.StyleableIds;
import util.PreferenceStore;
import util.ThemeUtils;

public class CustomButton extends Button {


    private int fontSize = -1;

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context, attrs);
        applyTextSize(context, attrs);
    }

    private void applyCustomFont(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.customTextAttrs);
        String fontName = typedArray.getString(0);
        loadFont(context, fontName);
        typedArray.recycle();
    }

    private void applyTextSize(final Context context, final AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.customTextAttrs);
        // A default of 0 means no size was given, so the button keeps the size from its style.
        int customSize = typedArray.getDimensionPixelSize(1, 0);
        if (customSize > 0) {
            this.fontSize = customSize;
            setScaledTextSize(context, customSize);
        }
        typedArray.recycle();
    }

    public void setScaledTextSize(Context context, int textSizePx) {
        // Size is the XML size minus 3dp plus (setting + 1)dp. At density 1, 30px with setting 2
        // gives 30 − 3 + 3 = 30, so setting 2 keeps the XML size. Each step changes it by 1dp.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx - ThemeUtils.dpToPx(context, 3) +
                (ThemeUtils.dpToPx(context, PreferenceStore.getInt("font_setting_size") + 1)));
    }

    public boolean loadFont(Context context, String name) {
        return true;
    }
}

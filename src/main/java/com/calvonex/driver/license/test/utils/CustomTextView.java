/*
 * A TextView that scales an optional XML pixel size, read from index 1 of
 * StyleableIds.customTextAttrs, by the user's font setting. It keeps the base size in fontSize so
 * refreshTextSize can reapply it after the setting changes.
 */
package com.calvonex.driver.license.test.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.rey.material.widget.TextView;

import app.ui.attrs.StyleableIds;
import util.PreferenceStore;
import util.ThemeUtils;

public class CustomTextView extends TextView {

    /**
     * -1 means no custom size was set. refreshTextSize then does nothing and the style's size
     * stays.
     */
    private int fontSize = -1;

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(final Context context, final AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.customTextAttrs);
        int customSize = typedArray.getDimensionPixelSize(1, 0);
        if (customSize > 0) {
            this.fontSize = customSize;
            setScaledTextSize(context, customSize);
        }
        typedArray.recycle();
    }

    public void refreshTextSize() {
        if (this.fontSize > 0) {
            setScaledTextSize(getContext(), this.fontSize);
        }
    }

    public void setScaledTextSize(Context context, int textSizePx) {
        // Same formula as CustomButton: base size minus 3dp plus (setting + 1)dp, so setting 2
        // leaves the XML size unchanged.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx - ThemeUtils.dpToPx(context, 3) +
                (ThemeUtils.dpToPx(context, PreferenceStore.getInt("font_setting_size") + 1)));
    }

}

package app.ui.attrs;

import com.calvonex.driver.license.test.R;

/**
 * The attributes CustomTextView and CustomButton read (res/values/attrs_text.xml): the font
 * name at index 0 and the text size at index 1. The array must stay in ascending id order.
 */
public class StyleableIds {

    public static final int[] customTextAttrs = {R.attr.customFont, R.attr.customTextSize};
}

/*
 * Theme colour lookup and dp-to-pixel rounding for views built in code.
 */
package util;

import android.content.Context;
import android.util.TypedValue;

public class ThemeUtils {

    /**
     * The colour the context's theme gives the attribute, e.g. R.attr.color_text_item_answer.
     */
    public static int getAttrColor(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        // A colour attribute that points to a colour resource is loaded through the theme; an
        // inline colour value is already held in data.
        if (typedValue.resourceId != 0) {
            return context.getResources().getColor(typedValue.resourceId, context.getTheme());
        }
        return typedValue.data;
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel; for example, 10 dp at density 1.5 gives 15 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

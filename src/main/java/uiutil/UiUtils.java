package uiutil;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * Unit and theme look-ups for the drawer views.
 */
public class UiUtils {

    public static float convertDpToPx(float dp, Context ctx) {
        return dp * ctx.getResources().getDisplayMetrics().density;
    }

    /**
     * The colour the context's theme gives attr, or defaultColorRes when the theme has none.
     */
    public static int getThemeColor(Context ctx, int attr, int defaultColorRes) {
        TypedValue value = new TypedValue();
        if (ctx.getTheme().resolveAttribute(attr, value, true)) {
            if (value.resourceId != 0) {
                return ContextCompat.getColor(ctx, value.resourceId);
            }
            return value.data;
        }
        return ContextCompat.getColor(ctx, defaultColorRes);
    }

    public static int getNavigationBarHeight(Context ctx) {
        Resources res = ctx.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}

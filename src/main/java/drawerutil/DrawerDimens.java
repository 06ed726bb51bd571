package drawerutil;

import android.content.Context;
import android.view.View;

import com.calvonex.driver.license.test.R;

/**
 * Sizes of the drawer and its entries.
 */
public class DrawerDimens {

    /**
     * The screen width less the margin left to the content, at most material_drawer_width.
     */
    public static int getDrawerWidth(Context ctx) {
        int possible = ctx.getResources().getDisplayMetrics().widthPixels - ctx.getResources().getDimensionPixelSize(R.dimen.material_drawer_margin);
        return Math.min(possible, ctx.getResources().getDimensionPixelSize(R.dimen.material_drawer_width));
    }

    public static void setVerticalPadding(View view) {
        int padding = view.getResources().getDimensionPixelSize(R.dimen.material_drawer_vertical_padding);
        view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), padding);
    }
}

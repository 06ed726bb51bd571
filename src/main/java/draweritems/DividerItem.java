/*
 * Builds a thin horizontal line for the drawer list and reports itself as a non-interactive entry.
 * generateView makes a full-width view 1dp tall, with the drawer padding as margin above and
 * below. Its background is the theme's divider colour or the fallback colour. The identifier is
 * -1, every state query returns false and setSelected does nothing, so selection never sticks.
 */
package draweritems;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calvonex.driver.license.test.R;

import draweritem.DrawerItem;
import uiutil.UiUtils;

/**
 * A 1dp line between drawer entries, in the theme's divider colour. It is not enabled, so it
 * takes no clicks and no entry number.
 */
public class DividerItem implements DrawerItem {

    @Override
    public View generateView(Context ctx, ViewGroup parent) {
        View line = new View(ctx);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) UiUtils.convertDpToPx(1, ctx));
        int margin = ctx.getResources().getDimensionPixelSize(R.dimen.material_drawer_padding);
        // Only vertical margins are set; left and right stay 0, so the line spans the full list
        // width.
        lp.setMargins(0, margin, 0, margin);
        line.setLayoutParams(lp);
        line.setBackgroundColor(UiUtils.getThemeColor(ctx, R.attr.material_drawer_divider, R.color.material_drawer_divider));
        return line;
    }

    @Override
    public long getIdentifier() {
        return -1;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public void setSelected(boolean selected) {
    }
}

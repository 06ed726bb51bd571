/*
 * Copies identifier, name, icon, selectability and badge text from a BadgeSource once, at
 * construction, so later changes to the source are not seen. Rendering reuses the base row binding
 * and then fills the extra badge view.
 */
package drawermodel;

import android.view.View;
import android.widget.TextView;

import com.calvonex.driver.license.test.R;

/**
 * The row the drawer list shows for a BadgeSource: name and icon, and the badge text while
 * showBadge is on.
 */
public class BadgeDrawerItem extends ExpandableDrawerItem<BadgeDrawerItem, BadgeDrawerItem.ViewHolder> {
    private final String badge;

    public static class ViewHolder extends ExpandableDrawerItem.RowHolder {
        public final TextView badge;

        public ViewHolder(View view) {
            super(view);
            this.badge = view.findViewById(R.id.material_drawer_badge);
        }
    }

    public BadgeDrawerItem(BadgeSource source) {
        this.identifier = source.getIdentifier();
        this.nameRes = source.getNameRes();
        this.iconRes = source.getIconRes();
        this.selectable = source.isSelectable();
        this.badge = source.getBadge();
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindView(ViewHolder holder) {
        super.bindView(holder);
        // The badge view is only ever made visible here; with showBadge off or a null badge it
        // keeps whatever visibility the layout gives it.
        if (showBadge && badge != null) {
            holder.badge.setText(badge);
            // The base bindView has just set the name's colour from the theme, so copying it keeps
            // the badge and the name the same colour.
            holder.badge.setTextColor(holder.name.getCurrentTextColor());
            holder.badge.setVisibility(View.VISIBLE);
        }
    }
}

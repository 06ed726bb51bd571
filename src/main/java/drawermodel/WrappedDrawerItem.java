package drawermodel;

import android.view.View;

import com.calvonex.driver.license.test.R;

/**
 * The row the drawer list shows for a PrimarySource (or an ExpandableSource): the source's
 * identifier, name, icon and selectability, indented when it sits on the expanded level.
 */
public class WrappedDrawerItem extends ExpandableDrawerItem<WrappedDrawerItem, ExpandableDrawerItem.RowHolder> {
    private boolean expandedLevel = false;

    public WrappedDrawerItem(PrimarySource source) {
        this.identifier = source.getIdentifier();
        this.nameRes = source.getNameRes();
        this.iconRes = source.getIconRes();
        this.selectable = source.isSelectable();
    }

    public WrappedDrawerItem withExpandedLevel(boolean expandedLevel) {
        this.expandedLevel = expandedLevel;
        return this;
    }

    @Override
    protected RowHolder getViewHolder(View view) {
        return new RowHolder(view);
    }

    @Override
    protected void bindView(RowHolder holder) {
        super.bindView(holder);
        if (expandedLevel) {
            int indent = holder.view.getResources().getDimensionPixelSize(R.dimen.material_drawer_item_padding);
            holder.view.setPadding(holder.view.getPaddingLeft() + indent, holder.view.getPaddingTop(), holder.view.getPaddingRight(), holder.view.getPaddingBottom());
        }
    }
}

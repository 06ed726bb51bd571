package drawermodel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvonex.driver.license.test.R;

import app.drawer.DrawerCallbacks;
import draweritem.SelectableItem;
import uiutil.UiUtils;

/**
 * Base of the drawer's row entries (icon, name, optional badge) from layout material_drawer_item.
 * Item is the concrete class, returned by the with... setters; VH holds the row's views.
 */
public abstract class ExpandableDrawerItem<Item extends ExpandableDrawerItem<Item, VH>, VH extends ExpandableDrawerItem.RowHolder> implements SelectableItem {
    protected long identifier = -1;
    protected int nameRes;
    protected int iconRes;
    protected boolean selectable = true;
    protected boolean selected = false;
    protected boolean showBadge = true;
    // No entry of this app sets a listener of its own; DrawerHelper.selectItem asks for it.
    protected DrawerCallbacks.ItemClickListener onItemClickListener;

    /**
     * The views of one row.
     */
    public static class RowHolder {
        public final View view;
        public final ImageView icon;
        public final TextView name;

        public RowHolder(View view) {
            this.view = view;
            this.icon = view.findViewById(R.id.material_drawer_icon);
            this.name = view.findViewById(R.id.material_drawer_name);
        }
    }

    protected abstract VH getViewHolder(View view);

    /**
     * Name and icon in the theme's drawer text colour (the icon tinted with it).
     */
    protected void bindView(VH holder) {
        Context ctx = holder.view.getContext();
        int color = UiUtils.getThemeColor(ctx, R.attr.material_drawer_primary_text, R.color.material_drawer_primary_text);
        holder.name.setText(nameRes);
        holder.name.setTextColor(color);
        holder.icon.setImageResource(iconRes);
        holder.icon.setColorFilter(color);
    }

    @Override
    public View generateView(Context ctx, ViewGroup parent) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.material_drawer_item, parent, false);
        bindView(getViewHolder(view));
        return view;
    }

    @SuppressWarnings("unchecked")
    public Item withShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
        return (Item) this;
    }

    public DrawerCallbacks.ItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    @Override
    public long getIdentifier() {
        return identifier;
    }

    public int getNameRes() {
        return nameRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isSelectable() {
        return selectable;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

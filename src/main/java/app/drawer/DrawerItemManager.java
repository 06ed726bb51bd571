package app.drawer;

import androidx.annotation.NonNull;

import drawermodel.BadgeDrawerItem;
import drawermodel.BadgeSource;
import drawermodel.ExpandableDrawerItem;
import drawermodel.ExpandableSource;
import drawermodel.PrimarySource;
import drawermodel.WrappedDrawerItem;
import draweritem.BasicItem;
import draweritem.DrawerItem;
import itemadapter.ItemStore;
import listadapter.ItemListAdapter;

/**
 * Holds the list adapter pair and the flags that decide how raw items are wrapped, selected and
 * inserted.
 */
public class DrawerItemManager {
    protected ItemListAdapter<DrawerItem> fastAdapter;
    protected ItemStore<DrawerItem> itemAdapter;

    private DrawerCallbacks callbacks;
    private DrawerState drawer;

    private boolean hasHeader = false;
    private boolean hasFooter = false;

    protected boolean selectable = true;
    private boolean expandable = false;
    private boolean expandedLevel = false;
    private boolean showBadge = true;


    /**
     * helper to handle the wrapping of a IDrawerItem to the necessary wrapper to display it corrct in the drawer
     *
     * @return the wrapped IDrawerItem according to the provided settings
     */
    public DrawerItem wrapItem(DrawerItem drawerItem) {
        // The first matching branch wins, so an item that implements several source types is
        // wrapped by the earliest one. Expandable sources yield null unless expandable is true.
        if (drawerItem instanceof ExpandableSource) {
            return expandable ? new WrappedDrawerItem((ExpandableSource) drawerItem).withExpandedLevel(expandedLevel) : null;

        } else if (drawerItem instanceof PrimarySource) {
            return new WrappedDrawerItem((PrimarySource) drawerItem).withExpandedLevel(expandedLevel);

        } else if (drawerItem instanceof BadgeSource) {
            ExpandableDrawerItem<BadgeDrawerItem, BadgeDrawerItem.ViewHolder> badgeItem = new BadgeDrawerItem((BadgeSource) drawerItem);
            badgeItem.withShowBadge(showBadge);
            return badgeItem;
        } else {
            return null;
        }
    }

    /**
     * helper method to handle the drawerItem onClick
     *
     * @return false if the item was selected, true otherwise
     */
    public boolean handleItemClick(DrawerItem drawerItem) {
        // Selectable items are selected by identifier and return false. Non-selectable items leave
        // selection unchanged and return true.
        if (drawerItem.isSelectable()) {
            selectByIdentifier(drawerItem.getIdentifier());//select the clicked item
            return false;
        } else {
            return true;
        }
    }

    /**
     * helper method to add the header drawerItem
     */
    public void insertHeaderItem() {
        if (drawer != null) {
            BasicItem basicDrawerItem = drawer.getActiveItem();
            if (basicDrawerItem instanceof DrawerItem) {
                // The active item is inserted at position 0 so it sits above all other items,
                // as it is when no wrapper fits it.
                DrawerItem wrapped = wrapItem((DrawerItem) basicDrawerItem);
                itemAdapter.add(0, wrapped != null ? wrapped : (DrawerItem) basicDrawerItem);
            }
        }
    }

    public void selectByIdentifier(long identifier) {
        int count = fastAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            DrawerItem drawerItem = fastAdapter.getItem(i);
            // Only matching items that are not already selected trigger deselect-all followed by
            // select(i). Every matching index is visited.
            if (drawerItem.getIdentifier() == identifier && !drawerItem.isSelected()) {
                fastAdapter.deselect();
                fastAdapter.select(i);
            }
        }
    }


    public DrawerItemManager setDrawer(@NonNull DrawerState drawer) {
        this.drawer = drawer;
        return this;
    }

    public DrawerItemManager setCallbacks(@NonNull DrawerCallbacks callbacks) {
        this.callbacks = callbacks;
        return this;
    }

    public DrawerItemManager setSelectable(boolean selectable) {
        this.selectable = selectable;
        return this;
    }
}

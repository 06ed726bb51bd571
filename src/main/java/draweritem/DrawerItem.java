package draweritem;

import items.ListItem;

/**
 * An entry of the drawer. Entries that are not enabled (dividers, the header) take no clicks.
 */
public interface DrawerItem extends BasicItem, ListItem {
    long getIdentifier();

    boolean isEnabled();

    boolean isSelectable();
}

package drawermodel;

import draweritem.DrawerItem;

/**
 * A plain entry (name and icon) that the drawer list shows through a WrappedDrawerItem.
 */
public interface PrimarySource extends DrawerItem {
    int getNameRes();

    int getIconRes();
}

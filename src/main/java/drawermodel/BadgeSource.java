package drawermodel;

import draweritem.DrawerItem;

/**
 * An entry with a badge text beside its name, shown through a BadgeDrawerItem.
 */
public interface BadgeSource extends DrawerItem {
    int getNameRes();

    int getIconRes();

    String getBadge();
}

package draweritem;

/**
 * Anything the drawer shows: an entry of its list (DrawerItem) or the profile of its header
 * (drawermodel.DrawerProfile).
 */
public interface BasicItem {
}

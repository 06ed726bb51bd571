package draweritem;

/**
 * An entry whose highlight follows its own isSelectable flag.
 */
public interface SelectableItem extends DrawerItem {
}

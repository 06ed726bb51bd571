package drawermodel;

import draweritem.BasicItem;

/**
 * The profile a drawer header shows: here the app itself, under its title.
 */
public class DrawerProfile implements BasicItem {
    private final CharSequence name;

    public DrawerProfile(CharSequence name) {
        this.name = name;
    }

    public CharSequence getName() {
        return name;
    }
}

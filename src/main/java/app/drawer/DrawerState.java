package app.drawer;

import android.view.View;

import draweritem.BasicItem;
import drawermodel.DrawerProfile;
import navdrawer.DrawerStateBuilder;

/**
 * A built drawer header: its view, the settings it was built with (config) and its profile.
 */
public class DrawerState {

    public interface AccountHeaderListener {
        boolean onProfileClick(View view, DrawerProfile profile, boolean current);
    }

    public final DrawerStateBuilder config;
    private final View view;
    private final DrawerProfile activeProfile;

    public DrawerState(DrawerStateBuilder config, View view, DrawerProfile activeProfile) {
        this.config = config;
        this.view = view;
        this.activeProfile = activeProfile;
    }

    public View getView() {
        return view;
    }

    public BasicItem getActiveItem() {
        return activeProfile;
    }
}

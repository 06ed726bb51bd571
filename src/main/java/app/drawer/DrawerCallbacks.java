package app.drawer;

import android.view.View;

import draweritem.DrawerItem;

/**
 * The built drawer: opens, closes and moves its highlight. Its listener interfaces are the ones
 * DrawerBuilder takes.
 */
public class DrawerCallbacks {

    public interface ItemClickListener {
        /**
         * position counts the enabled entries of the list from 1 (dividers get none); -1 for
         * sticky footer entries. Return true when the drawer is already taken care of, false to
         * have it closed.
         */
        boolean onItemClick(View view, int position, DrawerItem drawerItem);
    }

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerClosed(View drawerView);

        void onDrawerOpened(View drawerView);
    }

    private final DrawerBuilder builder;

    DrawerCallbacks(DrawerBuilder builder) {
        this.builder = builder;
    }

    public boolean isOpen() {
        return builder.drawerLayout.isDrawerOpen(builder.getGravity());
    }

    public void open() {
        builder.drawerLayout.openDrawer(builder.getGravity());
    }

    public void close() {
        builder.closeDrawer();
    }

    /**
     * Highlights the entry with this identifier: in the list if it is there, else among the
     * sticky footer entries. With fireOnClick the click listener hears of it as of a tap.
     */
    public void setSelection(long identifier, boolean fireOnClick) {
        int position = DrawerHelper.findPositionByIdentifier(builder, identifier);
        if (position > -1) {
            builder.selectByIdentifier(identifier);
            if (fireOnClick && builder.onItemClickListener != null) {
                DrawerItem drawerItem = builder.getAdapter().getItem(position);
                if (!builder.onItemClickListener.onItemClick(null, builder.getEntryPosition(drawerItem), drawerItem)) {
                    builder.closeDrawer();
                }
            }
        } else {
            int footerPosition = -1;
            for (int i = 0; i < builder.stickyDrawerItems.size(); i++) {
                if (builder.stickyDrawerItems.get(i).getIdentifier() == identifier) {
                    footerPosition = i;
                    break;
                }
            }
            DrawerHelper.selectPosition(builder, footerPosition, fireOnClick);
        }
    }
}

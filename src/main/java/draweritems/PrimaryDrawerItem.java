/*
 * A main drawer entry built by chaining setters, each writing an inherited field and returning
 * this. For example, new PrimaryDrawerItem().setIdentifier(1).setNameRes(...).setIconRes(...)
 * reads as one expression. It renders with the base row layout through a plain RowHolder.
 */
package draweritems;

import android.view.View;

import drawermodel.ExpandableDrawerItem;
import drawermodel.PrimarySource;

/**
 * A main drawer entry: identifier, name and icon from resources, selectable or not.
 */
public class PrimaryDrawerItem extends ExpandableDrawerItem<PrimaryDrawerItem, ExpandableDrawerItem.RowHolder> implements PrimarySource {

    public PrimaryDrawerItem setIdentifier(long identifier) {
        this.identifier = identifier;
        return this;
    }

    public PrimaryDrawerItem setNameRes(int nameRes) {
        this.nameRes = nameRes;
        return this;
    }

    public PrimaryDrawerItem setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public PrimaryDrawerItem setSelectable(boolean selectable) {
        this.selectable = selectable;
        return this;
    }

    @Override
    protected RowHolder getViewHolder(View view) {
        return new RowHolder(view);
    }
}

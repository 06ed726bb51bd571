/*
 * Wraps a caller-supplied view in a vertical LinearLayout so it can sit in the drawer list as a
 * non-clickable entry. The with... methods only store settings, and generateView applies them in a
 * fixed order. First comes a top line for BOTTOM, then the view itself, then an optional line
 * after it, then bottom padding for TOP. withView must be called before generateView, which uses
 * the view without a null check.
 */
package drawermodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calvonex.driver.license.test.R;

import draweritem.DrawerItem;
import uiutil.UiUtils;

/**
 * An entry that holds a ready view (the header or a footer view) in the drawer list. TOP puts a
 * padding below it, BOTTOM a divider line above it; withDivider(true) adds a line below it.
 * It takes no clicks of the list and is never selected.
 */
public class DrawerItemFactory implements DrawerItem {
    public enum Position {
        TOP,
        BOTTOM,
        NONE
    }

    private View view;
    /**
     * Integer rather than int, so null means no override and the view's own layout height, or
     * WRAP_CONTENT, is used.
     */
    private Integer height;
    private boolean divider = false;
    private Position viewPosition = Position.NONE;

    public DrawerItemFactory withView(View view) {
        this.view = view;
        return this;
    }

    public DrawerItemFactory withHeight(Integer height) {
        this.height = height;
        return this;
    }

    public DrawerItemFactory withDivider(boolean divider) {
        this.divider = divider;
        return this;
    }

    public DrawerItemFactory withViewPosition(Position viewPosition) {
        this.viewPosition = viewPosition;
        return this;
    }

    @Override
    public View generateView(Context ctx, ViewGroup parent) {
        LinearLayout container = new LinearLayout(ctx);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (viewPosition == Position.BOTTOM) {
            addLine(ctx, container);
        }
        // A view can have only one parent, so it is detached from any earlier container first;
        // this lets generateView run again with the same view.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Example: withHeight(200) gives 200px; without it, a view whose params say MATCH_PARENT
        // keeps MATCH_PARENT, and a view with no params wraps its content.
        int viewHeight = height != null ? height : (lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight));
        if (divider) {
            addLine(ctx, container);
        }
        if (viewPosition == Position.TOP) {
            container.setPadding(0, 0, 0, ctx.getResources().getDimensionPixelSize(R.dimen.material_drawer_padding));
        }
        return container;
    }

    /**
     * Adds the same 1dp, theme-coloured line that DividerItem draws, as a full-width child.
     */
    private static void addLine(Context ctx, LinearLayout container) {
        View line = new View(ctx);
        line.setBackgroundColor(UiUtils.getThemeColor(ctx, R.attr.material_drawer_divider, R.color.material_drawer_divider));
        container.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) UiUtils.convertDpToPx(1, ctx)));
    }

    @Override
    public long getIdentifier() {
        // Identifier -1 and the false flags below keep this entry out of clicks and selection.
        return -1;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public void setSelected(boolean selected) {
    }
}

/*
 * Static helpers that assemble a drawer's slider layout from the state held on a DrawerBuilder.
 * They build and place a sticky footer and header around the RecyclerView, or push plain header
 * and footer views into the builder's header and footer adapters so they scroll with the list.
 * They also size the DrawerLayout params and select items. Every method reads and writes builder
 * fields in place. initStickyFooter and initStickyHeader need sliderLayout and recyclerView
 * already set. selectPosition expects the footer container that createItemContainer builds, whose
 * child indices shift by one when a divider comes first.
 */
package app.drawer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.calvonex.driver.license.test.R;

import drawermodel.DrawerItemFactory;
import drawermodel.ExpandableDrawerItem;
import draweritem.DrawerItem;
import draweritem.SelectableItem;
import drawerutil.DrawerDimens;
import uiutil.UiUtils;

/**
 * Class to help build a new drawer
 * 所有控件的初始化
 */
class DrawerHelper {

    /**
     * helper method to add a divider to the given LinearLayout
     */
    private static void addDivider(Context ctx, ViewGroup layout) {
        // Full width with wrapped height; the visible thickness comes only from the minimum height
        // set below, since the divider has no children.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout divider = new LinearLayout(ctx);

        // 1dp is converted to pixels for the device, e.g. 3px at density 3, so the line keeps the
        // same physical thickness.
        divider.setMinimumHeight((int) UiUtils.convertDpToPx(1, ctx));
        divider.setOrientation(LinearLayout.VERTICAL);
        // The theme attribute is tried first, with the color resource as the fallback.
        divider.setBackgroundColor(UiUtils.getThemeColor(ctx, R.attr.material_drawer_divider, R.color.material_drawer_divider));

        layout.addView(divider, lp);
    }

    /**
     * Builds the vertical sticky-footer container and fills it via addItems. When
     * stickyFooterDivider is set, the divider becomes child 0, so item i sits at child i + 1;
     * selectPosition and selectItem rely on that layout.
     */
    public static ViewGroup createItemContainer(Context ctx, DrawerBuilder builder, View.OnClickListener onClickListener) {
        LinearLayout container = new LinearLayout(ctx);
        container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(UiUtils.getThemeColor(ctx, R.attr.material_drawer_background, R.color.material_drawer_background));
        if (builder.stickyFooterDivider) {
            addDivider(ctx, container);
        }
        // Items are appended after the optional divider, so the divider stays on top.
        addItems(builder, container, onClickListener);
        return container;
    }

    /**
     * Each sticky item generates its own view; only enabled items get the click listener, so
     * disabled rows ignore taps. The container's padding is cleared once every row is added.
     */
    public static void addItems(DrawerBuilder builder, ViewGroup container, View.OnClickListener onClickListener) {
        for (DrawerItem drawerItem : builder.stickyDrawerItems) {
            View view = drawerItem.generateView(container.getContext(), container);
            // The tag links a row back to its item; selectPosition reads it to recover the
            // DrawerItem from a child view.
            view.setTag(drawerItem);

            if (drawerItem.isEnabled()) {
                view.setOnClickListener(onClickListener);
            }
            container.addView(view);
            // Padding is applied after addView, once the view already has its container params.
            DrawerDimens.setVerticalPadding(view);
        }
        container.setPadding(0, 0, 0, 0);
    }

    /**
     * helper method to find the position of a drawerItem with a specific identifier within the recyclerView
     *
     * @return a RecyclerView position if the identifier exists else -1
     */
    public static int findPositionByIdentifier(DrawerBuilder b, long identifier) {
        // Negative identifiers never match. Otherwise the first matching adapter position wins,
        // e.g. identifiers [5, 7, 7] searched for 7 give 1.
        if (identifier >= 0) {
            for (int i = 0; i < b.getAdapter().getItemCount(); i++) {
                if (b.getAdapter().getItem(i).getIdentifier() == identifier) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * check if we have a footer defined and init the view and add it to the RecyclerView
     */
    public static void initStickyFooter(DrawerBuilder b, View.OnClickListener onClickListener) {
        // Reads the context from sliderLayout, so sliderLayout must exist before this runs.
        Context ctx = b.sliderLayout.getContext();

        // The container is rebuilt only for a non-empty item list; otherwise a stickyFooterView
        // set directly on the builder is used as it is.
        if (b.stickyDrawerItems != null && b.stickyDrawerItems.size() > 0) {
            b.stickyFooterView = createItemContainer(ctx, b, onClickListener);
        }

        if (b.stickyFooterView != null) {
            RelativeLayout.LayoutParams footerViewLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Pins the footer to the bottom of the slider's RelativeLayout.
            footerViewLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
            // The id lets the ABOVE rules for the list and the shadow refer to the footer.
            b.stickyFooterView.setId(R.id.material_drawer_sticky_footer);
            b.sliderLayout.addView(b.stickyFooterView, footerViewLayout);//添加到左功能布局上

            // When the drawer draws behind the navigation bar, bottom padding equal to the bar
            // height keeps the footer rows above it.
            if (b.translucentNavigationBar || b.fullscreen) {
                b.stickyFooterView.setPadding(0, 0, 0, UiUtils.getNavigationBarHeight(ctx));
            }

            /*place the recyclerView above the sticky footer*/
            RelativeLayout.LayoutParams recyclerViewLayout = (RelativeLayout.LayoutParams) b.recyclerView.getLayoutParams();
            // Anchoring the list above the footer keeps its last rows from scrolling underneath
            // it. The cast needs the RecyclerView to sit in a RelativeLayout.
            recyclerViewLayout.addRule(RelativeLayout.ABOVE, R.id.material_drawer_sticky_footer);
            b.recyclerView.setLayoutParams(recyclerViewLayout);

            if (b.stickyFooterShadow) {
                b.stickyFooterShadowView = new View(ctx);
                b.stickyFooterShadowView.setBackgroundResource(R.drawable.material_drawer_shadow_top);

                // The shadow is a full-width strip whose height is the sticky footer elevation
                // dimension.
                b.sliderLayout.addView(b.stickyFooterShadowView, ViewGroup.LayoutParams.MATCH_PARENT, ctx.getResources().getDimensionPixelSize(R.dimen.material_drawer_sticky_footer_elevation));

                RelativeLayout.LayoutParams shadowLayoutParams = (RelativeLayout.LayoutParams) b.stickyFooterShadowView.getLayoutParams();
                // The shadow is also placed directly above the footer, so it overlaps the bottom
                // edge of the list.
                shadowLayoutParams.addRule(RelativeLayout.ABOVE, R.id.material_drawer_sticky_footer);
                b.stickyFooterShadowView.setLayoutParams(shadowLayoutParams);
            }

            // Only the list's bottom padding is replaced, by material_drawer_padding; left, top
            // and right are kept.
            b.recyclerView.setPadding(b.recyclerView.getPaddingLeft(), b.recyclerView.getPaddingTop(), b.recyclerView.getPaddingRight(), ctx.getResources().getDimensionPixelSize(R.dimen.material_drawer_padding));
        }

        // A non-sticky footer view is added as an adapter item so it scrolls with the list;
        // footerDivider picks BOTTOM over NONE.
        if (b.footerView != null) {
            if (b.recyclerView == null) {
                throw new RuntimeException("can't use a footerView without a recyclerView");
            }
            if (b.footerDivider) {
                b.getFooterAdapter().add(new DrawerItemFactory().withView(b.footerView).withViewPosition(DrawerItemFactory.Position.BOTTOM));
            } else {
                b.getFooterAdapter().add(new DrawerItemFactory().withView(b.footerView).withViewPosition(DrawerItemFactory.Position.NONE));
            }
        }
    }

    /**
     * check if we have a header defined and add it to the RecyclerView
     */
    public static void initStickyHeader(DrawerBuilder b) {
        // The drawer state decides whether its view is the pinned header or a scrolling one. Only
        // the scrolling case copies the divider and padding settings.
        if (b.drawerState != null) {
            if (b.headerSticky) {
                b.stickyHeaderView = b.drawerState.getView();
            } else {
                b.headerView = b.drawerState.getView();
                b.headerDivider = b.drawerState.config.dividerBelowHeader;
                b.headerPadding = b.drawerState.config.paddingBelowHeader;
            }
        }
        // The sticky header may also come straight from the builder without any drawer state.
        if (b.stickyHeaderView != null) {
            RelativeLayout.LayoutParams headerViewLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerViewLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP, 1);
            b.stickyHeaderView.setId(R.id.material_drawer_sticky_header);
            // Index 0 makes the header the first child of the slider layout.
            b.sliderLayout.addView(b.stickyHeaderView, 0, headerViewLayout);

            /*place the recyclerView below the sticky header*/
            RelativeLayout.LayoutParams recyclerViewLayout = (RelativeLayout.LayoutParams) b.recyclerView.getLayoutParams();
            recyclerViewLayout.addRule(RelativeLayout.BELOW, R.id.material_drawer_sticky_header);
            b.recyclerView.setLayoutParams(recyclerViewLayout);
            // Gives the pinned header the same themed background as the drawer, so list rows don't
            // show through it.
            b.stickyHeaderView.setBackgroundColor(UiUtils.getThemeColor(b.context, R.attr.material_drawer_background, R.color.material_drawer_background));

            /*set the header elevation if enabled*/
            if (b.stickyHeaderShadow) {
                // Elevation is 4dp in pixels, e.g. 12px at density 3.
                b.stickyHeaderView.setElevation(UiUtils.convertDpToPx(4, b.context));
            }

            /*set the padding to 0*/
            b.recyclerView.setPadding(0, 0, 0, 0);
        }

        //check if we have a header defined
        if (b.headerView != null) {
            // The scrolling header becomes the first entry of the header adapter; headerPadding
            // picks TOP over NONE for its position.
            if (b.recyclerView == null) {
                throw new RuntimeException("can't use a headerView without a recyclerView");
            }
            if (b.headerPadding) {
                b.getHeaderAdapter().add(new DrawerItemFactory().withView(b.headerView).withHeight(b.headerHeight).withDivider(b.headerDivider).withViewPosition(DrawerItemFactory.Position.TOP));
            } else {
                b.getHeaderAdapter().add(new DrawerItemFactory().withView(b.headerView).withHeight(b.headerHeight).withDivider(b.headerDivider).withViewPosition(DrawerItemFactory.Position.NONE));
            }
            // Top padding is zeroed because the header item already occupies the top of the list.
            b.recyclerView.setPadding(b.recyclerView.getPaddingLeft(), 0, b.recyclerView.getPaddingRight(), b.recyclerView.getPaddingBottom());
        }
    }

    /**
     * helper method to select a specific drawerItem。在某个item上面增加一个样式
     */
    public static void selectItem(DrawerBuilder b, DrawerItem drawerItem, View view, Boolean fireCallback) {
        // Stays true for a null item or any non-SelectableItem. Only a SelectableItem reporting
        // itself unselectable skips the highlighting below.
        boolean checkable = true;
        //只有可选的条目才会被选中
        if (drawerItem != null && drawerItem instanceof SelectableItem && !drawerItem.isSelectable()) {
            checkable = false;
        }
        if (checkable) {
            // The previous footer selection is cleared before this view is marked activated and
            // selected, so only one footer row stays highlighted.
            b.resetStickyFooterSelection();
            view.setActivated(true);
            view.setSelected(true);

            //caches the new selection
            b.getAdapter().deselect();

            /*如果存在StickFooter*/
            if (b.stickyFooterView != null && b.stickyFooterView instanceof LinearLayout) {
                LinearLayout footerContainer = (LinearLayout) b.stickyFooterView;
                // Stores the view's child index in the footer. With a divider the first item is
                // index 1, which matches the shifted position selectPosition uses.
                for (int i = 0; i < footerContainer.getChildCount(); i++) {
                    if (footerContainer.getChildAt(i) == view) {
                        b.currentStickyFooterSelection = i;
                        break;
                    }
                }
            }
        }
        // null fires nothing and leaves the drawer open. false closes the drawer without
        // callbacks. true runs the item's own listener and then the builder's listener; when both
        // exist, the builder's result replaces the item's.
        if (fireCallback != null) {
            boolean consumed = false;
            if (fireCallback) {
                if (drawerItem instanceof ExpandableDrawerItem) {
                    if (((ExpandableDrawerItem) drawerItem).getOnItemClickListener() != null) {
                        consumed = ((ExpandableDrawerItem) drawerItem).getOnItemClickListener().onItemClick(view, -1, drawerItem);
                    }
                }
                /*click callback*/
                if (b.onItemClickListener != null) {
                    // The position is -1 because footer rows are not adapter positions.
                    consumed = b.onItemClickListener.onItemClick(view, -1, drawerItem);
                }
            }
            // The drawer closes unless a listener returned true.
            if (!consumed) {
                /*如果在selection后关闭 drawer.*/
                b.closeDrawer();

            }
        }
    }

    /**
     * 修改布局参数
     */
    public static DrawerLayout.LayoutParams applyLayoutParams(DrawerBuilder builder, DrawerLayout.LayoutParams lp) {
        // A null lp is returned unchanged.
        if (lp != null) {
            // For right or end gravity the margin moves from the right side to the left, using
            // material_drawer_margin on both the plain and the start/end fields.
            if (builder.drawerGravity != null && (builder.drawerGravity == Gravity.RIGHT || builder.drawerGravity == Gravity.END)) {
                lp.rightMargin = 0;
                lp.setMarginEnd(0);
                lp.leftMargin = builder.context.getResources().getDimensionPixelSize(R.dimen.material_drawer_margin);
                lp.setMarginStart(builder.context.getResources().getDimensionPixelSize(R.dimen.material_drawer_margin));
            }

            //set the width to the defined width or to the default drawer width
            if (builder.drawerWidth > -1) {
                // Any width above -1 is used as given, including 0; -1 or less falls back to the
                // default drawer width.
                lp.width = builder.drawerWidth;
            } else {
                lp.width = DrawerDimens.getDrawerWidth(builder.context);
            }
        }
        return lp;
    }

    /**
     * helper method to select a specific drawerItem
     *
     * @param position an integer representing the item to select in the list
     */
    public static void selectPosition(DrawerBuilder builder, int position, Boolean fireOnClick) {
        // Negative positions are ignored; only sticky-footer rows are reachable here.
        if (position > -1) {
            if (builder.stickyFooterView != null && builder.stickyFooterView instanceof LinearLayout) {
                LinearLayout footerContainer = (LinearLayout) builder.stickyFooterView;
                // Skips the divider child, e.g. position 0 with a divider selects child 1, the
                // first item.
                if (builder.stickyFooterDivider) {
                    position = position + 1;
                }
                // An out-of-range position after the shift does nothing.
                if (footerContainer.getChildCount() > position && position >= 0) {
                    selectItem(builder, (DrawerItem) footerContainer.getChildAt(position).getTag(), footerContainer.getChildAt(position), fireOnClick);
                }
            }
        }
    }
}

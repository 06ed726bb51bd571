/*
 * Collects a drawer's settings through chained with* calls, then build() turns them into views. It
 * makes a slider with a RecyclerView fed by one list adapter over three item stores, moves the
 * activity's existing content into a new DrawerLayout beside that slider, and returns a
 * DrawerCallbacks handle. Taps on list rows come back through onListItemClick, which highlights
 * the entry, reports its entry number to the click listener and closes the drawer; sticky footer
 * taps go through DrawerHelper.selectItem instead. withActivity must come before build, because
 * build reads context and activity for every view it makes. Entries must be added before build,
 * because build copies them into the entry store only once.
 */
package app.drawer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvonex.driver.license.test.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import draweritem.DrawerItem;
import itemadapter.ItemStore;
import items.ItemAdapter;
import listadapter.ItemListAdapter;
import ui.eventhook.ClickEventHook;
import uiutil.UiUtils;

/**
 * Builds the side drawer over an activity's layout: a DrawerLayout around the activity's content
 * with a slider holding the header (a DrawerState) and the list of entries. The list is made of
 * three stores (header, entries, footer); the entries are wrapped by DrawerItemManager.wrapItem.
 */
public class DrawerBuilder extends DrawerItemManager {
    protected Activity activity;
    /**
     * Same object as activity; both are set together in withActivity.
     */
    protected Context context;
    protected DrawerLayout drawerLayout;
    protected RelativeLayout sliderLayout;
    protected RecyclerView recyclerView;
    /**
     * Null means the drawer opens from the start edge; getGravity turns null into
     * GravityCompat.START.
     */
    protected Integer drawerGravity = null;
    protected int drawerWidth = -1;
    protected boolean translucentNavigationBar = false;
    protected boolean fullscreen = false;

    // header
    protected DrawerState drawerState;
    protected boolean headerSticky = false;
    protected boolean stickyHeaderShadow = true;
    protected View stickyHeaderView;
    protected View headerView;
    protected boolean headerDivider = true;
    protected boolean headerPadding = true;
    protected Integer headerHeight = null;

    // footer
    protected List<DrawerItem> stickyDrawerItems = new ArrayList<>();
    protected ViewGroup stickyFooterView;
    protected boolean stickyFooterDivider = false;
    protected boolean stickyFooterShadow = true;
    protected View stickyFooterShadowView;
    protected int currentStickyFooterSelection = -1;
    protected View footerView;
    protected boolean footerDivider = true;

    // entries and listeners
    protected final List<DrawerItem> drawerItems = new ArrayList<>();
    /**
     * -1 means no entry is highlighted after build; build only applies a selection when this is
     * above -1.
     */
    protected long selectedItemIdentifier = -1;
    protected DrawerCallbacks.ItemClickListener onItemClickListener;
    protected DrawerCallbacks.DrawerListener drawerListener;

    /**
     * Both stores stay null until build creates them, so getHeaderAdapter and getFooterAdapter
     * return null before that.
     */
    private ItemStore<DrawerItem> headerAdapter;
    private ItemStore<DrawerItem> footerAdapter;

    public DrawerBuilder withActivity(@NonNull Activity activity) {
        this.activity = activity;
        this.context = activity;
        return this;
    }

    /**
     * The header is kept here for build and also handed to the inherited setDrawer at once.
     */
    public DrawerBuilder withAccountHeader(@NonNull DrawerState drawerState) {
        this.drawerState = drawerState;
        setDrawer(drawerState);
        return this;
    }

    /**
     * Items are appended in the order given, and an item passed twice is listed twice. Only items
     * added before build appear, since build reads this list a single time.
     */
    public DrawerBuilder addDrawerItems(@NonNull DrawerItem... items) {
        Collections.addAll(drawerItems, items);
        return this;
    }

    /**
     * The entry highlighted after build. A negative identifier means a drawer without highlight,
     * so that taps do not select entries either.
     */
    public DrawerBuilder withSelectedItem(long identifier) {
        this.selectedItemIdentifier = identifier;
        setSelectable(identifier >= 0);
        return this;
    }

    public DrawerBuilder withOnItemClickListener(@NonNull DrawerCallbacks.ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public DrawerBuilder withDrawerListener(@NonNull DrawerCallbacks.DrawerListener drawerListener) {
        this.drawerListener = drawerListener;
        return this;
    }

    /**
     * Needs the activity's layout to be set already: the first child of android.R.id.content is
     * taken as the content to wrap. The initial selection is applied without calling the click
     * listener.
     */
    public DrawerCallbacks build() {
        sliderLayout = new RelativeLayout(context);
        sliderLayout.setId(R.id.material_drawer_slider_layout);
        sliderLayout.setBackgroundColor(UiUtils.getThemeColor(context, R.attr.material_drawer_background, R.color.material_drawer_background));

        recyclerView = new RecyclerView(context);
        recyclerView.setId(R.id.material_drawer_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // With clipping off, rows scroll through the top and bottom padding instead of being cut
        // off at it.
        recyclerView.setClipToPadding(false);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.material_drawer_padding);
        recyclerView.setPadding(0, padding, 0, padding);
        sliderLayout.addView(recyclerView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        headerAdapter = new ItemStore<>();
        itemAdapter = new ItemStore<>();
        footerAdapter = new ItemStore<>();
        // The stores are added in the order header, entries, footer, which is the order their rows
        // follow in the list.
        fastAdapter = new ItemListAdapter<DrawerItem>().addStore(headerAdapter).addStore(itemAdapter).addStore(footerAdapter);
        // Taps anywhere on a row's itemView reach onListItemClick with the item object held in the
        // store, which is the wrapped one for wrapped entries.
        fastAdapter.withEventHook(new ClickEventHook<DrawerItem>() {
            @Override
            public View getHolderView(@NonNull RecyclerView.ViewHolder holder) {
                return holder.itemView;
            }

            @Override
            public void onClick(View view, int position, ItemAdapter<DrawerItem> adapter, DrawerItem item) {
                onListItemClick(view, item);
            }
        });

        // Entries with a wrapper for their kind are shown wrapped, the others (the divider) as
        // they are.
        for (DrawerItem drawerItem : drawerItems) {
            DrawerItem wrapped = wrapItem(drawerItem);
            itemAdapter.add(wrapped != null ? wrapped : drawerItem);
        }
        insertHeaderItem();

        DrawerHelper.initStickyHeader(this);
        // Each sticky footer view carries its DrawerItem as its tag, and that item is what gets
        // selected, with its click reported.
        DrawerHelper.initStickyFooter(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawerHelper.selectItem(DrawerBuilder.this, (DrawerItem) v.getTag(), v, true);
            }
        });
        // The adapter is attached only after all three stores are filled and the sticky views are
        // set up.
        recyclerView.setAdapter(fastAdapter);

        // The activity's layout becomes the content of a DrawerLayout; the slider lies over it.
        ViewGroup contentRoot = activity.findViewById(android.R.id.content);
        View content = contentRoot.getChildAt(0);
        // A View can have only one parent, so the content must leave contentRoot before it can be
        // added to the DrawerLayout.
        contentRoot.removeView(content);
        drawerLayout = new DrawerLayout(context);
        drawerLayout.setId(R.id.material_drawer_layout);
        drawerLayout.addView(content, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The slider's gravity is what makes DrawerLayout treat it as the drawer, and the same
        // getGravity value is used to open and close it.
        drawerLayout.addView(sliderLayout, DrawerHelper.applyLayoutParams(this, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, getGravity())));
        contentRoot.addView(drawerLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // drawerListener is read at each event rather than captured here, so a null listener just
        // means the events are dropped.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                if (drawerListener != null) {
                    drawerListener.onDrawerSlide(drawerView, slideOffset);
                }
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                if (drawerListener != null) {
                    drawerListener.onDrawerOpened(drawerView);
                }
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                if (drawerListener != null) {
                    drawerListener.onDrawerClosed(drawerView);
                }
            }
        });

        DrawerCallbacks callbacks = new DrawerCallbacks(this);
        // The handle is registered with the manager before the initial selection is made through
        // it.
        setCallbacks(callbacks);
        if (selectedItemIdentifier > -1) {
            callbacks.setSelection(selectedItemIdentifier, false);
        }
        return callbacks;
    }

    /**
     * A tap on an enabled entry of the list: it takes the highlight, the listener hears of it
     * with its entry number, and the drawer closes unless the listener says it took care of that.
     */
    void onListItemClick(View view, DrawerItem drawerItem) {
        if (!drawerItem.isEnabled()) {
            return;
        }
        // When withSelectedItem got a negative id, taps skip the highlight, but the listener is
        // still called and the drawer still closes.
        if (selectable) {
            handleItemClick(drawerItem);
        }
        boolean consumed = false;
        if (onItemClickListener != null) {
            consumed = onItemClickListener.onItemClick(view, getEntryPosition(drawerItem), drawerItem);
        }
        if (!consumed) {
            closeDrawer();
        }
    }

    /**
     * The number of an entry: the enabled entries of the list counted from 1, so the divider
     * gets none (-1) and does not shift the entries after it.
     */
    int getEntryPosition(DrawerItem drawerItem) {
        // Only enabled items are counted. For the list [A, divider (disabled), B], A gets 1 and B
        // gets 2. Matching is by identity (==), so the stored object must be passed; an item not
        // found gives -1.
        int position = 0;
        for (DrawerItem item : itemAdapter.getItems()) {
            if (item.isEnabled()) {
                position++;
                if (item == drawerItem) {
                    return position;
                }
            }
        }
        return -1;
    }

    int getGravity() {
        return drawerGravity != null ? drawerGravity : GravityCompat.START;
    }

    public ItemListAdapter<DrawerItem> getAdapter() {
        return fastAdapter;
    }

    public ItemStore<DrawerItem> getHeaderAdapter() {
        return headerAdapter;
    }

    public ItemStore<DrawerItem> getFooterAdapter() {
        return footerAdapter;
    }

    public void closeDrawer() {
        // Before build there is no DrawerLayout, so the call does nothing.
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(getGravity());
        }
    }

    /**
     * Takes the highlight off every sticky footer entry.
     */
    public void resetStickyFooterSelection() {
        // A footer view that is null or not a LinearLayout fails the check, so nothing changes.
        if (stickyFooterView instanceof LinearLayout) {
            for (int i = 0; i < stickyFooterView.getChildCount(); i++) {
                stickyFooterView.getChildAt(i).setActivated(false);
                stickyFooterView.getChildAt(i).setSelected(false);
            }
        }
    }
}

/*
 * Registers three hooks on an ItemListAdapter holding two drawer items, then checks what each hook
 * receives when the second row is touched, long-clicked and clicked. The long-click and touch
 * hooks receive the row position, the adapter and the item. The click hook receives the view
 * holder and reads the position from it. All three add to the shared heard list, so the final
 * assertion fixes both which hooks fired and in what order.
 */
package items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvonex.driver.license.test.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import draweritem.DrawerItem;
import draweritems.PrimaryDrawerItem;
import itemadapter.ItemStore;
import listadapter.ItemListAdapter;
import ui.eventhook.LongClickEventHook;
import ui.eventhook.TouchEventHook;
import ui.eventhook.ViewHolderClickHook;

/**
 * The ui/eventhook hooks get the events of the views they name in a list, with
 * the row's position, adapter and item; the long-click answer goes back to the view.
 */
@RunWith(RobolectricTestRunner.class)
public class EventHookTest {

    @Test
    public void hooksGetTheirRowsEvents() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final DrawerItem second = new PrimaryDrawerItem().setIdentifier(2).setNameRes(R.string.menu_share).setIconRes(R.drawable.ic_share);
        final ItemListAdapter<DrawerItem> adapter = new ItemListAdapter<DrawerItem>().addStore(new ItemStore<DrawerItem>()
                .add(new PrimaryDrawerItem().setIdentifier(1).setNameRes(R.string.menu_review).setIconRes(R.drawable.ic_like_it_512), second));
        final List<String> heard = new ArrayList<>();
        // getHolderViews returns the views to attach to; here that is only the whole row.
        adapter.withEventHook(new LongClickEventHook<DrawerItem>() {
            @Override
            public List<View> getHolderViews(@NonNull RecyclerView.ViewHolder holder) {
                return Collections.singletonList(holder.itemView);
            }

            @Override
            public boolean onLongClick(View view, int position, ItemAdapter<DrawerItem> a, DrawerItem item) {
                assertSame(adapter, a);
                heard.add("long " + position + " " + item.getIdentifier());
                // Returns true, and the test requires performLongClick to hand that true back to
                // the caller.
                return true;
            }
        }).withEventHook(new TouchEventHook<DrawerItem>() {
            @Override
            public View getHolderView(@NonNull RecyclerView.ViewHolder holder) {
                return holder.itemView;
            }

            @Override
            public boolean onTouch(View view, MotionEvent event, int position, ItemAdapter<DrawerItem> a, DrawerItem item) {
                heard.add("touch " + position + " " + item.getIdentifier());
                return false;
            }
        }).withEventHook(new ViewHolderClickHook<DrawerItem>() {
            @Override
            public View getHolderView(@NonNull RecyclerView.ViewHolder holder) {
                return holder.itemView;
            }

            @Override
            public void onHolderClick(View v, RecyclerView.ViewHolder holder) {
                // getBindingAdapterPosition gives the row's position in this adapter, which is 1
                // for the second row.
                heard.add("holder " + holder.getBindingAdapterPosition());
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Idling lets the RecyclerView lay out and bind its rows, so a view holder exists at
        // position 1.
        shadowOf(Looper.getMainLooper()).idle();

        // Position 1 holds the item with identifier 2, so each hook records "... 1 2".
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(row.performLongClick());
        row.performClick();
        // The expected order follows the calls: touch, then long click, then click.
        assertEquals(List.of("touch 1 2", "long 1 2", "holder 1"), heard);
    }
}

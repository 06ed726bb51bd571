/*
 * Base for touch hooks on list items. Subclasses implement onTouch, which gets the view, the
 * MotionEvent, the position, the ItemAdapter and the item and returns a boolean. getHolderView and
 * getHolderViews return null unless a subclass overrides them.
 */
package ui.eventhook;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import items.ItemAdapter;
import items.ListItem;

public abstract class TouchEventHook<Item extends ListItem> implements EventHook<Item> {
    public abstract boolean onTouch(View view, MotionEvent event, int position, ItemAdapter<Item> adapter, Item item);

    @Override
    @Nullable
    public View getHolderView(@NonNull RecyclerView.ViewHolder holder) {
        return null;
    }

    @Override
    @Nullable
    public List<View> getHolderViews(@NonNull RecyclerView.ViewHolder holder) {
        return null;
    }

    public TouchEventHook() {
    }
}

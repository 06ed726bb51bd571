/*
 * Base for click hooks on list items. Subclasses implement onClick, which receives the view, the
 * position, the ItemAdapter and the item. Both holder-view lookups return null unless a subclass
 * overrides them.
 */
package ui.eventhook;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import items.ItemAdapter;
import items.ListItem;

public abstract class ClickEventHook<Item extends ListItem> implements EventHook<Item> {
    public abstract void onClick(View view, int position, ItemAdapter<Item> adapter, Item item);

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

    public ClickEventHook() {
    }
}

/*
 * An ordered list of items that tells its attached adapter to redraw everything after each add.
 * ItemListAdapter attaches itself through setAdapter and reads getItems to count and find rows.
 * Items added before an adapter is attached are only stored.
 */
package itemadapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import items.ListItem;

/**
 * One ordered part of a list (header, entries or footer). Every change refreshes the adapter
 * that shows it.
 */
public class ItemStore<Item extends ListItem> {
    private final List<Item> items = new ArrayList<>();
    private RecyclerView.Adapter<?> adapter;

    @SafeVarargs
    public final ItemStore<Item> add(Item... newItems) {
        Collections.addAll(items, newItems);
        notifyChanged();
        return this;
    }

    public ItemStore<Item> add(int position, Item item) {
        items.add(position, item);
        notifyChanged();
        return this;
    }

    public List<Item> getItems() {
        // This is the live list, not a copy, so changes made through it do not notify the adapter.
        return items;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    private void notifyChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}

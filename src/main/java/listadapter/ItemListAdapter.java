/*
 * Shows several ItemStores as one list, joined in the order they were added, and keeps the rows'
 * selection in step with the items.
 */
package listadapter;

import java.util.ArrayList;
import java.util.List;

import itemadapter.ItemStore;
import items.ItemAdapter;
import items.ListItem;

/**
 * The list shown in one RecyclerView: its ItemStores one after another, and the selection.
 */
public class ItemListAdapter<Item extends ListItem> extends ItemAdapter<Item> {
    private final List<ItemStore<Item>> stores = new ArrayList<>();

    public ItemListAdapter<Item> addStore(ItemStore<Item> store) {
        stores.add(store);
        // From now on the store refreshes this adapter on every add.
        store.setAdapter(this);
        return this;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (ItemStore<Item> store : stores) {
            count += store.getItems().size();
        }
        return count;
    }

    @Override
    public Item getItem(int position) {
        for (ItemStore<Item> store : stores) {
            // Walks the stores and subtracts each size in turn. With sizes 1, 3, 1, position 2
            // skips the first store, becomes 1, and returns item 1 of the second store. A position
            // past the end returns null.
            if (position < store.getItems().size()) {
                return store.getItems().get(position);
            }
            position -= store.getItems().size();
        }
        return null;
    }

    public void select(int position) {
        getItem(position).setSelected(true);
        // Rebinding copies the new selection onto the rows. Items selected earlier stay selected
        // until deselect.
        notifyDataSetChanged();
    }

    public void deselect() {
        for (ItemStore<Item> store : stores) {
            for (Item item : store.getItems()) {
                item.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }
}

/*
 * Base for hooks whose callback, onHolderClick, receives the clicked view and its whole ViewHolder
 * rather than a position, adapter and item. Both holder-view lookups return null unless
 * overridden.
 */
package ui.eventhook;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import items.ListItem;

public abstract class ViewHolderClickHook<Item extends ListItem> implements EventHook<Item> {
    public abstract void onHolderClick(View v, RecyclerView.ViewHolder holder);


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

    public ViewHolderClickHook() {
    }
}

/*
 * Contract for list item event hooks: each hook names either one view or a list of views inside a
 * ViewHolder, and either lookup may return null.
 */
package ui.eventhook;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import items.ListItem;

public interface EventHook<Item extends ListItem> {
    @Nullable
    View getHolderView(@NonNull RecyclerView.ViewHolder holder);

    @Nullable
    List<? extends View> getHolderViews(@NonNull RecyclerView.ViewHolder holder);
}

/*
 * Adapts ListItems to a RecyclerView, with subclasses supplying getItem. getItemViewType registers
 * each item the first time it is seen. onCreateViewHolder asks that registered item to build the
 * row view and wires every event hook to the views the hook names. onBindViewHolder copies the
 * item's selection onto the row. Hooks must be added before rows are created, because listeners
 * are attached only in onCreateViewHolder.
 */
package items;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ui.eventhook.ClickEventHook;
import ui.eventhook.EventHook;
import ui.eventhook.LongClickEventHook;
import ui.eventhook.TouchEventHook;
import ui.eventhook.ViewHolderClickHook;

/**
 * RecyclerView adapter whose rows are ListItems: every item builds its own row (one view type per
 * item), rows show the item's selection, and event hooks get the events of the views they name.
 */
public abstract class ItemAdapter<Item extends ListItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Items in the order they first got a view type; an item's index here is its type.
     */
    private final List<Item> typeItems = new ArrayList<>();
    private final List<EventHook<Item>> eventHooks = new ArrayList<>();

    public abstract Item getItem(int position);

    public ItemAdapter<Item> withEventHook(EventHook<Item> eventHook) {
        eventHooks.add(eventHook);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        // indexOf compares with equals, so equal items share one type and one view builder. For
        // example, items A, B, A at positions 0 to 2 give types 0, 1, 0, and typeItems becomes [A,
        // B].
        Item item = getItem(position);
        int type = typeItems.indexOf(item);
        if (type < 0) {
            typeItems.add(item);
            type = typeItems.size() - 1;
        }
        return type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView asks getItemViewType for a position before it creates a holder of that
        // type, so viewType is already an index in typeItems.
        View view = typeItems.get(viewType).generateView(parent.getContext(), parent);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        // A hook may name one view, several views, or both, and every named view gets the hook's
        // listener.
        for (EventHook<Item> hook : eventHooks) {
            List<View> views = new ArrayList<>();
            View single = hook.getHolderView(holder);
            if (single != null) {
                views.add(single);
            }
            List<? extends View> several = hook.getHolderViews(holder);
            if (several != null) {
                views.addAll(several);
            }
            for (View v : views) {
                attachHook(hook, holder, v);
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Item item = getItem(position);
        // Both states are set so row backgrounds keyed to either state_selected or state_activated
        // show the selection.
        holder.itemView.setSelected(item.isSelected());
        holder.itemView.setActivated(item.isSelected());
    }

    @SuppressLint("ClickableViewAccessibility")
    private void attachHook(final EventHook<Item> hook, final RecyclerView.ViewHolder holder, View view) {
        // Only the first matching hook kind is attached. A View holds one click listener, so a
        // later click hook on the same view replaces the earlier one.
        if (hook instanceof ClickEventHook) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the event happens, so a row that moved since
                    // binding reports where it is now. NO_POSITION, which a row being removed
                    // reports, drops the event.
                    int position = holder.getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        ((ClickEventHook<Item>) hook).onClick(v, position, ItemAdapter.this, getItem(position));
                    }
                }
            });
        } else if (hook instanceof LongClickEventHook) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getBindingAdapterPosition();
                    // An unknown position answers false, which leaves the long click unconsumed.
                    return position != RecyclerView.NO_POSITION && ((LongClickEventHook<Item>) hook).onLongClick(v, position, ItemAdapter.this, getItem(position));
                }
            });
        } else if (hook instanceof TouchEventHook) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int position = holder.getBindingAdapterPosition();
                    return position != RecyclerView.NO_POSITION && ((TouchEventHook<Item>) hook).onTouch(v, event, position, ItemAdapter.this, getItem(position));
                }
            });
        } else if (hook instanceof ViewHolderClickHook) {
            // This hook gets the holder itself rather than a position and item.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ViewHolderClickHook<Item>) hook).onHolderClick(v, holder);
                }
            });
        }
    }
}

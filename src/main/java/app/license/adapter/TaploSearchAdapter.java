/*
 * Shows TaploModel entries with an asset icon, a title and an optional subtitle, and narrows them
 * by a search query. The constructor copies the incoming list into allItems as the full set.
 * items, the caller's own list, is cleared and refilled by filter and is what the RecyclerView
 * shows. filter also stores the lower-cased query, which onBindViewHolder uses to colour the first
 * match in the title and subtitle. Taps on a row go to an optional OnItemClickListener with the
 * filtered position.
 */
package app.license.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.RelativeLayout;
import com.calvonex.driver.license.test.R;
import com.calvonex.driver.license.test.model.TaploModel;
import com.calvonex.driver.license.test.taplo.TaploActivityScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TaploSearchAdapter extends RecyclerView.Adapter<TaploSearchAdapter.TaploViewHolder> {

    private Context context;
    private OnItemClickListener listener;
    private List<TaploModel> items;
    /**
     * Snapshot of the list at construction, so later changes to the caller's list do not reach it,
     * and filter always searches this copy.
     */
    private List<TaploModel> allItems;
    /**
     * Holds the last query in lower case; an empty value means no highlighting.
     */
    private String  query = "";

    public TaploSearchAdapter(List<TaploModel> items, Context context) {
        this.items = items;
        this.context = context;
        allItems = new ArrayList<TaploModel>();
        allItems.addAll(items);
    }

    /**
     * Matching is a case-insensitive substring test in the default locale, so the query "lev"
     * keeps a title "Oil Level". An empty query restores every item. newText must not be null.
     */
    public void filter(String newText) {

        newText = newText.toLowerCase(Locale.getDefault());
        query = newText;
        // Clearing items also empties the list the caller passed in, because it is the same
        // object.
        items.clear();
        List<TaploModel> searchItems = new ArrayList<TaploModel>();
        if (newText.length() == 0) {
            items.addAll(allItems);
        }
        else {
            for (TaploModel taploModel : allItems) {
                if (taploModel.getTitle().toLowerCase(Locale.getDefault()).contains(newText)
                        || (taploModel.getSubTitle() != null && taploModel.getSubTitle().toLowerCase(Locale.getDefault()).contains(newText))) {
                    searchItems.add(taploModel);
                }
            }
            items.addAll(searchItems);
        }
        // Filtering can change every row, so the whole data set is reported as changed.
        notifyDataSetChanged();
    }

    @SuppressLint("StringFormatInvalid")
	@Override
    public void onBindViewHolder(final TaploViewHolder holder, final int position) {

        TaploModel model = items.get(position);
        // The cast requires the adapter's context, which onCreateViewHolder sets to the parent's,
        // to be a TaploActivityScreen; any other context throws ClassCastException here.
        TaploActivityScreen activity = (TaploActivityScreen) context;
        // The icon comes from the light's place in the full list, so the first light loads
        // "1.webp" wherever filtering puts it.
        image.ImageLoader.with(activity).load(Uri.parse("file:///android_asset/img/taplo/" + (allItems.indexOf(model) + 1) + ".webp")).into(holder.iconImage);

        String  title = model.getTitle().toLowerCase(Locale.getDefault());
        if (title != null && !query.equals("") && title.contains(query))
        {
            // Only the first occurrence is coloured. start comes from the lower-cased title and is
            // applied to the original: title "Oil Level" with query "level" gives start 4 and end
            // 9.
            int start = title.indexOf(query);
            // end is capped at the title length so the span never runs past the text.
            int end = start + query.length()> title.length()? title.length(): start + query.length();
            Spannable spannable = Spannable.Factory.getInstance().newSpannable((model.getTitle()));
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.primary)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.titleText.setText(spannable, TextView.BufferType.SPANNABLE);
        }
        else
            holder.titleText.setText(model.getTitle());

        // A null subtitle leaves the field blank, which also clears any text a reused holder still
        // shows.
        if (model.getSubTitle() != null)
        {
            String  subTitle = model.getSubTitle().toLowerCase(Locale.getDefault());
            if (subTitle != null && !query.equals("") && subTitle.contains(query))
            {
                int start = subTitle.indexOf(query);
                int end = start + query.length() > subTitle.length() ? subTitle.length() : start + query.length();
                Spannable spannable = Spannable.Factory.getInstance().newSpannable((model.getSubTitle()));
                spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.primary)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.subTitleText.setText(spannable, TextView.BufferType.SPANNABLE);
            }
            else
                holder.subTitleText.setText(model.getSubTitle());
        }
        else
            holder.subTitleText.setText("");

        // Backgrounds cycle through nine drawables by the row's position in the filtered list, not
        // the full one: position 10 gives 10 % 9 = 1, which is background_icon_2.
        int bgIndex = position%9;

        if(bgIndex == 0){

            holder.iconImage.setBackgroundResource(R.drawable.background_icon_1);
        }else if(bgIndex == 1){

            holder.iconImage.setBackgroundResource(R.drawable.background_icon_2);
        }else if(bgIndex == 2){

            holder.iconImage.setBackgroundResource(R.drawable.background_icon_3);
        }else if(bgIndex == 3){

            holder.iconImage.setBackgroundResource(R.drawable.background_icon_4);
        }else if(bgIndex == 4){

            holder.iconImage.setBackgroundResource(R.drawable.background_icon_5);
        }else if(bgIndex == 5){

            holder.iconImage.setBackgroundResource(R.drawable.background_icon_6);
        }else if(bgIndex == 6){

            holder.iconImage.setBackgroundResource(R.drawable.background_icon_7);
        }else if(bgIndex == 7){

            holder.iconImage.setBackgroundResource(R.drawable.background_icon_8);
        }else if(bgIndex == 8){

            holder.iconImage.setBackgroundResource(R.drawable.background_icon_9);
        }
    }

    @Override
    public TaploViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new TaploViewHolder(LayoutInflater.from(context).inflate(R.layout.ko_taplo_item_adapter, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TaploViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iconImage;
        TextView titleText;
        TextView subTitleText;
        RelativeLayout itemLayout;

        public TaploViewHolder(View itemView) {
            super(itemView);

            this.iconImage=itemView.findViewById(R.id.icTaplo);
            this.titleText=itemView.findViewById(R.id.tvTitle);
            this.subTitleText=itemView.findViewById(R.id.tvSubTitle);

            this.itemLayout=itemView.findViewById(R.id.icon);
            this.itemLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position is an index into the filtered items, not into allItems.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}

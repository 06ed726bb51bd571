/*
 * RecyclerView adapter for SubCategoryQuestion rows. Each row shows two DonutProgress rings
 * labelled with the same two-digit index. The first shows answered questions (failed plus correct)
 * in red over a seekbar-coloured track. The second shows correct answers in the primary colour
 * over a transparent track. Both are scaled to the category's question count. Once anything is
 * answered, the title gains a correct/total count with the correct number in bold and colour. Row
 * backgrounds cycle through eight drawables by position, and row taps go to the listener from
 * setOnItemClickListener.
 */
package app.license.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.RelativeLayout;
import com.calvonex.driver.license.test.R;
import com.calvonex.driver.license.test.model.SubCategoryQuestion;
import com.calvonex.driver.license.test.utils.DonutProgress;

import java.util.ArrayList;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.SubCategoryViewHolder> {

    private ArrayList<SubCategoryQuestion> subCategories;
    private Context context;
    private OnSubCategoryClickListener listener;

    public SubCategoryAdapter(ArrayList<SubCategoryQuestion> subCategories, Context context) {
        this.subCategories = subCategories;
        this.context = context;
    }

    public interface OnSubCategoryClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    @NonNull
    public SubCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the view the parent's layout
        // params without adding it; RecyclerView adds it later.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.malay_item_sub_category_adapter, parent, false);
        return new SubCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubCategoryViewHolder holder, int position) {
        SubCategoryQuestion subCategory = subCategories.get(position);
        // Both rings use the question count as their max, so progress values are counts out of it.
        // For example, max 20 with 5 failed and 8 correct shows 13/20 on the first ring and 8/20
        // on the second.
        holder.circleProgressQuest.setMax(subCategory.getNumberQuest());
        holder.circleProgressQuestCorrect.setMax(subCategory.getNumberQuest());

        // Pads single-digit labels: position 0 shows "01", position 8 shows "09" and position 9
        // shows "10".
        holder.circleProgressQuest.setText((position + 1) < 10 ? "0" + (position + 1) : (position + 1) + "");
        holder.circleProgressQuestCorrect.setText((position + 1) < 10 ? "0" + (position + 1) : (position + 1) + "");

        holder.circleProgressQuest.setProgress((subCategory.getNumberQuestFailed() + subCategory.getNumberQuestCorrect()));
        holder.circleProgressQuestCorrect.setProgress(subCategory.getNumberQuestCorrect());


        // Colours are set on every bind, which also resets reused holders.
        holder.circleProgressQuestCorrect.setFinishedStrokeColor(context.getResources().getColor(R.color.colorPrimary));
        holder.circleProgressQuestCorrect.setUnfinishedStrokeColor(context.getResources().getColor(R.color.transparent));
        holder.circleProgressQuest.setFinishedStrokeColor(context.getResources().getColor(R.color.colorRedPrimary));
        holder.circleProgressQuest.setUnfinishedStrokeColor(context.getResources().getColor(R.color.color_seekbar_bg));


        // A category with no answered question shows just its name.
        if (subCategory.getNumberQuestFailed() + subCategory.getNumberQuestCorrect() > 0) {
            String text = subCategory.getSubName() + " (" + subCategory.getNumberQuestCorrect() + "/" + subCategory.getNumberQuest() + ")";
            // The span covers the correct count inside "name (c/t)": it starts after the name plus
            // " (" and runs over the digits of c. For example, "Signs" with 7 of 20 correct gives
            // the text "Signs (7/20)", start 7 and end 8.
            int start = subCategory.getSubName().length() + 2;
            int end = subCategory.getSubName().length() + 2 + String.valueOf(subCategory.getNumberQuestCorrect()).length();
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour and bold from spreading to text inserted
            // at either edge.
            Spannable wordtoSpan = Spannable.Factory.getInstance().newSpannable(text);
            wordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            wordtoSpan.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvTitle.setText(wordtoSpan, TextView.BufferType.SPANNABLE);
        } else {
            holder.tvTitle.setText(subCategory.getSubName());
        }
        // Shows the total followed by a space and the localised "question" string, for example "20
        // question".
        holder.tvSumQuest.setText(subCategory.getNumberQuest() + " " + context.getResources().getString(R.string.question));

        // Backgrounds repeat every eight rows; position 9 gives 9 % 8 = 1 and uses
        // background_row_2. Bound positions are never negative, so exactly one branch matches.
        int position_bg = position % 8;
        if (position_bg == 0) {
            holder.rltBgView.setBackgroundResource(R.drawable.background_row_1);
        } else if (position_bg == 1) {
            holder.rltBgView.setBackgroundResource(R.drawable.background_row_2);
        } else if (position_bg == 2) {
            holder.rltBgView.setBackgroundResource(R.drawable.background_row_3);
        } else if (position_bg == 3) {
            holder.rltBgView.setBackgroundResource(R.drawable.background_row_4);
        } else if (position_bg == 4) {
            holder.rltBgView.setBackgroundResource(R.drawable.background_row_5);
        } else if (position_bg == 5) {
            holder.rltBgView.setBackgroundResource(R.drawable.background_row_6);
        } else if (position_bg == 6) {
            holder.rltBgView.setBackgroundResource(R.drawable.background_row_7);
        } else if (position_bg == 7) {
            holder.rltBgView.setBackgroundResource(R.drawable.background_row_8);
        }
    }

    @Override
    public int getItemCount() {
        return subCategories.size();
    }

    public void setOnItemClickListener(OnSubCategoryClickListener onItemClickListener) {
        listener = onItemClickListener;
    }

    public class SubCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RelativeLayout rltClick;
        private RelativeLayout rltView;
        private android.widget.RelativeLayout rltBgView;
        private DonutProgress circleProgressQuest;
        private DonutProgress circleProgressQuestCorrect;
        private TextView tvSumQuest;
        private TextView tvTitle;

        public SubCategoryViewHolder(View itemView) {
            super(itemView);

            circleProgressQuest = itemView.findViewById(R.id.progress1);
            circleProgressQuestCorrect = itemView.findViewById(R.id.progress2);
            rltView = itemView.findViewById(R.id.rltView);
            tvTitle = itemView.findViewById(R.id.textViewTitle);
            tvSumQuest = itemView.findViewById(R.id.textViewSumQuest);
            rltClick = itemView.findViewById(R.id.rltClick);
            rltBgView = itemView.findViewById(R.id.rltBgView);
            // Only rltClick forwards taps to the adapter's listener.
            rltClick.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() may be NO_POSITION (-1) when the item is gone by the time the
            // tap arrives.
            if (listener != null) listener.onItemClick(v, getAdapterPosition());
        }
    }
}

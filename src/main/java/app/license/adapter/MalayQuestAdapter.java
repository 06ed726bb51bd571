/*
 * RecyclerView adapter that lists MalayQuestion items, with the 1-based number, the question text
 * and the user's answer in each cell. An answered question gets a coloured answer box: success
 * when the answer equals the correct one, warning when the correct answer is longer, and error
 * otherwise. One position is highlighted. selectPosition moves the highlight and refreshes only
 * the old and new cells. Taps on a cell's root layout go, with the adapter position, to the
 * listener from setOnItemClickListener.
 */
package app.license.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.RelativeLayout;
import com.calvonex.driver.license.test.R;
import com.calvonex.driver.license.test.model.MalayQuestion;

import java.util.List;

public class MalayQuestAdapter extends RecyclerView.Adapter<MalayQuestAdapter.MalayQuestViewHolder> {

    private List<MalayQuestion> questions;
    private Context context;
    private OnMalayClickListener listener;
    /**
     * Defaults to 0, so the first item is drawn as selected until selectPosition is called.
     */
    private int selectedPosition;

    public MalayQuestAdapter(List<MalayQuestion> questions, Context context) {
        this.questions = questions;
        this.context = context;
    }

    public interface OnMalayClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public MalayQuestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's context on every inflation.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.ko_item_question_mark, parent, false);
        return new MalayQuestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MalayQuestViewHolder holder, int position) {
        MalayQuestion topicQuestion = questions.get(position);
        holder.titleView.setText(topicQuestion.getQuestionContent());
        // Numbers are 1-based: position 0 shows "1".
        holder.numberView.setText(String.valueOf(position + 1));
        // Reset on every bind because recycled holders keep the visibility from their previous
        // item.
        holder.iconView.setVisibility(View.GONE);
        holder.selectionView.setVisibility(View.GONE);

        // text is the user's answer, or empty when that answer is null.
        String text = "";
        if (topicQuestion.getQuestionAnswerUser() != null) {
            text = topicQuestion.getQuestionAnswerUser();
        }
        if (topicQuestion.getQuestionAnswerUser() != null && !topicQuestion.getQuestionAnswerUser().isEmpty()) {
            holder.answerLayout.setVisibility(View.VISIBLE);
            holder.answerView.setText(text);
            // Plain string comparison; getAnswerCorrect() must be non-null here. For example, a
            // correct "ABC" against a user "AB" is warning, "AB" against "AC" is error, and a user
            // answer longer than the correct one is also error.
            if (topicQuestion.getAnswerCorrect().equals(topicQuestion.getQuestionAnswerUser())) {
                holder.answerLayout.setBackgroundResource(R.drawable.b2_grid_item_question_bg_success);
            } else if (topicQuestion.getAnswerCorrect().length() > topicQuestion.getQuestionAnswerUser().length()) {
                holder.answerLayout.setBackgroundResource(R.drawable.b2_grid_item_question_bg_warning);
            } else {
                holder.answerLayout.setBackgroundResource(R.drawable.b2_grid_item_question_bg_error);
            }
        } else {
            // A null or empty answer hides the answer box.
            holder.answerLayout.setVisibility(View.GONE);
            holder.iconView.setVisibility(View.GONE);
        }
        if (position == selectedPosition) {
            holder.numberView.setBackgroundResource(R.drawable.b2_grid_item_question_bg);
        } else {
            holder.numberView.setBackgroundResource(R.drawable.b2_grid_item_question_bg);
        }
        // The selected cell gets the stroke background and every other cell is reset to the plain
        // one, which is needed because holders are reused.
        if (selectedPosition == position) {
            holder.rootLayout.setBackgroundResource(R.drawable.ko_selected_stroke);
        } else {
            holder.rootLayout.setBackgroundResource(R.drawable.ko_selected_none);
        }
    }

    /**
     * The old index is notified before it is overwritten, then the new one, so both cells rebind.
     * For example, moving from 2 to 5 refreshes 2 and then 5.
     */
    public void selectPosition(int selectedPosition) {
        this.notifyItemChanged(this.selectedPosition);
        this.selectedPosition = selectedPosition;
        this.notifyItemChanged(this.selectedPosition);
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public void setOnItemClickListener(OnMalayClickListener onItemClickListener) {
        listener = onItemClickListener;
    }

    public class MalayQuestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView numberView;
        private ImageView iconView;
        private TextView selectionView;
        private RelativeLayout rootLayout;
        private android.widget.RelativeLayout answerLayout;
        private TextView answerView;
        private TextView titleView;

        /**
         * Views are looked up once per holder, and only the root layout gets the click listener.
         */
        public MalayQuestViewHolder(View itemView) {
            super(itemView);
            itemView.getLayoutParams();
            numberView = itemView.findViewById(R.id.tvNumberQuest);
            iconView = itemView.findViewById(R.id.imvNumberQuest);
            selectionView = itemView.findViewById(R.id.tvSelection);
            rootLayout = itemView.findViewById(R.id.rltView);
            answerLayout = itemView.findViewById(R.id.rltAnswer);
            answerView = itemView.findViewById(R.id.tvAnswer);
            titleView = itemView.findViewById(R.id.tvtTitle);
            rootLayout.setOnClickListener(this);
        }

        /**
         * getAdapterPosition() can be NO_POSITION (-1) if the item was removed before the tap is
         * handled, and it is passed on unchanged.
         */
        @Override
        public void onClick(View v) {
            if (listener != null) listener.onItemClick(v, getAdapterPosition());
        }

    }
}

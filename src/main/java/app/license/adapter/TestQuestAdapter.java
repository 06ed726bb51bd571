/*
 * RecyclerView adapter for TestQuest items. It uses the same cell layout as MalayQuestAdapter but
 * reads the question text from each TestQuest's question and the user's answer from getAnswer().
 * Until setShowResult(true), an answered question shows its answer in a neutral stroke box. With
 * results shown, the box turns success, warning or error by comparing the answer with the correct
 * one. selectPosition moves the highlighted cell, and taps on a cell's root layout go to the
 * listener from setOnQuestClickListener.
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
import com.calvonex.driver.license.test.model.TestQuest;

import java.util.List;

public class TestQuestAdapter extends RecyclerView.Adapter<TestQuestAdapter.TestQuestViewHolder> {

    private List<TestQuest> test_quests;
    private Context context;
    private OnQuestClickListener listener;
    /**
     * Starts at 0, so the first question is highlighted until selectPosition is called.
     */
    private int selectedPosition;
    /**
     * False by default, so answers are shown without being marked right or wrong.
     */
    private boolean showResult;


    public TestQuestAdapter(List<TestQuest> test_quests, Context context) {
        this.test_quests = test_quests;
        this.context = context;
    }

    public interface OnQuestClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public TestQuestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent view on every inflation.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.ko_item_question_mark, parent, false);
        return new TestQuestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TestQuestViewHolder holder, int position) {
        TestQuest test_quest = test_quests.get(position);
        holder.titleView.setText(test_quest.getQuestion().getQuestionContent());
        holder.numberView.setText(String.valueOf(position + 1));
        holder.iconView.setVisibility(View.GONE);
        holder.selectionView.setVisibility(View.GONE);
        // Empty string when no answer is stored.
        String text = "";
        if (test_quest.getAnswer() != null) {
            text = test_quest.getAnswer();
        }
        // Null and empty answers are both treated as unanswered.
        if (test_quest.getAnswer() != null && !test_quest.getAnswer().isEmpty()) {

            // showResult is read at bind time, so after setShowResult, cells already on screen
            // keep their old look until they are rebound.
            if (showResult) {
                holder.answerLayout.setVisibility(View.VISIBLE);
                holder.answerView.setText(text);

                // An exact string match is success. A shorter user answer, such as "A" against
                // "AB", is warning. A different answer of the same or greater length is error.
                if (test_quest.getQuestion().getAnswerCorrect().equals(test_quest.getAnswer())) {
                    holder.answerLayout.setBackgroundResource(R.drawable.b2_grid_item_question_bg_success);
                } else if (test_quest.getQuestion().getAnswerCorrect().length() > test_quest.getAnswer().length()) {
                    holder.answerLayout.setBackgroundResource(R.drawable.b2_grid_item_question_bg_warning);
                } else {
                    holder.answerLayout.setBackgroundResource(R.drawable.b2_grid_item_question_bg_error);
                }

            } else {
                holder.answerLayout.setVisibility(View.VISIBLE);
                holder.answerView.setText(text);
                // Without results, every answered question looks the same whether it is right or
                // wrong.
                holder.answerLayout.setBackgroundResource(R.drawable.b2_grid_item_question_bg_stroke);
            }

        } else {
            holder.answerLayout.setVisibility(View.GONE);
            holder.iconView.setVisibility(View.GONE);
        }
        if (position == selectedPosition) {
            holder.numberView.setBackgroundResource(R.drawable.b2_grid_item_question_bg);
        } else {
            holder.numberView.setBackgroundResource(R.drawable.b2_grid_item_question_bg);
        }

        // The highlight is set in both branches because recycled holders keep their previous
        // background.
        if (selectedPosition == position) {
            holder.rootLayout.setBackgroundResource(R.drawable.ko_selected_stroke);
        } else {
            holder.rootLayout.setBackgroundResource(R.drawable.ko_selected_none);
        }
    }

    /**
     * The old index is notified before it is replaced, so both the previously and the newly
     * selected cells rebind.
     */
    public void selectPosition(int selectedPosition) {
        notifyItemChanged(this.selectedPosition);
        this.selectedPosition = selectedPosition;
        notifyItemChanged(this.selectedPosition);
    }

    @Override
    public int getItemCount() {
        return test_quests.size();
    }

    public void setOnQuestClickListener(OnQuestClickListener onItemClickListener) {
        listener = onItemClickListener;
    }

    public class TestQuestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView numberView;
        private ImageView iconView;
        private TextView selectionView;
        private RelativeLayout rootLayout;
        private android.widget.RelativeLayout answerLayout;
        private TextView answerView;
        private TextView titleView;

        public TestQuestViewHolder(View itemView) {
            super(itemView);
            itemView.getLayoutParams();
            numberView = itemView.findViewById(R.id.tvNumberQuest);
            iconView = itemView.findViewById(R.id.imvNumberQuest);
            selectionView = itemView.findViewById(R.id.tvSelection);
            rootLayout = itemView.findViewById(R.id.rltView);
            answerLayout = itemView.findViewById(R.id.rltAnswer);
            answerView = itemView.findViewById(R.id.tvAnswer);
            titleView = itemView.findViewById(R.id.tvtTitle);
            // Only the root layout takes taps in this holder.
            rootLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the current adapter position, which can be NO_POSITION (-1) if the item was
            // removed before the tap is handled.
            if (listener != null) listener.onItemClick(v, getAdapterPosition());
        }

    }

    /**
     * Only stores the flag and issues no notify; rebinding is left to the caller.
     */
    public void setShowResult(boolean showResult) {
        this.showResult = showResult;
    }
}

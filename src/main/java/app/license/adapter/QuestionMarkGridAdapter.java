/*
 * Feeds MalayQuestion items into the ko_item_question_mark layout, showing each question's 1-based
 * number, its text and the user's answer on a background chosen by comparing it with the correct
 * answer. A single selected position, changed through setSelectedPosition, decides which row gets
 * the selected stroke, and only the rows that gain or lose it are rebound. Taps on the row layout
 * reach the registered OnItemClickListener with the holder's adapter position; with no listener
 * they are ignored.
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

public class QuestionMarkGridAdapter extends RecyclerView.Adapter<QuestionMarkGridAdapter.QuestionMarkGridViewHolder> {

    private List<MalayQuestion> questions;
    private Context context;
    /**
     * Defaults to 0, so row 1 shows as selected before any call to setSelectedPosition.
     */
    private int selectedPosition;
    private OnItemClickListener                listener;

    public QuestionMarkGridAdapter(List<MalayQuestion> questions, Context context) {
        this.questions = questions;
        this.context = context;
    }

    public void onBindViewHolder(QuestionMarkGridViewHolder holder, int position) {
        MalayQuestion question = this.questions.get(position);
        holder.questionText.setText(question.getQuestionContent());
        // Numbers are 1-based: position 0 shows "1", position 9 shows "10".
        holder.numberText.setText(String.valueOf(position + 1));
        holder.iconImage.setVisibility(View.GONE);
        holder.selectionText.setVisibility(View.GONE);
        // The empty string covers the null case, and the null-or-empty check below hides the
        // answer area in either case.
        String userAnswer = "";
        if (question.getQuestionAnswerUser() != null) {
            userAnswer = question.getQuestionAnswerUser();
        }
        if (question.getQuestionAnswerUser() == null || question.getQuestionAnswerUser().isEmpty()) {
            holder.answerLayout.setVisibility(View.GONE);
            holder.iconImage.setVisibility(View.GONE);
        } else {
            holder.answerLayout.setVisibility(View.VISIBLE);
            holder.answerText.setText(userAnswer);
            // The order of checks matters. An exact match wins first, then a shorter user answer
            // (correct "ABC", user "AB") counts as a warning, and an equal-length or longer
            // mismatch (correct "A", user "AB") is an error.
            if (question.getAnswerCorrect().equals(question.getQuestionAnswerUser())) {
                holder.answerLayout.setBackgroundResource(R.drawable.b2_grid_item_question_bg_success);
            } else if (question.getAnswerCorrect().length() > question.getQuestionAnswerUser().length()) {
                holder.answerLayout.setBackgroundResource(R.drawable.b2_grid_item_question_bg_warning);
            } else {
                holder.answerLayout.setBackgroundResource(R.drawable.b2_grid_item_question_bg_error);
            }
        }
        if (position == this.selectedPosition) {
            holder.numberText.setBackgroundResource(R.drawable.b2_grid_item_question_bg);
        } else {
            holder.numberText.setBackgroundResource(R.drawable.b2_grid_item_question_bg);
        }
        if (this.selectedPosition == position) {
            holder.itemLayout.setBackgroundResource(R.drawable.ko_selected_stroke);
        } else {
            holder.itemLayout.setBackgroundResource(R.drawable.ko_selected_none);
        }
    }

    @Override
    public QuestionMarkGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Swapping in the parent's context ties inflation and later resource use to the
        // RecyclerView's context.
        context = parent.getContext();
        return new QuestionMarkGridViewHolder(LayoutInflater.from(context).inflate(R.layout.ko_item_question_mark, parent, false));
    }

    /**
     * Both notifyItemChanged calls are needed: the first clears the stroke from the row that had
     * it, and the second adds it to the new one.
     */
    public void setSelectedPosition(int selectedPosition) {
        notifyItemChanged(this.selectedPosition);
        this.selectedPosition = selectedPosition;
        notifyItemChanged(selectedPosition);
    }

    public int getItemCount() {
        return this.questions.size();
    }

    public class QuestionMarkGridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iconImage;
        private RelativeLayout itemLayout;
        private TextView numberText;
        private android.widget.RelativeLayout answerLayout;
        private TextView answerText;
        private TextView questionText;
        private TextView selectionText;

        public QuestionMarkGridViewHolder(View itemView) {
            super(itemView);
            itemView.getLayoutParams();
            this.numberText=itemView.findViewById(R.id.tvNumberQuest);
            this.iconImage=itemView.findViewById(R.id.imvNumberQuest);
            this.selectionText=itemView.findViewById(R.id.tvSelection);
            this.itemLayout=itemView.findViewById(R.id.rltView);
            this.answerLayout=itemView.findViewById(R.id.rltAnswer);
            this.answerText=itemView.findViewById(R.id.tvAnswer);
            this.questionText=itemView.findViewById(R.id.tvtTitle);
            this.itemLayout.setOnClickListener(this);
        }

        public void onClick(View v) {
            // Clicks made before a listener is set are dropped. The position passed may be
            // RecyclerView.NO_POSITION while an update is pending.
            if (QuestionMarkGridAdapter.this.listener != null) {
                QuestionMarkGridAdapter.this.listener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

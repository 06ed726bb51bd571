/*
 * Binds a list of MalayQuestion objects to rows that show the question number, text and, once
 * answered, the user's answer coloured by how it compares with the correct one. One row at a time
 * is marked as selected through setSelectedPosition, which redraws only the old and new rows. Taps
 * on a row's outer layout are passed to an optional OnItemClickListener with the adapter position.
 * The question list is held by reference, so changes the caller makes to it show up on the next
 * bind.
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

public class QuestionMarkAdapter extends RecyclerView.Adapter<QuestionMarkAdapter.QuestionMarkViewHolder> {

    private List<MalayQuestion> questions;
    private Context context;
    /**
     * Starts at 0, so the first row carries the selected stroke until another position is set.
     */
    private int selectedPosition;
    private OnItemClickListener                listener;

    public QuestionMarkAdapter(List<MalayQuestion> questions, Context context) {
        this.questions = questions;
        this.context = context;
    }

    /**
     * Every bind resets the icon and selection text to GONE, so a reused holder never keeps what
     * an earlier row set.
     */
    public void onBindViewHolder(QuestionMarkViewHolder holder, int position) {
        MalayQuestion question = this.questions.get(position);
        holder.questionText.setText(question.getQuestionContent());
        holder.numberText.setText(String.valueOf(position + 1));
        holder.iconImage.setVisibility(View.GONE);
        holder.selectionText.setVisibility(View.GONE);
        // content falls back to an empty string when no answer is stored, but the answer box is
        // only shown for a non-empty answer.
        String content = "";
        if (question.getQuestionAnswerUser() != null) {
            content = question.getQuestionAnswerUser();
        }
        if (question.getQuestionAnswerUser() == null || question.getQuestionAnswerUser().isEmpty()) {
            holder.answerLayout.setVisibility(View.GONE);
            holder.iconImage.setVisibility(View.GONE);
        } else {
            holder.answerLayout.setVisibility(View.VISIBLE);
            holder.answerText.setText(content);
            // Equal strings mean success. A correct answer longer than the user's, such as correct
            // "AB" against user "A", gives the warning background, and anything else, such as "C"
            // against "A", is an error. getAnswerCorrect must not be null here.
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
        // The stroke on the outer layout is what marks the selected row.
        if (this.selectedPosition == position) {
            holder.itemLayout.setBackgroundResource(R.drawable.ko_selected_stroke);
        } else {
            holder.itemLayout.setBackgroundResource(R.drawable.ko_selected_none);
        }
    }

    @Override
    public QuestionMarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is replaced by the parent's, so later binds use the RecyclerView's context
        // rather than the one passed to the constructor.
        context = parent.getContext();
        return new QuestionMarkViewHolder(LayoutInflater.from(context).inflate(R.layout.ko_item_question_mark, parent, false));
    }

    /**
     * Notifying the old position before updating the field makes that row rebind without the
     * stroke, and the second call draws the stroke on the new row. Passing the current position
     * just rebinds that row twice.
     */
    public void setSelectedPosition(int selectedPosition) {
        notifyItemChanged(this.selectedPosition);
        this.selectedPosition = selectedPosition;
        notifyItemChanged(selectedPosition);
    }

    public int getItemCount() {
        return this.questions.size();
    }

    public class QuestionMarkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iconImage;
        private RelativeLayout itemLayout;
        private TextView numberText;
        private android.widget.RelativeLayout answerLayout;
        private TextView answerText;
        private TextView questionText;
        private TextView selectionText;

        public QuestionMarkViewHolder(View itemView) {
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

        /**
         * getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row is tapped while its
         * data is being changed, and listeners receive that value as is.
         */
        public void onClick(View v) {
            if (QuestionMarkAdapter.this.listener != null) {
                QuestionMarkAdapter.this.listener.onItemClick(v, getAdapterPosition());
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

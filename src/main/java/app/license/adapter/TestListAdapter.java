/*
 * Renders a list of Test objects as rows with two DonutProgress rings, a title, a fixed
 * 50-question count and a status badge. Each row's look follows the test's state. Finished tests
 * are marked pass or fail by their correct count, and unfinished ones are marked not started or in
 * progress by their checked count. Taps on the click layout go to an optional OnItemClickListener
 * with the row position, and setTests swaps the backing list.
 */
package app.license.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.RelativeLayout;
import com.calvonex.driver.license.test.R;
import com.calvonex.driver.license.test.model.Test;
import com.calvonex.driver.license.test.utils.DonutProgress;

import java.util.ArrayList;

import util.PreferenceStore;
import util.ThemeUtils;

public class TestListAdapter extends RecyclerView.Adapter<TestListAdapter.TestViewHolder> {

    private Context context;
    private OnItemClickListener listener;
    private ArrayList<Test> tests;


    public TestListAdapter(ArrayList<Test> tests, Context context) {
        this.tests = tests;
        this.context = context;
    }


    @Override
    public void onBindViewHolder(@NonNull TestViewHolder holder, final int position) {

        Test model = tests.get(position);

        // Both rings use a maximum of 50, the same count shown in sumText, so a progress of 25
        // fills half a ring.
        holder.progressPrimary.setMax(50);
        holder.progressSecondary.setMax(50);
        // Numbers below 10 get a leading zero: position 0 shows "01", and position 11 shows "12".
        holder.progressPrimary.setText(position + 1 < 10 ? "0" + (position + 1) : (position + 1) + "");
        holder.progressSecondary.setText(position + 1 < 10 ? "0" + (position + 1) : (position + 1) + "");

        holder.titleText.setText(model.getName());
        holder.sumText.setText("50 " + context.getResources().getString(R.string.question));

        // Finished tests are judged on totalCorrect, while unfinished ones are judged only on
        // totalChecked.
        if (model.isFinish()) {

            // The pass mark is 42 correct out of 50, so 42 passes and 41 fails.
            if (model.getTotalCorrect() >= 42) {
                holder.passedText.setText(context.getResources().getString(R.string.pass));

                holder.passedText.setBackgroundResource(R.drawable.background_text_blue);
                holder.passedText.setTextColor(Color.parseColor("#3F91FF"));
                holder.backgroundLayout.setBackgroundResource(R.drawable.background_row_7);

            } else {
                holder.passedText.setText(context.getResources().getString(R.string.faile));

                holder.passedText.setBackgroundResource(R.drawable.background_text_red);
                holder.passedText.setTextColor(Color.parseColor("#DC3939"));
                holder.backgroundLayout.setBackgroundResource(R.drawable.background_row_4);

            }

            // The primary ring shows answered questions and the secondary ring shows correct ones.
            // For example, 45 checked and 40 correct set progress 45 and 40 out of 50.
            holder.progressPrimary.setProgress(model.getTotalChecked());
            holder.progressSecondary.setProgress(model.getTotalCorrect());

            holder.progressSecondary.setFinishedStrokeColor(context.getResources().getColor(R.color.colorPrimary));
            holder.progressSecondary.setUnfinishedStrokeColor(context.getResources().getColor(R.color.transparent));

            holder.progressPrimary.setFinishedStrokeColor(context.getResources().getColor(R.color.colorRedPrimary));
            holder.progressPrimary.setUnfinishedStrokeColor(context.getResources().getColor(R.color.color_seekbar_bg));

        } else {

            // A test with nothing checked counts as not started, and both rings are reset to 0.
            if (model.getTotalChecked() == 0) {

                holder.passedText.setText(context.getResources().getString(R.string.do_test));

                holder.passedText.setBackgroundResource(R.drawable.background_text_green);
                holder.passedText.setTextColor(Color.parseColor("#66BB6A"));
                holder.backgroundLayout.setBackgroundResource(R.drawable.background_row_1);

                holder.progressPrimary.setProgress(0);
                holder.progressSecondary.setProgress(0);

            } else {

                // In progress, both rings show totalChecked in orange, so 12 checked fills 12 of
                // 50 on each.
                holder.passedText.setText(context.getResources().getString(R.string.do_continue));

                holder.passedText.setBackgroundResource(R.drawable.background_text_orange);
                holder.passedText.setTextColor(Color.parseColor("#FA9C13"));
                holder.backgroundLayout.setBackgroundResource(R.drawable.background_row_2);

                holder.progressPrimary.setProgress(model.getTotalChecked());
                holder.progressSecondary.setProgress(model.getTotalChecked());

                holder.progressSecondary.setFinishedStrokeColor(!PreferenceStore.isDarkMode() ? Color.parseColor("#FA9C13") : Color.parseColor("#FA9C13"));
                // Only the unfinished track colour depends on dark mode: it is a light grey in
                // light mode and the theme's color_line_view attribute in dark mode.
                holder.progressSecondary.setUnfinishedStrokeColor(!PreferenceStore.isDarkMode() ? Color.parseColor("#DADADA") : (ThemeUtils.getAttrColor(context, R.attr.color_line_view)));
                holder.progressPrimary.setFinishedStrokeColor(!PreferenceStore.isDarkMode() ? Color.parseColor("#FA9C13") : Color.parseColor("#FA9C13"));
                holder.progressPrimary.setUnfinishedStrokeColor(!PreferenceStore.isDarkMode() ? Color.parseColor("#DADADA") : (ThemeUtils.getAttrColor(context, R.attr.color_line_view)));

            }

        }

    }

    @NonNull
    @Override
    public TestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context replaces the one from the constructor and is used for strings and
        // colours in later binds.
        context = parent.getContext();
        return new TestViewHolder(LayoutInflater.from(context).inflate(R.layout.malay_test_sub_category_adapter, parent, false));
    }

    @Override
    public int getItemCount() {
        return tests.size();
    }

    public class TestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView titleText;
        private RelativeLayout itemLayout;
        private DonutProgress progressPrimary;
        private DonutProgress progressSecondary;
        private TextView sumText;
        private RelativeLayout clickLayout;
        private android.widget.RelativeLayout backgroundLayout;
        private TextView passedText;


        public TestViewHolder(View itemView) {
            super(itemView);

            progressPrimary = itemView.findViewById(R.id.progress1);
            progressSecondary = itemView.findViewById(R.id.progress2);
            this.itemLayout = itemView.findViewById(R.id.rltView);

            titleText = itemView.findViewById(R.id.textViewTitle);
            sumText = itemView.findViewById(R.id.textViewSumQuest);
            clickLayout = itemView.findViewById(R.id.rltClick);
            backgroundLayout = itemView.findViewById(R.id.rltBgView);
            passedText = itemView.findViewById(R.id.tvPassed);

            // Only rltClick receives taps. The listener gets the adapter position, which may be
            // RecyclerView.NO_POSITION during an update.
            clickLayout.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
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

    /**
     * The new list is not announced to the RecyclerView here, so rows show it only after the
     * adapter is next notified.
     */
    public void setTests(ArrayList<Test> tests) {
        this.tests = tests;
    }
}

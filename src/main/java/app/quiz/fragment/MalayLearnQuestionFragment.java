/*
 * Shows one multiple-choice question with up to three options, lets the user pick one, and marks
 * the pick right or wrong at once. The question and its position arrive through the arguments
 * built by newInstance and are read in onCreate. onCreateView binds the views, and onViewCreated
 * fills them, restores any stored answer and attaches the row click handlers. Each tap changes the
 * three selection flags and calls refreshAnswerState, which repaints the rows, writes the chosen
 * letter back into the question and passes the question and its index to the hosting activity.
 * Marking only happens when the correct answer is a single letter.
 */
package app.quiz.fragment;

import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rey.material.widget.RelativeLayout;
import com.calvonex.driver.license.test.R;
import com.calvonex.driver.license.test.marked.MarkedQuestAcitivty;
import com.calvonex.driver.license.test.model.MalayQuestion;

import ads.AdsManager;
import base.BaseFragment;
import image.ImageLoader;
import scrollhelper.ScrollViewHelper;
import util.DisplayUtils;
import util.ThemeUtils;

public class MalayLearnQuestionFragment extends BaseFragment {
    private ScrollView scrollView;
    private ImageView imgTick1, imgTick2, imgTick3;
    /**
     * One flag per option row, A, B and C in order. The click handlers clear all three before
     * setting one, so at most one is true after a tap.
     */
    private boolean select1, select2, select3;

    private TextView textViewTitle;
    private TextView textOption1, textOption2, textOption3;
    private TextView tvNumber1, tvNumber2, tvNumber3;

    /**
     * Letter of the stored answer: reset to empty in onCreateView and set from the question in
     * onViewCreated.
     */
    private String answer_user;

    private MalayQuestion question;
    private RelativeLayout rltView1, rltView2, rltView3;
    private View viewLine1, viewLine2, viewLine3;

    private ImageView imgQuestion, imgAnswer1, imgAnswer2, imgAnswer3;
    /**
     * Position passed back unchanged to the activity in each updateQuestion call.
     */
    private int questionIndex;

    /**
     * Repaints all three rows from the selection flags and saves the result, and does nothing
     * unless the correct answer is exactly one letter. Each row is first reset to the neutral
     * theme colour with its tick hidden. A selected row then gets a check in the primary colour if
     * its letter matches the correct answer, or a red cross otherwise. Unselected rows stay
     * neutral, so a wrong pick never reveals the right option. Example: with correct answer B and
     * row 1 selected, row 1 shows a red cross and rows 2 and 3 stay neutral.
     */
    public void refreshAnswerState(){
        if (question.getAnswerCorrect().length() == 1) {
            // Reset first so a row that was just deselected loses its earlier tick and colour.
            imgTick1.setVisibility(View.INVISIBLE);
            textOption1.setTextColor(ThemeUtils.getAttrColor(getContext(), R.attr.color_text_item_answer));
            tvNumber1.setBackgroundResource(R.drawable.circle_number);
            tvNumber1.setTextColor(ThemeUtils.getAttrColor(getContext(), R.attr.color_text_item_answer));

            imgTick2.setVisibility(View.INVISIBLE);
            textOption2.setTextColor(ThemeUtils.getAttrColor(getContext(), R.attr.color_text_item_answer));
            tvNumber2.setBackgroundResource(R.drawable.circle_number);
            tvNumber2.setTextColor(ThemeUtils.getAttrColor(getContext(), R.attr.color_text_item_answer));

            imgTick3.setVisibility(View.INVISIBLE);
            textOption3.setTextColor(ThemeUtils.getAttrColor(getContext(), R.attr.color_text_item_answer));
            tvNumber3.setBackgroundResource(R.drawable.circle_number);
            tvNumber3.setTextColor(ThemeUtils.getAttrColor(getContext(), R.attr.color_text_item_answer));

            // The comparison is case-sensitive, so marking depends on the correct answer being
            // stored as upper-case A, B or C.
            if (select1) {
                if (question.getAnswerCorrect().equals("A")) {
                    imgTick1.setImageResource(R.drawable.ic_check);
                    imgTick1.setVisibility(View.VISIBLE);
                    imgTick1.setColorFilter(getContext().getResources().getColor(R.color.colorPrimary));
                    textOption1.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                    tvNumber1.setBackgroundResource(R.drawable.circle_number_selected);
                    tvNumber1.setTextColor(getContext().getResources().getColor(R.color.white));
                } else {
                    imgTick1.setImageResource(R.drawable.ic_close);
                    imgTick1.setVisibility(View.VISIBLE);
                    imgTick1.setColorFilter(getContext().getResources().getColor(R.color.colorRedPrimary));
                    textOption1.setTextColor(getContext().getResources().getColor(R.color.colorRedPrimary));
                    tvNumber1.setBackgroundResource(R.drawable.circle_number_selected_red);
                    tvNumber1.setTextColor(getContext().getResources().getColor(R.color.white));
                }
            }

            if (select2) {
                if (question.getAnswerCorrect().equals("B")) {
                    imgTick2.setImageResource(R.drawable.ic_check);
                    imgTick2.setVisibility(View.VISIBLE);
                    imgTick2.setColorFilter(getContext().getResources().getColor(R.color.colorPrimary));
                    textOption2.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                    tvNumber2.setBackgroundResource(R.drawable.circle_number_selected);
                    tvNumber2.setTextColor(getContext().getResources().getColor(R.color.white));
                } else {
                    imgTick2.setImageResource(R.drawable.ic_close);
                    imgTick2.setVisibility(View.VISIBLE);
                    imgTick2.setColorFilter(getContext().getResources().getColor(R.color.colorRedPrimary));
                    textOption2.setTextColor(getContext().getResources().getColor(R.color.colorRedPrimary));
                    tvNumber2.setBackgroundResource(R.drawable.circle_number_selected_red);
                    tvNumber2.setTextColor(getContext().getResources().getColor(R.color.white));
                }
            }

            if (select3) {
                if (question.getAnswerCorrect().equals("C")) {
                    imgTick3.setImageResource(R.drawable.ic_check);
                    imgTick3.setVisibility(View.VISIBLE);
                    imgTick3.setColorFilter(getContext().getResources().getColor(R.color.colorPrimary));
                    textOption3.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                    tvNumber3.setBackgroundResource(R.drawable.circle_number_selected);
                    tvNumber3.setTextColor(getContext().getResources().getColor(R.color.white));
                } else {
                    imgTick3.setImageResource(R.drawable.ic_close);
                    imgTick3.setVisibility(View.VISIBLE);
                    imgTick3.setColorFilter(getContext().getResources().getColor(R.color.colorRedPrimary));
                    textOption3.setTextColor(getContext().getResources().getColor(R.color.colorRedPrimary));
                    tvNumber3.setBackgroundResource(R.drawable.circle_number_selected_red);
                    tvNumber3.setTextColor(getContext().getResources().getColor(R.color.white));
                }
            }

            // No selection, as after tapping the chosen row a second time, stores an empty answer.
            if (!select1 && !select2 && !select3) {
                question.setQuestionAnswerUser("");
            } else {
                // Only the last selected option is stored
                String answerUser = select1 ? "A" : "";
                // Later rows override earlier ones, so C wins over B and B over A; the click
                // handlers leave only one flag set anyway.
                answerUser = select2 ? "B" : answerUser;
                answerUser = select3 ? "C" : answerUser;

                // The letter is stored on the question, which the next statement hands with
                // questionIndex to the host activity; the host must be a MarkedQuestAcitivty or
                // that cast throws ClassCastException.
                question.setQuestionAnswerUser(answerUser);
            }

            ((MarkedQuestAcitivty) getActivity()).updateQuestion(question, questionIndex);
        }
    }

    /**
     * Parcels the question under the key question and its index under question_index; onCreate
     * reads the same keys, so both places must stay in step.
     */
    public static MalayLearnQuestionFragment newInstance(MalayQuestion malayQuestion, int index) {
        MalayLearnQuestionFragment fragment = new MalayLearnQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("question", malayQuestion);
        bundle.putInt("question_index", index);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are used without a null check, so the fragment must be created through
        // newInstance or given equivalent arguments.
        question = getArguments().getParcelable("question");
        questionIndex = getArguments().getInt("question_index");

        Log.e("jordan.ray", "" + questionIndex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewCreated = true;
        View view = inflater.inflate(R.layout.malay_learn_question_fragment, container, false);

        // Cleared on every view creation so a recreated view takes the question's stored answer,
        // not a leftover letter.
        answer_user = "";

        textViewTitle = view.findViewById(R.id.textViewTitle);
        imgQuestion = view.findViewById(R.id.imgQuestion);
        textOption1 = view.findViewById(R.id.textOption1);
        textOption2 = view.findViewById(R.id.textOption2);
        textOption3 = view.findViewById(R.id.textOption3);
        tvNumber1 = view.findViewById(R.id.tvNumber1);
        tvNumber2 = view.findViewById(R.id.tvNumber2);
        tvNumber3 = view.findViewById(R.id.tvNumber3);

        imgAnswer1 = view.findViewById(R.id.imgAns1);
        imgAnswer2 = view.findViewById(R.id.imgAns2);
        imgAnswer3 = view.findViewById(R.id.imgAns3);

        rltView1 = view.findViewById(R.id.rltView1);
        rltView2 = view.findViewById(R.id.rltView2);
        rltView3 = view.findViewById(R.id.rltView3);

        viewLine1 = view.findViewById(R.id.viewLine1);
        viewLine2 = view.findViewById(R.id.viewLine2);
        viewLine3 = view.findViewById(R.id.viewLine3);

        imgTick1 = view.findViewById(R.id.imgTick1);
        imgTick2 = view.findViewById(R.id.imgTick2);
        imgTick3 = view.findViewById(R.id.imgTick3);

        imgTick1.setVisibility(View.INVISIBLE);
        imgTick2.setVisibility(View.INVISIBLE);
        imgTick3.setVisibility(View.INVISIBLE);

        // The scroll view id comes from com.applovin.sdk.R rather than the app's own R class
        // before the view is passed to ScrollViewHelper.configure.
        scrollView = view.findViewById(com.applovin.sdk.R.id.scrollView);
        ScrollViewHelper.configure(scrollView);

        AdsManager.getInstance()
                .loadHighNativeInViewDefault(getActivity(), view.findViewById(R.id.rlt_native));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView, so every view field is bound and question was set in onCreate.
        textViewTitle.setText(question.getQuestionContent());

        // The image is shown unless its name is null, empty or exactly .webp, an extension with no
        // file name; otherwise the view is removed from layout with GONE.
        if (question.getQuestionImage() != null && !question.getQuestionImage().isEmpty() && !question.getQuestionImage().equals(".webp")) {
            imgQuestion.setVisibility(View.VISIBLE);

            // Some question images are shown at 3/5 of the available width
            if (DisplayUtils.isPortraitImage(getActivity(), question.getQuestionImage())) {
                // Width is the screen width minus 30 dp of margin. Example: on a 1080 px screen
                // where dpToPx returns 90 for 30 dp, (1080 - 90) * 3 / 5 = 594 px, and integer
                // division drops any fraction.
                Display display = getActivity().getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = (size.x - DisplayUtils.dpToPx(getActivity(), 30)) * 3 / 5;
                // The cast requires the image view's parent to be a LinearLayout; any other parent
                // makes it throw ClassCastException.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgQuestion.getLayoutParams();
                params.width = width;
                imgQuestion.setLayoutParams(params);

                // Question images are read by file name from the app's assets under img/question/.
                ImageLoader.with(getActivity())
                        .load(Uri.parse("file:///android_asset/img/question/" + question.getQuestionImage()))
                        .into(imgQuestion);
            } else {
                Display display = getActivity().getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                // Other images take the full width less the margin, for example 1080 - 90 = 990
                // px.
                int width = (size.x - DisplayUtils.dpToPx(getActivity(), 30));
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgQuestion.getLayoutParams();
                params.width = width;
                imgQuestion.setLayoutParams(params);

                ImageLoader.with(getActivity())
                        .load(Uri.parse("file:///android_asset/img/question/" + question.getQuestionImage()))
                        .into(imgQuestion);
            }

        } else
            imgQuestion.setVisibility(View.GONE);

        // Options are filled in the order C, B, A. A row and its divider appear only when that
        // answer is non-empty, so a two-option question hides row 3 entirely.
        if (question.getAnswerC() != null && !question.getAnswerC().isEmpty()) {
            textOption3.setText(question.getAnswerC());
            rltView3.setVisibility(View.VISIBLE);
            viewLine3.setVisibility(View.VISIBLE);

            // A value ending in .png names an asset image: the text view is hidden and the image
            // is loaded instead, although the text view still holds the file name.
            if (question.getAnswerC().endsWith(".png")) {
                textOption3.setVisibility(View.GONE);
                imgAnswer3.setVisibility(View.VISIBLE);

                ImageLoader.with(getActivity())
                        .load(Uri.parse("file:///android_asset/img/question/" + question.getAnswerC()))
                        .into(imgAnswer3);
            } else {
                textOption3.setVisibility(View.VISIBLE);
                imgAnswer3.setVisibility(View.GONE);
            }
        } else {
            rltView3.setVisibility(View.GONE);
            viewLine3.setVisibility(View.GONE);
        }

        // Option B follows the same rules as option C.
        if (question.getAnswerB() != null && !question.getAnswerB().isEmpty()) {
            textOption2.setText(question.getAnswerB());
            rltView2.setVisibility(View.VISIBLE);
            viewLine2.setVisibility(View.VISIBLE);

            if (question.getAnswerB().endsWith(".png")) {
                textOption2.setVisibility(View.GONE);
                imgAnswer2.setVisibility(View.VISIBLE);

                ImageLoader.with(getActivity())
                        .load(Uri.parse("file:///android_asset/img/question/" + question.getAnswerB()))
                        .into(imgAnswer2);
            } else {
                textOption2.setVisibility(View.VISIBLE);
                imgAnswer2.setVisibility(View.GONE);
            }
        } else {
            rltView2.setVisibility(View.GONE);
            viewLine2.setVisibility(View.GONE);
        }

        // Option A follows the same rules.
        if (question.getAnswerA() != null && !question.getAnswerA().isEmpty()) {
            textOption1.setText(question.getAnswerA());
            rltView1.setVisibility(View.VISIBLE);
            viewLine1.setVisibility(View.VISIBLE);

            if (question.getAnswerA().endsWith(".png")) {
                textOption1.setVisibility(View.GONE);
                imgAnswer1.setVisibility(View.VISIBLE);

                ImageLoader.with(getActivity())
                        .load(Uri.parse("file:///android_asset/img/question/" + question.getAnswerA()))
                        .into(imgAnswer1);
            } else {
                textOption1.setVisibility(View.VISIBLE);
                imgAnswer1.setVisibility(View.GONE);
            }
        } else {
            rltView1.setVisibility(View.GONE);
            viewLine1.setVisibility(View.GONE);
        }

        // Restores a saved answer into the selection flags; any value other than A, B or C sets no
        // flag.
        if (question.getQuestionAnswerUser() != null && !question.getQuestionAnswerUser().isEmpty()) {
            if (question.getQuestionAnswerUser().equals("A")) {
                select1 = true;
                answer_user = "A";
            }
            if (question.getQuestionAnswerUser().equals("B")) {
                select2 = true;
                answer_user = "B";
            }
            if (question.getQuestionAnswerUser().equals("C")) {
                select3 = true;
                answer_user = "C";
            }
        }

        // With a single-letter correct answer, a restored selection is painted right away, so
        // returning to a question shows its earlier result; with no selection the rows keep their
        // layout defaults.
        if (question.getAnswerCorrect().length() == 1) {
            if (select1 || select2 || select3) {
                refreshAnswerState();
            }
        }else{
            if (answer_user.length() == 2){
                refreshAnswerState();
            }
        }

        // Taps only act for single-letter correct answers. Tapping the selected row clears its
        // flag, so refreshAnswerState stores an empty answer. Tapping any other row clears all
        // flags first and selects this one, so the choice moves instead of adding a second. Either
        // way the row's text goes to animateSelection, and the new state is saved and sent to the
        // activity.
        rltView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (question.getAnswerCorrect().length() == 1) {
                    if (select1) {
                        select1 = false;
                        animateSelection(textOption1);

                        refreshAnswerState();
                    } else {
                        select1 = select2 = select3 = false;
                        select1 = true;
                        animateSelection(textOption1);

                        refreshAnswerState();
                    }
                }
            }
        });

        // Same toggle for row B, using select2 and textOption2.
        rltView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (question.getAnswerCorrect().length() == 1) {
                    if (select2) {
                        select2 = false;
                        animateSelection(textOption2);

                        refreshAnswerState();
                    } else {
                        select1 = select2 = select3 = false;
                        select2 = true;
                        animateSelection(textOption2);

                        refreshAnswerState();
                    }
                }
            }
        });

        // Same toggle for row C: with A selected, a tap here leaves only select3 true, stores C
        // and repaints row A as neutral.
        rltView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (question.getAnswerCorrect().length() == 1) {
                    if (select3) {
                        select3 = false;
                        animateSelection(textOption3);

                        refreshAnswerState();
                    } else {
                        select1 = select2 = select3 = false;
                        select3 = true;
                        animateSelection(textOption3);

                        refreshAnswerState();
                    }
                }
            }
        });
    }

}

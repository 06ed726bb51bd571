/*
 * Shows one multiple-choice question with up to three options, taken from a MalayQuestion passed
 * as a fragment argument. Each option is plain text, or an image loaded from the app's assets when
 * the answer ends in ".png". onCreate reads the arguments, onCreateView binds the views, and
 * onViewCreated fills them and restores a previously saved answer. Tapping an option sets the
 * selectedA/B/C flags, and showResult recolors the rows from those flags. showResult also writes
 * the chosen letter onto the question and passes the question and its index to the hosting
 * LearnQuestAcitivty, which must be the activity showing this fragment.
 */
package app.question;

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

import base.BaseFragment;

import com.rey.material.widget.RelativeLayout;
import com.calvonex.driver.license.test.R;
import com.calvonex.driver.license.test.learnquestionABC.LearnQuestAcitivty;
import com.calvonex.driver.license.test.model.MalayQuestion;
import com.calvonex.driver.license.test.model.SubCategoryQuestion;

import util.DisplayUtils;
import util.ThemeUtils;

import image.ImageLoader;

import scrollhelper.ScrollViewHelper;

import ads.AdsManager;

/**
 * Must be created through newInstance, because onCreate reads the question and index from the
 * arguments without a null check.
 */
public class QuestionFragment extends BaseFragment {
    private  TextView titleView;
    private  ImageView questionImage,imageA, imageB, imageC, tickA, tickB, tickC;
    private  TextView optionA, optionB, optionC, numberA, numberB, numberC;
    private  RelativeLayout layoutA, layoutB, layoutC;
    private  View lineA, lineB, lineC;
    /**
     * Selection flags read by showResult; the click handlers clear all three before setting one,
     * so a tap leaves at most one true.
     */
    private  boolean selectedA, selectedB, selectedC;
    private ScrollView scrollView;
    private  MalayQuestion question;
    /**
     * Reset to "" each time the view is created, then set from the saved answer in onViewCreated.
     */
    private String userAnswer;
    /**
     * Passed back to the activity together with the updated question so it knows which entry
     * changed.
     */
    private int questionIndex;

    /**
     * The argument keys here must match the ones onCreate reads.
     */
    public static QuestionFragment newInstance(MalayQuestion question, SubCategoryQuestion subChapter, int questionIndex){
        QuestionFragment fragment = new QuestionFragment();
        Bundle args = new Bundle();
        args.putParcelable("question", question);
        args.putParcelable("sub_question_category", subChapter);
        args.putInt("question_index", questionIndex);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Acts only when the correct answer is a single letter. It first resets all three rows to the
     * neutral theme color with the tick hidden. The selected row then gets a check in colorPrimary
     * if its letter is correct, or a cross in colorRedPrimary if not; the right answer is not
     * revealed when the choice is wrong.
     */
    public void showResult(){
        if (question.getAnswerCorrect().length() == 1){
            tickA.setVisibility(View.INVISIBLE);
            optionA.setTextColor(ThemeUtils.getAttrColor(getContext(), R.attr.color_text_item_answer));
            numberA.setBackgroundResource(R.drawable.circle_number);
            numberA.setTextColor(ThemeUtils.getAttrColor(getContext(), R.attr.color_text_item_answer));

            tickB.setVisibility(View.INVISIBLE);
            optionB.setTextColor(ThemeUtils.getAttrColor(getContext(), R.attr.color_text_item_answer));
            numberB.setBackgroundResource(R.drawable.circle_number);
            numberB.setTextColor(ThemeUtils.getAttrColor(getContext(), R.attr.color_text_item_answer));

            tickC.setVisibility(View.INVISIBLE);
            optionC.setTextColor(ThemeUtils.getAttrColor(getContext(), R.attr.color_text_item_answer));
            numberC.setBackgroundResource(R.drawable.circle_number);
            numberC.setTextColor(ThemeUtils.getAttrColor(getContext(), R.attr.color_text_item_answer));
            // Each selected row is compared with its own letter, e.g. selectedB with correct
            // answer "A" paints row B red with a cross.
            if(selectedA){
                if (question.getAnswerCorrect().equals("A")){
                    tickA.setImageResource(R.drawable.ic_check);
                    tickA.setVisibility(View.VISIBLE);
                    tickA.setColorFilter(getContext().getResources().getColor(R.color.colorPrimary));
                    optionA.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                    numberA.setBackgroundResource(R.drawable.circle_number_selected);
                    numberA.setTextColor(getContext().getResources().getColor(R.color.white));
                }else{
                    tickA.setImageResource(R.drawable.ic_close);
                    tickA.setVisibility(View.VISIBLE);
                    tickA.setColorFilter(getContext().getResources().getColor(R.color.colorRedPrimary));
                    optionA.setTextColor(getContext().getResources().getColor(R.color.colorRedPrimary));
                    numberA.setBackgroundResource(R.drawable.circle_number_selected_red);
                    numberA.setTextColor(getContext().getResources().getColor(R.color.white));
                }

            }

            if (selectedB){
                if (question.getAnswerCorrect().equals("B")){
                    tickB.setImageResource(R.drawable.ic_check);
                    tickB.setVisibility(View.VISIBLE);
                    tickB.setColorFilter(getContext().getResources().getColor(R.color.colorPrimary));
                    optionB.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                    numberB.setBackgroundResource(R.drawable.circle_number_selected);
                    numberB.setTextColor(getContext().getResources().getColor(R.color.white));

                }else{
                    tickB.setImageResource(R.drawable.ic_close);
                    tickB.setVisibility(View.VISIBLE);
                    tickB.setColorFilter(getContext().getResources().getColor(R.color.colorRedPrimary));
                    optionB.setTextColor(getContext().getResources().getColor(R.color.colorRedPrimary));
                    numberB.setBackgroundResource(R.drawable.circle_number_selected_red);
                    numberB.setTextColor(getContext().getResources().getColor(R.color.white));
                }
            }

            if (selectedC){
                if (question.getAnswerCorrect().equals("C")){
                    tickC.setImageResource(R.drawable.ic_check);
                    tickC.setVisibility(View.VISIBLE);
                    tickC.setColorFilter(getContext().getResources().getColor(R.color.colorPrimary));
                    optionC.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                    numberC.setBackgroundResource(R.drawable.circle_number_selected);
                    numberC.setTextColor(getContext().getResources().getColor(R.color.white));
                }else{
                    tickC.setImageResource(R.drawable.ic_close);
                    tickC.setVisibility(View.VISIBLE);
                    tickC.setColorFilter(getContext().getResources().getColor(R.color.colorRedPrimary));
                    optionC.setTextColor(getContext().getResources().getColor(R.color.colorRedPrimary));
                    numberC.setBackgroundResource(R.drawable.circle_number_selected_red);
                    numberC.setTextColor(getContext().getResources().getColor(R.color.white));
                }
            }

            // Deselecting by tapping the chosen row again stores an empty answer.
            if (!selectedA && !selectedB && !selectedC) {
                question.setQuestionAnswerUser("");
            } else {
                // The stored answer is the letter of the selected flag, e.g. selectedC alone
                // stores "C".
                String ans = "";
                if (selectedA) {
                    ans = "A";
                }

                if (selectedB) {
                    ans = "B";
                }

                if (selectedC) {
                    ans = "C";
                }

                question.setQuestionAnswerUser(ans);
            }
            ((LearnQuestAcitivty)getActivity()).updateQuestion(question, questionIndex);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails with a NullPointerException if the fragment was created without newInstance
        // arguments.
        question = getArguments().getParcelable("question");
        questionIndex = getArguments().getInt("question_index");
        Log.e("demo.user", "" + questionIndex);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Sets the viewCreated flag inherited from BaseFragment before any views are bound.
        viewCreated = true;
        View view = inflater.inflate(R.layout.malay_learn_question_fragment, container, false);
        //Init
        userAnswer = "";
        // Every view used later by showResult and the click handlers is looked up here, so
        // showResult must not run before onCreateView.
        titleView = view.findViewById(R.id.textViewTitle);
        questionImage = view.findViewById(R.id.imgQuestion);
        optionA = view.findViewById(R.id.textOption1);
        optionB = view.findViewById(R.id.textOption2);
        optionC = view.findViewById(R.id.textOption3);
        numberA = view.findViewById(R.id.tvNumber1);
        numberB = view.findViewById(R.id.tvNumber2);
        numberC = view.findViewById(R.id.tvNumber3);
        imageA = view.findViewById(R.id.imgAns1);
        imageB = view.findViewById(R.id.imgAns2);
        imageC = view.findViewById(R.id.imgAns3);
        layoutA = view.findViewById(R.id.rltView1);
        layoutB = view.findViewById(R.id.rltView2);
        layoutC = view.findViewById(R.id.rltView3);
        lineA = view.findViewById(R.id.viewLine1);
        lineB = view.findViewById(R.id.viewLine2);
        lineC = view.findViewById(R.id.viewLine3);
        tickA = view.findViewById(R.id.imgTick1);
        tickB = view.findViewById(R.id.imgTick2);
        tickC = view.findViewById(R.id.imgTick3);
        // Ticks start hidden; showResult reveals only the one on the selected row.
        tickA.setVisibility(View.INVISIBLE);
        tickB.setVisibility(View.INVISIBLE);
        tickC.setVisibility(View.INVISIBLE);
        scrollView = view.findViewById(com.applovin.sdk.R.id.scrollView);
        ScrollViewHelper.configure(scrollView);

        // A native ad is requested into the rlt_native container each time the view is created.
        AdsManager.getInstance().loadHighNativeInViewDefault(getActivity(), view.findViewById(R.id.rlt_native));

        return view;
    }
    
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on question having been loaded in onCreate.
        titleView.setText(question.getQuestionContent());
        // The image is shown only for a non-empty filename that is not just ".webp"; files load
        // from the assets folder img/question.
        if (question.getQuestionImage() != null && !question.getQuestionImage().isEmpty() && !question.getQuestionImage().equals(".webp")){
            questionImage.setVisibility(View.VISIBLE);
            // Width is the screen width minus 30dp, and portrait images get 3/5 of it. E.g. 1080px
            // at density 3: 1080 - 90 = 990, and a portrait image gets 990 * 3 / 5 = 594px.
            if(DisplayUtils.isPortraitImage(getActivity(), question.getQuestionImage())){
                Display display = getActivity().getWindowManager().getDefaultDisplay();
                Point displaySize = new Point();
                display.getSize(displaySize);
                int maxX = displaySize.x;
                int size = maxX - DisplayUtils.dpToPx(getActivity(), 30); //TRừ đi 30dp padding
                // The cast requires the question image's parent to be a LinearLayout.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) questionImage.getLayoutParams();
                lp.width = size * 3/5;
                questionImage.setLayoutParams(lp);
                ImageLoader.with(getActivity()).load(Uri.parse("file:///android_asset/img/question/" + question.getQuestionImage())).into(questionImage);
            }else{
                Display display = getActivity().getWindowManager().getDefaultDisplay();
                Point displaySize = new Point();
                display.getSize(displaySize);
                int maxX = displaySize.x;
                int size = maxX - DisplayUtils.dpToPx(getActivity(), 30); //TRừ đi 30dp padding
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) questionImage.getLayoutParams();
                lp.width = size;
                questionImage.setLayoutParams(lp);
                ImageLoader.with(getActivity()).load(Uri.parse("file:///android_asset/img/question/" + question.getQuestionImage())).into(questionImage);
            }

        }else{
            questionImage.setVisibility(View.GONE);
        }
        // A missing or empty answer hides its row and separator line, so two-option questions show
        // only A and B.
        if (question.getAnswerC() != null && !question.getAnswerC().isEmpty()) {
            optionC.setText(question.getAnswerC());
            layoutC.setVisibility(View.VISIBLE);
            lineC.setVisibility(View.VISIBLE);
            // An answer ending in ".png" is an asset image: the text is hidden and the image is
            // loaded instead.
            if (question.getAnswerC().endsWith(".png")){
                optionC.setVisibility(View.GONE);
                imageC.setVisibility(View.VISIBLE);
                ImageLoader.with(getActivity()).load(Uri.parse("file:///android_asset/img/question/" + question.getAnswerC())).into(imageC);
            }else{
                optionC.setVisibility(View.VISIBLE);
                imageC.setVisibility(View.GONE);
            }
        } else {
            layoutC.setVisibility(View.GONE);
            lineC.setVisibility(View.GONE);
        }

        if (question.getAnswerB() != null && !question.getAnswerB().isEmpty()) {
            optionB.setText(question.getAnswerB());
            layoutB.setVisibility(View.VISIBLE);
            lineB.setVisibility(View.VISIBLE);
            if (question.getAnswerB().endsWith(".png")){
                optionB.setVisibility(View.GONE);
                imageB.setVisibility(View.VISIBLE);
                ImageLoader.with(getActivity()).load(Uri.parse("file:///android_asset/img/question/" + question.getAnswerB())).into(imageB);
            }else{
                optionB.setVisibility(View.VISIBLE);
                imageB.setVisibility(View.GONE);
            }
        } else {
            layoutB.setVisibility(View.GONE);
            lineB.setVisibility(View.GONE);
        }

        if (question.getAnswerA() != null && !question.getAnswerA().isEmpty()) {
            optionA.setText(question.getAnswerA());
            layoutA.setVisibility(View.VISIBLE);
            lineA.setVisibility(View.VISIBLE);
            if (question.getAnswerA().endsWith(".png")){
                optionA.setVisibility(View.GONE);
                imageA.setVisibility(View.VISIBLE);
                ImageLoader.with(getActivity()).load(Uri.parse("file:///android_asset/img/question/" + question.getAnswerA())).into(imageA);

            }else{
                optionA.setVisibility(View.VISIBLE);
                imageA.setVisibility(View.GONE);
            }
        } else {
            layoutA.setVisibility(View.GONE);
            lineA.setVisibility(View.GONE);
        }

        // Restores the selection saved on the question, e.g. "B" sets selectedB and userAnswer to
        // "B".
        if( question.getQuestionAnswerUser() != null && !question.getQuestionAnswerUser().isEmpty()){
            if (question.getQuestionAnswerUser().equals("A")) {
                selectedA = true;
                userAnswer ="A";
            }

            if (question.getQuestionAnswerUser().equals("B")) {
                selectedB = true;
                userAnswer ="B";
            }

            if (question.getQuestionAnswerUser().equals("C")) {
                selectedC = true;
                userAnswer ="C";
            }
        }

        // An answer restored for a single-letter question is marked straight away, so a recreated
        // page shows its earlier result.
        if (question.getAnswerCorrect().length() == 1){
            if (selectedA || selectedB || selectedC){
                showResult();
            }
        }else{
            if (userAnswer.length() == 2){
                showResult();
            }
        }

        // Taps only act when the correct answer is one letter. Tapping the selected row clears it;
        // tapping another row clears all three flags and selects this one. Either way showResult
        // repaints the rows and saves the answer.
        layoutA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (question.getAnswerCorrect().length() == 1){
                    if (selectedA){
                        selectedA = false;
                        animateSelection(optionA);
                        showResult();
                    }else{

                        selectedA = selectedB = selectedC = false;
                        selectedA = true;
                        animateSelection(optionA);
                        showResult();
                    }
                }
            }
        });

        // Same toggle as option A, for the B row.
        layoutB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (question.getAnswerCorrect().length() == 1){
                    if (selectedB){
                        selectedB = false;
                        animateSelection(optionB);
                        showResult();
                    }else{
                        selectedA = selectedB = selectedC = false;
                        selectedB = true;
                        animateSelection(optionB);
                        showResult();
                    }
                }
            }
        });

        // Same toggle as option A, for the C row.
        layoutC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (question.getAnswerCorrect().length() == 1){
                    if (selectedC){
                        selectedC = false;
                        animateSelection(optionC);
                        showResult();
                    }else{
                        selectedA = selectedB = selectedC = false;
                        selectedC = true;
                        animateSelection(optionC);
                        showResult();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

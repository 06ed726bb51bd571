/*
 * Shows one exam question with up to three options, A, B and C. While the test runs, the user can
 * pick one option; once the hosting ExamQuestAcitivty reports the test finished, each pick is
 * marked right or wrong. newInstance packs the question and its index into the arguments, onCreate
 * reads them back, onCreateView binds the views, and onViewCreated fills them, restores any saved
 * answer into three selection flags and calls refreshOptions. Each option click updates those
 * flags so that at most one is set, then calls refreshOptions, which recolors the rows, writes the
 * chosen letter into the question and hands it to the activity through updateQuest. Every activity
 * call casts getActivity to ExamQuestAcitivty, so the fragment must be hosted by that activity.
 */
package app.exam.question;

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
import com.calvonex.driver.license.test.exam.ExamQuestAcitivty;
import com.calvonex.driver.license.test.model.Test;
import com.calvonex.driver.license.test.model.TestQuest;

import ads.AdsManager;

import base.BaseFragment;

import image.ImageLoader;

import scrollhelper.ScrollViewHelper;

import ripple.RippleBackground;

import util.DisplayUtils;
import util.ThemeUtils;

/**
 * refreshOptions, applyRippleBackgrounds and the click handlers all call getContext or
 * getActivity, so they only work while the fragment is attached.
 */
public class QuestionFragment extends BaseFragment{
    /**
     * Model read from the "question" argument. refreshOptions rewrites its answer field and sends
     * it to the activity together with questionIndex.
     */
    private TestQuest question;
    /**
     * Read from the "question_index" argument and passed unchanged to updateQuest and
     * checkCompletion.
     */
    private int questionIndex;

    /**
     * Rows 1, 2 and 3 stand for answers A, B and C. A row is hidden when its answer is null or
     * empty, and each row is the click target for its option.
     */
    private RelativeLayout optionLayout1;
    private RelativeLayout optionLayout2;
    private RelativeLayout optionLayout3;

    private TextView titleView;
    private ImageView questionImage;

    private TextView answerText1;
    private TextView answerText2;
    private TextView answerText3;

    /**
     * Letter badges. refreshOptions switches their background between circle_number,
     * circle_number_selected and circle_number_selected_red.
     */
    private TextView numberBadge1;
    private TextView numberBadge2;
    private TextView numberBadge3;

    /**
     * Shown in place of the answer text when that answer ends in .png, loaded from the question
     * image assets.
     */
    private ImageView answerImage1;
    private ImageView answerImage2;
    private ImageView answerImage3;


    /**
     * Dividers hidden and shown together with their option rows.
     */
    private View dividerLine1;
    private View dividerLine2;
    private View dividerLine3;

    /**
     * Reset to empty in onCreateView and set to the restored letter in onViewCreated.
     * refreshOptions reads the three flags below, not this field.
     */
    private String selectedAnswer;

    /**
     * Selection flags for A, B and C. refreshOptions turns them into the answer string: only
     * option2Selected gives "B", and none set gives "".
     */
    private boolean option1Selected;
    private boolean option2Selected;
    private boolean option3Selected;

    /**
     * Check or close marks. They are GONE while answering; in the result view they are INVISIBLE
     * for unselected rows and VISIBLE for selected ones.
     */
    private ImageView tickImage1;
    private ImageView tickImage2;

    private ImageView tickImage3;

    private ScrollView scrollView;


    /**
     * Only "question" and "question_index" are read back in onCreate, so those keys must match the
     * reads there. The data goes through the arguments Bundle, which the framework keeps when it
     * recreates the fragment.
     */
    public static QuestionFragment newInstance(TestQuest question, Test test, int questionIndex) {
        QuestionFragment fragment = new QuestionFragment();
        Bundle args = new Bundle();
        args.putParcelable("question", question);
        args.putParcelable("test", test);
        args.putInt("question_index", questionIndex);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Redraws the three rows from the selection flags and stores the result in the question. Both
     * branches redraw and store only when the correct answer is a single letter; longer keys leave
     * the rows and the stored answer untouched. isChecked is true for clicks and false for the
     * first draw from onViewCreated, and it only matters while the test is running.
     */
    public void refreshOptions(boolean isChecked) {
        // getActivity returns null when the fragment is detached, so this cast and call need an
        // attached fragment.
        if (!((ExamQuestAcitivty) getActivity()).isTestFinished()) {
            //  Chay lai neu la cau trac nghiem
            if(question.getQuestion().getAnswerCorrect().length() == 1) {
                // All three rows are first reset to the neutral theme color and plain badge. That
                // way a previously selected row loses its highlight when another row is picked.
                tickImage1.setVisibility(View.GONE);
                answerText1.setTextColor(ThemeUtils.getAttrColor(getContext(), R.attr.color_text_item_answer));
                numberBadge1.setBackgroundResource(R.drawable.circle_number);
                numberBadge1.setTextColor(ThemeUtils.getAttrColor(getContext(), R.attr.color_text_item_answer));

                tickImage2.setVisibility(View.GONE);
                answerText2.setTextColor(ThemeUtils.getAttrColor(getContext(), R.attr.color_text_item_answer));
                numberBadge2.setBackgroundResource(R.drawable.circle_number);
                numberBadge2.setTextColor(ThemeUtils.getAttrColor(getContext(), R.attr.color_text_item_answer));

                tickImage3.setVisibility(View.GONE);
                answerText3.setTextColor(ThemeUtils.getAttrColor(getContext(), R.attr.color_text_item_answer));
                numberBadge3.setBackgroundResource(R.drawable.circle_number);
                numberBadge3.setTextColor(ThemeUtils.getAttrColor(getContext(), R.attr.color_text_item_answer));

                // A selected row gets the filled badge with white text; its answer text keeps the
                // neutral color.
                if (option1Selected) {
                    numberBadge1.setBackgroundResource(R.drawable.circle_number_selected);
                    numberBadge1.setTextColor(getContext().getResources().getColor(R.color.white));
                }

                if (option2Selected) {
                    numberBadge2.setBackgroundResource(R.drawable.circle_number_selected);
                    numberBadge2.setTextColor(getContext().getResources().getColor(R.color.white));
                }

                if (option3Selected) {
                    numberBadge3.setBackgroundResource(R.drawable.circle_number_selected);
                    numberBadge3.setTextColor(getContext().getResources().getColor(R.color.white));
                }

                // Letters are appended in A, B, C order. Because the click handlers keep at most
                // one flag set, this yields one letter, and with no flag set the stored answer is
                // cleared to "".
                String ans = "";
                if (option1Selected || option2Selected || option3Selected) {
                    if (option1Selected) {
                        ans += "A";
                    }
                    if (option2Selected) {
                        ans += "B";
                    }
                    if (option3Selected) {
                        ans += "C";
                    }
                    question.setAnswer(ans);
                } else {
                    question.setAnswer("");
                }
                ((ExamQuestAcitivty) getActivity()).updateQuest(question, questionIndex);
            }
            // Sits outside the single-letter check, so it runs whenever isChecked is true and the
            // test is still running.
            if (isChecked) {
                ((ExamQuestAcitivty) getActivity()).checkCompletion(questionIndex);
            }
        } else {
            //  Xem ket qua thi
            if (question.getQuestion().getAnswerCorrect().length() == 1) {
                // Result view. INVISIBLE keeps each tick's layout space reserved, unlike the GONE
                // used while answering.
                tickImage1.setVisibility(View.INVISIBLE);
                answerText1.setTextColor(ThemeUtils.getAttrColor(getContext(), R.attr.color_text_item_answer));
                numberBadge1.setBackgroundResource(R.drawable.circle_number);
                numberBadge1.setTextColor(ThemeUtils.getAttrColor(getContext(), R.attr.color_text_item_answer));

                tickImage2.setVisibility(View.INVISIBLE);
                answerText2.setTextColor(ThemeUtils.getAttrColor(getContext(), R.attr.color_text_item_answer));
                numberBadge2.setBackgroundResource(R.drawable.circle_number);
                numberBadge2.setTextColor(ThemeUtils.getAttrColor(getContext(), R.attr.color_text_item_answer));

                tickImage3.setVisibility(View.INVISIBLE);
                answerText3.setTextColor(ThemeUtils.getAttrColor(getContext(), R.attr.color_text_item_answer));
                numberBadge3.setBackgroundResource(R.drawable.circle_number);
                numberBadge3.setTextColor(ThemeUtils.getAttrColor(getContext(), R.attr.color_text_item_answer));


                // Each selected row is compared with the correct letter. A match gets ic_check and
                // colorPrimary on the tick, text and badge; a mismatch gets ic_close and
                // colorRedPrimary. For example, with correct answer "B" and option1Selected, row 1
                // turns red and row 2 stays neutral, because only selected rows are marked.
                if (option1Selected) {
                    if (question.getQuestion().getAnswerCorrect().equals("A")) {
                        tickImage1.setImageResource(R.drawable.ic_check);
                        tickImage1.setVisibility(View.VISIBLE);
                        tickImage1.setColorFilter(getContext().getResources().getColor(R.color.colorPrimary));
                        answerText1.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                        numberBadge1.setBackgroundResource(R.drawable.circle_number_selected);
                        numberBadge1.setTextColor(getContext().getResources().getColor(R.color.white));
                    } else {
                        tickImage1.setImageResource(R.drawable.ic_close);
                        tickImage1.setVisibility(View.VISIBLE);
                        tickImage1.setColorFilter(getContext().getResources().getColor(R.color.colorRedPrimary));
                        answerText1.setTextColor(getContext().getResources().getColor(R.color.colorRedPrimary));
                        numberBadge1.setBackgroundResource(R.drawable.circle_number_selected_red);
                        numberBadge1.setTextColor(getContext().getResources().getColor(R.color.white));
                    }

                }
                // Same comparison for row 2 against "B".
                if (option2Selected) {
                    if (question.getQuestion().getAnswerCorrect().equals("B")) {
                        tickImage2.setImageResource(R.drawable.ic_check);
                        tickImage2.setVisibility(View.VISIBLE);
                        tickImage2.setColorFilter(getContext().getResources().getColor(R.color.colorPrimary));
                        answerText2.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                        numberBadge2.setBackgroundResource(R.drawable.circle_number_selected);
                        numberBadge2.setTextColor(getContext().getResources().getColor(R.color.white));
                    } else {
                        tickImage2.setImageResource(R.drawable.ic_close);
                        tickImage2.setVisibility(View.VISIBLE);
                        tickImage2.setColorFilter(getContext().getResources().getColor(R.color.colorRedPrimary));
                        answerText2.setTextColor(getContext().getResources().getColor(R.color.colorRedPrimary));
                        numberBadge2.setBackgroundResource(R.drawable.circle_number_selected_red);
                        numberBadge2.setTextColor(getContext().getResources().getColor(R.color.white));
                    }
                }

                // Same comparison for row 3 against "C".
                if (option3Selected) {
                    if (question.getQuestion().getAnswerCorrect().equals("C")) {
                        tickImage3.setImageResource(R.drawable.ic_check);
                        tickImage3.setVisibility(View.VISIBLE);
                        tickImage3.setColorFilter(getContext().getResources().getColor(R.color.colorPrimary));
                        answerText3.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                        numberBadge3.setBackgroundResource(R.drawable.circle_number_selected);
                        numberBadge3.setTextColor(getContext().getResources().getColor(R.color.white));
                    } else {
                        tickImage3.setImageResource(R.drawable.ic_close);
                        tickImage3.setVisibility(View.VISIBLE);
                        tickImage3.setColorFilter(getContext().getResources().getColor(R.color.colorRedPrimary));
                        answerText3.setTextColor(getContext().getResources().getColor(R.color.colorRedPrimary));
                        numberBadge3.setBackgroundResource(R.drawable.circle_number_selected_red);
                        numberBadge3.setTextColor(getContext().getResources().getColor(R.color.white));
                    }
                }

                // Same encoding as the running branch, and the question is again sent with
                // updateQuest. checkCompletion is never called from this branch.
                String ans = "";
                if (option1Selected || option2Selected || option3Selected) {
                    if (option1Selected) ans += "A";
                    if (option2Selected) ans += "B";
                    if (option3Selected) ans += "C";
                    question.setAnswer(ans);
                } else {
                    question.setAnswer("");
                }
                ((ExamQuestAcitivty) getActivity()).updateQuest(question, questionIndex);
            }
        }
    }



    /**
     * Reads the arguments written by newInstance. getArguments must be non-null, so the fragment
     * has to be created through newInstance or given the same keys.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        question = getArguments().getParcelable("question");
        questionIndex = getArguments().getInt("question_index");
        Log.e("sam.kim", questionIndex+"");
    }

    /**
     * Only binds views and starts the ad load; content is filled in onViewCreated, which depends
     * on these fields being set here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // viewCreated is inherited from BaseFragment and is set before inflation.
        viewCreated = true;
        View view = inflater.inflate(R.layout.malay_learn_question_fragment, container, false);
        selectedAnswer = "";

        titleView = view.findViewById(R.id.textViewTitle);
        questionImage = view.findViewById(R.id.imgQuestion);

        answerText1 = view.findViewById(R.id.textOption1);
        answerText2 = view.findViewById(R.id.textOption2);
        answerText3 = view.findViewById(R.id.textOption3);

        numberBadge1 = view.findViewById(R.id.tvNumber1);
        numberBadge2 = view.findViewById(R.id.tvNumber2);
        numberBadge3 = view.findViewById(R.id.tvNumber3);

        answerImage1 = view.findViewById(R.id.imgAns1);
        answerImage2 = view.findViewById(R.id.imgAns2);
        answerImage3 = view.findViewById(R.id.imgAns3);

        optionLayout1 = view.findViewById(R.id.rltView1);
        optionLayout2 = view.findViewById(R.id.rltView2);
        optionLayout3 = view.findViewById(R.id.rltView3);

        dividerLine1 = view.findViewById(R.id.viewLine1);
        dividerLine2 = view.findViewById(R.id.viewLine2);
        dividerLine3 = view.findViewById(R.id.viewLine3);

        tickImage1 = view.findViewById(R.id.imgTick1);
        tickImage2 = view.findViewById(R.id.imgTick2);
        tickImage3 = view.findViewById(R.id.imgTick3);
        // Every tick starts GONE; refreshOptions later decides which ones to show.
        tickImage1.setVisibility(View.GONE);
        tickImage2.setVisibility(View.GONE);
        tickImage3.setVisibility(View.GONE);

        scrollView = view.findViewById(com.applovin.sdk.R.id.scrollView);

        ScrollViewHelper.configure(scrollView);
        // Loads a native ad into the rlt_native container of this page's layout each time the view
        // is created.
        AdsManager.getInstance().loadHighNativeInViewDefault(getActivity(), view.findViewById(R.id.rlt_native));

        return view;
    }


    /**
     * The order of steps matters: the question text and options are filled, the saved answer is
     * restored into the flags, refreshOptions(false) draws and stores them, and only then are
     * backgrounds and click handlers set.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Show Question
        titleView.setText(question.getQuestion().getQuestionContent());

        // A null or empty image name, or one exactly equal to ".webp", counts as no image and
        // hides the view. Any other name is loaded from the img/question asset folder.
        if ((question.getQuestion().getQuestionImage() == null || question.getQuestion().getQuestionImage().isEmpty() || question.getQuestion().getQuestionImage().equals(".webp"))) {
            questionImage.setVisibility(View.GONE);
        } else {
            questionImage.setVisibility(View.VISIBLE);
            // Usable width is the display width in pixels minus DisplayUtils.dpToPx for 30. If
            // that returns 90 on a 1080-pixel display, the width is 990. Portrait images then get
            // 990 * 3 / 5 = 594 pixels with integer division, and other images get the full 990.
            if (DisplayUtils.isPortraitImage(getActivity(), question.getQuestion().getQuestionImage())) {
                Display display = getActivity().getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int screenWidth = size.x - DisplayUtils.dpToPx(getActivity(), 30.0F);
                // The cast assumes the image's parent is a LinearLayout; any other parent would
                // throw ClassCastException.
                LinearLayout.LayoutParams questImageLayout = (LinearLayout.LayoutParams) questionImage.getLayoutParams();
                questImageLayout.width = screenWidth * 3 / 5;
                questionImage.setLayoutParams(questImageLayout);
                ImageLoader
                        .with(getActivity())
                        .load(Uri.parse("file:///android_asset/img/question/" + question.getQuestion().getQuestionImage()))
                        .into(questionImage);
            } else {
                Display display = getActivity().getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int screenWidth = size.x - DisplayUtils.dpToPx(getActivity(), 30.0F);
                LinearLayout.LayoutParams questImageLayout = (LinearLayout.LayoutParams) questionImage.getLayoutParams();
                questImageLayout.width = screenWidth;
                questionImage.setLayoutParams(questImageLayout);
                ImageLoader
                        .with(getActivity())
                        .load(Uri.parse("file:///android_asset/img/question/" + question.getQuestion().getQuestionImage()))
                        .into(questionImage);
            }

        }

        // Show Answers
        if ((question.getQuestion().getAnswerC() == null || question.getQuestion().getAnswerC().isEmpty())) {
            // A null or empty answer C hides both its row and its divider, so a question with only
            // A and B shows two rows.
            optionLayout3.setVisibility(View.GONE);
            dividerLine3.setVisibility(View.GONE);
        } else {
            // The text is set even when the answer is an image name, but it is hidden just below
            // in that case.
            answerText3.setText(question.getQuestion().getAnswerC());

            optionLayout3.setVisibility(View.VISIBLE);
            dividerLine3.setVisibility(View.VISIBLE);
            // Show Answer Image
            if (question.getQuestion().getAnswerC().endsWith(".png")) {
                // An answer ending in .png is treated as a file name: the text is hidden and the
                // file is loaded from the same asset folder as question images.
                answerText3.setVisibility(View.GONE);
                answerImage3.setVisibility(View.VISIBLE);
                ImageLoader
                        .with(getActivity())
                        .load(Uri.parse("file:///android_asset/img/question/" + question.getQuestion().getAnswerC()))
                        .into(answerImage3);
            } else {
                answerText3.setVisibility(View.VISIBLE);
                answerImage3.setVisibility(View.GONE);
            }
        }

        // Same rules as option C, applied to B.
        if ((question.getQuestion().getAnswerB() == null || question.getQuestion().getAnswerB().isEmpty())) {
            optionLayout2.setVisibility(View.GONE);
            dividerLine2.setVisibility(View.GONE);
        } else {
            answerText2.setText(question.getQuestion().getAnswerB());


            optionLayout2.setVisibility(View.VISIBLE);
            dividerLine2.setVisibility(View.VISIBLE);


            // Show Answer Image
            if (question.getQuestion().getAnswerB().endsWith(".png")) {
                answerText2.setVisibility(View.GONE);
                answerImage2.setVisibility(View.VISIBLE);
                ImageLoader
                        .with(getActivity())
                        .load(Uri.parse("file:///android_asset/img/question/" + question.getQuestion().getAnswerB()))
                        .into(answerImage2);
            } else {
                answerText2.setVisibility(View.VISIBLE);
                answerImage2.setVisibility(View.GONE);
            }
        }

        // Same rules applied to A; row A can be hidden like the others.
        if ((question.getQuestion().getAnswerA() == null || question.getQuestion().getAnswerA().isEmpty())) {
            optionLayout1.setVisibility(View.GONE);
            dividerLine1.setVisibility(View.GONE);
        } else {
            answerText1.setText(question.getQuestion().getAnswerA());

            optionLayout1.setVisibility(View.VISIBLE);
            dividerLine1.setVisibility(View.VISIBLE);

            // Show Answer Image
            if (question.getQuestion().getAnswerA().endsWith(".png")) {
                answerText1.setVisibility(View.GONE);
                answerImage1.setVisibility(View.VISIBLE);
                ImageLoader
                        .with(getActivity())
                        .load(Uri.parse("file:///android_asset/img/question/" + question.getQuestion().getAnswerA()))
                        .into(answerImage1);
            } else {
                answerText1.setVisibility(View.VISIBLE);
                answerImage1.setVisibility(View.GONE);
            }
        }



        // Show Answer User Choose

        if (question.getAnswer() != null
                && !question.getAnswer().isEmpty()) {
            // Only a stored answer exactly equal to "A", "B" or "C" restores a selection. Any
            // other stored string leaves every flag false, and for a single-letter key
            // refreshOptions then stores "" in its place.
            if (question.getAnswer().equals("A")) {
                option1Selected = true;
                selectedAnswer = "A";
            }

            if (question.getAnswer().equals("B")) {
                option2Selected = true;
                selectedAnswer = "B";
            }

            if (question.getAnswer().equals("C")) {
                option3Selected = true;
                selectedAnswer = "C";
            }
        }

        // Must run after the flags are restored. Called earlier, it would see no flag set and
        // overwrite the saved answer with "".
        refreshOptions(false);

        applyRippleBackgrounds();

        // Choose
        optionLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing once the test is finished, or when the correct answer is
                // longer than one letter. Clicking the selected row clears it; clicking another
                // row clears all flags and then selects that row. In both cases animateSelection
                // runs first, and refreshOptions(true) then redraws the rows and asks the activity
                // to checkCompletion.
                if (((ExamQuestAcitivty) getActivity()).isTestFinished())
                    return;
                if (question.getQuestion().getAnswerCorrect().length() == 1) {
                    if (option1Selected) {
                        option1Selected = false;
                        animateSelection(answerText1);
                        refreshOptions(true);
                    } else {
                        option1Selected = false;
                        option2Selected = false;
                        option3Selected = false;
                        option1Selected = true;
                        animateSelection(answerText1);
                        refreshOptions(true);
                    }
                }


            }
        });

        optionLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle rules as row 1, applied to B.
                if (((ExamQuestAcitivty) getActivity()).isTestFinished())
                    return;
                if (question.getQuestion().getAnswerCorrect().length() == 1) {
                    if (option2Selected) {
                        option2Selected = false;
                        animateSelection(answerText2);
                        refreshOptions(true);
                    } else {
                        option1Selected = false;
                        option2Selected = false;
                        option3Selected = false;
                        option2Selected = true;
                        animateSelection(answerText2);
                        refreshOptions(true);
                    }
                }

            }
        });

        optionLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle rules as row 1, applied to C.
                if (((ExamQuestAcitivty) getActivity()).isTestFinished())
                    return;
                if (question.getQuestion().getAnswerCorrect().length() == 1) {
                    if (option3Selected) {
                        option3Selected = false;
                        animateSelection(answerText3);
                        refreshOptions(true);
                    } else {
                        option1Selected = false;
                        option2Selected = false;
                        option3Selected = false;
                        option3Selected = true;
                        animateSelection(answerText3);
                        refreshOptions(true);
                    }
                }

            }
        });

    }

    /**
     * Acts only after the test is finished. Each row's background is replaced by a
     * RippleBackground of type 0 and duration 300, with both the ripple and background colors set
     * to transparent. While the test runs, the rows keep the backgrounds from the layout.
     */
    public void applyRippleBackgrounds() {
        if (((ExamQuestAcitivty) getActivity()).isTestFinished()) {
            Log.e("ann.ross", "update fragment ");
            RippleBackground drawable1 =
                    new RippleBackground.RippleBuilder()
                            .type(0)
                            .duration(300)
                            .rippleColor(getActivity().getResources().getColor(R.color.transparent))
                            .backgroundColor(getActivity().getResources().getColor(R.color.transparent))
                            .build();
            optionLayout1.setBackgroundDrawable(drawable1);

            RippleBackground drawable2 =
                    new RippleBackground.RippleBuilder()
                            .type(0)
                            .duration(300)
                            .rippleColor(getActivity().getResources().getColor(R.color.transparent))
                            .backgroundColor(getActivity().getResources().getColor(R.color.transparent))
                            .build();
            optionLayout2.setBackgroundDrawable(drawable2);

            RippleBackground drawable3 =
                    new RippleBackground.RippleBuilder()
                            .type(0)
                            .duration(300)
                            .rippleColor(getActivity().getResources().getColor(R.color.transparent))
                            .backgroundColor(getActivity().getResources().getColor(R.color.transparent))
                            .build();
            optionLayout3.setBackgroundDrawable(drawable3);
        }

    }


    /**
     * Only delegates to the superclass; the view fields stay set until onCreateView runs again and
     * rebinds them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only delegates to the superclass; no view fields are cleared here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}

/*
 * Shows one quiz question with up to three answer rows (A, B, C), lets the user pick one row at a
 * time, and immediately marks the picked row right or wrong. newInstance packs the question and
 * its position into the arguments, and onCreate unpacks them. onCreateView binds the row views and
 * starts the native ad. onViewCreated fills in the text and image, hides empty rows, restores any
 * earlier answer from the model, and attaches the tap handlers. The selectedA/B/C flags are the
 * shared state: the handlers change them, and updateAnswerViews redraws from them, saves the
 * letter into the question and reports it to the host activity.
 */
package app.quiz.malay;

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
import com.calvonex.driver.license.test.classEye.TestClassQuestAcitivity;
import com.calvonex.driver.license.test.model.MalayQuestion;

import ads.AdsManager;

import base.BaseFragment;

import util.DisplayUtils;
import util.ThemeUtils;

import image.ImageLoader;

import scrollhelper.ScrollViewHelper;

public class MalayQuestionFragment extends BaseFragment {
    /**
     * Rows 1, 2 and 3 stand for answers A, B and C; each row has its own option text, number
     * badge, tick image, container layout and divider line.
     */
    private TextView titleView, option1View, option2View, option3View, numberView1, numberView2, numberView3;
    private ImageView tick1, tick2, tick3, questionImageView;
    private ScrollView scrollView;

    private MalayQuestion question;
    private int questionIndex;
    /**
     * The tap handlers keep at most one flag true, but restoring a saved answer in onViewCreated
     * can set several if the stored string holds more than one letter.
     */
    private boolean selectedA, selectedB, selectedC;
    /**
     * Reset to empty on each view creation, then set to the last letter found while restoring a
     * saved answer.
     */
    private String lastSelected;
    private View line1, line2, line3;
    private RelativeLayout layout1, layout2, layout3;

    /**
     * The argument keys "question" and "question_index" must match the ones read in onCreate, or
     * the fragment starts with a null question and index 0.
     */
    public static MalayQuestionFragment newInstance(MalayQuestion question, int index) {
        MalayQuestionFragment fragment = new MalayQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("question", question);
        bundle.putInt("question_index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Does nothing unless the correct answer is exactly one character, so taps and saving are both
     * skipped for other answer formats. Example: correct "B" and the user taps A, so row 1 gets
     * the red close icon and rows 2 and 3 stay neutral; the correct row is not revealed, and "A"
     * is stored as the user's answer.
     */
    public void updateAnswerViews() {

        if (question.getAnswerCorrect().length() == 1) {
            // All three rows are reset to neutral first, so a row that lost its selection (moved
            // or cleared) does not keep its old tick or colours.
            tick1.setVisibility(View.INVISIBLE);
            option1View.setTextColor(ThemeUtils.getAttrColor(getContext(), R.attr.color_text_item_answer));
            numberView1.setBackgroundResource(R.drawable.circle_number);
            numberView1.setTextColor(ThemeUtils.getAttrColor(getContext(), R.attr.color_text_item_answer));

            tick2.setVisibility(View.INVISIBLE);
            option2View.setTextColor(ThemeUtils.getAttrColor(getContext(), R.attr.color_text_item_answer));
            numberView2.setBackgroundResource(R.drawable.circle_number);
            numberView2.setTextColor(ThemeUtils.getAttrColor(getContext(), R.attr.color_text_item_answer));

            tick3.setVisibility(View.INVISIBLE);
            option3View.setTextColor(ThemeUtils.getAttrColor(getContext(), R.attr.color_text_item_answer));
            numberView3.setBackgroundResource(R.drawable.circle_number);
            numberView3.setTextColor(ThemeUtils.getAttrColor(getContext(), R.attr.color_text_item_answer));

            // Only selected rows are decorated: a check and the primary colour if the letter
            // matches the correct answer, otherwise a close icon and the red colour.
            if (selectedA) {
                if (question.getAnswerCorrect().equals("A")) {
                    tick1.setImageResource(R.drawable.ic_check);
                    tick1.setVisibility(View.VISIBLE);
                    tick1.setColorFilter(getContext().getResources().getColor(R.color.colorPrimary));

                    option1View.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                    numberView1.setBackgroundResource(R.drawable.circle_number_selected);
                    numberView1.setTextColor(getContext().getResources().getColor(R.color.white));
                } else {
                    tick1.setImageResource(R.drawable.ic_close);
                    tick1.setVisibility(View.VISIBLE);
                    tick1.setColorFilter(getContext().getResources().getColor(R.color.colorRedPrimary));

                    option1View.setTextColor(getContext().getResources().getColor(R.color.colorRedPrimary));
                    numberView1.setBackgroundResource(R.drawable.circle_number_selected_red);
                    numberView1.setTextColor(getContext().getResources().getColor(R.color.white));
                }
            }

            if (selectedB) {
                if (question.getAnswerCorrect().equals("B")) {
                    tick2.setImageResource(R.drawable.ic_check);
                    tick2.setVisibility(View.VISIBLE);
                    tick2.setColorFilter(getContext().getResources().getColor(R.color.colorPrimary));

                    option2View.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                    numberView2.setBackgroundResource(R.drawable.circle_number_selected);
                    numberView2.setTextColor(getContext().getResources().getColor(R.color.white));
                } else {
                    tick2.setImageResource(R.drawable.ic_close);
                    tick2.setVisibility(View.VISIBLE);
                    tick2.setColorFilter(getContext().getResources().getColor(R.color.colorRedPrimary));

                    option2View.setTextColor(getContext().getResources().getColor(R.color.colorRedPrimary));
                    numberView2.setBackgroundResource(R.drawable.circle_number_selected_red);
                    numberView2.setTextColor(getContext().getResources().getColor(R.color.white));
                }
            }

            if (selectedC) {
                if (question.getAnswerCorrect().equals("C")) {
                    tick3.setImageResource(R.drawable.ic_check);
                    tick3.setVisibility(View.VISIBLE);
                    tick3.setColorFilter(getContext().getResources().getColor(R.color.colorPrimary));

                    option3View.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                    numberView3.setBackgroundResource(R.drawable.circle_number_selected);
                    numberView3.setTextColor(getContext().getResources().getColor(R.color.white));
                } else {
                    tick3.setImageResource(R.drawable.ic_close);
                    tick3.setVisibility(View.VISIBLE);
                    tick3.setColorFilter(getContext().getResources().getColor(R.color.colorRedPrimary));

                    option3View.setTextColor(getContext().getResources().getColor(R.color.colorRedPrimary));
                    numberView3.setBackgroundResource(R.drawable.circle_number_selected_red);
                    numberView3.setTextColor(getContext().getResources().getColor(R.color.white));
                }
            }

            if (!selectedA && !selectedB && !selectedC) {
                // An empty string, not null, is stored when nothing is selected, so the restore
                // step in onViewCreated finds no letter on the next visit.
                question.setQuestionAnswerUser("");
            } else {
                // The last selected option (A, then B, then C) wins
                String selected = "";
                if (selectedA) {
                    selected = "A";
                }
                if (selectedB) {
                    selected = "B";
                }
                if (selectedC) {
                    selected = "C";
                }

                question.setQuestionAnswerUser(selected);
            }

            ((TestClassQuestAcitivity) getActivity()).updateQuestion(question, questionIndex);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must have been set through newInstance; a fragment built any other way has no
        // bundle to read.
        question = getArguments().getParcelable("question");
        questionIndex = getArguments().getInt("question_index");

        Log.e("jane.doe", "" + questionIndex);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewCreated = true;
        View view = inflater.inflate(R.layout.malay_learn_question_fragment, container, false);

        // Cleared before restoring, so a recreated view does not carry a letter from an earlier
        // view.
        lastSelected = "";

        titleView = view.findViewById(R.id.textViewTitle);
        questionImageView = view.findViewById(R.id.imgQuestion);
        option1View = view.findViewById(R.id.textOption1);
        option2View = view.findViewById(R.id.textOption2);
        option3View = view.findViewById(R.id.textOption3);

        numberView1 = view.findViewById(R.id.tvNumber1);
        numberView2 = view.findViewById(R.id.tvNumber2);
        numberView3 = view.findViewById(R.id.tvNumber3);

        layout1 = view.findViewById(R.id.rltView1);
        layout2 = view.findViewById(R.id.rltView2);
        layout3 = view.findViewById(R.id.rltView3);

        line1 = view.findViewById(R.id.viewLine1);
        line2 = view.findViewById(R.id.viewLine2);
        line3 = view.findViewById(R.id.viewLine3);

        tick1 = view.findViewById(R.id.imgTick1);
        tick2 = view.findViewById(R.id.imgTick2);
        tick3 = view.findViewById(R.id.imgTick3);

        // INVISIBLE rather than GONE keeps each tick's space, so rows do not shift sideways when a
        // mark appears.
        tick1.setVisibility(View.INVISIBLE);
        tick2.setVisibility(View.INVISIBLE);
        tick3.setVisibility(View.INVISIBLE);

        scrollView = view.findViewById(com.applovin.sdk.R.id.scrollView);

        ScrollViewHelper.configure(scrollView);

        // The native ad is placed into the rlt_native container inside this fragment's own layout.
        AdsManager.getInstance().loadHighNativeInViewDefault(getActivity(), view.findViewById(R.id.rlt_native));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView.setText(question.getQuestionContent());
        // A missing name, an empty name or the bare extension ".webp" all count as having no
        // image, and the image view is removed from the layout.
        if (question.getQuestionImage() == null || question.getQuestionImage().isEmpty() || question.getQuestionImage().equals(".webp")) {
            questionImageView.setVisibility(View.GONE);
        } else {
            questionImageView.setVisibility(View.VISIBLE);
            // Tall images are drawn at three fifths of the usable width, and others at the full
            // width. Example: a 1080 px wide screen where the 30 dp margin comes to 90 px gives
            // 990 px, so a tall image is 594 px wide.
            boolean isTallImage = DisplayUtils.isPortraitImage(getActivity(), question.getQuestionImage());
            if (isTallImage) {
                Display display = getActivity().getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x - DisplayUtils.dpToPx(getActivity(), 30.0F);
                // The cast assumes the image view's parent is a LinearLayout; its layout params
                // must be of that type.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) questionImageView.getLayoutParams();
                layoutParams.width = width * 3 / 5;
                questionImageView.setLayoutParams(layoutParams);
                // Image names are paths relative to the img/question folder in the app's bundled
                // assets.
                ImageLoader.with(getActivity())
                        .load(Uri.parse("file:///android_asset/img/question/" + question.getQuestionImage()))
                        .into(questionImageView);
            } else {
                Display display = getActivity().getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x - DisplayUtils.dpToPx(getActivity(), 30.0F);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) questionImageView.getLayoutParams();
                layoutParams.width = width;
                questionImageView.setLayoutParams(layoutParams);
                ImageLoader.with(getActivity())
                        .load(Uri.parse("file:///android_asset/img/question/" + question.getQuestionImage()))
                        .into(questionImageView);
            }
        }

        // Each answer row and its divider is hidden when that answer's text is null or empty, so
        // two-option questions show only rows A and B.
        if (question.getAnswerC() == null || question.getAnswerC().isEmpty()) {
            layout3.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
        } else {
            option3View.setText(question.getAnswerC());
            layout3.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
        }

        if (question.getAnswerB() == null || question.getAnswerB().isEmpty()) {
            layout2.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        } else {
            option2View.setText(question.getAnswerB());
            layout2.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
        }

        if (question.getAnswerA() == null || question.getAnswerA().isEmpty()) {
            layout1.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        } else {
            option1View.setText(question.getAnswerA());
            layout1.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
        }

        // contains is used rather than equals, so a stored "AB" sets both flags. lastSelected ends
        // on the last letter checked in A, B, C order.
        if (question.getQuestionAnswerUser() != null && !question.getQuestionAnswerUser().isEmpty()) {
            if (question.getQuestionAnswerUser().contains("A")) {
                selectedA = true;
                lastSelected = "A";
            }

            if (question.getQuestionAnswerUser().contains("B")) {
                selectedB = true;
                lastSelected = "B";
            }

            if (question.getQuestionAnswerUser().contains("C")) {
                selectedC = true;
                lastSelected = "C";
            }
        }

        // Redrawing here also writes the same answer back to the model and calls the activity's
        // updateQuestion, even though the user has not tapped yet.
        if (question.getAnswerCorrect().length() == 1) {
            if (selectedA || selectedB || selectedC) {
                updateAnswerViews();
            }
        }

        // Tapping the selected row clears it, so no row is selected. Tapping any other row clears
        // all flags first and then selects that row. Example: with A selected, tapping C leaves
        // only C true.
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (question.getAnswerCorrect().length() == 1) {
                    if (selectedA) {
                        selectedA = false;
                        animateSelection(option1View);
                        updateAnswerViews();
                    } else {
                        selectedA = selectedB = selectedC = false;
                        selectedA = true;
                        animateSelection(option1View);
                        updateAnswerViews();
                    }
                }
            }
        });

        // Same toggle rule as row A, applied to answer B.
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (question.getAnswerCorrect().length() == 1) {
                    if (selectedB) {
                        selectedB = false;
                        animateSelection(option2View);
                        updateAnswerViews();
                    } else {
                        selectedA = selectedB = selectedC = false;
                        selectedB = true;
                        animateSelection(option2View);
                        updateAnswerViews();
                    }
                }
            }
        });

        // Same toggle rule as row A, applied to answer C.
        layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (question.getAnswerCorrect().length() == 1) {
                    if (selectedC) {
                        selectedC = false;
                        animateSelection(option3View);
                        updateAnswerViews();
                    } else {
                        selectedA = selectedB = selectedC = false;
                        selectedC = true;
                        animateSelection(option3View);
                        updateAnswerViews();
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

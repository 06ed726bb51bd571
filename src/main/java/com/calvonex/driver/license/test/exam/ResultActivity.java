package com.calvonex.driver.license.test.exam;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.calvonex.driver.license.test.R;
import com.calvonex.driver.license.test.main.BaseActivity;
import com.calvonex.driver.license.test.model.Test;
import com.calvonex.driver.license.test.utils.CustomButton;
import com.calvonex.driver.license.test.utils.CustomTextView;

import util.DisplayUtils;
import util.PreferenceStore;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Shows the pass or fail outcome of a finished test. It hands back one of "review", "restart" or
 * "next" together with the test through setResult, so the caller decides what happens next.
 */
public class ResultActivity extends BaseActivity {

    private Test test;
    private boolean passed;
    private LottieAnimationView statusAnimation, fireworksAnimation;
    private CustomButton reviewButton, restartButton , nextButton;
    private CustomTextView questionCountText , passingScoreText , percentPassText, congratulationsText, resultText;

    private void setupButtons() {
        reviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("action", "review");
                Bundle bundle = new Bundle();
                bundle.putParcelable("test", test);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        restartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("action", "restart");
                Bundle bundle = new Bundle();
                bundle.putParcelable("test", test);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("action", "next");
                Bundle bundle = new Bundle();
                bundle.putParcelable("test", test);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    private void bindViews() {
        statusAnimation = findViewById(R.id.animStatus);
        reviewButton = findViewById(R.id.btnReview);
        restartButton = findViewById(R.id.btnRestart);
        nextButton = findViewById(R.id.btnNext);
        fireworksAnimation = findViewById(R.id.ltAVfireWorlk);
        congratulationsText =  findViewById(R.id.tvCongratulations);
        resultText =  findViewById(R.id.sttTest);

        questionCountText = findViewById(R.id.tvNumberQuest);
        passingScoreText = findViewById(R.id.tvPassingScore);
        percentPassText = findViewById(R.id.tvPercentPass);
    }

    private void loadTestResult() {
        Bundle bundle = getIntent().getExtras();
        test = bundle.getParcelable("test");

        // The pass mark is 42 correct answers: 41 fails and 42 passes.
        if (test.getTotalCorrect() < 42)
            passed = false;
        else
            passed = true;
    }

    private void showResult() {
        // The question count is fixed at 50 and does not come from the test itself.
        questionCountText.setText("50");
        passingScoreText.setText(test.getTotalCorrect() + "");
        // The wrong-answer count assumes 50 questions, so 44 correct shows 6.
        percentPassText.setText( (50 - test.getTotalCorrect()) + "");
        if (passed) {
            congratulationsText.setText(getResources().getString(R.string.test_congratulations));
            congratulationsText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

            statusAnimation.setAnimation(R.raw.success_test);
            statusAnimation.setVisibility(View.VISIBLE);
            statusAnimation.setSpeed(1.5f);
            statusAnimation.setRepeatCount(0);
            statusAnimation.playAnimation();
            resultText.setText(String.format(getString(R.string.test_result_complete), test.getName()));

            // The status animation plays once (repeat count 0), so onAnimationEnd fires a single
            // time and then starts the fireworks looping without end.
            statusAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    fireworksAnimation.setSpeed(1f);
                    fireworksAnimation.setRepeatCount(ValueAnimator.INFINITE);
                    fireworksAnimation.playAnimation();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        else {
            // The upgrade dialog appears at most once per calendar day. The stored "dd-MM-yyyy"
            // string is compared with today's date. The date is saved before the premium check, so
            // premium users also use up the day. Any exception is swallowed so the failed result
            // still shows.
            try {
                // check whether to show the upgrade dialog (once per day)
               // current date
                Date date = Calendar.getInstance().getTime();

// Get date formatter
                DateFormat df = new SimpleDateFormat("dd-MM-yyyy");

                // Convert it to String using the formatter
                System.out.println("Current time => " + date);
                String formattedDate = df.format(date);
                // A missing stored date becomes "", which never equals a formatted date, so the
                // first failure always goes through the check.
                String current_date = PreferenceStore.getString("current_date_pro") != null ? PreferenceStore.getString("current_date_pro") : "";

                if (!current_date.equals(formattedDate)) {
                    // save current date
                    PreferenceStore.putString("current_date_pro", formattedDate);
                    if (!DisplayUtils.isAdFree(this)){
                        showUpgradeDialog();
                    }
                }
            }catch (Exception e){
                //nothing
            }


            congratulationsText.setText(String.format(getResources().getString(R.string.test_failed_result), test.getName()));
            congratulationsText.setTextColor(getResources().getColor(R.color.colorRedPrimary));

            statusAnimation.setAnimation(R.raw.failed_test);
            statusAnimation.setVisibility(View.VISIBLE);
            statusAnimation.setSpeed(1f);
            // The failure animation loops.
            statusAnimation.setRepeatCount(ValueAnimator.INFINITE);
            statusAnimation.playAnimation();
            resultText.setText(getString(R.string.test_result_failed));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_result);

        // Order matters here. loadTestResult sets test and passed, which showResult reads. The
        // views must be bound before showResult and setupButtons use them. The intent must carry a
        // "test" extra.
        loadTestResult();
        bindViews();
        showResult();
        setupButtons();
    }

    /**
     * Back is ignored, so the screen can only be left through the three buttons. Each of them
     * returns RESULT_OK with an action.
     */
    @Override
    public void onBackPressed() {

    }
}

/*
 * Shows one category's name and guide text, loading the category by the id carried in the
 * "questionCategory" extra. The back button returns to the previous screen.
 */
package com.calvonex.driver.license.test.main;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rey.material.widget.FrameLayout;
import com.calvonex.driver.license.test.R;
import com.calvonex.driver.license.test.model.QuestionCategoryMalay;

import app.malay.database.MalayDatabase;
import util.DisplayUtils;

/**
 * Shows the guide of one question category: its name in the title bar and its guide text. The
 * "questionCategory" extra carries only the id, so the category is loaded from the database.
 */
public class GuideActivityScreen extends BaseActivity {

    private QuestionCategoryMalay category;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.guide_activity_screen);

        category = getIntent().getExtras().getParcelable("questionCategory");
        // The database is opened for this single lookup and closed right after it; any error on
        // close is ignored. The title and guide are then read from the loaded object, not from the
        // extra.
        MalayDatabase database = new MalayDatabase(this);
        category = database.getQuestionCategory(category.getId());
        try {
            database.close();
        } catch (Exception ignore) {
        }

        TextView txtTitleBar = findViewById(R.id.txtTitleBar);
        txtTitleBar.setText(DisplayUtils.formatName(category.getName()));
        TextView txtGuide = findViewById(R.id.txtGuideContent);
        // The guide comes from the freshly loaded category, because the extra carries no guide.
        txtGuide.setText(category.getGuide());

        FrameLayout btnBack = findViewById(R.id.btn_back);
        applyRoundedBackground(btnBack);
        btnBack.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                onBackPressed();
            }
        });
    }
}

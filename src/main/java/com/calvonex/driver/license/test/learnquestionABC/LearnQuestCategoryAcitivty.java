/*
 * Loads the category named by the extra from the database, titles the screen with it and lists its
 * sub-categories. The row index of a tap is kept in selectedIndex, and onResume uses it to refresh
 * only that row. The database stays open for the whole life of the screen, so the row can be
 * reloaded on every return, and it is closed in onDestroy.
 */
package com.calvonex.driver.license.test.learnquestionABC;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.FrameLayout;
import com.calvonex.driver.license.test.R;
import com.calvonex.driver.license.test.main.BaseActivity;
import com.calvonex.driver.license.test.model.QuestionCategoryMalay;
import com.calvonex.driver.license.test.model.SubCategoryQuestion;

import app.license.adapter.SubCategoryAdapter;
import app.malay.database.MalayDatabase;
import util.DisplayUtils;

import java.util.ArrayList;

/**
 * Lists the sub-categories of the category in the "questionCategory" extra with their progress.
 * A row opens LearnQuestAcitivty; when the screen shows again, that row's progress is reloaded.
 */
public class LearnQuestCategoryAcitivty extends BaseActivity {

    private RecyclerView recyclerView;
    private SubCategoryAdapter adapter;
    /**
     * Opened in onCreate, used again in onResume, closed in onDestroy.
     */
    private MalayDatabase database;
    private QuestionCategoryMalay category;
    private ArrayList<SubCategoryQuestion> subCategories;
    /**
     * The row last opened, -1 until one is opened.
     */
    private int selectedIndex = -1;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.learn_quest_category_acitivty);

        database = new MalayDatabase(this);
        // Only the id of the extra is set, so the category is reloaded from the database.
        category = getIntent().getExtras().getParcelable("questionCategory");
        category = database.getQuestionCategory(category.getId());

        TextView txtTitleBar = findViewById(R.id.txtTitleBar);
        txtTitleBar.setText(DisplayUtils.formatName(category.getName()));
        FrameLayout btnBack = findViewById(R.id.btn_back);
        applyRoundedBackground(btnBack);
        btnBack.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                onBackPressed();
            }
        });

        recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shows these same objects, so a change made to one of them appears once its
        // row is redrawn.
        subCategories = database.getSubCategories(category);
        adapter = new SubCategoryAdapter(subCategories, this);
        adapter.setOnItemClickListener(new SubCategoryAdapter.OnSubCategoryClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Recorded before the new screen starts, so onResume on the way back knows which
                // row to reload. On the first show it is still -1 and nothing is reloaded.
                selectedIndex = position;
                Intent intent = new Intent(LearnQuestCategoryAcitivty.this, LearnQuestAcitivty.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("sub_question_category", subCategories.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from LearnQuestAcitivty: the opened row gets its counts and saved index again.
        if (selectedIndex >= 0) {
            // The very object the adapter holds is passed in, and notifyItemChanged then redraws
            // that row from it.
            database.loadSubCategoryProgress(subCategories.get(selectedIndex));
            adapter.notifyItemChanged(selectedIndex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Errors while closing are ignored, since the screen is going away anyway.
            database.close();
        } catch (Exception ignore) {
        }
    }
}

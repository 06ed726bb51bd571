package com.calvonex.driver.license.test.learnquestionABC;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.license.adapter.MalayQuestAdapter;
import app.license.adapter.QuestionPagerAdapter;
import app.malay.database.MalayDatabase;

import com.calvonex.driver.license.test.R;
import com.calvonex.driver.license.test.main.BaseActivity;
import com.calvonex.driver.license.test.model.MalayQuestion;
import com.calvonex.driver.license.test.model.SubCategoryQuestion;

import util.DisplayUtils;

import java.util.ArrayList;

/**
 * Pages through the questions of one sub-category, with a question list in the right drawer. The
 * page index is saved to the database on every page change.
 */
public class LearnQuestAcitivty extends BaseActivity {

    private SubCategoryQuestion subCategory;
    private MalayDatabase database;
    private ArrayList<MalayQuestion> questions;

    //View
    private ViewPager viewPager;
    private RecyclerView questionList;
    private MalayQuestAdapter questionListAdapter;
    private ImageView nextIcon, previousIcon, bookmarkIcon;
    private TextView titleText;
    private int currentPosition;
    DrawerLayout drawer;
    private RelativeLayout rightNavView;
    private com.rey.material.widget.RelativeLayout rightDrawer;

    @Override
    public void onBackPressed() {
        // An open drawer is closed first, the start drawer before the end drawer. Only when
        // neither is open does back leave the screen.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.ko_learn_question_main);

        // Requires a "sub_question_category" extra.
        subCategory = getIntent().getExtras().getParcelable("sub_question_category");

        titleText = findViewById(R.id.bottomTitle);
        viewPager = findViewById(R.id.viewpager);
        questionList = findViewById(R.id.list);
        nextIcon = findViewById(R.id.icon_next);
        previousIcon = findViewById(R.id.icon_previous);
        bookmarkIcon = findViewById(R.id.icon_bookmark);
        drawer = findViewById(R.id.drawer_layout);
        rightDrawer = findViewById(R.id.rltRight);
        drawer.setScrimColor(getResources().getColor(R.color.shadow_light));
        getScreenHeight();
        database = new MalayDatabase(this);
        questions = database.getQuestionsBySubCategory(subCategory.getSubQuestionCategoryID());

        setupToolbar();
        rightDrawer.setVisibility(View.GONE);

        viewPager.addOnPageChangeListener(pageChangeListener);
        QuestionPagerAdapter adapter = new QuestionPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        adapter.setQuestions(questions);
        adapter.setSubCategory(subCategory);
        viewPager.setAdapter(adapter);

        // The saved index is taken before the pager moves, so the icon tints below reflect it.
        currentPosition = subCategory.getCurrentIndex();

        // For a saved index above 0, setCurrentItem changes the page and onPageSelected runs. At
        // index 0 the page does not change, so the listener is called by hand after 100 ms to save
        // the index and sync the list, title and icons.
        if (subCategory.getCurrentIndex() > 0) {
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    currentPosition = subCategory.getCurrentIndex();
                    viewPager.setCurrentItem(subCategory.getCurrentIndex(), false);
                }
            }, 0);

        } else{
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pageChangeListener.onPageSelected(0);
                }
            }, 100);
        }

        if (currentPosition == 0) {
            previousIcon.setColorFilter(getResources().getColor(R.color.color_text_item_setting_dim));
        } else {
            previousIcon.setColorFilter(getResources().getColor(R.color.primary));
        }
        if (currentPosition == questions.size() - 1) {
            nextIcon.setColorFilter(getResources().getColor(R.color.color_text_item_setting_dim));
        } else {
            nextIcon.setColorFilter(getResources().getColor(R.color.primary));
        }
        // Assumes the list is not empty and the saved index is below its size. Otherwise get
        // throws.
        if (questions.get(subCategory.getCurrentIndex()).getQuestionMarked() > 0) {
            bookmarkIcon.setColorFilter(getResources().getColor(R.color.primary));

        } else {
            bookmarkIcon.setColorFilter(getResources().getColor(R.color.color_text_item_setting_dim));
        }

        // Question list
        questionList.setLayoutManager(new LinearLayoutManager(this));
        questionListAdapter = new MalayQuestAdapter(questions, this);
        questionListAdapter.setOnItemClickListener(new MalayQuestAdapter.OnMalayClickListener() {
            @Override
            public void onItemClick(final View view, final int position) {
                // The jump from the list is not animated. onPageSelected then syncs the rest of
                // the state.
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentPosition = position;
                        viewPager.setCurrentItem(currentPosition, false);
                    }
                }, 0);
            }
        });
        questionList.setAdapter(questionListAdapter);

        //Button
        nextIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentPosition moves at once, so quick taps add up before the posted page
                // change runs. The bound check keeps it within 0..size-1.
                if (currentPosition < questions.size() - 1) {
                    currentPosition = currentPosition + 1;
                    viewPager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewPager.setCurrentItem(currentPosition, true);
                        }
                    }, 10);
                }
            }
        });

        previousIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPosition > 0) {
                    currentPosition = currentPosition - 1;
                    viewPager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewPager.setCurrentItem(currentPosition, true);
                        }
                    }, 10);
                }
            }
        });

        bookmarkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the bookmark. The in-memory value changes only when the database reports
                // updated rows, so the icon follows the stored state. Any positive value counts as
                // marked, with 1000 for on and 0 for off.
                if (questions.get(currentPosition).getQuestionMarked() > 0) {
                    int result = database.updateQuestionMarked(questions.get(currentPosition), false);
                    if (result > 0) {
                        questions.get(currentPosition).setQuestionMarked(0);
                    }
                } else {
                    int result = database.updateQuestionMarked(questions.get(currentPosition), true);
                    if (result > 0) {
                        questions.get(currentPosition).setQuestionMarked(1000);
                    }
                }
                if (questions.get(currentPosition).getQuestionMarked() > 0) {
                    bookmarkIcon.setColorFilter(getResources().getColor(R.color.primary));

                } else {
                    bookmarkIcon.setColorFilter(getResources().getColor(R.color.color_text_item_setting_dim));
                }
            }
        });


        titleText.setText((currentPosition + 1) + "/" + questions.size());

        rightNavView = findViewById(R.id.nav_view_right);
        rightNavView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The right drawer is two-thirds of the screen width, for example 1080 px becomes
                // 720.
                rightNavView.getLayoutParams().width = 2 * getScreenWidth() / 3;
                rightNavView.requestLayout();
            }
        }, 10);

    }

    /**
     * onPageSelected is the one place that syncs the position, list highlight, saved index, title,
     * bookmark and arrow tints.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            Log.e("dev.user", "onPageScrolled: " + position + ":" + positionOffset + ":" + positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            questionListAdapter.selectPosition(currentPosition);
            subCategory.setCurrentIndex(position);
            titleText.setText((currentPosition + 1) + "/" + questions.size());

            // Saved on every page change, so reopening the sub-category resumes on this question.
            database.updateSubCategoryIndex(subCategory, position);

            if (questions.get(currentPosition).getQuestionMarked() > 0) {
                bookmarkIcon.setColorFilter(getResources().getColor(R.color.primary));

            } else {
                bookmarkIcon.setColorFilter(getResources().getColor(R.color.color_text_item_setting_dim));
            }

            if (currentPosition == 0) {
                previousIcon.setColorFilter(getResources().getColor(R.color.color_text_item_setting_dim));
            } else {
                previousIcon.setColorFilter(getResources().getColor(R.color.primary));
            }
            if (currentPosition == questions.size() - 1) {
                nextIcon.setColorFilter(getResources().getColor(R.color.color_text_item_setting_dim));
            } else {
                nextIcon.setColorFilter(getResources().getColor(R.color.primary));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Errors on close are ignored during teardown.
        if (database != null) {
            try {
                database.close();
            } catch (Exception e) {

            }
        }
    }

    public int getScreenHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    public int getScreenWidth() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    public void setupToolbar() {
        TextView toolbarTitle = findViewById(R.id.timeCounter);
        // Called while currentPosition is still 0, so the title reads "1/N" until a page is
        // selected.
        titleText.setText((currentPosition + 1) + "/" + questions.size());
        toolbarTitle.setText(DisplayUtils.formatName(subCategory.getSubName()) + " (" + questions.size() + " " + getResources().getString(R.string.question) + ")");
        com.rey.material.widget.FrameLayout btnBack = findViewById(R.id.btn_back);
        applyRoundedBackground(btnBack);
        btnBack.setOnClickListener(new BackButtonListener(this));
        com.rey.material.widget.FrameLayout btnList = findViewById(R.id.btn_list);
        applyRoundedBackground(btnList);
        btnList.setOnClickListener(new RightDrawerToggleListener(this));
    }
    /**
     * The list entry is replaced only when the save reports updated rows. The bookmark value is
     * carried over from the old entry into the incoming question. The correct count is recounted
     * either way.
     */
    public void updateQuestion(final MalayQuestion question, final int position) {
        int result = database.saveQuestionAnswer(question);
        if (result > 0) {
            question.setQuestionMarked(questions.get(position).getQuestionMarked());
            questions.set(position, question);
        }
        subCategory.setNumberQuestCorrect(database.countCorrectQuestions(subCategory.getSubQuestionCategoryID()));

        // The adapter is refreshed on the main thread, so this method can be called from another
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (questionListAdapter != null) {
                    questionListAdapter.notifyItemChanged(position);
                }
            }
        });
    }
}

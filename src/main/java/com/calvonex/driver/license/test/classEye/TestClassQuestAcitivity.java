/*
 * Shows a list of questions one per page in a swipeable pager, with a right-hand drawer listing
 * every question, previous, next and bookmark buttons, and an "n/total" counter. The pager's
 * page-change listener is the main place that keeps shared state in step: currentPosition, the
 * highlighted list row, the counter text, the stored last-viewed question ID and the button tints.
 * onCreate first loads the category and questions from the database and builds the views. It then
 * attaches the pager adapter, restores the last position from a stored preference, and posts
 * either a page jump or a direct listener call. Bookmark taps and updateQuestion write to the
 * database first and change the in-memory question only when the write reports affected rows.
 */
package com.calvonex.driver.license.test.classEye;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rey.material.widget.FrameLayout;
import com.calvonex.driver.license.test.R;
import com.calvonex.driver.license.test.main.BaseActivity;
import com.calvonex.driver.license.test.model.MalayQuestion;
import com.calvonex.driver.license.test.model.QuestionCategoryMalay;

import app.malay.database.MalayDatabase;
import app.license.adapter.QuestionMarkGridAdapter;
import app.license.adapter.QuestionPagerAdapter3;

import util.DisplayUtils;
import util.PreferenceStore;

import java.util.ArrayList;

public class TestClassQuestAcitivity extends BaseActivity {
    /**
     * Index into questions of the page on screen; written by the page listener, the list clicks
     * and the arrow buttons, and read by the bookmark handler.
     */
    private int currentPosition;
    private ViewPager viewPager;
    private MalayDatabase dbHelper;
    private RecyclerView questionRecycler;
    private QuestionCategoryMalay category;
    /**
     * The same list object is handed to both the pager adapter and the drawer list adapter, and
     * updateQuestion replaces entries in it.
     */
    private ArrayList<MalayQuestion> questions;
    private ImageView nextButton, previousButton, bookmarkButton;
    private QuestionMarkGridAdapter questionAdapter;
    private TextView titleText;
    private RelativeLayout rightNavView;
    /**
     * Package-private so the inner click listeners can reach it through their activity reference.
     */
    DrawerLayout drawerLayout;
    @Override
    public void onBackPressed() {
        // Back closes the left drawer first, then the right one, and only leaves the screen when
        // neither is open.
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.ko_marked_question_main);
        dbHelper = new MalayDatabase(this);
        // Only the ID of the passed category is used; the category is then read again from the
        // database.
        category = getIntent().getExtras().getParcelable("questionCategory");
        category = dbHelper.getQuestionCategory(category.getId());
        titleText = findViewById(R.id.bottomTitle);
        viewPager = findViewById(R.id.viewpager);
        questionRecycler = findViewById(R.id.list);
        nextButton = findViewById(R.id.icon_next);
        previousButton = findViewById(R.id.icon_previous);
        bookmarkButton = findViewById(R.id.icon_bookmark);

        drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.setScrimColor(getResources().getColor(R.color.shadow_light));

        // Must be loaded before setupViews, which reads questions.size().
        questions = dbHelper.getQuestionsByCategory(1);
        setupViews();

        viewPager.addOnPageChangeListener(pageChangeListener);
        QuestionPagerAdapter3 pagerAdapter = new QuestionPagerAdapter3(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        pagerAdapter.setQuestions(questions);
        viewPager.setAdapter(pagerAdapter);

        // Restore the position of the last viewed question
        if (PreferenceStore.getInt(
                "QUESTION_ID_1",
                0) > 0) {
            // Looks up the stored question ID by value; if no question matches, currentPosition
            // stays 0. For example, a stored ID found at index 3 gives currentPosition 3.
            for (int index = 0; index < questions.size(); index++) {
                if (PreferenceStore.getInt(
                        "QUESTION_ID_1",
                        0) == questions.get(index).getQuestionID()) {
                    currentPosition = index;
                    break;
                }
            }
        }

        // Moving the pager to a non-zero page lets the listener run for that page. Page 0 is the
        // pager's starting page, so the listener is instead called directly after 100 ms to store
        // the ID and set the tints.
        if (currentPosition > 0) {
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(currentPosition, false);
                }
            }, 0);
        } else {
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pageChangeListener.onPageSelected(0);
                }
            }, 100);
        }

        // Initial tints, computed before the listener runs, using the same rules as
        // onPageSelected.
        if (currentPosition == 0) {
            previousButton.setColorFilter(getResources().getColor(R.color.color_text_item_setting_dim));
        } else {
            previousButton.setColorFilter(getResources().getColor(R.color.primary));
        }

        if (currentPosition == questions.size() - 1) {
            nextButton.setColorFilter(getResources().getColor(R.color.color_text_item_setting_dim));
        } else {
            nextButton.setColorFilter(getResources().getColor(R.color.primary));
        }

        // Requires at least one question; with an empty list this get throws.
        if (questions.get(currentPosition).getQuestionMarked() > 0) {
            bookmarkButton.setColorFilter(getResources().getColor(R.color.primary));
        } else {
            bookmarkButton.setColorFilter(getResources().getColor(R.color.color_text_item_setting_dim));
        }

        questionRecycler.setLayoutManager(new LinearLayoutManager(this));
        questionAdapter = new QuestionMarkGridAdapter(questions, this);
        questionAdapter.setOnItemClickListener(new QuestionMarkGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Sets the index before the jump; onPageSelected then writes the same
                        // value again.
                        currentPosition = position;
                        viewPager.setCurrentItem(position, false);
                    }
                }, 0);
            }
        });
        questionRecycler.setAdapter(questionAdapter);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bound keeps currentPosition within 0 to size-1. The index changes at once,
                // so each quick tap advances one step before the animated jump posted 10 ms later.
                if (currentPosition < questions.size() - 1) {
                    currentPosition++;
                    viewPager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewPager.setCurrentItem(currentPosition, true);
                        }
                    }, 10);

                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentPosition > 0) {
                    currentPosition--;
                    viewPager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewPager.setCurrentItem(currentPosition, true);
                        }
                    }, 10);
                }
            }
        });
        bookmarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the bookmark in the database first; the in-memory mark changes only if
                // the update reports more than zero rows, so a failed write leaves the tint
                // unchanged. Any positive value counts as marked; marking stores 1000.
                if (questions.get(currentPosition).getQuestionMarked() > 0) {
                    if (dbHelper.updateQuestionMarked(questions.get(currentPosition), false) > 0) {
                        questions.get(currentPosition).setQuestionMarked(0);
                    }
                } else {
                    if (dbHelper.updateQuestionMarked(questions.get(currentPosition), true) > 0) {
                        questions.get(currentPosition).setQuestionMarked(1000);
                    }
                }

                if (questions.get(currentPosition).getQuestionMarked() > 0) {
                    bookmarkButton.setColorFilter(getResources().getColor(R.color.primary));
                } else {
                    bookmarkButton.setColorFilter(getResources().getColor(R.color.color_text_item_setting_dim));
                }
            }
        });

        // The counter is 1-based: index 4 of 20 questions shows "5/20".
        titleText.setText((currentPosition + 1) + "/" + questions.size());
        rightNavView = findViewById(R.id.nav_view_right);
        // Right drawer takes two thirds of the screen width
        rightNavView.postDelayed(new Runnable() {
            @Override
            public void run() {
                rightNavView.getLayoutParams().width = getScreenWidth() * 2 / 3;
                rightNavView.requestLayout();
            }
        }, 10);
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            Log.e("dev.tag", "onPageScrolled: " + position + ":" + positionOffset + ":" + positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            // Called for every page change, whether from a swipe, a button, a list click or the
            // direct call at start-up.
            currentPosition = position;
            questionAdapter.setSelectedPosition(position);
            titleText.setText((currentPosition + 1) + "/" + questions.size());
            // Stores the question ID rather than the index; onCreate restores the position by
            // matching this ID.
            PreferenceStore.putInt("QUESTION_ID_1", questions.get(currentPosition).getQuestionID());
            if(questions.get(position).getQuestionMarked() > 0){
                bookmarkButton.setColorFilter(getResources().getColor(R.color.primary));
            }else{
                bookmarkButton.setColorFilter(getResources().getColor(R.color.color_text_item_setting_dim));
            }

            if (currentPosition == 0) {
                previousButton.setColorFilter(getResources().getColor(R.color.color_text_item_setting_dim));
            } else {
                previousButton.setColorFilter(getResources().getColor(R.color.primary));
            }

            // With a single question, both the previous and next buttons are dimmed.
            if (currentPosition == questions.size() - 1) {
                nextButton.setColorFilter(getResources().getColor(R.color.color_text_item_setting_dim));
            } else {
                nextButton.setColorFilter(getResources().getColor(R.color.primary));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Close errors are swallowed so onDestroy always completes.
        try {
            dbHelper.close();
        } catch (Exception ignore) {
        }
    }
    /**
     * Width of the default display in pixels, as reported by Display.getSize.
     */
    public int getScreenWidth() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * Needs titleText, questions and category to be set first; onCreate calls it after all three
     * are assigned.
     */
    public void setupViews() {
        TextView timeCounter = findViewById(R.id.timeCounter);
        titleText.setText((currentPosition + 1) + "/" + questions.size());
        // Header reads as the formatted category name followed by the question count and the
        // localized word for question.
        timeCounter.setText(DisplayUtils.formatName(category.getName())+" (" + questions.size() + " " + getResources().getString(R.string.question)+")");

        FrameLayout backButton = findViewById(R.id.btn_back);
        applyRoundedBackground(backButton);
        backButton.setOnClickListener(new BackClickListener(this));

        FrameLayout listBtn = findViewById(R.id.btn_list);
        applyRoundedBackground(listBtn);
        listBtn.setOnClickListener(new DrawerToggleListener(this));
    }

    /**
     * Opens the right drawer when it is closed and closes it when it is open.
     */
    class DrawerToggleListener extends ThrottledClickListener {
        final TestClassQuestAcitivity activity;

        DrawerToggleListener(TestClassQuestAcitivity activity) {
            // Qualified superclass constructor call: ThrottledClickListener is an inner class, so
            // the given activity supplies its enclosing instance.
            activity.super();
            this.activity = activity;
        }

        @Override
        public void onThrottledClick(View view) {
            // Guards against the drawer not yet being assigned.
            if (activity.drawerLayout != null) {
                if (!activity.drawerLayout.isDrawerOpen(Gravity.END)) {
                    activity.drawerLayout.openDrawer(Gravity.END);
                } else {
                    activity.drawerLayout.closeDrawer(Gravity.END);
                }
            }
        }
    }

    class BackClickListener extends ThrottledClickListener {
        final TestClassQuestAcitivity activity;

        BackClickListener(TestClassQuestAcitivity activity) {
            activity.super();
            this.activity = activity;
        }

        @Override
        public void onThrottledClick(View view) {
            // Goes through onBackPressed, so an open drawer is closed before the screen is left.
            activity.onBackPressed();
        }
    }
    /**
     * Saves an answered question. On a successful save, the new object takes over the bookmark
     * mark from the entry it replaces, so saving an answer does not clear the bookmark.
     */
    public void updateQuestion(final MalayQuestion question, final int position) {
        if (dbHelper.saveQuestionAnswer(question) > 0) {
            question.setQuestionMarked(questions.get(position).getQuestionMarked());
            questions.set(position, question);
        }

        // The row refresh is posted to the UI thread even when the save fails; the null check
        // covers calls made before onCreate creates the adapter.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (questionAdapter != null) {
                    questionAdapter.notifyItemChanged(position);
                }
            }
        });
    }
}

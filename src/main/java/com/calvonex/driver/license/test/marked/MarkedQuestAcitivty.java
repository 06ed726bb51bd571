/*
 * Shows the user's marked questions one per page in a ViewPager, with an end-side drawer listing
 * the same questions for direct jumps. The questions are loaded once from the local database in
 * onCreate and shared by the pager adapter, the drawer list adapter and the click handlers. The
 * shared currentIndex drives the page shown, the counter title and the tints of the previous, next
 * and bookmark icons. onPageSelected resyncs all of these and stores the shown question's ID so
 * the next visit reopens it.
 */
package com.calvonex.driver.license.test.marked;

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

import app.license.adapter.QuestionMarkAdapter;
import app.license.adapter.QuestionPagerAdapter2;
import app.malay.database.MalayDatabase;

import com.rey.material.widget.FrameLayout;
import com.calvonex.driver.license.test.R;
import com.calvonex.driver.license.test.main.BaseActivity;
import com.calvonex.driver.license.test.model.MalayQuestion;

import util.DisplayUtils;
import util.PreferenceStore;

import java.util.ArrayList;

public class MarkedQuestAcitivty extends BaseActivity {
    private ViewPager viewPager;
    private RecyclerView recyclerView;
    private QuestionMarkAdapter adapter;
    /**
     * Both adapters share this list, and bookmark toggles and saved answers change its entries in
     * place; unmarked questions stay listed.
     */
    private ArrayList<MalayQuestion> questions;
    private ImageView nextButton, previousButton, bookmarkButton;
    private TextView titleText;
    private MalayDatabase database;
    /**
     * Index into questions of the shown page; the buttons, drawer list clicks and onPageSelected
     * all write it, and it stays 0 unless a stored question ID matches.
     */
    private int currentIndex;
    /**
     * Package-private so DrawerToggleListener can open and close the end drawer.
     */
    DrawerLayout drawerLayout;
    private RelativeLayout rightNavView;

    @Override
    public void onBackPressed() {
        // Checks the start drawer first, then the end drawer, and only leaves the screen when
        // neither is open, so back first dismisses a visible drawer.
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
        setContentView(R.layout.ko_learn_question_main);
        titleText = findViewById(R.id.bottomTitle);
        viewPager = findViewById(R.id.viewpager);
        recyclerView = findViewById(R.id.list);
        nextButton = findViewById(R.id.icon_next);
        previousButton = findViewById(R.id.icon_previous);
        bookmarkButton = findViewById(R.id.icon_bookmark);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.setScrimColor(getResources().getColor(R.color.shadow_light));
        getScreenHeight();
        database = new MalayDatabase(this);
        questions = database.getMarkedQuestions();
        setupViews();
        viewPager.addOnPageChangeListener(pageChangeListener);
        // With this behavior the pager gives its fragments setUserVisibleHint calls as pages come
        // and go.
        QuestionPagerAdapter2 pagerAdapter = new QuestionPagerAdapter2(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        pagerAdapter.setQuestions(questions);
        viewPager.setAdapter(pagerAdapter);
        // Kiểm tra nếu có câu hỏi được mở gần nhất
        if (PreferenceStore.getInt("MARKED_ID", 0) > 0) {
            // Scans for the stored ID; with no match currentIndex keeps its default 0, so the
            // first question is shown.
            for (int i = 0; i < questions.size(); i++) {
                if (PreferenceStore.getInt("MARKED_ID", 0) == questions.get(i).getQuestionID()) {
                    currentIndex = i;
                    break;
                }
            }
        }
        // A restored index is applied by jumping without animation, which fires onPageSelected.
        // setAdapter does not report page 0 as selected, so onPageSelected(0) is called by hand to
        // sync the title, highlight and icons. Both are posted so they run after onCreate, once
        // adapter below is set.
        if (currentIndex > 0) {
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(currentIndex, false);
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
        // Initial tints mirror onPageSelected: previous is dimmed on the first question, next on
        // the last, and bookmark is highlighted when the mark value is positive; with one question
        // both arrows are dimmed.
        if (currentIndex == 0) {
            previousButton.setColorFilter(getResources().getColor(R.color.color_text_item_setting_dim));
        } else {
            previousButton.setColorFilter(getResources().getColor(R.color.primary));
        }
        if (currentIndex == questions.size() - 1) {
            nextButton.setColorFilter(getResources().getColor(R.color.color_text_item_setting_dim));
        } else {
            nextButton.setColorFilter(getResources().getColor(R.color.primary));
        }
        if (questions.get(currentIndex).getQuestionMarked() > 0) {
            bookmarkButton.setColorFilter(getResources().getColor(R.color.primary));
        } else {
            bookmarkButton.setColorFilter(getResources().getColor(R.color.color_text_item_setting_dim));
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QuestionMarkAdapter(questions, this);
        adapter.setOnItemClickListener(new QuestionMarkAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentIndex = position;
                        viewPager.setCurrentItem(position, false);
                    }
                }, 0);
            }
        });
        recyclerView.setAdapter(adapter);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index moves at once and the animated swipe is posted; at the last question,
                // e.g. index 4 of 5, the click does nothing.
                if (currentIndex < questions.size() - 1) {
                    currentIndex += 1;
                    viewPager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewPager.setCurrentItem(currentIndex, true);
                        }
                    }, 10);
                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of next: at index 0 the click is ignored.
                if (currentIndex > 0) {
                    currentIndex -= 1;
                    viewPager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewPager.setCurrentItem(currentIndex, true);
                        }
                    }, 10);
                }
            }
        });
        bookmarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the mark in the database and changes the in-memory value only on a
                // positive update result, so on failure the icon keeps its tint. Marking stores
                // 1000 and unmarking 0; only a positive value counts as marked.
                if (questions.get(currentIndex).getQuestionMarked() > 0) {
                    int result = database.updateQuestionMarked(questions.get(currentIndex), false);
                    if (result > 0) {
                        questions.get(currentIndex).setQuestionMarked(0);
                    }
                } else {
                    int result = database.updateQuestionMarked(questions.get(currentIndex), true);
                    if (result > 0) {
                        questions.get(currentIndex).setQuestionMarked(1000);
                    }
                }
                if (questions.get(currentIndex).getQuestionMarked() > 0) {
                    bookmarkButton.setColorFilter(getResources().getColor(R.color.primary));
                } else {
                    bookmarkButton.setColorFilter(getResources().getColor(R.color.color_text_item_setting_dim));
                }
            }
        });
        // Shown as 1-based position over count, e.g. index 2 of 12 questions gives 3/12.
        titleText.setText((currentIndex + 1) + "/" + questions.size());

        rightNavView = findViewById(R.id.nav_view_right);
        rightNavView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The right drawer takes two thirds of the display width, multiplied before
                // dividing: 1080 px wide gives 2160 / 3 = 720 px. requestLayout makes the new
                // width take effect.
                rightNavView.getLayoutParams().width = getScreenWidth() * 2 / 3;
                rightNavView.requestLayout();
            }
        }, 10);
    }

    /**
     * Single place that resyncs the screen with the selected page; the posted start-up calls, the
     * buttons and the drawer list all end up here.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Logs every scroll frame at error level.
            Log.e("sample.dev", "onPageScrolled: " + position + ":" + positionOffset + ":" + positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            currentIndex = position;
            adapter.setSelectedPosition(position);
            titleText.setText((currentIndex + 1) + "/" + questions.size());
            // Remember the question itself, matched by ID when the screen reopens
            PreferenceStore.putInt("MARKED_ID", questions.get(position).getQuestionID());
            if (questions.get(position).getQuestionMarked() > 0) {
                bookmarkButton.setColorFilter(getResources().getColor(R.color.primary));
            } else {
                bookmarkButton.setColorFilter(getResources().getColor(R.color.color_text_item_setting_dim));
            }
            if (currentIndex == 0) {
                previousButton.setColorFilter(getResources().getColor(R.color.color_text_item_setting_dim));
            } else {
                previousButton.setColorFilter(getResources().getColor(R.color.primary));
            }
            if (currentIndex == questions.size() - 1) {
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
        // Any exception from closing the database is swallowed so destruction still finishes.
        try {
            database.close();
        } catch (Exception e) {

        }
    }

    /**
     * Returns the default display's height in pixels as reported by Display.getSize;
     * getScreenWidth takes the width the same way.
     */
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

    public void setupViews() {
        TextView textView = findViewById(R.id.timeCounter);
        // Runs before the stored position is restored, so this first shows 1/n; the title is set
        // again later in onCreate and on each page selection.
        titleText.setText((currentIndex + 1) + "/" + questions.size());
        textView.setText(DisplayUtils.formatTitle(getResources().getString(R.string.menu_bookmark)) + " (" + questions.size() + " " + getResources().getString(R.string.question) + ")");

        // Back and list buttons get the shared rounded background, then route to the back handler
        // and the end drawer toggle.
        FrameLayout btnBack = findViewById(R.id.btn_back);
        applyRoundedBackground(btnBack);
        btnBack.setOnClickListener(new BackClickListener(this));

        FrameLayout btnList = findViewById(R.id.btn_list);
        applyRoundedBackground(btnList);
        btnList.setOnClickListener(new DrawerToggleListener(this));
    }

    /**
     * On a positive save result the passed object replaces the entry at position, taking over the
     * old entry's mark value so saving an answer leaves the in-memory bookmark unchanged.
     */
    public void updateQuestion(MalayQuestion question, final int position) {
        int result = database.saveUserAnswer(question);
        if (result > 0) {
            question.setQuestionMarked(questions.get(position).getQuestionMarked());
            questions.set(position, question);
        }
        // The row refresh is requested whether or not the save succeeded, and runOnUiThread lets
        // it be triggered from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyItemChanged(position);
                }
            }
        });
    }
}

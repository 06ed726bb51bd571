/*
 * Runs a paged exam screen. It loads a test's questions from the local database and shows them one
 * per page in a ViewPager, with a matching question list in an end-side drawer, saving the
 * position and answers as the user moves. The page-change listener is where currentPage, the list
 * selection, the test's current_quest, the counter text and the arrow and bookmark tints are kept
 * in step. Finishing goes through dialogs that, once 50 questions are answered, show an
 * interstitial and then launch ResultActivity. Its returned action (next, restart or review) is
 * handled by handleResultAction. onCreate sets test, quests, database and adapter, which every
 * other method reads.
 */
package com.calvonex.driver.license.test.exam;

import android.annotation.SuppressLint;
import android.content.Intent;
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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rey.material.widget.FrameLayout;
import com.calvonex.driver.license.test.R;
import com.calvonex.driver.license.test.main.BaseActivity;
import com.calvonex.driver.license.test.model.Test;
import com.calvonex.driver.license.test.model.TestQuest;

import ads.AdCallback;
import ads.AdsManager;
import app.license.adapter.TestPagerAdapter;
import app.license.adapter.TestQuestAdapter;
import app.malay.database.MalayDatabase;
import util.AlertDialog;
import util.DisplayUtils;

import java.util.ArrayList;

public class ExamQuestAcitivty extends BaseActivity {
    private ViewPager viewPager;
    private RecyclerView questList;
    private ImageView nextIcon, previousIcon;
    private ImageView bookmarkIcon;
    private TextView txtRight;
    private Test test;
    private TextView bottomTitle;
    private MalayDatabase database;
    /**
     * Zero-based index of the shown question, shared by the arrows, bookmark, list clicks and page
     * listener; the counter shows it plus one.
     */
    private int currentPage;
    /**
     * One list instance, loaded in onCreate and handed to both the pager adapter and the drawer
     * list adapter, so answer changes here are seen by both.
     */
    private ArrayList<TestQuest> quests;
    private TestQuestAdapter adapter;
    private RelativeLayout navViewRight;
    private com.rey.material.widget.RelativeLayout rltRight;
    /**
     * Package-private so DrawerToggleListener can open and close the end drawer.
     */
    DrawerLayout drawerLayout;

    /**
     * Registered in onCreate; its callback passes the data of a RESULT_OK result to
     * handleResultAction.
     */
    private ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Acts on the "action" extra returned by ResultActivity; any value other than next, restart or
     * review does nothing.
     */
    public void handleResultAction(Intent data) {
        if (data.getStringExtra("action").equals("next")) {
            // "next" hands the returned test back to this screen's caller with RESULT_OK and
            // closes, leaving the choice of the next test to the caller.
            Test test = data.getExtras().getParcelable("test");
            Intent intent = new Intent();
            intent.putExtra("action", "next");
            Bundle bundle = new Bundle();
            bundle.putParcelable("test", test);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
            return;
        } else if (data.getStringExtra("action").equals("restart")) {
            // "restart" clears every in-memory answer and the totals, hides results in the list,
            // wipes the stored answers, then saves the test as unfinished at question 0.
            for (int i = 0; i < quests.size(); i++) {
                quests.get(i).setAnswer("");
            }
            currentPage = 0;
            test.setCurrent_quest(currentPage);
            test.setTotalCorrect(0);
            test.setTotalChecked(0);
            viewPager.setCurrentItem(test.getCurrent_quest(), false);
            txtRight.setText(getString(R.string.do_finish));
            adapter.setShowResult(false);
            adapter.notifyDataSetChanged();
            database.resetTestAnswers(test);
            test.setFinish(false);
            test.setCurrent_quest(0);
            database.saveTestProgress(test);
            // Page 0 is selected again on the next message-loop pass, after the list refresh and
            // database writes have been queued.
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(0, false);
                }
            }, 0);
            return;
        } else if (data.getStringExtra("action").equals("review")) {
            if (test.isFinish()) {
                txtRight.setText(getString(R.string.test_continue_restart));
            } else {
                txtRight.setText(getString(R.string.do_finish));
            }
            TestPagerAdapter testPagerAdapter = new TestPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
            testPagerAdapter.setTest(test);
            testPagerAdapter.setQuestions(quests);
            viewPager.setAdapter(testPagerAdapter);
            currentPage = test.getCurrent_quest();
            // A saved position above 0 is selected on the next pass. For position 0 the listener
            // is run by hand after 100 ms so the counter, tints and list selection are set for the
            // first page too.
            if (test.getCurrent_quest() > 0) {
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentPage = test.getCurrent_quest();
                        viewPager.setCurrentItem(test.getCurrent_quest(), false);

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
            adapter.setShowResult(true);
            adapter.selectPosition(test.getCurrent_quest());
            adapter.notifyDataSetChanged();

            return;
        }
    }

    /**
     * Needs bottomTitle, test and quests to be set first; onCreate calls it right after loading
     * the questions.
     */
    public void setupViews() {
        TextView timeCounter = findViewById(R.id.timeCounter);

        // One-based counter; for example currentPage 0 with 50 questions shows "1/50".
        bottomTitle.setText((currentPage + 1) + "/" + quests.size());
        timeCounter.setText(DisplayUtils.formatName(test.getName()) + " (" + quests.size() + " " +
                this.getResources().getString(R.string.question) + ")");

        FrameLayout btn_back = findViewById(R.id.btn_back);
        applyRoundedBackground(btn_back);
        btn_back.setOnClickListener(new BackClickListener(this));
        FrameLayout btnList = findViewById(R.id.btn_list);
        applyRoundedBackground(btnList);
        btnList.setOnClickListener(new DrawerToggleListener(this));
    }

    /**
     * Runs on each page change, including the manual calls for page 0, and writes the position to
     * the test object and the database.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(final int position) {
            currentPage = position;
            adapter.selectPosition(position);
            test.setCurrent_quest(position);
            bottomTitle.setText((currentPage + 1) + "/" + quests.size());
            database.updateCurrentQuest(test, position);
            // A question counts as bookmarked when its marked value is above 0, which tints the
            // icon with the primary colour.
            if (quests.get(position).getQuestion().getQuestionMarked() > 0) {
                bookmarkIcon.setColorFilter(getResources().getColor(R.color.primary));
            } else {
                bookmarkIcon.setColorFilter(getResources().getColor(R.color.color_text_item_setting_dim));
            }

            // Previous is dimmed on the first page and next on the last; with a single question
            // both are dimmed.
            if (currentPage == 0) {
                previousIcon.setColorFilter(getResources().getColor(R.color.color_text_item_setting_dim));
            } else {
                previousIcon.setColorFilter(getResources().getColor(R.color.primary));
            }

            if (currentPage == quests.size() - 1) {
                nextIcon.setColorFilter(getResources().getColor(R.color.color_text_item_setting_dim));
            } else {
                nextIcon.setColorFilter(getResources().getColor(R.color.primary));
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            Log.e("sample.user", "onPageScrolled: " + position + ":" + positionOffset + ":" + positionOffsetPixels);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Stores an answered question. When the database reports a changed row, it replaces the list
     * entry and carries over the bookmark value from the entry it replaces, so a bookmark toggled
     * on this screen is kept.
     */
    public void updateQuest(final TestQuest quest, final int position) {
        if (database.saveTestQuestAnswer(quest) > 0) {
            quest.getQuestion().setQuestionMarked(quests.get(position).getQuestion().getQuestionMarked());
            quests.set(position, quest);
        }
        // Totals are recounted from the database whether or not the save changed a row, so they
        // follow the stored state.
        test.setTotalCorrect(database.countCorrectTestQuests(test));
        test.setTotalChecked(database.countAnsweredTestQuests(test));
        // The list refresh is posted to the UI thread, so this method can be called off it.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyItemChanged(position);
                }
            }
        });
    }

    /**
     * Each press closes the start drawer if it is open, otherwise the end drawer, and only when
     * both are closed falls back to the default back handling.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(Gravity.START)) drawerLayout.closeDrawer(Gravity.START);
        else if (drawerLayout.isDrawerOpen(Gravity.END))
            drawerLayout.closeDrawer(Gravity.END);
        else super.onBackPressed();
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration happens at the start of onCreate because activity-result launchers must be
        // registered before the activity is started.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == RESULT_OK) {
                    ExamQuestAcitivty.this.handleResultAction(result.getData());
                }
            }
        });

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.ko_learn_question_main);
        // The test arrives as a Parcelable under "test"; its current_quest and finish flag drive
        // the initial page and button text.
        test = getIntent().getExtras().getParcelable("test");
        bottomTitle = findViewById(R.id.bottomTitle);
        viewPager = findViewById(R.id.viewpager);
        questList = findViewById(R.id.list);
        nextIcon = findViewById(R.id.icon_next);
        previousIcon = findViewById(R.id.icon_previous);
        bookmarkIcon = findViewById(R.id.icon_bookmark);
        rltRight = findViewById(R.id.rltRight);
        txtRight = findViewById(R.id.txtRight);

        drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.setScrimColor(getResources().getColor(R.color.shadow_light));

        getScreenHeight();

        database = new MalayDatabase(this);
        quests = database.getTestQuests(test);
        setupViews();

        if (test.isFinish()) {
            txtRight.setText(getString(R.string.test_continue_restart));
        } else {
            txtRight.setText(getString(R.string.do_finish));
        }
        // The listener is attached before the adapter and before the start page is selected, so
        // that first selection goes through it.
        viewPager.addOnPageChangeListener(pageChangeListener);
        TestPagerAdapter testPagerAdapter = new TestPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        testPagerAdapter.setTest(test);
        testPagerAdapter.setQuestions(quests);
        viewPager.setAdapter(testPagerAdapter);
        currentPage = test.getCurrent_quest();
        if (test.getCurrent_quest() > 0) {
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    currentPage = test.getCurrent_quest();
                    viewPager.setCurrentItem(test.getCurrent_quest(), false);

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
        // Initial tints are set right away from the saved position, before the posted page
        // selection runs the listener.
        if (currentPage == 0) {
            previousIcon.setColorFilter(getResources().getColor(R.color.color_text_item_setting_dim));
        } else {
            previousIcon.setColorFilter(getResources().getColor(R.color.primary));
        }

        if (currentPage == quests.size() - 1) {
            nextIcon.setColorFilter(getResources().getColor(R.color.color_text_item_setting_dim));
        } else {
            nextIcon.setColorFilter(getResources().getColor(R.color.primary));
        }
        // Requires a non-empty question list and a saved position within its range.
        if (quests.get(test.getCurrent_quest()).getQuestion().getQuestionMarked() > 0) {
            bookmarkIcon.setColorFilter(getResources().getColor(R.color.primary));
        } else {
            bookmarkIcon.setColorFilter(getResources().getColor(R.color.color_text_item_setting_dim));
        }

        questList.setLayoutManager(new LinearLayoutManager(ExamQuestAcitivty.this));
        // Results are shown in the list only for a finished test.
        adapter = new TestQuestAdapter(quests, ExamQuestAcitivty.this);
        adapter.setShowResult(test.isFinish());
        // A list tap posts a jump to that page; the page listener then updates the selection,
        // counter and stored position.
        adapter.setOnQuestClickListener(new TestQuestAdapter.OnQuestClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentPage = position;
                        viewPager.setCurrentItem(position, false);
                    }
                }, 0);
            }
        });
        questList.setAdapter(adapter);

        nextIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // currentPage is moved at once, so quick repeated taps stay within bounds. The
                // animated scroll is posted 10 ms later and the listener then sets the same value
                // again.
                if (currentPage < (quests.size() - 1)) {
                    currentPage++;
                    viewPager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewPager.setCurrentItem(currentPage, true);
                        }
                    }, 10);
                }
            }
        });

        previousIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentPage > 0) {
                    currentPage--;
                    viewPager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewPager.setCurrentItem(currentPage, true);
                        }
                    }, 10);
                }
            }
        });

        bookmarkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle writes to the database first and changes the in-memory value only
                // when a row changed; unmarking sets 0 and marking sets a positive value.
                if (quests.get(currentPage).getQuestion().getQuestionMarked() > 0) {
                    if (database.updateQuestionMarked(quests.get(currentPage).getQuestion(), false) > 0) {
                        quests.get(currentPage).getQuestion().setQuestionMarked(0);
                    }

                } else {
                    if (database.updateQuestionMarked(quests.get(currentPage).getQuestion(), true) > 0) {
                        quests.get(currentPage).getQuestion().setQuestionMarked(1000);
                    }

                }
                // The tint is taken from the in-memory value, so a failed database update leaves
                // the icon as it was.
                if (quests.get(currentPage).getQuestion().getQuestionMarked() > 0) {
                    bookmarkIcon.setColorFilter(getResources().getColor(R.color.primary));
                } else {
                    bookmarkIcon.setColorFilter(getResources().getColor(R.color.color_text_item_setting_dim));
                }
            }
        });

        bottomTitle.setText((currentPage + 1) + "/" + quests.size());
        navViewRight = findViewById(R.id.nav_view_right);
        // Posted so the drawer already has layout params; the width becomes two thirds of the
        // screen, for example 1080 px gives 720 px.
        navViewRight.postDelayed(new Runnable() {
            @Override
            public void run() {
                navViewRight.getLayoutParams().width = getScreenWidth() * 2 / 3;
                navViewRight.requestLayout();
            }
        }, 10);

        // The finish button branches three ways. A finished test offers a restart, a test with 50
        // answered questions offers the result, and any other test offers a jump to the first
        // unanswered question.
        rltRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (test.isFinish()) {
                    new AlertDialog.DialogBuilder(ExamQuestAcitivty.this)
                            .setTitle(getString(R.string.test_continue_restart)).setCancelable(true).setCanceledOnTouchOutside(true).setMessage("Adakah anda mahu memulakan semula ujian ini?")
                            .setPositiveText(getString(R.string.test_continue_restart)).setPositiveListener(new AlertDialog.DialogClickListener() {
                                @Override
                                public void onClick() {
                                    // Same reset as the "restart" result action, without setting
                                    // current_quest to 0 a second time, since it is already 0
                                    // here.
                                    for (int i = 0; i < quests.size(); i++) {
                                        quests.get(i).setAnswer("");
                                    }
                                    currentPage = 0;
                                    test.setCurrent_quest(currentPage);
                                    test.setTotalCorrect(0);
                                    test.setTotalChecked(0);
                                    viewPager.setCurrentItem(test.getCurrent_quest(), false);
                                    txtRight.setText(getString(R.string.do_finish));
                                    adapter.setShowResult(false);
                                    adapter.notifyDataSetChanged();
                                    database.resetTestAnswers(test);
                                    test.setFinish(false);
                                    database.saveTestProgress(test);
                                    viewPager.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            viewPager.setCurrentItem(0, false);
                                        }
                                    }, 0);
                                }
                            }).show();
                } else {
                    // totalChecked is the answered count last read from the database in
                    // updateQuest; exactly 50 is needed to reach the result.
                    if (test.getTotalChecked() == 50) {
                        new AlertDialog.DialogBuilder(ExamQuestAcitivty.this).setTitle(getString(R.string.test_result)).setCancelable(true).setCanceledOnTouchOutside(true).setMessage("Anda telah menyelesaikan semua soalan. Klik Lihat Hasil untuk melihat ujian keputusan.")
                                .setPositiveText("Lihat Hasil").setPositiveListener(new AlertDialog.DialogClickListener() {
                            @Override
                            public void onClick() {
                                // The test is marked finished, saved and sent to ResultActivity
                                // only once the interstitial reports it has finished.
                                AdsManager.getInstance().showInterstitialDefault(new AdCallback() {

                                    @Override
                                    public void onFinished() {
                                        test.setFinish(true);
                                        database.saveTestProgress(test);
                                        Intent intent = new Intent(ExamQuestAcitivty.this, ResultActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("test", test);
                                        intent.putExtras(bundle);
                                        resultLauncher.launch(intent);
                                    }
                                });
                            }
                        }).show();
                    } else {
                        new AlertDialog.DialogBuilder(ExamQuestAcitivty.this).setTitle(getString(R.string.do_finish)).setCancelable(false).setCanceledOnTouchOutside(false).setMessage("Anda perlu melengkapkan semua soalan untuk menyelesaikan ujian dan melihat jawapan terperinci!")
                                .setPositiveText("Langkau ke soalan yang belum selesai").setPositiveListener(new AlertDialog.DialogClickListener() {
                            @Override
                            public void onClick() {
                                // Finds the first question with a null or empty answer, moves the
                                // pager there, and 100 ms later scrolls the list to the
                                // currentPage that the first post has already set.
                                for (int i = 0; i < quests.size(); i++) {
                                    TestQuest quest = quests.get(i);
                                    if (quest.getAnswer() == null || quest.getAnswer().equals("")) {
                                        int position = i;
                                        viewPager.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentPage = position;
                                                test.setCurrent_quest(currentPage);
                                                viewPager.setCurrentItem(test.getCurrent_quest(), false);
                                            }
                                        }, 0);
                                        questList.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                questList.smoothScrollToPosition(currentPage);
                                            }
                                        }, 100);
                                        // Stops after the first unanswered question, so only one
                                        // jump is queued.
                                        return;
                                    }
                                }
                            }
                        }).show();
                    }
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        // Closes the database opened in onCreate after the base teardown.
        super.onDestroy();
        try {
            database.close();
        } catch (Exception e) {
        }
    }

    // Once every question from the given position on is answered, offers to jump to an open question or to show the result.
    public void checkCompletion(int position) {
        // Counts answered questions over the whole list, where null and empty answers count as
        // unanswered.
        int countFinish = 0;
        for (int i = 0; i < quests.size(); i++) {
            TestQuest testQuest = quests.get(i);
            if (testQuest.getAnswer() != null && !testQuest.getAnswer().equals("")) {
                countFinish++;
            }
        }

        // True when no question from position to the end is unanswered; for example position 47
        // with questions 47, 48 and 49 answered gives true even if question 5 is open.
        boolean isCurrentQuestFinishAllWay = true;
        for (int i = position; i < quests.size(); i++) {
            TestQuest quest = quests.get(i);
            if (quest.getAnswer() == null || quest.getAnswer().equals("")) {
                isCurrentQuestFinishAllWay = false;
                break;
            }
        }

        if (isCurrentQuestFinishAllWay) {
            // Below 50 answered, the dialog offers a jump to the first open question. At exactly
            // 50 it offers the result. For example, 50 answered questions with position 49
            // answered shows the result dialog, and any count above 50 shows nothing.
            if (countFinish < 50) {
                new AlertDialog.DialogBuilder(this).setTitle(getString(R.string.do_finish)).setCancelable(false).setCanceledOnTouchOutside(false).setMessage("Anda perlu melengkapkan semua soalan untuk menyelesaikan ujian dan melihat jawapan terperinci!")
                        .setPositiveText("Langkau ke soalan yang belum selesai").setPositiveListener(new AlertDialog.DialogClickListener() {
                    @Override
                    public void onClick() {
                        for (int i = 0; i < quests.size(); i++) {
                            TestQuest quest = quests.get(i);
                            if (quest.getAnswer() == null || quest.getAnswer().equals("")) {
                                int position = i;
                                // Same jump as the finish button: pager first, then the list
                                // scroll 100 ms later, once currentPage holds the new position.
                                viewPager.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        currentPage = position;
                                        test.setCurrent_quest(currentPage);
                                        viewPager.setCurrentItem(test.getCurrent_quest(), false);
                                    }
                                }, 0);
                                questList.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        questList.smoothScrollToPosition(currentPage);
                                    }
                                }, 100);
                                return;
                            }
                        }
                    }
                }).show();

            } else if (countFinish == 50) {
                new AlertDialog.DialogBuilder(ExamQuestAcitivty.this).setTitle(getString(R.string.test_result)).setCancelable(true).setCanceledOnTouchOutside(true).setMessage("Anda telah menyelesaikan semua soalan. Klik Lihat Hasil untuk melihat ujian keputusan.")
                        .setPositiveText("Lihat Hasil").setPositiveListener(new AlertDialog.DialogClickListener() {
                    @Override
                    public void onClick() {
                        // As with the finish button, the test is saved as finished and
                        // ResultActivity is launched only after the interstitial finishes.
                        AdsManager.getInstance().showInterstitialDefault(new AdCallback() {

                            @Override
                            public void onFinished() {
                                test.setFinish(true);
                                database.saveTestProgress(test);
                                Intent intent = new Intent(ExamQuestAcitivty.this, ResultActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("test", test);
                                intent.putExtras(bundle);
                                resultLauncher.launch(intent);
                            }
                        });
                    }
                }).show();

            }
        }
    }


    /**
     * Reads the default display's size in pixels into a Point and returns its height.
     */
    public int getScreenHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    /**
     * Same display lookup, returning the width; used to size the end drawer.
     */
    public int getScreenWidth() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * Reports the finish flag of the test loaded in onCreate.
     */
    public boolean isTestFinished() {
        return test.isFinish();
    }
}

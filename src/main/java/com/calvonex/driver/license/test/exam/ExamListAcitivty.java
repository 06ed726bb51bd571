/*
 * Shows the tests stored in MalayDatabase in a RecyclerView and routes the user into a test, its
 * results or a full reset. Row taps go through ItemClickListener. Unfinished tests open
 * ExamQuestAcitivty via startTest. Finished ones open ResultActivity through resultLauncher, whose
 * OK result reaches handleActivityResult to restart or review that test. selectedTest and
 * selectedIndex remember the opened row, so onResume can reload that test's saved state and redraw
 * only its row.
 */
package com.calvonex.driver.license.test.exam;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.license.adapter.TestListAdapter;
import app.malay.database.MalayDatabase;
import com.rey.material.widget.FrameLayout;
import com.calvonex.driver.license.test.R;
import com.calvonex.driver.license.test.main.BaseActivity;
import com.calvonex.driver.license.test.model.Test;

import util.AlertDialog;

import java.util.ArrayList;

public class ExamListAcitivty extends BaseActivity {

    private RecyclerView recyclerView;
    private TestListAdapter adapter;
    private MalayDatabase database;

    /**
     * Shared with ItemClickListener, which reads entries by adapter position; a reset replaces
     * this list and hands the new one to the adapter.
     */
    ArrayList<Test> tests;
    private Test selectedTest;
    /**
     * Row of the last opened test; as an int field it starts at 0, and a lookup that finds no
     * matching id leaves the old value.
     */
    int selectedIndex;
    /**
     * Used by ItemClickListener to open ResultActivity; results arrive through the callback
     * registered in onCreate.
     */
    ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Uses plain startActivity, so no result comes back; the progress made there is picked up by
     * onResume through selectedTest.
     */
    public void startTest(Test test) {
        selectedTest = test;
        Intent intent = new Intent(this, ExamQuestAcitivty.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("test", test);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    /**
     * Branches on the "action" extra of the result; the "test" extra is matched into tests by id
     * to set selectedIndex.
     */
    public void handleActivityResult(Intent data) {
        if (data.getStringExtra("action").equals("restart")) {
            Test test = data.getExtras().getParcelable("test");

            // The first entry with the same id sets selectedIndex.
            for(int i=0; i<tests.size(); i++){
                if(tests.get(i).getId() == test.getId()){
                    selectedIndex = i;
                    break;
                }
            }


            // Restart order: clear the progress in memory, erase the stored answers, persist the
            // cleared progress, then reload from the database so the object matches storage before
            // it replaces the list entry.
            test.setCurrent_quest(0);
            test.setTotalCorrect(0);
            test.setTotalChecked(0);
            test.setFinish(false);
            database.resetTestAnswers(test);

            database.saveTestProgress(test);
            database.loadTestState(test);

            tests.set(selectedIndex, test);
            selectedTest = test;
            // Redraws only the restarted row instead of the whole list.
            if(selectedIndex >= 0) {
                adapter.notifyItemChanged(selectedIndex);
            }

            // Relaunches the quest screen with the reset test and a "restart" action extra.
            Intent intent = new Intent(this, ExamQuestAcitivty.class);
            Bundle bundle = new Bundle();
            intent.putExtra("action", "restart");
            bundle.putParcelable("test", test);
            intent.putExtras(bundle);
            startActivity(intent);

        } else if (data.getStringExtra("action").equals("review")) {
            Test test = data.getExtras().getParcelable("test");

            for(int i=0; i<tests.size(); i++){
                if(tests.get(i).getId() == test.getId()){
                    selectedIndex = i;
                    break;
                }
            }

            // Review leaves the stored answers untouched and only reopens the quest screen with a
            // "review" action extra.
            Intent intent = new Intent(this, ExamQuestAcitivty.class);
            Bundle bundle = new Bundle();
            intent.putExtra("action", "review");
            bundle.putParcelable("test", test);
            intent.putExtras(bundle);
            startActivity(intent);

        } else if (data.getStringExtra("action").equals("next")) {
            // "next" needs no handling here
        }
    }

    /**
     * Back and reset get throttled listeners; the guide button is hidden on this screen.
     */
    public void initViews() {
        TextView txtTitleBar = findViewById(R.id.txtTitleBar);
        txtTitleBar.setText(getString(R.string.test_title));
        applyRoundedBackground((FrameLayout) findViewById(R.id.btn_back));
        findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
        applyRoundedBackground((FrameLayout) findViewById(R.id.btn_reset));
        findViewById(R.id.btn_reset).setOnClickListener(new ResetClickListener(this));
        FrameLayout btn_guide = findViewById(R.id.btn_guide);
        btn_guide.setVisibility(View.GONE);
    }

    /**
     * Asks for confirmation before wiping progress for every test; only the positive button acts.
     */
    public void showResetDialog() {
        new AlertDialog.DialogBuilder(this)
                .setTitle(getResources().getString(R.string.text_reset_title))
                .setMessage(getResources().getString(R.string.text_reset_content))
                .setNegativeText(getResources().getString(R.string.text_no))
                .setPositiveText(getResources().getString(R.string.text_ok))
                .setNegativeListener(new AlertDialog.DialogClickListener() {
                    @Override
                    public void onClick() {

                    }
                })
                .setPositiveListener(new AlertDialog.DialogClickListener() {
                    @Override
                    public void onClick() {
                        // The list is fetched again after the wipe and the whole list is redrawn,
                        // since every row may have changed.
                        database.resetAllTests();
                        tests = database.getAllTests();
                        adapter.setTests(tests);
                        adapter.notifyDataSetChanged();
                    }
                })
                .show();

    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.ko_learn_question_list);

        // Initialize launcher
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            // Registered during onCreate, before the activity starts, as AndroidX requires.
            // Results other than RESULT_OK, such as backing out of ResultActivity, are ignored.
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    handleActivityResult(result.getData());
                }
            }
        });

        // Created before the list loads its tests and closed in onDestroy.
        database = new MalayDatabase(this);
        initViews();

        recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        tests = database.getAllTests();
        adapter = new TestListAdapter(tests, this);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ItemClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Any failure while closing is swallowed so it cannot interrupt destruction.
            database.close();
        }catch (Exception ignore){

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return from the quest screen, reload the opened test's progress into selectedTest and
        // redraw its row; nothing happens until a test has been opened.
        if(selectedTest != null){
            database.loadTestState(selectedTest);
            if(selectedIndex >= 0) {
                adapter.notifyItemChanged(selectedIndex);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}

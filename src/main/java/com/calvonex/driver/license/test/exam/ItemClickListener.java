/*
 * Handles taps on a test row, showing a default interstitial ad first and acting only once it
 * closes. Finished tests open ResultActivity through the activity's resultLauncher, so its result
 * flows back to handleActivityResult. Unfinished tests get a guide dialog whose confirm button
 * starts the test.
 */
package com.calvonex.driver.license.test.exam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.license.adapter.TestListAdapter;
import ads.AdCallback;
import ads.AdsManager;
import com.calvonex.driver.license.test.R;

import util.AlertDialog;

class ItemClickListener implements TestListAdapter.OnItemClickListener {
    final ExamListAcitivty activity;
    @Override
    public void onItemClick(View view, int position) {
        // Entries are read from the activity's current list by position each time, including later
        // inside the ad callbacks.
        if(activity.tests.get(position).isFinish()){
            AdsManager.getInstance().showInterstitialDefault(new AdCallback() {
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(activity, ResultActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("test", activity.tests.get(position));
                    intent.putExtras(bundle);
                    activity.resultLauncher.launch(intent);
                }
            });
            return;
        }
        // The confirm label reads OK for a test with no checked questions yet and continue
        // otherwise.
        new AlertDialog.DialogBuilder(activity)
                .setTitle(activity.tests.get(position).getName())
                .setMessage(activity.getResources().getString(R.string.test_guide))
                .setConfirmText(activity.tests.get(position).getTotalChecked() == 0 ? activity.getResources().getString(R.string.text_ok) : activity.getResources().getString(R.string.do_continue))
                .setConfirmListener(new AlertDialog.DialogClickListener() {
                    @Override
                    public void onClick() {
                        AdsManager.getInstance().showInterstitialDefault(new AdCallback() {
                            @Override
                            public void onAdClosed() {
                                // Set before starting so onResume redraws this row on return.
                                activity.selectedIndex = position;
                                activity.startTest(activity.tests.get(position));
                            }
                        });
                    }
                })
                .show();
    }

    ItemClickListener(ExamListAcitivty activity){
        this.activity  = activity;
    }
}

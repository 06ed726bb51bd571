/*
 * Starts the test screen after the interstitial closes, handing it a category whose id is 1 under
 * the "questionCategory" key; HomeIcon1Listener uses it on every click after the first.
 */
package com.calvonex.driver.license.test.main;

import android.content.Intent;
import android.os.Bundle;

import com.calvonex.driver.license.test.classEye.TestClassQuestAcitivity;
import com.calvonex.driver.license.test.model.QuestionCategoryMalay;

import ads.AdCallback;

class HomeIcon1TestCallback implements AdCallback {

    final HomeIcon1Listener listener;

    HomeIcon1TestCallback(HomeIcon1Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        QuestionCategoryMalay cateMalay = new QuestionCategoryMalay();
        // Same id as the guide callback for this icon, so the guide and test screens work on one
        // category.
        cateMalay.setId(1);

        Intent test = new Intent(listener.mainActivity, TestClassQuestAcitivity.class);
        Bundle b = new Bundle();
        b.putParcelable("questionCategory", cateMalay);
        test.putExtras(b);
        listener.mainActivity.startActivity(test);
    }
}

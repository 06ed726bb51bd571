/*
 * Starts the learn-by-category screen after the interstitial closes, passing a category whose id
 * is 3 under "questionCategory". HomeIcon3Listener uses it on every click after the first.
 */
package com.calvonex.driver.license.test.main;

import android.content.Intent;
import android.os.Bundle;

import com.calvonex.driver.license.test.learnquestionABC.LearnQuestCategoryAcitivty;
import com.calvonex.driver.license.test.model.QuestionCategoryMalay;

import ads.AdCallback;

class HomeIcon3LearnCallback implements AdCallback {

    final HomeIcon3Listener listener;

    HomeIcon3LearnCallback(HomeIcon3Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        QuestionCategoryMalay cateMalay = new QuestionCategoryMalay();
        // Same id as the third icon's guide callback, so the guide and learn screens refer to one
        // category.
        cateMalay.setId(3);

        Intent learn = new Intent(listener.mainActivity, LearnQuestCategoryAcitivty.class);
        Bundle b = new Bundle();
        b.putParcelable("questionCategory", cateMalay);
        learn.putExtras(b);
        listener.mainActivity.startActivity(learn);
    }
}

/*
 * Starts the learn-by-category screen after the interstitial closes, passing a category whose id
 * is 4 under "questionCategory". HomeIcon4Listener uses it on every click after the first.
 */
package com.calvonex.driver.license.test.main;

import android.content.Intent;
import android.os.Bundle;

import com.calvonex.driver.license.test.learnquestionABC.LearnQuestCategoryAcitivty;
import com.calvonex.driver.license.test.model.QuestionCategoryMalay;

import ads.AdCallback;

class HomeIcon4LearnCallback implements AdCallback {

    final HomeIcon4Listener listener;

    HomeIcon4LearnCallback(HomeIcon4Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        QuestionCategoryMalay cateMalay = new QuestionCategoryMalay();
        // Same id as the fourth icon's guide callback, so the guide and learn screens refer to one
        // category.
        cateMalay.setId(4);

        Intent learn = new Intent(listener.mainActivity, LearnQuestCategoryAcitivty.class);
        Bundle b = new Bundle();
        b.putParcelable("questionCategory", cateMalay);
        learn.putExtras(b);
        listener.mainActivity.startActivity(learn);
    }
}

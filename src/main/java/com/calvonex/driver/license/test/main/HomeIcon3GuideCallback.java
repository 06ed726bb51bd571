/*
 * After the interstitial closes, starts the guide screen with a category whose id is 3 under
 * "questionCategory". HomeIcon3Listener creates it only on the first click of the third icon.
 */
package com.calvonex.driver.license.test.main;

import android.content.Intent;
import android.os.Bundle;

import com.calvonex.driver.license.test.model.QuestionCategoryMalay;

import ads.AdCallback;

class HomeIcon3GuideCallback implements AdCallback {

    final HomeIcon3Listener listener;

    HomeIcon3GuideCallback(HomeIcon3Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        QuestionCategoryMalay cateMalay = new QuestionCategoryMalay();
        // Id 3 matches the learn callback for the third home icon.
        cateMalay.setId(3);

        Intent guide = new Intent(listener.mainActivity, GuideActivityScreen.class);
        Bundle b = new Bundle();
        b.putParcelable("questionCategory", cateMalay);
        guide.putExtras(b);
        listener.mainActivity.startActivity(guide);
    }
}

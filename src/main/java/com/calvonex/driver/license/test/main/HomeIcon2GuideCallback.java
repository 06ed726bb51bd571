/*
 * After the interstitial closes, starts the guide screen with a category whose id is 2 under
 * "questionCategory". HomeIcon2Listener creates it only while the icon_home_2 flag is still unset.
 */
package com.calvonex.driver.license.test.main;

import android.content.Intent;
import android.os.Bundle;

import com.calvonex.driver.license.test.model.QuestionCategoryMalay;

import ads.AdCallback;

class HomeIcon2GuideCallback implements AdCallback {

    final HomeIcon2Listener listener;

    HomeIcon2GuideCallback(HomeIcon2Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        QuestionCategoryMalay cateMalay = new QuestionCategoryMalay();
        // Id 2 matches the learn callback for the second home icon.
        cateMalay.setId(2);

        Intent guide = new Intent(listener.mainActivity, GuideActivityScreen.class);
        Bundle b = new Bundle();
        b.putParcelable("questionCategory", cateMalay);
        guide.putExtras(b);
        listener.mainActivity.startActivity(guide);
    }
}

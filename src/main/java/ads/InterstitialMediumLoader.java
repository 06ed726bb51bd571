/*
 * Receives the result of the medium-unit request: a loaded ad is cached with a
 * MediumFullScreenCallback attached, while a failure clears the slot and hands the activity to
 * AdManager.initialize.
 */
package ads;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class InterstitialMediumLoader extends InterstitialAdLoadCallback {
    final AdsManager adsManager;
    /**
     * Kept so the full-screen callback can reload against the same activity after a dismissal.
     */
    final Activity activity;

    InterstitialMediumLoader(AdsManager adsManager, Activity activity) {
        this.adsManager = adsManager;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        adsManager.interstitialAd = null;
        AdManager.getInstance().initialize(activity);

    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        adsManager.interstitialAd = interstitialAd;
        adsManager.interstitialAd.setFullScreenContentCallback(new MediumFullScreenCallback(this));

    }
}

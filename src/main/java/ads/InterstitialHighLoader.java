/*
 * Receives the result of loadHighInterstitial's request: a loaded ad becomes the manager's cached
 * interstitial with a HighFullScreenCallback attached, while a failure clears the slot and falls
 * back to the medium unit.
 */
package ads;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class InterstitialHighLoader extends InterstitialAdLoadCallback {
    final AdsManager adsManager;
    /**
     * Kept so the full-screen callback can reload against the same activity after a dismissal.
     */
    final Activity activity;
    InterstitialHighLoader(AdsManager adsManager, Activity activity){
        this.adsManager = adsManager;
        this.activity = activity;
    }
    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        adsManager.interstitialAd = null;
        adsManager.loadMediumInterstitial(activity);

    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        adsManager.interstitialAd = interstitialAd;
        adsManager.interstitialAd.setFullScreenContentCallback(new HighFullScreenCallback(this));
    }
}

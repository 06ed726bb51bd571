/*
 * Handles full-screen events of a high-unit interstitial: the shared slot is cleared once the ad
 * shows; on dismissal the caller is told and a new high-unit load starts, while a show failure
 * only tells the caller.
 */
package ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class HighFullScreenCallback extends FullScreenContentCallback {
    final InterstitialHighLoader loader;

    HighFullScreenCallback(InterstitialHighLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        loader.adsManager.callback.onAdFinished();
        loader.adsManager.loadHighInterstitial(loader.activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        loader.adsManager.callback.onAdFinished();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Clearing here is what lets loadHighInterstitial, which returns while an ad is cached,
        // request again after dismissal.
        loader.adsManager.interstitialAd = null;

    }
}

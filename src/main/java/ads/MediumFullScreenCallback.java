/*
 * Handles full-screen events the same way as HighFullScreenCallback, but for a medium-unit
 * interstitial.
 */
package ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class MediumFullScreenCallback extends FullScreenContentCallback {
    final InterstitialMediumLoader loader;

    MediumFullScreenCallback(InterstitialMediumLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        loader.adsManager.callback.onAdFinished();
        // The reload after dismissal starts again from the high unit, so the medium unit is used
        // only after another high-unit failure.
        loader.adsManager.loadHighInterstitial(loader.activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {


        loader.adsManager.callback.onAdFinished();
    }

    @Override
    public void onAdShowedFullScreenContent() {

        loader.adsManager.interstitialAd = null;
    }
}

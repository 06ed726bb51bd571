/*
 * Loads and shows AppLovin MAX banner, native and interstitial ads into an activity's layout, and
 * hides the ad containers whenever DisplayUtils reports the user as ad-free or ads as disabled.
 * Banner and native loaders put a shimmer placeholder inside a container, start the request, and
 * on success swap the placeholder for the ad view; on failure they hide the container.
 * Interstitials are set up once the SDK is initialized, reload themselves after each close or
 * failed display, and retry failed loads with growing delays. One shared instance keeps the
 * interstitial ad, its retry counter, the time of the last show and the callback to run when a
 * show ends.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.calvonex.driver.license.test.R;
import com.calvonex.driver.license.test.CalvoNexApp;

import java.util.concurrent.TimeUnit;

import util.DisplayUtils;
import com.facebook.shimmer.Shimmer;

/**
 * A single shared instance holds the interstitial state, so every screen that asks for an
 * interstitial shares one ad object, one cooldown clock and one pending callback.
 */
public class AdManager {
    private static AdManager instance;
    /**
     * Wall-clock time in milliseconds of the last show; starting at 0 means the very first show is
     * never blocked by the cooldown.
     */
    private long lastInterstitialShownAt = 0;
    /**
     * Minimum gap between two interstitial shows, 20 seconds.
     */
    private long interstitialIntervalMillis = 20000;
    /**
     * Set true when the interstitial is displayed and false again when it closes or fails to
     * display.
     */
    private boolean isInterstitialShowing = false;
    private MaxInterstitialAd interstitialAd;
    /**
     * Counts consecutive interstitial load failures to size the retry delay; a successful load
     * resets it to 0.
     */
    private int retryCount;
    /**
     * Only the callback from the most recent showInterstitialAd call is kept, and the listener
     * calls it when that ad closes or fails to display.
     */
    private AdCallback interstitialCallback;

    private AdManager() {}

    /**
     * Creates the instance on first call and returns the same one afterwards.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Does nothing for a null activity; otherwise either hides the banner container or fills it
     * with a freshly loaded banner.
     */
    public void loadBannerAd(Activity activity) {
        if (activity == null) return;

        // In ad-free or disabled mode the container is collapsed so no empty space stays reserved
        // for a banner.
        if (DisplayUtils.isAdFree(activity) || !DisplayUtils.adsEnabled) {
            RelativeLayout bannerContainer = activity.findViewById(R.id.container_ads_banner);
            if (bannerContainer != null) {
                bannerContainer.setVisibility(View.GONE);
            }
        }
        if (!DisplayUtils.isAdFree(activity) && DisplayUtils.adsEnabled) {
            RelativeLayout bannerContainer = activity.findViewById(R.id.container_ads_banner);
            // The cast requires the banner container's parent to be a LinearLayout; its height is
            // then fixed at 52 dp before the ad arrives, so the layout doesn't jump when the
            // banner appears.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannerContainer.getLayoutParams();
            layoutParams.height = DisplayUtils.dpToPx(activity, 52);
            bannerContainer.setLayoutParams(layoutParams);
            bannerContainer.requestLayout();
            Shimmer.AlphaHighlightBuilder shimmerHelper = new Shimmer.AlphaHighlightBuilder();
            shimmerHelper.build();

            // The shimmer placeholder lives inside the container and animates until the load
            // finishes either way.
            ShimmerFrameLayout shimmerLayout = bannerContainer.findViewById(R.id.shimmerLayout);
            if (shimmerLayout != null) {
                shimmerLayout.startShimmer();
            }

            if (DisplayUtils.adsEnabled) {
                // The ad unit id comes from a string resource, and the ad view's height comes from
                // the banner_height dimension rather than the 52 dp set on the container.
                MaxAdView adView = new MaxAdView(activity.getString(R.string.applovin_banner_ads), activity);
                int heightPx = activity.getResources().getDimensionPixelSize(R.dimen.banner_height);
                adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
                adView.setListener(new MaxAdViewAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd maxAd) {
                        if (activity != null) {
                            if (shimmerLayout != null) {
                                shimmerLayout.stopShimmer();
                            }
                            if (shimmerLayout != null) {
                                shimmerLayout.setVisibility(View.GONE);
                            }
                            // Clearing the container removes the shimmer placeholder along with
                            // any earlier banner, so only the new ad view is left.
                            bannerContainer.removeAllViews();
                            bannerContainer.addView(adView);
                        }
                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                        // A failed banner hides the whole container; any exception from changing
                        // its visibility is swallowed.
                        if (bannerContainer != null) {
                            try {
                                bannerContainer.setVisibility(View.GONE);
                            } catch (Exception e) {
                                // ignore
                            }
                        }
                        if (shimmerLayout != null) {
                            shimmerLayout.stopShimmer();
                        }
                        if (shimmerLayout != null) {
                            shimmerLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    }

                    @Override
                    public void onAdClicked(MaxAd maxAd) {
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {
                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                    }

                    @Override
                    public void onAdExpanded(MaxAd ad) {
                    }

                    @Override
                    public void onAdCollapsed(MaxAd ad) {
                    }
                });

                adView.loadAd();
            }
        }
    }

    public void loadInterstitialAd(Activity activity) {
        // An interstitial that is already loaded and ready is kept; otherwise a new one replaces
        // the current object.
        if (interstitialAd != null && interstitialAd.isReady()) return;

        interstitialAd = new MaxInterstitialAd(activity.getString(R.string.applovin_inter_ads), activity);

        // The listener is attached right after the load request, on the same instance, so its
        // callbacks use the interstitialAd field, which is this new object until the next
        // replacement.
        interstitialAd.loadAd();

        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                retryCount = 0;
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                // Retry with exponential backoff, capped at 64 seconds
                retryCount++;
                // Delay is 2 to the power of the retry count in seconds, with the exponent held at
                // 6: first failure waits 2 s, second 4 s, third 8 s, and from the sixth failure on
                // every retry waits 64 s.
                long delay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));
                // The no-argument Handler posts to the looper of the thread running this callback.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        try {
                            interstitialAd.loadAd();
                        } catch (Exception exception) {
                        }
                    }
                }, delay);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // Starts loading the next ad at once, so a later showInterstitialAd can find one
                // ready, then lets the waiting caller continue.
                interstitialAd.loadAd();
                if (interstitialCallback != null) {
                    interstitialCallback.onComplete();
                }
                isInterstitialShowing = false;
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                // Marks the interstitial as on screen until onAdHidden or onAdDisplayFailed clears
                // the flag.
                isInterstitialShowing = true;
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Closing the ad triggers the next load, runs the stored callback so the caller
                // can move on, and clears the showing flag.
                interstitialAd.loadAd();
                if (interstitialCallback != null) {
                    interstitialCallback.onComplete();
                }
                isInterstitialShowing = false;
            }

        });
    }

    /**
     * If the SDK is not yet initialized, sets the mediation provider and initializes it with the
     * application instance, loading the interstitial only in the completion callback; an already
     * initialized SDK loads the interstitial right away.
     */
    public void initialize(Activity activity) {
        if (!AppLovinSdk.getInstance(activity).isInitialized()) {
            AppLovinSdk.getInstance(CalvoNexApp.getInstance()).setMediationProvider("max");
            AppLovinSdk.getInstance(CalvoNexApp.getInstance()).initializeSdk(configuration -> onSdkInitialized(activity, configuration));
        } else {
            loadInterstitialAd(activity);
        }
    }

    /**
     * Same flow as the banner but for the native container found in the activity; medium selects
     * the layout without a media view.
     */
    public void loadNativeAd(Activity activity, boolean medium) {
        if (activity == null) return;

        // Hiding also collapses the container's parent, so any frame or card wrapped around the
        // native slot disappears too.
        if (DisplayUtils.isAdFree(activity) || !DisplayUtils.adsEnabled) {
            RelativeLayout nativeAdBg = activity.findViewById(R.id.container_ads_native);
            if (nativeAdBg != null) {
                nativeAdBg.setVisibility(View.GONE);
                if (nativeAdBg.getParent() != null) {
                    ((ViewGroup) nativeAdBg.getParent()).setVisibility(View.GONE);
                }
            }
        }
        if (!DisplayUtils.isAdFree(activity) && DisplayUtils.adsEnabled) {
            RelativeLayout adContainer = activity.findViewById(R.id.container_ads_native);

            // A missing native container means the layout has no native slot, and the method then
            // does nothing.
            if (adContainer != null) {
                ShimmerFrameLayout shimmerLayout = adContainer.findViewById(R.id.shimmerLayout);
                if (shimmerLayout != null) {
                    shimmerLayout.startShimmer();
                }

                if (DisplayUtils.adsEnabled) {
                    MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(activity.getString(R.string.applovin_native_ads), activity);
                    // The template view is built before the request and passed to loadAd so the
                    // loader can render into it.
                    MaxNativeAdView nativeAdView = createNativeAdView(activity, medium);
                    nativeAdLoader.loadAd(nativeAdView);
                    nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                        @Override
                        public void onNativeAdLoaded(@Nullable MaxNativeAdView nativeAdView, MaxAd ad) {
                            // The view handed to this callback shadows the template built above,
                            // and it is the callback's view that gets added to the container.
                            super.onNativeAdLoaded(nativeAdView, ad);

                            if (shimmerLayout != null) {
                                shimmerLayout.stopShimmer();
                            }
                            
                            // Removes the shimmer placeholder and any earlier ad before adding the
                            // rendered native view.
                            adContainer.removeAllViews();
                            adContainer.addView(nativeAdView);
                        }

                        @Override
                        public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                            super.onNativeAdLoadFailed(adUnitId, error);

                            if (adContainer != null) {
                                try {
                                    adContainer.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    // ignore
                                }
                            }

                            // The failure path hides both the container and its parent, matching
                            // the ad-free path above.
                            if(adContainer.getParent() != null) {
                                ((ViewGroup) adContainer.getParent()).setVisibility(View.GONE);
                            }
                            if (shimmerLayout != null) {
                                shimmerLayout.stopShimmer();
                            }
                        }

                        @Override
                        public void onNativeAdClicked(MaxAd ad) {
                            super.onNativeAdClicked(ad);
                        }

                        @Override
                        public void onNativeAdExpired(MaxAd ad) {
                            super.onNativeAdExpired(ad);
                        }
                    });
                }
            }
        }
    }

    /**
     * Works like loadNativeAd but looks up the native container inside the given view, for layouts
     * such as list items or fragments that are not found through the activity; the activity is
     * still used for the ad-free check, resources and the loader.
     */
    public void loadNativeAdIntoView(Activity activity, View view, boolean medium) {
        if(activity == null) return;

        if (DisplayUtils.isAdFree(activity) || !DisplayUtils.adsEnabled) {
            // Callers must pass a non-null view, since the lookup is called on it directly.
            RelativeLayout nativeAdBg = view.findViewById(R.id.container_ads_native);
            if (nativeAdBg != null) {
                nativeAdBg.setVisibility(View.GONE);
                if (nativeAdBg.getParent() != null) {
                    ((ViewGroup) nativeAdBg.getParent()).setVisibility(View.GONE);
                }
            }
        }
        if (!DisplayUtils.isAdFree(activity) && DisplayUtils.adsEnabled) {
            RelativeLayout adContainer = view.findViewById(R.id.container_ads_native);

            if (adContainer != null) {
                ShimmerFrameLayout shimmerLayout = adContainer.findViewById(R.id.shimmerLayout);
                if (shimmerLayout != null) {
                    shimmerLayout.startShimmer();
                }

                if (DisplayUtils.adsEnabled) {
                    MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(activity.getString(R.string.applovin_native_ads), activity);
                    MaxNativeAdView nativeAdView = createNativeAdView(activity, medium);
                    nativeAdLoader.loadAd(nativeAdView);
                    nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                        @Override
                        public void onNativeAdLoaded(@Nullable MaxNativeAdView nativeAdView, MaxAd ad) {
                            super.onNativeAdLoaded(nativeAdView, ad);

                            if (shimmerLayout != null) {
                                shimmerLayout.stopShimmer();
                            }

                            adContainer.removeAllViews();
                            adContainer.addView(nativeAdView);
                        }

                        @Override
                        public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                            super.onNativeAdLoadFailed(adUnitId, error);

                            // Unlike loadNativeAd, a failed load here hides only the container and
                            // leaves its parent visible.
                            if (adContainer != null) {
                                try {
                                    adContainer.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    // ignore
                                }
                            }

                            if (shimmerLayout != null) {
                                shimmerLayout.stopShimmer();
                            }
                        }

                        @Override
                        public void onNativeAdClicked(MaxAd ad) {
                            super.onNativeAdClicked(ad);
                        }

                        @Override
                        public void onNativeAdExpired(MaxAd ad) {
                            super.onNativeAdExpired(ad);
                        }
                    });
                }
            }
        }
    }

    /**
     * Brings both ad containers in line with the current ad-free or enabled state: hides them, and
     * the native container's parent, when ads are off, and makes them visible again otherwise; any
     * exception, such as from a null activity, is swallowed.
     */
    public void applyAdVisibility(Activity activity) {
        try {
            if (DisplayUtils.isAdFree(activity) || !DisplayUtils.adsEnabled) {
                RelativeLayout nativeAdBg = activity.findViewById(R.id.container_ads_native);
                if (nativeAdBg != null) {
                    nativeAdBg.setVisibility(View.GONE);
                    if (nativeAdBg.getParent() != null) {
                        ((ViewGroup) nativeAdBg.getParent()).setVisibility(View.GONE);
                    }
                }
                RelativeLayout bannerContainer = activity.findViewById(R.id.container_ads_banner);
                if (bannerContainer != null) {
                    bannerContainer.setVisibility(View.GONE);
                }
            } else {
                // Showing makes the containers visible but loads nothing, so a container left
                // empty stays an empty slot until a load method fills it.
                RelativeLayout nativeAdBg = activity.findViewById(R.id.container_ads_native);
                if (nativeAdBg != null) {
                    nativeAdBg.setVisibility(View.VISIBLE);
                    if (nativeAdBg.getParent() != null) {
                        ((ViewGroup) nativeAdBg.getParent()).setVisibility(View.VISIBLE);
                    }
                }
                RelativeLayout bannerContainer = activity.findViewById(R.id.container_ads_banner);
                if (bannerContainer != null) {
                    bannerContainer.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Hides both containers, and the native container's parent, whatever the ad-free state is;
     * errors are swallowed.
     */
    public void hideAds(Activity activity) {
        try {
            RelativeLayout nativeAdBg = activity.findViewById(R.id.container_ads_native);
            if (nativeAdBg != null) {
                nativeAdBg.setVisibility(View.GONE);
                if (nativeAdBg.getParent() != null) {
                    ((ViewGroup) nativeAdBg.getParent()).setVisibility(View.GONE);
                }
            }

            RelativeLayout bannerContainer = activity.findViewById(R.id.container_ads_banner);
            if (bannerContainer != null) {
                bannerContainer.setVisibility(View.GONE);
            }
        } catch (Exception exception){
        }

    }

    /**
     * Stores the callback first so the listener can call it later, then shows the interstitial
     * only if ads are on, the 20-second cooldown has passed and an ad is ready; in every other
     * case the callback runs at once.
     */
    public void showInterstitialAd(Activity activity, AdCallback callback, boolean reloadOnClose) {
        interstitialCallback = callback;
        if (!DisplayUtils.isAdFree(activity) && DisplayUtils.adsEnabled) {
            // Example: with a last show at 100000 ms, a call at 115000 ms fails the check, since
            // 120000 is not less than 115000, and the caller continues without an ad; a call at
            // 120001 ms may show one.
            if (lastInterstitialShownAt + interstitialIntervalMillis < System.currentTimeMillis()) {
                if (isInterstitialReady(activity)) {
                    if (reloadOnClose) {
                        interstitialAd.showAd();
                        // The cooldown starts when the show is requested, not when the ad closes.
                        lastInterstitialShownAt = System.currentTimeMillis();
                    } else {
                        interstitialAd.showAd();
                        lastInterstitialShownAt = System.currentTimeMillis();
                    }
                } else {
                    // Calls the field directly, so on these two paths the callback must not be
                    // null.
                    interstitialCallback.onComplete();
                }
            } else {
                interstitialCallback.onComplete();
            }
        } else {
            if (interstitialCallback != null) {
                interstitialCallback.onComplete();
            }
        }
    }

    /**
     * Both templates bind the same title, body, advertiser, icon, star rating, options and
     * call-to-action ids; only the non-medium layout also binds a media content view.
     */
    private MaxNativeAdView createNativeAdView(Activity activity, boolean mediumAd) {
        MaxNativeAdViewBinder binder;
        MaxNativeAdView nativeAdView;

        if(mediumAd)  {
            binder = new MaxNativeAdViewBinder.Builder(R.layout.native_ads_max_medium)
                    .setTitleTextViewId(R.id.native_ad_title)
                    .setBodyTextViewId(R.id.native_ad_body)
                    .setAdvertiserTextViewId(R.id.native_ad_sponsored_label)
                    .setIconImageViewId(R.id.native_ad_icon)
                    .setStarRatingContentViewGroupId(R.id.star_rating_view)
                    .setOptionsContentViewGroupId(R.id.ad_choices_container)
                    .setCallToActionButtonId(R.id.native_ad_call_to_action)
                    .build();
            nativeAdView = new MaxNativeAdView(binder, activity);
        } else  {
            binder = new MaxNativeAdViewBinder.Builder(R.layout.native_ads_max)
                    .setTitleTextViewId(R.id.native_ad_title)
                    .setBodyTextViewId(R.id.native_ad_body)
                    .setAdvertiserTextViewId(R.id.native_ad_sponsored_label)
                    .setIconImageViewId(R.id.native_ad_icon)
                    .setStarRatingContentViewGroupId(R.id.star_rating_view)
                    .setMediaContentViewGroupId(R.id.native_ad_media)
                    .setOptionsContentViewGroupId(R.id.ad_choices_container)
                    .setCallToActionButtonId(R.id.native_ad_call_to_action)
                    .build();
            nativeAdView = new MaxNativeAdView(binder, activity);
        }

        return nativeAdView;
    }

    /**
     * Runs as the SDK initialization completion callback; the configuration is not used, and the
     * interstitial is loaded for the activity captured when initialize was called.
     */
    private void onSdkInitialized(Activity activity, final AppLovinSdkConfiguration configuration) {
        loadInterstitialAd(activity);
    }


    /**
     * Readiness also requires the context to be an Activity, so passing an application context
     * always reports not ready.
     */
    public boolean isInterstitialReady(Context context) {
        return interstitialAd != null && context instanceof Activity && interstitialAd.isReady();
    }

    /**
     * Backdates the last show by 10 seconds instead of clearing it, which leaves about 10 seconds
     * of the 20-second cooldown: a show becomes possible only when the time passes now plus 10000
     * ms. The activity argument is not used.
     */
    public void resetInterstitialCooldown(Activity activity) {
        this.lastInterstitialShownAt = System.currentTimeMillis() - 10_000;
    }
}

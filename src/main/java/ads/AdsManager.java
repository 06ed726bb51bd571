/*
 * Loads and shows banner, native and interstitial ads through one shared AdsManager instance,
 * trying a high unit first and falling back to a medium unit. Banners wait for a layout pass of
 * their container, then try the high unit, then the medium one, then hand over to
 * AdManager.loadBannerAd. Native ads follow the same high-then-medium-then-AdManager chain, either
 * in the activity's placeholder or in a placeholder under a given view. The single cached
 * interstitial is shared with the loader and full-screen callback classes in this package: they
 * fill it, clear it once shown, and reload after dismissal. showInterstitial throttles shows with
 * lastShowTime and intervalMillis and reports back through the caller's AdCallback.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.calvonex.driver.license.test.R;
import com.calvonex.driver.license.test.ads.AdsOpenManager;
import com.calvonex.driver.license.test.main.BaseActivity;

import util.DisplayUtils;

public class AdsManager {

    /**
     * Created on the first getInstance call and held in this static field afterwards.
     */
    private static AdsManager instance;
    /**
     * The one cached interstitial, package-private so the two loader classes set it when a load
     * succeeds and the full-screen callbacks set it back to null once it shows; while it is
     * non-null, both interstitial load methods return without requesting.
     */
    InterstitialAd interstitialAd;
    /**
     * Listener from the latest showInterstitial call that passed the main-activity check; the
     * full-screen callbacks call its onAdFinished when the ad is dismissed or fails to show.
     */
    AdCallback callback;
    /**
     * Wall-clock millis of the last show started here; 0 means none yet, so the first show is
     * never held back by the interval.
     */
    private long lastShowTime = 0;
    // Minimum time between two interstitials
    private long intervalMillis = 20 * 1000L;
    /**
     * Lets the layout listener in observeBannerLayout load the banner once; each
     * observeBannerLayout call resets it to false.
     */
    private boolean bannerLayoutHandled = false;


    private AdsManager() {
    }


    /**
     * Gets an anchored adaptive banner size for the current orientation from the screen width in
     * dp, found as widthPixels / density and truncated; for example, 1080 px at density 2.625
     * gives 411 dp.
     */
    private AdSize getAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }



    /**
     * Lazy creation on first use; every later call returns the same object.
     */
    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }


    /**
     * Second banner attempt, called only from loadHighBanner's failure listener; it runs the same
     * steps with the medium banner unit, and on failure it passes the activity to
     * AdManager.loadBannerAd instead of retrying here.
     */
    private void loadMediumBanner(Activity activity, RelativeLayout containerView) {
        // The shimmer placeholder animates while the request is in flight and is stopped and
        // hidden once an ad arrives.
        ShimmerFrameLayout shimmerViewContainer = containerView.findViewById(R.id.shimmerLayout);
        if (shimmerViewContainer != null) shimmerViewContainer.startShimmer();
        if (DisplayUtils.adsEnabled) {
            AdView adView = new AdView(activity);
            adView.setAdUnitId(activity.getString(R.string.admob_banner_medium));
            adView.setAdSize(getAdSize(activity));
            // The cast requires the container's parent to be a LinearLayout; any other parent type
            // throws ClassCastException here.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) containerView.getLayoutParams();
            // Reserves the adaptive banner height, converted from dp to pixels, on the container
            // before the ad arrives.
            int height = DisplayUtils.dpToPx(activity, getAdSize(activity).getHeight());
            params.height = height;
            containerView.setLayoutParams(params);
            containerView.requestLayout();
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // The medium unit failed too, so the request goes to AdManager with only the
                    // activity; the container is not passed on.
                    AdManager.getInstance().loadBannerAd(activity);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (activity != null) {
                        if (shimmerViewContainer != null) shimmerViewContainer.stopShimmer();
                        if (shimmerViewContainer != null)
                            shimmerViewContainer.setVisibility(View.GONE);
                        // Clearing the container takes out the shimmer and any earlier ad before
                        // the new AdView is attached.
                        containerView.removeAllViews();
                        containerView.addView(adView);
                    }
                }
            });
            adView.loadAd(adRequest);
        }
    }

    /**
     * Requests the high interstitial unit. InterstitialHighLoader receives the result and falls
     * back to the medium unit on failure; the method is package-private so the full-screen
     * callbacks can start a reload after a dismissal.
     */
    final void loadHighInterstitial(Activity activity) {
        // Only one interstitial is held at a time, so this returns while one is still cached.
        if (interstitialAd != null) return;
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, activity.getString(R.string.admob_inter_high), adRequest, new InterstitialHighLoader(this, activity));
    }

    /**
     * Fallback load, called from InterstitialHighLoader.onAdFailedToLoad; if it also fails,
     * InterstitialMediumLoader hands over to AdManager.initialize.
     */
    final void loadMediumInterstitial(Activity activity) {
        if (interstitialAd != null) return;
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, activity.getString(R.string.admob_inter_medium), adRequest, new InterstitialMediumLoader(this, activity));
    }

    /**
     * Medium-unit retry for loadHighNativeInView that looks up placeholders under the given view
     * instead of the activity. On failure it passes the same view to
     * AdManager.loadNativeAdIntoView; when an ad loads it stops and hides the shimmer.
     */
    private void loadMediumNativeInView(Activity activity, View view, boolean isMediumLayout) {
        if (activity == null) return;

        // With ads off, both the placeholder and its parent are hidden so no empty slot takes
        // space.
        if (DisplayUtils.isAdFree(activity) || !DisplayUtils.adsEnabled) {
            RelativeLayout adPlaceHolderView = view.findViewById(R.id.container_ads_native);
            if (adPlaceHolderView != null) {
                adPlaceHolderView.setVisibility(View.GONE);
                if (adPlaceHolderView.getParent() != null) {
                    ((ViewGroup) adPlaceHolderView.getParent()).setVisibility(View.GONE);
                }
            }
        }

        // With ads on, a missing container_ads_native under the view ends the call before any
        // request is made.
        if (!DisplayUtils.isAdFree(activity) && DisplayUtils.adsEnabled) {
            RelativeLayout containerView = view.findViewById(R.id.container_ads_native);
            if (containerView == null) return;

            ShimmerFrameLayout shimmerViewContainer = containerView.findViewById(R.id.shimmerLayout);
            // Inflates a new card, medium or standard by isMediumLayout, with no parent and keeps
            // its NativeAdView; the card is attached only when an ad arrives.
            NativeAdView adView = activity.getLayoutInflater().inflate(isMediumLayout ? R.layout.native_ads_am_card_medium_loadings : R.layout.native_ads_am_card_loadings, null).findViewById(R.id.nativeAdView);
            LinearLayout contentAds = containerView.findViewById(R.id.contentAds);

            if (shimmerViewContainer != null) shimmerViewContainer.startShimmer();
            if (DisplayUtils.adsEnabled) {
                AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getString(R.string.admob_native_medium)).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        // Clearing the container takes out the shimmer placeholder before the card
                        // is added.
                        containerView.removeAllViews();
                        containerView.addView(adView);
                        if (contentAds != null) contentAds.setVisibility(View.VISIBLE);

                        if (adView != null && nativeAd != null) {
                            // Binds the loaded ad's assets into the inflated card's views.
                            DisplayUtils.populateNativeAdView(nativeAd, adView);
                        }
                        if (shimmerViewContainer != null) shimmerViewContainer.stopShimmer();
                        if (shimmerViewContainer != null)
                            shimmerViewContainer.setVisibility(View.GONE);
                    }
                });
                // Video creatives start muted, the AdChoices icon sits top-right, and any media
                // aspect ratio is accepted; the three native loaders use the same options.
                VideoOptions videoOptions =
                        new VideoOptions.Builder()
                                .setStartMuted(true)
                                .build();
                NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions)
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                        .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY)
                        .build();
                builder.withNativeAdOptions(adOptions);
                builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // The medium unit failed, so the same view and layout choice go to
                        // AdManager.
                        AdManager.getInstance().loadNativeAdIntoView(activity, view, isMediumLayout);
                    }
                }).build().loadAd(new AdRequest.Builder().build());
            }
        }
    }

    /**
     * Medium-unit retry for loadHighNative against the activity's container_ads_native; on failure
     * it passes the activity and layout choice to AdManager.loadNativeAd. Its load listener does
     * not stop the shimmer, and removeAllViews is what takes it off screen.
     */
    private void loadMediumNative(Activity activity, boolean isMediumLayout) {
        if (activity == null) return;

        if (DisplayUtils.isAdFree(activity) || !DisplayUtils.adsEnabled) {
            RelativeLayout adPlaceHolderView = activity.findViewById(R.id.container_ads_native);
            if (adPlaceHolderView != null) {
                adPlaceHolderView.setVisibility(View.GONE);
                if (adPlaceHolderView.getParent() != null) {
                    ((ViewGroup) adPlaceHolderView.getParent()).setVisibility(View.GONE);
                }
            }
        }

        if (!DisplayUtils.isAdFree(activity) && DisplayUtils.adsEnabled) {
            RelativeLayout containerView = activity.findViewById(R.id.container_ads_native);
            if (containerView == null) return;

            ShimmerFrameLayout shimmerViewContainer = containerView.findViewById(R.id.shimmerLayout);
            NativeAdView adView = activity.getLayoutInflater().inflate(isMediumLayout ? R.layout.native_ads_am_card_medium_loadings : R.layout.native_ads_am_card_loadings, null).findViewById(R.id.nativeAdView);
            LinearLayout contentAds = containerView.findViewById(R.id.contentAds);

            if (shimmerViewContainer != null) shimmerViewContainer.startShimmer();
            if (DisplayUtils.adsEnabled) {
                AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getString(R.string.admob_native_medium)).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        // Swapping the card in removes the shimmer placeholder from the container.
                        containerView.removeAllViews();
                        containerView.addView(adView);
                        if (contentAds != null) contentAds.setVisibility(View.VISIBLE);

                        if (adView != null && nativeAd != null) {
                            DisplayUtils.populateNativeAdView(nativeAd, adView);
                        }
                    }
                });
                VideoOptions videoOptions =
                        new VideoOptions.Builder()
                                .setStartMuted(true)
                                .build();
                NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions)
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                        .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY)
                        .build();
                builder.withNativeAdOptions(adOptions);
                builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Both native units failed for this activity, so AdManager takes over.
                        AdManager.getInstance().loadNativeAd(activity, isMediumLayout);
                    }
                }).build().loadAd(new AdRequest.Builder().build());
            }
        }
    }

    /**
     * Hides the native placeholder, its parent and the banner placeholder. Any exception is
     * swallowed, for example a NullPointerException from a null activity or a ClassCastException
     * when the parent is not a ViewGroup.
     */
    public void hideAdViews(Activity activity) {
        try {
            View adPlaceHolderView = activity.findViewById(R.id.container_ads_native);
            if (adPlaceHolderView != null) {
                adPlaceHolderView.setVisibility(View.GONE);
                if (adPlaceHolderView.getParent() != null) {
                    ((ViewGroup) adPlaceHolderView.getParent()).setVisibility(View.GONE);
                }
            }
            View adPlaceholderBanner = activity.findViewById(R.id.container_ads_banner);
            if (adPlaceholderBanner != null) {
                adPlaceholderBanner.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Checks run in this order: main activity present, ads on, interval passed, an ad cached here,
     * an ad ready in AdManager; if none of the last two holds, the caller is finished at once.
     * Example: with lastShowTime 1000 and an interval of 20000, a call at 15000 fails the interval
     * test (21000 is not below 15000) and onAdFinished runs at once; a call at 25000 can show.
     */
    public void showInterstitial(AdCallback listener, boolean reloadOnClose) {
        // Interstitials need the main activity to be a BaseActivity. Without one, the listener is
        // told at once, before it is stored.
        if (AdsOpenManager.getInstance().getMainActivity() == null || !(AdsOpenManager.getInstance().getMainActivity() instanceof BaseActivity)) {
            if (listener != null) listener.onAdFinished();
            return;
        }

        // Stored before the branches so the full-screen callbacks can tell this caller when a
        // shown ad closes or fails to show.
        callback = listener;
        if (!DisplayUtils.isAdFree(AdsOpenManager.getInstance().getMainActivity()) && DisplayUtils.adsEnabled) {
            if (lastShowTime + intervalMillis < System.currentTimeMillis()) {
                if (canShowInterstitial(AdsOpenManager.getInstance().getMainActivity())) {
                    // Both branches show the cached ad and stamp lastShowTime; the full-screen
                    // callbacks reload after dismissal whatever reloadOnClose is, and the flag
                    // only changes what is passed to AdManager below.
                    if (reloadOnClose) {
                        callback = listener;
                        interstitialAd.show(AdsOpenManager.getInstance().getMainActivity());
                        // Stamped when show is called, not when the ad closes, so the interval
                        // counts from the show request.
                        this.lastShowTime = System.currentTimeMillis();
                    } else {
                        interstitialAd.show(AdsOpenManager.getInstance().getMainActivity());
                        this.lastShowTime = System.currentTimeMillis();
                    }
                } else if (AdManager.getInstance().isInterstitialReady(AdsOpenManager.getInstance().getMainActivity())) {
                    // No interstitial cached here, let the other ad manager show its own
                    AdManager.getInstance().showInterstitialAd(AdsOpenManager.getInstance().getMainActivity(), listener, reloadOnClose);
                } else {
                    // Nothing is ready to show, so the caller goes on at once.
                    callback.onAdFinished();
                }
            } else {
                // Still inside the interval: no ad, and the caller goes on at once.
                callback.onAdFinished();
            }
        } else if (callback != null) {
            // Ads are off: the caller goes on at once if it passed a listener.
            callback.onAdFinished();
        }
    }

    /**
     * Shorthand that passes reloadOnClose as false.
     */
    public void showInterstitialDefault(AdCallback listener) {
        this.showInterstitial(listener, false);
    }

    /**
     * Backdates lastShowTime by 10 s, so with the 20 s interval a show here is allowed about 10 s
     * from now; for example, now 100000 gives 90000, and shows pass once the clock is past 110000.
     * It also resets AdManager's cooldown and starts a high-unit interstitial load.
     */
    public void resetAndLoad(Activity activity) {
        lastShowTime = System.currentTimeMillis() - 10000L;
        AdManager.getInstance().resetInterstitialCooldown(activity);
        this.loadHighInterstitial(activity);
    }

    /**
     * Entry point for banners: with ads off it hides container_ads_banner; otherwise it delays
     * loadHighBanner until the container's next layout pass. The layout listener is never removed,
     * so bannerLayoutHandled turns later passes into no-ops, and every call to this method adds
     * one more listener.
     */
    public void observeBannerLayout(Activity activity) {
        // Reset before the null check, so each call allows one more load once layout happens.
        bannerLayoutHandled = false;
        if (activity == null) return;

        if (DisplayUtils.isAdFree(activity) || !DisplayUtils.adsEnabled) {
            RelativeLayout adPlaceholderBanner = activity.findViewById(R.id.container_ads_banner);
            if (adPlaceholderBanner != null) {
                adPlaceholderBanner.setVisibility(View.GONE);
            }
        }

        if (!DisplayUtils.isAdFree(activity) && DisplayUtils.adsEnabled) {
            RelativeLayout containerView = activity.findViewById(R.id.container_ads_banner);
            if (containerView == null) return;

            // Load the banner once, after the container has been laid out
            containerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Global layout fires on every layout pass of the tree; only the first pass
                    // after the reset loads.
                    if (!bannerLayoutHandled) {
                        bannerLayoutHandled = true;
                        loadHighBanner(activity, containerView);
                    }
                }
            });
        }
    }

    /**
     * Called by observeBannerLayout's layout listener. It checks only adsEnabled, not the ad-free
     * state, runs the same steps as loadMediumBanner with the high unit, and on failure falls back
     * to loadMediumBanner with the same container.
     */
    public void loadHighBanner(Activity activity, RelativeLayout containerView) {
        ShimmerFrameLayout shimmerViewContainer = containerView.findViewById(R.id.shimmerLayout);
        if (shimmerViewContainer != null) shimmerViewContainer.startShimmer();
        if (DisplayUtils.adsEnabled) {
            AdView adView = new AdView(activity);
            adView.setAdUnitId(activity.getString(R.string.admob_banner_high));
            adView.setAdSize(getAdSize(activity));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) containerView.getLayoutParams();
            int height = DisplayUtils.dpToPx(activity, getAdSize(activity).getHeight());
            params.height = height;
            containerView.setLayoutParams(params);
            containerView.requestLayout();
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (activity != null) {
                        if (shimmerViewContainer != null) shimmerViewContainer.stopShimmer();
                        if (shimmerViewContainer != null)
                            shimmerViewContainer.setVisibility(View.GONE);
                        containerView.removeAllViews();
                        containerView.addView(adView);
                    }
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // A failed high request goes to the medium unit with the same container, which
                    // keeps the shimmer and the reserved height.
                    loadMediumBanner(activity, containerView);
                }
            });
            adView.loadAd(adRequest);
        }
    }

    /**
     * First native attempt for the activity's container_ads_native. With ads off it hides the
     * placeholder and its parent; otherwise it starts the shimmer, inflates the card, requests the
     * high unit, and on failure retries through loadMediumNative. Its load listener does not stop
     * the shimmer, and removeAllViews detaches it.
     */
    public void loadHighNative(Activity activity, boolean isMediumLayout) {
        if (activity == null) return;

        if (DisplayUtils.isAdFree(activity) || !DisplayUtils.adsEnabled) {
            RelativeLayout adPlaceHolderView = activity.findViewById(R.id.container_ads_native);
            if (adPlaceHolderView != null) {
                adPlaceHolderView.setVisibility(View.GONE);
                if (adPlaceHolderView.getParent() != null) {
                    ((ViewGroup) adPlaceHolderView.getParent()).setVisibility(View.GONE);
                }
            }
        }

        if (!DisplayUtils.isAdFree(activity) && DisplayUtils.adsEnabled) {
            RelativeLayout containerView = activity.findViewById(R.id.container_ads_native);
            if (containerView == null) return;

            ShimmerFrameLayout shimmerViewContainer = containerView.findViewById(R.id.shimmerLayout);
            // A fresh card is inflated for each call, so a container never reuses a NativeAdView
            // from an earlier load.
            NativeAdView adView = activity.getLayoutInflater().inflate(isMediumLayout ? R.layout.native_ads_am_card_medium_loadings : R.layout.native_ads_am_card_loadings, null).findViewById(R.id.nativeAdView);
            LinearLayout contentAds = containerView.findViewById(R.id.contentAds);

            if (shimmerViewContainer != null) shimmerViewContainer.startShimmer();
            if (DisplayUtils.adsEnabled) {
                AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getString(R.string.admob_native_high)).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        containerView.removeAllViews();
                        containerView.addView(adView);
                        if (contentAds != null) contentAds.setVisibility(View.VISIBLE);

                        if (adView != null && nativeAd != null) {
                            DisplayUtils.populateNativeAdView(nativeAd, adView);
                        }

                    }
                });
                VideoOptions videoOptions =
                        new VideoOptions.Builder()
                                .setStartMuted(true)
                                .build();
                NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions)
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                        .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY)
                        .build();
                builder.withNativeAdOptions(adOptions);
                builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Passes the same activity and layout choice so the retry fills the same
                        // placeholder with the same card type.
                        loadMediumNative(activity, isMediumLayout);
                    }
                }).build().loadAd(new AdRequest.Builder().build());
            }
        }
    }

    /**
     * Shorthand using the standard, non-medium card layout.
     */
    public void loadHighNativeDefault(Activity activity) {
        this.loadHighNative(activity, false);
    }

    /**
     * Like loadHighNative, but it finds the placeholder under the given view instead of the
     * activity. It stops and hides the shimmer once an ad loads and falls back to
     * loadMediumNativeInView on failure.
     */
    public void loadHighNativeInView(Activity activity, View view, boolean isMediumLayout) {
        if (activity == null) return;

        if (DisplayUtils.isAdFree(activity) || !DisplayUtils.adsEnabled) {
            RelativeLayout adPlaceHolderView = view.findViewById(R.id.container_ads_native);
            if (adPlaceHolderView != null) {
                adPlaceHolderView.setVisibility(View.GONE);
                if (adPlaceHolderView.getParent() != null) {
                    ((ViewGroup) adPlaceHolderView.getParent()).setVisibility(View.GONE);
                }
            }
        }

        if (!DisplayUtils.isAdFree(activity) && DisplayUtils.adsEnabled) {
            RelativeLayout containerView = view.findViewById(R.id.container_ads_native);
            if (containerView == null) return;

            ShimmerFrameLayout shimmerViewContainer = containerView.findViewById(R.id.shimmerLayout);
            NativeAdView adView = activity.getLayoutInflater().inflate(isMediumLayout ? R.layout.native_ads_am_card_medium_loadings : R.layout.native_ads_am_card_loadings, null).findViewById(R.id.nativeAdView);
            LinearLayout contentAds = containerView.findViewById(R.id.contentAds);

            if (shimmerViewContainer != null) shimmerViewContainer.startShimmer();
            if (DisplayUtils.adsEnabled) {
                AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getString(R.string.admob_native_high)).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        containerView.removeAllViews();
                        containerView.addView(adView);
                        if (contentAds != null) contentAds.setVisibility(View.VISIBLE);

                        if (adView != null && nativeAd != null) {
                            DisplayUtils.populateNativeAdView(nativeAd, adView);
                        }
                        if (shimmerViewContainer != null) shimmerViewContainer.stopShimmer();
                        if (shimmerViewContainer != null)
                            shimmerViewContainer.setVisibility(View.GONE);
                    }
                });
                VideoOptions videoOptions =
                        new VideoOptions.Builder()
                                .setStartMuted(true)
                                .build();
                NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions)
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                        .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY)
                        .build();
                builder.withNativeAdOptions(adOptions);
                builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // The view is passed on so the medium retry fills the same placeholder.
                        loadMediumNativeInView(activity, view, isMediumLayout);
                    }
                }).build().loadAd(new AdRequest.Builder().build());
            }
        }
    }

    /**
     * Shorthand using the standard, non-medium card layout.
     */
    public void loadHighNativeInViewDefault(Activity activity, View view) {
        this.loadHighNativeInView(activity, view, false);
    }

    /**
     * Shows or hides the native placeholder, its parent and the banner placeholder to match the
     * current ad-free and adsEnabled state. It loads nothing, so a slot made visible again keeps
     * whatever it last held, and exceptions are swallowed as in hideAdViews.
     */
    public void refreshAdVisibility(Activity activity) {
        try {
            if (!DisplayUtils.isAdFree(activity) && DisplayUtils.adsEnabled) {
                View adPlaceHolderView = activity.findViewById(R.id.container_ads_native);
                if (adPlaceHolderView != null) {
                    adPlaceHolderView.setVisibility(View.VISIBLE);
                    if (adPlaceHolderView.getParent() != null) {
                        ((ViewGroup) adPlaceHolderView.getParent()).setVisibility(View.VISIBLE);
                    }
                }
                View adPlaceholderBanner = activity.findViewById(R.id.container_ads_banner);
                if (adPlaceholderBanner != null) {
                    adPlaceholderBanner.setVisibility(View.VISIBLE);
                }
            } else {
                View adPlaceHolderView = activity.findViewById(R.id.container_ads_native);
                if (adPlaceHolderView != null) {
                    adPlaceHolderView.setVisibility(View.GONE);
                    if (adPlaceHolderView.getParent() != null) {
                        ((ViewGroup) adPlaceHolderView.getParent()).setVisibility(View.GONE);
                    }
                }
                View adPlaceholderBanner = activity.findViewById(R.id.container_ads_banner);
                if (adPlaceholderBanner != null) {
                    adPlaceholderBanner.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * True only when an interstitial is cached and the context is an Activity, which
     * InterstitialAd.show requires.
     */
    private boolean canShowInterstitial(Context context) {
        return interstitialAd != null && context instanceof Activity;
    }

}

/*
 * Shows a full-screen app-open ad each time the app process comes to the foreground, over the most
 * recently created BaseActivity. The constructor registers for activity callbacks and starts
 * Google Mobile Ads and AppLovin initialization in parallel; only the Google completion creates
 * the ad holder and adds the process-lifecycle observer. The activity callbacks record which
 * screen to use, and the process-level onStart posts a short delayed showAd call. The holder tries
 * a high-floor AdMob unit, then a medium-floor one, then a MAX app-open ad. One pair of loading
 * and showing flags is shared by both networks and gates every load and show.
 */
package com.calvonex.driver.license.test.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.calvonex.driver.license.test.R;
import com.calvonex.driver.license.test.CalvoNexApp;
import com.calvonex.driver.license.test.main.BaseActivity;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import ads.AdManager;
import ads.AdsManager;

import util.DisplayUtils;

public class AdsOpenManager implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    private final CalvoNexApp app;
    /**
     * Last activity passed to onActivityCreated; it is set to null when any activity is destroyed,
     * not only this one.
     */
    private Activity currentActivity;
    /**
     * Most recently created BaseActivity. It is never cleared, so it can refer to a finished
     * screen.
     */
    private Activity mainActivity;
    /**
     * Set by the constructor; getInstance returns null until CalvoNexApp.onCreate has built the
     * manager.
     */
    private static AdsOpenManager instance;
    /**
     * Set when any AppLovin initialization completes, whether started by the constructor or by the
     * holder; it lets the holder load MAX directly instead of initializing again.
     */
    private boolean sdkInitialized = false;
    /**
     * Stays null until Google Mobile Ads initialization finishes; until then showAdIfAvailable
     * reports failure and onStart shows nothing.
     */
    private AppOpenAdHolder appOpenAdHolder;


    public AdsOpenManager(CalvoNexApp application) {
        this.app = application;
        this.app.registerActivityLifecycleCallbacks(this);
        instance = this;



        MobileAds.initialize(this.app, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                onSdkInitialized();
            }
        });

        // AppLovin completion only sets sdkInitialized; it does not create the holder.
        AppLovinSdk.getInstance(application).setMediationProvider( "max" );
        AppLovinSdk.getInstance(application).initializeSdk(configuration -> {
            onSdkConfigured(configuration);
        });
    }
    /**
     * The observer is added here rather than in the constructor, so no foreground event is handled
     * before the holder exists. If a BaseActivity was created before initialization finished,
     * AdsManager is asked to reset and load for it now.
     */
    public void onSdkInitialized(){
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenAdHolder = new AppOpenAdHolder(app);
        if(mainActivity != null) {
            AdsManager.getInstance().resetAndLoad(mainActivity);
        }

    }
    /**
     * Entry point for callers outside the lifecycle; with no holder yet, the callback receives
     * onShowFailed synchronously.
     */
    public void showAdIfAvailable(@NonNull final Activity activity, @NonNull final AdCallback callback) {
        if(appOpenAdHolder != null) {
            appOpenAdHolder.showAd(activity, callback);
        } else {
            callback.onShowFailed();
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Only BaseActivity instances become mainActivity; any other activity only updates
        // currentActivity.
        if (activity instanceof BaseActivity) {
            mainActivity = activity;
        }
        currentActivity = activity;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
        // Only a created non-BaseActivity blocks the ad; a null currentActivity, as left by any
        // destroy, lets the attempt go ahead.
        if (currentActivity != null && !(currentActivity instanceof BaseActivity)) {
            return; // Don't show ad for other activities
        }
        if(mainActivity != null && mainActivity instanceof  BaseActivity){
            if (appOpenAdHolder != null) {
                // The Handler binds to the calling thread's looper, here the main thread, so
                // showAd runs on a later main-loop turn about 10 ms on.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // onShowFailed and onSuccess both restore the screen's other ad views;
                        // onAdShown hides them while the full-screen ad covers the screen.
                        appOpenAdHolder.showAd(mainActivity, new AdCallback() {
                            @Override
                            public void onShowFailed() {
                                if(mainActivity instanceof BaseActivity ){
                                    AdManager.getInstance().applyAdVisibility(mainActivity);
                                    AdsManager.getInstance().refreshAdVisibility(mainActivity);
                                }
                            }

                            @Override
                            public void onAdShown() {
                                if(mainActivity instanceof BaseActivity ){
                                    AdManager.getInstance().hideAds(mainActivity);
                                    AdsManager.getInstance().hideAdViews(mainActivity);
                                }
                            }

                            @Override
                            public void onSuccess() {
                                if(mainActivity instanceof BaseActivity ){
                                    AdManager.getInstance().applyAdVisibility(mainActivity);
                                    AdsManager.getInstance().refreshAdVisibility(mainActivity);
                                }
                            }
                        });
                    }
                }, 10);
            }
        }
    }

    public static AdsOpenManager getInstance() {
        if (instance != null) {
            return instance;
        }
        return null;
    }

    /**
     * The configuration is not read; only the fact that initialization completed matters.
     */
    private void onSdkConfigured(AppLovinSdkConfiguration configuration) {
        sdkInitialized = true;

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }
    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared whichever activity is destroyed, so currentActivity can be null while other
        // activities are still alive.
        currentActivity = null;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }



    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }



    /**
     * onShowFailed means nothing was shown, onAdShown fires right after show is requested, and
     * onSuccess follows dismissal. For AdMob, onShowFailed can also follow onAdShown if the SDK
     * then fails to present.
     */
    public interface AdCallback {
        void onShowFailed();
        void onAdShown();
        void onSuccess();
    }
    /**
     * Holds at most one AdMob ad and one MAX ad. Because loading and showing are shared, an
     * in-flight load of either network blocks loads and shows of both, and callback always points
     * to the most recent showAd caller.
     */
    private class AppOpenAdHolder  {
        private AppOpenAd appOpenAd = null;
        private MaxAppOpenAd maxAppOpenAd = null;
        private boolean loading = false;
        private boolean showing = false;
        private AdCallback callback;
        /**
         * Wall-clock millis of the last AdMob load, used for the four-hour freshness check; MAX
         * loads do not update it.
         */
        private long lastLoadTime;
        /**
         * Count of consecutive MAX load failures that drives the backoff; a successful load resets
         * it to 0.
         */
        private int retryCount = 0;

        private Context context;
        public AppOpenAdHolder(Context context) {
            this.context = context;
            // Loading starts immediately with the high-floor AdMob unit, using the Application as
            // context.
            loadAdmobHighFloorAd(context);
        }

        /**
         * Last step of the fallback chain: if AppLovin has not finished initializing, it
         * initializes again and loads from that completion.
         */
        private void initAndLoadMaxAd(Context context) {
            if (sdkInitialized) {
                loadMaxAd(context);
            } else {
                AppLovinSdk.getInstance(app).setMediationProvider("max");
                AppLovinSdk.getInstance(app).initializeSdk(configuration -> {
                    onMaxSdkInitialized(context, configuration);
                });
            }
        }
        /**
         * Needs an instance, an initialized SDK and the ad's own ready flag, so an ad that is
         * still loading returns false.
         */
        private boolean isMaxAdReady(){
            return maxAppOpenAd != null && AppLovinSdk.getInstance(context).isInitialized() && maxAppOpenAd.isReady();
        }

        private void onMaxSdkInitialized(Context context, AppLovinSdkConfiguration configuration) {
            sdkInitialized = true;
            loadMaxAd(context);
        }

        /** Load an ad. */
        private void loadAdmobHighFloorAd(Context context) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (loading || isAdmobAdAvailable()) {
                return;
            }
            // Set before the asynchronous request so that overlapping calls return early until a
            // load callback clears it.
            loading = true;
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(
                    context,
                    context.getString(R.string.admob_open_app_high),
                    request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            loading = false;
                            // loading must be cleared first, or the guard in the medium-floor load
                            // would return at once.
                            loadAdmobMediumFloorAd(context);
                        }
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            loading = false;
                            // Starts the four-hour validity window checked by isAdmobAdAvailable.
                            lastLoadTime = (new Date()).getTime();
                        }
                    });
        }
        private void loadAdmobMediumFloorAd(Context context) {
            if (loading || isAdmobAdAvailable()) {
                return;
            }
            loading = true;
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(
                    context,
                    context.getString(R.string.admob_open_app_medium),
                    request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            loading = false;
                            // Falls back to MAX unless a MAX ad is already ready. AdMob is not
                            // retried here; the next AdMob load comes from a later showAd or a
                            // dismissal.
                            if (!isMaxAdReady()) {
                                initAndLoadMaxAd(context);
                            }
                        }

                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            loading = false;
                            lastLoadTime = (new Date()).getTime();
                        }
                    });
        }


        public void loadMaxAd(Context context) {
            // Returns early if any load is in flight or a MAX ad is ready; otherwise a new
            // MaxAppOpenAd replaces the previous instance.
            if (loading || isMaxAdReady()) {
                return;
            }
            loading = true;
            String adUnitId = context.getString(R.string.applovin_open_ads);
            maxAppOpenAd = new MaxAppOpenAd(adUnitId, context);
            maxAppOpenAd.loadAd();
            maxAppOpenAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    loading = false;
                    // Readiness is later read from maxAppOpenAd.isReady(), not from a flag set
                    // here.
                    retryCount = 0;
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                    loading = false;
                    retryCount++;
                    // Backoff is 2^min(6, retryCount) seconds: 2 s after the first failure, 4 s
                    // after the second and 64 s from the sixth onward.
                    long delay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6,retryCount)));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Reloads the same instance without setting loading, so
                                // loadMaxAd's guard does not see this retry; any exception is
                                // discarded.
                                maxAppOpenAd.loadAd();
                            }catch (Exception e){

                            }
                        }
                    }, delay);
                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    // A display failure frees the showing flag and reports to the latest caller;
                    // no reload starts here.
                    showing = false;

                    if (callback != null) {
                        callback.onShowFailed();
                    }

                }
                @Override
                public void onAdClicked(MaxAd maxAd) {
                }
                @Override
                public void onAdHidden(MaxAd ad) {
                    // The same instance is reloaded for the next foreground event before the
                    // caller receives onSuccess.
                    maxAppOpenAd.loadAd();
                    showing = false;

                    if (callback != null) {
                        callback.onSuccess();
                    }

                }
            });
        }
        /** Shows the ad if one isn't already showing. */
        public void showAd(@NonNull final Activity activity, @NonNull final AdCallback callback) {
            // Stored before the checks, so listener events go to the most recent caller even when
            // this call returns early.
            this.callback = callback;
            // Nothing is shown while any load is in flight, even if the other network already has
            // a ready ad.
            if (showing || loading) {
                callback.onShowFailed();
                return;
            }
            // Ad-free users and a global disable both fail without starting a load.
            if(DisplayUtils.isAdFree(activity)){
                this.callback.onShowFailed();
                return;
            }
            if (!DisplayUtils.adsEnabled) {
                this.callback.onShowFailed();
                return;
            }
            // If the app open ad is not available yet, invoke the callback then load the ad.
            if ((!isAdmobAdAvailable() && !isMaxAdReady())) {
                this.callback.onShowFailed();
                // The reload restarts at the high-floor AdMob unit, whichever network last
                // supplied an ad.
                loadAdmobHighFloorAd(activity);
                return;
            }

            // A fresh AdMob ad takes priority over a ready MAX ad.
            if(isAdmobAdAvailable()){
                // Set before show so that dismissal and show-failure events are captured.
                appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        showing = false;

                        // Each AdMob ad is shown once: it is dropped on dismissal or show failure
                        // and a new high-floor load begins.
                        appOpenAd = null;
                        if(AppOpenAdHolder.this.callback != null){
                            AppOpenAdHolder.this.callback.onSuccess();
                        }
                        loadAdmobHighFloorAd(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        showing = false;
                        appOpenAd = null;

                        if(AppOpenAdHolder.this.callback != null){
                            AppOpenAdHolder.this.callback.onShowFailed();
                        }
                        loadAdmobHighFloorAd(activity);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                    }
                });
                // showing is set before show, and onAdShown fires as soon as show is called, not
                // when the SDK reports presentation.
                showing = true;
                appOpenAd.show(activity);
                if (this.callback != null) {
                    this.callback.onAdShown();
                }
            } else if(isMaxAdReady()){
                showing = true;
                maxAppOpenAd.showAd();
                if (this.callback != null) {
                    this.callback.onAdShown();
                }
            }
        }

        /** Check if an AdMob ad is loaded and not older than four hours. */
        private boolean isAdmobAdAvailable(){
            return appOpenAd != null && isLoadedWithin(4);
        }

        /** Check if ad was loaded less than n hours ago. */
        private boolean isLoadedWithin(long numHours) {
            long dateDifference = (new Date()).getTime() - this.lastLoadTime;
            long numMilliSecondsPerHour = 3600000;
            // Example: loaded 3 h 59 min ago gives 14,340,000 < 14,400,000, so true; at exactly 4
            // h the result is false.
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }
    }
    /**
     * Returns the last created BaseActivity, or null until one has been created.
     */
    public Activity getMainActivity() {
        return mainActivity;
    }
}

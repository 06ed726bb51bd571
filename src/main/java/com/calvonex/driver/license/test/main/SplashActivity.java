/*
 * Splash screen: it fades in the animated car icon, the app name and a random tip one after
 * another, then waits a second and hands off to ads before opening MainActivity. An app-open ad is
 * tried first; if it cannot be shown, a default interstitial runs and the main screen opens when
 * it finishes. An app that is not CalvoNexApp skips ads entirely. onCreate also keeps any "step"
 * string extra in stepValue.
 */
package com.calvonex.driver.license.test.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.calvonex.driver.license.test.R;
import com.calvonex.driver.license.test.CalvoNexApp;
import com.calvonex.driver.license.test.ads.AdsOpenManager;

import util.DisplayUtils;
import util.PreferenceStore;

import ads.AdsManager;
import ads.AdCallback;

import java.util.Random;

public class SplashActivity extends BaseActivity {
    private Animation fadeInIcon;
    private Animation fadeInName;
    private Animation fadeInTip;
    private LottieAnimationView iconView;
    private TextView appNameView;
    private TextView tipView;
    private RelativeLayout splashLayout;
    private String stepValue = null;


    /**
     * Each fade starts from the previous one's onAnimationEnd, and each view is made visible only
     * when its own fade ends. Icon 1500 ms, name 1500 ms, tip 1000 ms, plus the 1000 ms delay,
     * gives about 5 seconds before the ad step.
     */
    private void startAnimationSequence() {
        fadeInIcon = AnimationUtils.loadAnimation(this, R.anim.welcome_fade_in);
        fadeInIcon.setDuration(1500);

        fadeInName = AnimationUtils.loadAnimation(this, R.anim.welcome_fade_in);
        fadeInName.setDuration(1500);

        fadeInTip = AnimationUtils.loadAnimation(this, R.anim.welcome_fade_in);
        fadeInTip.setDuration(1000);

        iconView.startAnimation(fadeInIcon);
        fadeInIcon.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation anim) {
                iconView.setVisibility(View.VISIBLE);
                appNameView.startAnimation(fadeInName);
            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationStart(Animation animation) {

            }
        });
        fadeInName.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation anim) {
                appNameView.setVisibility(View.VISIBLE);
                tipView.startAnimation(fadeInTip);
            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationStart(Animation animation) {

            }
        });
        fadeInTip.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation anim) {
                tipView.setVisibility(View.VISIBLE);
                // Created on the UI thread that runs the animation callback, so run() executes on
                // the main thread after 1000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The user has left the splash: no ad and no main screen.
                        if (isFinishing()) {
                            return;
                        }
                        // Without CalvoNexApp there is no adsOpenManager to ask, so the main
                        // screen opens at once.
                        if (!(getApplication() instanceof CalvoNexApp)) {
                            openMainActivity();
                            return;
                        }
                        CalvoNexApp calvoNexApp = CalvoNexApp.getInstance();
                        calvoNexApp.adsOpenManager.showAdIfAvailable(SplashActivity.this, new AdsOpenManager.AdCallback() {
                            @Override
                            public void onAdShown() {

                            }

                            @Override
                            public void onShowFailed() {
                                AdsManager.getInstance().showInterstitialDefault(new AdCallback() {
                                    @Override
                                    public void onFinished() {
                                        // Callback inter xong thì mới mở app
                                        openMainActivity();
                                    }
                                });
                            }

                            @Override
                            public void onSuccess() {
                                openMainActivity();
                            }
                        });
                    }
                }, 1000);
            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationStart(Animation animation) {

            }
        });
    }

    /**
     * Finishing removes the splash from the back stack, so back from MainActivity does not return
     * here.
     */
    public void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        WindowManager.LayoutParams wp = window.getAttributes();
        // Clearing translucent status lets setStatusBarColor(Color.TRANSPARENT) take effect.
        // LAYOUT_FULLSCREEN then lets the layout draw under the transparent bar.
        wp.flags = wp.flags & ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

        window.setAttributes(wp);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // Locked to portrait; the lint warning about a fixed orientation is suppressed on this
        // method.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.ko_activity_splash_view);

        iconView = findViewById(R.id.icon_app);
        if (PreferenceStore.isDarkMode()) {
            iconView.setAnimation(R.raw.car_anim_dark);
        } else {
            iconView.setAnimation(R.raw.car_anim);
        }

        appNameView = findViewById(R.id.app_name);
        tipView = findViewById(R.id.tv_app_content);
        Random random = new Random();
        // nextInt returns 0 to length minus 1, so the index is in range; an empty tips array makes
        // nextInt throw here.
        int randomNum = random.nextInt(DisplayUtils.tips.length);
        if (randomNum < DisplayUtils.tips.length) {
            tipView.setText(DisplayUtils.tips[randomNum]);
        } else {
            tipView.setText(DisplayUtils.tips[0]);
        }

        splashLayout = findViewById(R.id.view_splish);

        // Started only after every view it touches has been found; the fields would be null
        // otherwise.
        startAnimationSequence();

        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                // Each extra is read as a String, so a non-string "step" value yields null. The
                // loop stops at the first "step" key.
                String value = getIntent().getExtras().getString(key);
                if (key.equals("step")) {
                    stepValue = value;
                    break;
                }
            }
        }
    }
}

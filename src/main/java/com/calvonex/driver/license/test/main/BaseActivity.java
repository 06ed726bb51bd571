/*
 * Shared base for the app's screens: it applies the day or night theme, reads a remote ad and
 * cross-promotion config into PreferenceStore once per process, and connects a BillingManager for
 * the single "kpp_pro" product. Billing callbacks and the upgrade dialog meet in hideAds, which
 * hides the guide button and native ad container once that product is owned. Subclasses get a tap
 * throttle, a rounded ripple background, an upgrade dialog and a bottom exit dialog. Subclasses
 * must call super.onCreate before their own setContentView, because the theme and billingProcessor
 * are set there.
 */
package com.calvonex.driver.license.test.main;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.rey.material.widget.FrameLayout;
import com.rey.material.widget.RelativeLayout;
import com.calvonex.driver.license.test.R;
import com.calvonex.driver.license.test.model.ConfigAds;
import com.calvonex.driver.license.test.utils.CustomTextView;

import util.DisplayUtils;
import util.PreferenceStore;


import billing.BillingManager;
import billing.BillingListener;

import status.PurchaseStatus;

import billingdata.BillingError;
import billingdata.Purchase;
import billingdata.PurchaseHistory;

import ripple.RippleBackground;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity {

    private Context context;
    /**
     * Static, so it is shared by every activity in the process: after one successful read, later
     * onCreate calls skip the database fetch.
     */
    public static boolean configLoaded;
    private DatabaseReference configRef;
    /**
     * Built in onCreate, so it is null until then; showUpgradeDialog checks it before buying.
     */
    private BillingManager billingProcessor;

    /**
     * Inner (non-static) class, so each instance needs an enclosing BaseActivity.
     */
    public abstract class ThrottledClickListener implements View.OnClickListener {

        /**
         * Starts at 0, so the first tap passes as long as the device has been up for more than 500
         * ms.
         */
        private long mLastClickTime;

        @Override
        public final void onClick(View v) {
            long now = SystemClock.uptimeMillis();
            long elapsedTime = now - mLastClickTime;
            // Updated on every tap, even a dropped one, so steady rapid tapping keeps being
            // dropped. For taps at 1000, 1300 and 1900 ms, the gaps are 300 (dropped) and 600
            // (passed).
            mLastClickTime = now;
            if (elapsedTime > 500) {
                onThrottledClick(v);
            }
        }

        public abstract void onThrottledClick(View v);
    }

    public void showUpgradeDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        dialog.setContentView(R.layout.dialog_vip_upgrade);
        RelativeLayout btnClose = dialog.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        RelativeLayout btnUpgradeNow = dialog.findViewById(R.id.btn_upgrade_now);
        btnUpgradeNow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the purchase flow starts, so it is gone when the
                // purchase screen appears.
                dialog.cancel();
                dialog.dismiss();
                BillingManager billingProcessor = BaseActivity.this.billingProcessor;
                if (billingProcessor != null) {
                    // A successful buy reaches onPurchased in the listener set in onCreate, which
                    // hides the ads.
                    billingProcessor.purchase(BaseActivity.this, "kpp_pro");
                }
            }
        });
        dialog.show();
    }


    /**
     * Gives the layout a ripple background whose corner radius is half the theme's action bar
     * height, so a bar-high button gets fully round ends. For example, 56dp at density 3 gives 168
     * px and a radius of 84. If the attribute does not resolve, the background is left unchanged.
     */
    protected void applyRoundedBackground(FrameLayout layout) {
        TypedValue typedValue = new TypedValue();
        boolean success = getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true);
        if (success) {
            // ?attr/actionBarSize identified
            int mActionBarSize = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
            layout.setBackgroundDrawable(new RippleBackground.RippleBuilder()
                    .radius(mActionBarSize / 2)
                    .duration(300)
                    .rippleColor(Color.parseColor("#114c4c4c"))
                    .backgroundColor(Color.parseColor("#074c4c4c"))
                    .build());
        }
    }

    /**
     * Called from billing callbacks, so it must tolerate layouts that lack these views. Each view
     * is hidden only when the current layout has it.
     */
    public void hideAds() {
        DisplayUtils.setFullscreen(this);
        FrameLayout frameLayout;
        try {
            frameLayout = findViewById(R.id.btn_guide);
            if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
            }
            android.widget.RelativeLayout relativeLayout = findViewById(R.id.container_ads_native);
            if (relativeLayout != null) {
                relativeLayout.setVisibility(View.GONE);
            }
        } catch (Exception unused) {

        }
    }

    public void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.custom_dialog_exit);

        // Anchors the dialog to the bottom edge and stretches it to the full window width, with
        // height fitted to its content.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        LayoutParams layoutParams = new LayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setLayout(layoutParams.width, layoutParams.height);

        CustomTextView btnClickYes = dialog.findViewById(R.id.btn_custom_dialog_rate_app_yes);
        CustomTextView btnClickNo = dialog.findViewById(R.id.btn_custom_dialog_rate_app_no);
        CustomTextView btnClickRate = dialog.findViewById(R.id.btn_custom_dialog_rate_app_rate);

        btnClickRate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
                // Recorded before the store opens, so it stays set even if no store can be
                // launched.
                PreferenceStore.putBoolean("is_rated", true);
                String appPackageName = BaseActivity.this.getPackageName();
                try {
                    // The market: scheme opens the Play Store app. If no app handles it, the web
                    // page for the same package is opened instead.
                    BaseActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException unused) {
                    BaseActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        btnClickYes.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
                // Yes leaves the app: it shows the goodbye screen and finishes this activity, so
                // back does not return here.
                Intent intent = new Intent(BaseActivity.this, ThankYouActivity.class);
                BaseActivity.this.startActivity(intent);
                BaseActivity.this.finish();
            }
        });

        btnClickNo.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag and Context.getColor need API 23 (M). Below that, neither
        // theme is set here and the bars keep their defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            // Dark mode clears the light status bar flag so the icons draw light on the black
            // bars.
            if (PreferenceStore.isDarkMode()) {
                setTheme(R.style.AppThemeDark);
                decor.setSystemUiVisibility(0);
                getWindow().setStatusBarColor(Color.parseColor("#000000"));
                getWindow().setNavigationBarColor(Color.parseColor("#000000"));
            } else {
                setTheme(R.style.AppTheme);
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                getWindow().setStatusBarColor(getColor(R.color.primary));
                getWindow().setNavigationBarColor(getColor(R.color.primary));
            }
        }
        context = this;
        configRef = FirebaseDatabase.getInstance().getReference();
        // Reset to true on every activity creation, whatever the config says.
        PreferenceStore.putBoolean("ShowAds", true);
        if (!(configRef == null || configLoaded)) {
            ValueEventListener configListener = new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    try {
                        ConfigAds config = snapshot.getValue(ConfigAds.class);
                        // Set before the fields are read. If the node is empty, config is null and
                        // the first field access throws, the catch swallows it, and the flag stays
                        // true, so nothing is refetched this process.
                        configLoaded = true;
                        PreferenceStore.putBoolean("newapp_redirect", config.newapp_redirect);
                        PreferenceStore.putString("newapp_package", config.newapp_package);
                        PreferenceStore.putString("newapp_name", config.newapp_name);
                        PreferenceStore.putString("newapp_icon", config.newapp_icon);
                        PreferenceStore.putString("newapp_des1", config.newapp_des1);
                        PreferenceStore.putString("newapp_des2", config.newapp_des2);
                        PreferenceStore.putString("newapp_img1", config.newapp_img1);
                        PreferenceStore.putString("newapp_img2", config.newapp_img2);
                        PreferenceStore.putString("newapp_img3", config.newapp_img3);
                        PreferenceStore.putBoolean("other_redirect", config.other_redirect);
                        PreferenceStore.putString("other_package", config.other_package);
                        PreferenceStore.putString("other_name", config.other_name);
                        PreferenceStore.putString("other_icon", config.other_icon);
                        PreferenceStore.putString("other_des1", config.other_des1);
                        PreferenceStore.putString("other_des2", config.other_des2);
                        PreferenceStore.putString("other_img1", config.other_img1);
                        PreferenceStore.putString("other_img2", config.other_img2);
                        PreferenceStore.putString("other_img3", config.other_img3);
                        PreferenceStore.putBoolean("new_law", config.newlaw);
                        PreferenceStore.putBoolean("show_banner_fan_first", config.show_banner_fan_first);
                    } catch (Exception unused) {
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            };
            // Reads the "dmv" child once and does not listen for later changes. onCancelled leaves
            // configLoaded false, so the next activity created tries again.
            configRef.child("dmv").addListenerForSingleValueEvent(configListener);
        }

        List<String> p = new ArrayList();
        p.add("kpp_pro");

        // Each activity builds its own manager, with auto restore and auto connect turned on.
        // Ownership reaches the listener below through the restore and purchase callbacks.
        billingProcessor = new BillingManager(this,
                "YOUR_PLAY_LICENSE_KEY"
        ).setProductIds(p).enableLogging().enableAutoRestore().enableAutoConnect().connect();
        billingProcessor.setBillingListener(new BillingListener() {
            @Override
            public void onPurchased(@NonNull Purchase purchase) {
                if (purchase.getProductId().equals("kpp_pro")) {
                    hideAds();
                }
            }

            @Override
            public void onPurchaseHistoryRestored(@NonNull List<PurchaseHistory> history) {
                for (PurchaseHistory purchaseHistory : history) {
                    // Only history entries whose status is YES count; the loop stops at the first
                    // owned "kpp_pro".
                    if (billingProcessor.getPurchaseStatus(purchaseHistory) == PurchaseStatus.YES) {
                        if (purchaseHistory.getProductId().equals("kpp_pro")) {
                            hideAds();
                            return;
                        }
                    }
                }
            }

            @Override
            public void onPurchaseConsumed(@NonNull Purchase purchase) {

            }

            @Override
            public void onPurchasesRestored(@NonNull List<Purchase> purchases) {
                // Any restored purchase of "kpp_pro" hides the ads. The early return avoids
                // calling hideAds more than once.
                for (Purchase purchase : purchases) {
                    if (purchase.getProductId().equals("kpp_pro")) {
                        hideAds();
                        return;
                    }
                }
            }

            @Override
            public void onPurchasesLoaded(@NonNull List<Purchase> purchases) {

            }

            @Override
            public void onBillingError(@NonNull BillingManager billingManager, @NonNull BillingError error) {

            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onPause() {
        // An IllegalStateException thrown by the framework's lifecycle step is swallowed so the
        // activity keeps running. The same applies to onResume, onStart and onStop below.
        try {
            super.onPause();
        } catch (IllegalStateException unused) {
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
        } catch (IllegalStateException unused) {
        }
    }


    @Override
    protected void onStart() {
        try {
            super.onStart();
        } catch (IllegalStateException unused) {
        }
    }

    @Override
    protected void onStop() {
        try {
            super.onStop();
        } catch (IllegalStateException unused) {
        }
    }
}

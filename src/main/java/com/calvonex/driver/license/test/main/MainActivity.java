/*
 * Home screen: builds the navigation drawer, wires seven home icons and three random traffic-sign
 * tiles to listeners that show an interstitial before navigating, and chooses which promotional,
 * settings or exit dialog to show at startup and on back press. Much of its behaviour hangs on
 * PreferenceStore values (show_settings, current_date, showValue and the other_ and newapp_ keys),
 * so it changes across launches. onCreate runs setupDrawer before setupMenuButtons because the
 * menu listener toggles the drawer field. onResume refreshes the subtitle and the sign tiles,
 * along with their listeners, each time the screen returns.
 */
package com.calvonex.driver.license.test.main;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.drawer.DrawerBuilder;
import app.drawer.DrawerCallbacks;
import app.drawer.DrawerState;
import navdrawer.DrawerStateBuilder;
import app.malay.database.MalayDatabase;
import ads.AdCallback;
import ads.AdsManager;
import util.AlertDialog;
import util.DisplayUtils;
import util.PreferenceStore;
import image.ImageLoader;
import imageoptions.ImageOptions;
import draweritems.DividerItem;
import draweritems.PrimaryDrawerItem;
import draweritem.DrawerItem;
import drawermodel.DrawerProfile;

import com.rey.material.widget.FrameLayout;
import com.rey.material.widget.RelativeLayout;
import com.calvonex.driver.license.test.R;
import com.calvonex.driver.license.test.marked.MarkedQuestAcitivty;
import com.calvonex.driver.license.test.model.CustomModel;
import com.calvonex.driver.license.test.model.TrafficSignDetail;
import com.calvonex.driver.license.test.taplo.TaploActivityScreen;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class MainActivity extends BaseActivity implements CustomModel.OnCustomStateListener {

    /**
     * Package-private so MenuButtonListener can toggle it. It is assigned in setupDrawer and read
     * by the drawer's own click and close listeners, onBackPressed and the settings suggestion
     * dialog.
     */
    DrawerCallbacks drawer;

    private boolean loaded = false;
    private ImageView backgroundImage;

    /**
     * Home feature tiles; each gets its own throttled listener in bindHomeIcons.
     */
    private RelativeLayout homeIcon1;
    private RelativeLayout homeIcon2;
    private RelativeLayout homeIcon3;
    private RelativeLayout homeIcon4;
    private RelativeLayout homeIcon5;
    private RelativeLayout homeIcon6;
    private RelativeLayout homeIcon7;

    /**
     * Sign tiles are looked up in bindHomeIcons but filled, and given listeners, in onResume, so
     * new random signs appear every time the screen resumes.
     */
    private RelativeLayout signIcon1;
    private RelativeLayout signIcon2;
    private RelativeLayout signIcon3;

    private ImageView signImage1;
    private ImageView signImage2;
    private ImageView signImage3;

    private TextView signDetail1;
    private TextView signDetail2;
    private TextView signDetail3;

    /**
     * Looked up in onResume and given a random line from DisplayUtils.subTitles.
     */
    private TextView subTitle;

    /**
     * Wires the menu button to toggle the drawer and the guide button to the upgrade dialog. When
     * DisplayUtils reports the ad-free state, the guide button is hidden but keeps its listener.
     */
    private void setupMenuButtons() {
        FrameLayout btnMenu = findViewById(R.id.btn_menu);
        applyRoundedBackground(btnMenu);
        btnMenu.setOnClickListener(new MenuButtonListener(this));

        FrameLayout btnGuide = findViewById(R.id.btn_guide);
        applyRoundedBackground(btnGuide);
        btnGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUpgradeDialog();
            }
        });

        if (DisplayUtils.isAdFree(this)) {
            btnGuide.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up all home and sign views. The seven home icons get their listeners here, each
     * holding this activity so its ad callback can start screens. The sign tiles get theirs later
     * in onResume, once their signs are known.
     */
    private void bindHomeIcons() {
        homeIcon1 = findViewById(R.id.iconHome1);
        homeIcon2 = findViewById(R.id.iconHome2);
        homeIcon3 = findViewById(R.id.iconHome3);
        homeIcon4 = findViewById(R.id.iconHome4);
        homeIcon5 = findViewById(R.id.iconHome5);
        homeIcon6 = findViewById(R.id.iconHome6);
        homeIcon7 = findViewById(R.id.iconHome7);

        signIcon1 = findViewById(R.id.icon_sign_1);
        signIcon2 = findViewById(R.id.icon_sign_2);
        signIcon3 = findViewById(R.id.icon_sign_3);

        signImage1 = findViewById(R.id.image_1);
        signImage2 = findViewById(R.id.image_2);
        signImage3 = findViewById(R.id.image_3);

        signDetail1 = findViewById(R.id.txtDetail_1);
        signDetail2 = findViewById(R.id.txtDetail_2);
        signDetail3 = findViewById(R.id.txtDetail_3);

        homeIcon1.setOnClickListener(new HomeIcon1Listener(this));
        homeIcon2.setOnClickListener(new HomeIcon2Listener(this));
        homeIcon3.setOnClickListener(new HomeIcon3Listener(this));
        homeIcon4.setOnClickListener(new HomeIcon4Listener(this));
        homeIcon5.setOnClickListener(new HomeIcon5Listener(this));
        homeIcon6.setOnClickListener(new HomeIcon6Listener(this));
        homeIcon7.setOnClickListener(new HomeIcon7Listener(this));
    }

    /**
     * The dark or light drawable is chosen from the stored theme setting; this runs only from
     * onCreate.
     */
    private void setBackgroundImage() {
        backgroundImage = findViewById(R.id.imgBg);
        backgroundImage.setImageResource(PreferenceStore.isDarkMode() ? R.drawable.bg_element_dark : R.drawable.bg_element);
    }

    /**
     * Builds the header and a drawer with seven items and one divider; no item uses identifier 4.
     * A click closes the drawer and, for any position other than 1, passes the position to
     * handleDrawerItem, which acts after 300 ms.
     */
    public void setupDrawer() {
        PrimaryDrawerItem item1 = new PrimaryDrawerItem().setIdentifier(1).setNameRes(R.string.app_name).setIconRes(R.drawable.ic_home).setSelectable(true);
        PrimaryDrawerItem item2 = new PrimaryDrawerItem().setIdentifier(2).setNameRes(R.string.menu_bookmark).setIconRes(R.drawable.ic_bookmarks).setSelectable(true);
        PrimaryDrawerItem item3 = new PrimaryDrawerItem().setIdentifier(3).setNameRes(R.string.menu_setting).setIconRes(R.drawable.ic_settings).setSelectable(true);

        PrimaryDrawerItem item5 = new PrimaryDrawerItem().setIdentifier(5).setNameRes(R.string.menu_email_support).setIconRes(R.drawable.ic_email).setSelectable(true);
        PrimaryDrawerItem item6 = new PrimaryDrawerItem().setIdentifier(6).setNameRes(R.string.menu_other_app).setIconRes(R.drawable.ic_file_download).setSelectable(true);
        PrimaryDrawerItem item7 = new PrimaryDrawerItem().setIdentifier(7).setNameRes(R.string.menu_share).setIconRes(R.drawable.ic_share).setSelectable(true);
        PrimaryDrawerItem item8 = new PrimaryDrawerItem().setIdentifier(8).setNameRes(R.string.menu_review).setIconRes(R.drawable.ic_like_it_512).setSelectable(true);

        // The header background follows the same dark-mode flag as the home background.
        DrawerState headerResult = new DrawerStateBuilder()
                .withActivity(this)
                .withCompact(false)
                .withBackground(PreferenceStore.isDarkMode() ? R.drawable.background_menu_dark : R.drawable.background_menu)
                .withTitle(getString(R.string.app_name))
                .withTextColor(getResources().getColor(R.color.white))
                .withProfileClickListener(new DrawerState.AccountHeaderListener() {
                    @Override
                    public boolean onProfileClick(View view, DrawerProfile profile, boolean current) {
                        // Every profile click returns false; the header defines no profile
                        // behaviour.
                        return false;
                    }
                })
                .build();
        // Now create the drawer and pass it the header
        drawer = new DrawerBuilder()
                .withActivity(this)
                .withAccountHeader(headerResult)
                .addDrawerItems(
                        item1, item2, item3,
                        new DividerItem(), item5, item6, item7, item8
                ).withSelectedItem(1)
                .withOnItemClickListener(new DrawerCallbacks.ItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, DrawerItem drawerItem) {
                        // The drawer field is read inside the callback, which fires only after
                        // build() has returned and the assignment is done.
                        if (drawer.isOpen()) {
                            drawer.close();
                        }
                        // Position 1 is never forwarded; every other position reaches the switch
                        // in handleDrawerItem unchanged.
                        if (position != 1)
                            handleDrawerItem(position);
                        return true;
                    }
                })
                .withDrawerListener(new DrawerCallbacks.DrawerListener() {
                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {
                    }

                    @Override
                    public void onDrawerClosed(View view) {
                        // Every close selects item 1 again, matching withSelectedItem(1) at build
                        // time.
                        drawer.setSelection(1, false);
                    }

                    @Override
                    public void onDrawerOpened(View drawerView) {
                    }
                })
                .build();
    }

    /**
     * Runs a drawer action 300 ms after the call. Cases are keyed on the position the click
     * listener passes, not on the setIdentifier values: email support has identifier 5 but is
     * handled as case 4. Values with no case do nothing.
     */
    public void handleDrawerItem(final int itemId) {
        // Read once, outside the runnable, so the share and review cases build their store links
        // from this app's package name.
        final String appPackage = getPackageName();

        // The no-argument Handler uses the calling thread's looper; the callers here are onCreate
        // and the drawer click listener, so the runnable runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (itemId) {
                    case 2: {
                        // Opens the database only to count marked questions, then closes it at
                        // once; a failure while closing is ignored.
                        MalayDatabase malayDatabase = new MalayDatabase(MainActivity.this);
                        int countMarkedQuestions = malayDatabase.countMarkedQuestions();
                        try {
                            malayDatabase.close();
                        } catch (Exception e2) {
                        }

                        // With one or more marked questions, the marked-question screen opens
                        // after an interstitial. With zero, only a dialog titled with the bookmark
                        // menu string appears and nothing is started.
                        if (countMarkedQuestions > 0) {
                            AdsManager.getInstance().showInterstitialDefault(new AdCallback() {
                                @Override
                                public void onAdClosed() {
                                    Intent i = new Intent(MainActivity.this, MarkedQuestAcitivty.class);
                                    startActivity(i);
                                }
                            });
                        } else {
                            AlertDialog.DialogBuilder dialog = new AlertDialog.DialogBuilder(MainActivity.this)
                                    .setTitle(MainActivity.this.getString(R.string.menu_bookmark))
                                    .setMessage(MainActivity.this.getString(R.string.learn_by_marked_dialog_content))
                                    .setConfirmText(MainActivity.this.getResources().getString(R.string.text_ok));
                            dialog.show();
                        }
                        break;
                    }
                    case 3: {
                        // Settings opens only from the ad's close callback, like the other
                        // ad-gated routes on this screen.
                        AdsManager.getInstance().showInterstitialDefault(new AdCallback() {
                            @Override
                            public void onAdClosed() {
                                Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
                                startActivity(intent);
                            }
                        });
                        break;
                    }
                    case 4: {
                        try {
                            // Builds a message/rfc822 send intent to one fixed support address,
                            // with the subject and body filled in. setPackage limits the target to
                            // a single mail app package, and any exception thrown here is
                            // swallowed, so a failure leaves the tap with no visible effect.
                            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                            emailIntent.setType("message/rfc822");
                            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"support@developer.example"});
                            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Help " + MainActivity.this.getResources().getString(R.string.app_name));
                            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Please help me with your application..");
                            emailIntent.setPackage("com.google.android.gm");

                            startActivity(Intent.createChooser(emailIntent, "Help " + MainActivity.this.getResources().getString(R.string.app_name)));
                        } catch (Exception ex) {
                        }
                        break;
                    }
                    case 5: {
                        try {
                            // Tries the store app's developer page first. If no activity handles
                            // the market scheme, ActivityNotFoundException leads to the web
                            // version of the same page.
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://developer?id=Example.Developer")));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/developer?id=Example.Developer")));
                        }
                        break;
                    }
                    case 6: {
                        try {
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("text/plain");
                            share.putExtra(Intent.EXTRA_SUBJECT, MainActivity.this.getResources().getString(R.string.app_name));

                            // The message is a newline, the app name and a blank line, followed by
                            // the store details link built from appPackage.
                            String shareMessage = "\n" + MainActivity.this.getResources().getString(R.string.app_name) + "\n\n";
                            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + appPackage;

                            share.putExtra(Intent.EXTRA_TEXT, shareMessage);
                            startActivity(Intent.createChooser(share, "Share " + MainActivity.this.getResources().getString(R.string.app_name)));
                        } catch (Exception ex) {
                        }
                        break;
                    }
                    case 7:
                        // Same market-then-web fallback as case 5, but it opens this app's own
                        // listing.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + appPackage)));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage)));
                        }
                        break;
                }
            }
        }, 300L);
    }

    /**
     * Shows a promotion for another app whose name, texts, images, icon and package come from
     * PreferenceStore keys prefixed other_. isExit changes the cancel button's label to exit and
     * makes that button finish the activity. Both install controls open the store listing and then
     * finish the activity whatever isExit is.
     */
    public void showMoreAppDialog(final boolean isExit) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Touching outside or pressing back cancels the dialog without finishing the activity,
        // even in exit mode, because only the cancel button's listener calls finish.
        dialog.setCanceledOnTouchOutside(true);

        dialog.setCancelable(true);
        dialog.setContentView(R.layout.ko_customdialog_moreapp);


        TextView cancelButton = dialog.findViewById(R.id.btn_custom_dialog_exit_quit);
        TextView installButton = dialog.findViewById(R.id.btn_custom_dialog_exit_ok);
        TextView appNameTxt = dialog.findViewById(R.id.tv_app_name);
        ImageView iconApp = dialog.findViewById(R.id.icon_app);
        com.rey.material.widget.TextView btnInstall = dialog.findViewById(R.id.btn_install);
        TextView description1 = dialog.findViewById(R.id.tv_description_1);
        TextView description2 = dialog.findViewById(R.id.tv_description_2);

        ImageView imgAds1 = dialog.findViewById(R.id.img_ads_1);
        ImageView imgAds2 = dialog.findViewById(R.id.img_ads_2);
        ImageView imgAds3 = dialog.findViewById(R.id.img_ads_3);

        // Fonts are read from assets each time the dialog is built. The regular face is applied to
        // the two descriptions last, so they end up regular.
        Typeface tf = Typeface.createFromAsset(getAssets(),
                "fonts/RobotoCondensed-Regular.ttf");
        cancelButton.setTypeface(tf);
        appNameTxt.setTypeface(tf);
        btnInstall.setTypeface(tf);

        tf = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Bold.ttf");

        installButton.setTypeface(tf);
        description1.setTypeface(tf);
        description2.setTypeface(tf);

        tf = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf");
        description1.setTypeface(tf);
        description2.setTypeface(tf);

        appNameTxt.setText(PreferenceStore.getString("other_name"));
        description1.setText(PreferenceStore.getString("other_des1"));
        description2.setText(PreferenceStore.getString("other_des2"));
        cancelButton.setVisibility(View.VISIBLE);
        iconApp.setVisibility(View.VISIBLE);

        // The placeholder shows while each of the three promotional images loads; the icon load
        // below does not use these options.
        ImageOptions options = new ImageOptions();
        options.setPlaceholderResource(R.drawable.ads_default_bg);

        ImageLoader.with(this)
                .apply(options)
                .load(PreferenceStore.getString("other_img1"))
                .into(imgAds1);
        ImageLoader.with(this)
                .apply(options)
                .load(PreferenceStore.getString("other_img2"))
                .into(imgAds2);
        ImageLoader.with(this)
                .apply(options)
                .load(PreferenceStore.getString("other_img3"))
                .into(imgAds3);

        ImageLoader.with(this)
                .load(PreferenceStore.getString("other_icon"))
                .into(iconApp);

        installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed first. The market URI is tried next, and
                // ActivityNotFoundException means no app handles it, so the web listing for the
                // same package opens instead.
                dialog.cancel();
                dialog.dismiss();
                String appPkg = PreferenceStore.getString("other_package");
                try {
                    MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + appPkg)));
                } catch (ActivityNotFoundException anfe) {
                    MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + appPkg)));
                }

                MainActivity.this.finish();
            }
        });
        // A second install control in the layout that behaves exactly like installButton.
        btnInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
                String appPkg = PreferenceStore.getString("other_package");
                try {
                    MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + appPkg)));
                } catch (ActivityNotFoundException anfe) {
                    MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + appPkg)));
                }

                MainActivity.this.finish();
            }
        });
        // Only the label is set here; whether the button finishes the activity is decided by
        // isExit in its listener below.
        if (isExit) {
            cancelButton.setText(getString(R.string.exit));
        } else {
            cancelButton.setText(getString(R.string.text_cancel));
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();

                if (isExit) {
                    MainActivity.this.finish();
                }
            }
        });
        dialog.show();
    }

    /**
     * Shows a promotion built from newapp_ keys that the user cannot close: it is not cancelable,
     * touching outside does nothing, the cancel button is invisible and the install controls never
     * dismiss it. onCreate shows it whenever the newapp_redirect flag is set and then skips the
     * settings suggestion and the daily check.
     */
    public void showNewAppDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.setCanceledOnTouchOutside(false);

        dialog.setCancelable(false);
        dialog.setContentView(R.layout.ko_customdialog_moreapp);


        TextView cancelButton = dialog.findViewById(R.id.btn_custom_dialog_exit_quit);
        TextView installButton = dialog.findViewById(R.id.btn_custom_dialog_exit_ok);
        TextView appNameTxt = dialog.findViewById(R.id.tv_app_name);
        ImageView iconApp = dialog.findViewById(R.id.icon_app);
        com.rey.material.widget.TextView btnInstall = dialog.findViewById(R.id.btn_install);
        TextView description1 = dialog.findViewById(R.id.tv_description_1);
        TextView description2 = dialog.findViewById(R.id.tv_description_2);

        ImageView imgAds1 = dialog.findViewById(R.id.img_ads_1);
        ImageView imgAds2 = dialog.findViewById(R.id.img_ads_2);
        ImageView imgAds3 = dialog.findViewById(R.id.img_ads_3);

        appNameTxt.setText(PreferenceStore.getString("newapp_name"));
        description1.setText(PreferenceStore.getString("newapp_des1"));
        description2.setText(PreferenceStore.getString("newapp_des2"));
        cancelButton.setVisibility(View.INVISIBLE);
        // GONE removes the icon from the layout, while INVISIBLE keeps the cancel button's space.
        iconApp.setVisibility(View.GONE);

        ImageOptions options = new ImageOptions();
        options.setPlaceholderResource(R.drawable.ads_default_bg);

        ImageLoader.with(this)
                .apply(options)
                .load(PreferenceStore.getString("newapp_img1"))
                .into(imgAds1);
        ImageLoader.with(this)
                .apply(options)
                .load(PreferenceStore.getString("newapp_img2"))
                .into(imgAds2);
        ImageLoader.with(this)
                .apply(options)
                .load(PreferenceStore.getString("newapp_img3"))
                .into(imgAds3);

        // Install leaves both the dialog and the activity in place, so on returning from the store
        // the same dialog is still shown.
        installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appPkg = PreferenceStore.getString("newapp_package");
                try {
                    MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + appPkg)));
                } catch (ActivityNotFoundException anfe) {
                    MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + appPkg)));
                }
            }
        });
        // Same store-then-web fallback as installButton, read from newapp_package.
        btnInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appPkg = PreferenceStore.getString("newapp_package");
                try {
                    MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + appPkg)));
                } catch (ActivityNotFoundException anfe) {
                    MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + appPkg)));
                }
            }
        });

        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes priority: back only closes it.
        if (drawer != null && drawer.isOpen()) {
            drawer.close();
            return;
        }

        // Fragment back-stack entries are popped before any dialog logic runs; the dialogs appear
        // only at the root.
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        if (backStackCount > 0) {
            super.onBackPressed();
        } else {

            // With other_redirect set and the promoted package not installed, back presses
            // alternate between the exit dialog and the other-app dialog in exit mode. In every
            // other case the exit dialog appears until DisplayUtils reports the app as rated,
            // after which back leaves normally.
            if (PreferenceStore.getFlag("other_redirect")) {
                // isAppInstalled returns false on NameNotFoundException, so an unknown package
                // name counts as not installed.
                if (!isAppInstalled(PreferenceStore.getString("other_package"), getPackageManager())) {
                    // Alternate between the exit dialog and the other-app dialog
                    if (PreferenceStore.getInt("showValue", 0) % 2 == 0) {
                        PreferenceStore.putInt("showValue", PreferenceStore.getInt("showValue", 0) + 1);
                        showExitDialog();
                    } else {
                        PreferenceStore.putInt("showValue", PreferenceStore.getInt("showValue", 0) + 1);
                        showMoreAppDialog(true);
                    }
                } else {
                    if (!DisplayUtils.isRated(this)) {
                        showExitDialog();
                    } else {
                        super.onBackPressed();
                    }

                }
            } else {
                if (!DisplayUtils.isRated(this)) {
                    showExitDialog();
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_activity_main);

        // Order matters: setupDrawer assigns the drawer before setupMenuButtons installs the
        // listener that toggles it.
        setupDrawer();
        bindHomeIcons();
        setBackgroundImage();
        setupMenuButtons();

        // Registers this instance as the CustomModel singleton's listener; updateStateOrVehicle is
        // the callback it receives.
        CustomModel.getInstance().setListener(this);

        // A "step" extra of "dotest" relaunches a fresh MainActivity and finishes this one; the
        // startup dialogs are left to the new instance.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            String step = b.getString("step");
            if (step != null && step.equals("dotest")) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
                return;
            }
        }

        // Posts a delayed runnable for value 1.
        handleDrawerItem(1);

        // The startup dialogs are exclusive. newapp_redirect wins; otherwise the settings
        // suggestion appears once, with show_settings set right after; otherwise the daily
        // promotion check runs.
        if (PreferenceStore.getFlag("newapp_redirect")) {
            showNewAppDialog();
        } else if (!PreferenceStore.getBoolean("show_settings", false)) {
            showSuggestSettingsDialog();
            PreferenceStore.putBoolean("show_settings", true);
        } else {
            // The first run of the daily check only records today's date, so no promotion appears
            // that day.
            if (PreferenceStore.getString("current_date") == null) {
                try {
                    Date currentTime = Calendar.getInstance().getTime();
                    SimpleDateFormat dateFormat = new SimpleDateFormat(
                            "dd-MM-yyyy");
                    String formattedDate = dateFormat.format(currentTime);
                    PreferenceStore.putString("current_date", formattedDate);
                } catch (Exception e) {
                }
            }

            try {
                Date currentTime = Calendar.getInstance().getTime();
                System.out.println("Current time => " + currentTime);
                SimpleDateFormat dateFormat = new SimpleDateFormat(
                        "dd-MM-yyyy");
                // Dates are compared as dd-MM-yyyy strings. A stored value from any other day
                // triggers the promotion and is overwritten with today, so further launches on the
                // same day see equal strings. An empty stored value skips the check.
                String todayDate = dateFormat.format(currentTime);
                String storedDate = PreferenceStore.getString("current_date");
                if (storedDate == null)
                    storedDate = "";

                if (!storedDate.equals(todayDate) && !storedDate.isEmpty()) {
                    PreferenceStore.putString("current_date", todayDate);

                    // Ad-free users see neither dialog. Otherwise other_redirect chooses between
                    // the other-app promotion in non-exit mode and the upgrade dialog.
                    if (PreferenceStore.getFlag("other_redirect")) {
                        if (!DisplayUtils.isAdFree(this)) {
                            showMoreAppDialog(false);
                        }
                    } else {
                        if (!DisplayUtils.isAdFree(this)) {
                            showUpgradeDialog();
                        }
                    }
                }

            } catch (Exception e) {
            }

        }
        // Runs on every onCreate path that does not relaunch, including when a startup dialog is
        // showing.
        AdsManager.getInstance().loadHighNativeDefault(this);
    }

    /**
     * Runs on every return to the screen. It picks a new subtitle and three new random signs, and
     * replaces the sign tile listeners so that taps open the signs currently shown.
     */
    @Override
    public void onResume() {
        super.onResume();

        subTitle = findViewById(R.id.sub_title);
        Random random = new Random();
        // nextInt(length) yields a value from 0 to length-1; an empty subTitles array makes
        // nextInt throw IllegalArgumentException.
        int randomNumber = random.nextInt(DisplayUtils.subTitles.length);
        if (randomNumber < DisplayUtils.subTitles.length) {
            subTitle.setText(DisplayUtils.subTitles[randomNumber]);
        } else {
            subTitle.setText(DisplayUtils.subTitles[0]);
        }

        // A new database instance is opened and closed on each resume, and failures while closing
        // are ignored.
        MalayDatabase malayDatabase = new MalayDatabase(this);
        ArrayList<TrafficSignDetail> trafficSignDetails = malayDatabase.getRandomTrafficSigns();
        try {
            malayDatabase.close();
        } catch (Exception e) {
        }

        // Needs at least three signs, because get(0) to get(2) throw IndexOutOfBoundsException on
        // a shorter list.
        TrafficSignDetail sign1 = trafficSignDetails.get(0);
        // The file extension is rewritten to .webp and the file is loaded from the img/signal
        // asset folder. For example, "stop.png " becomes "stop.webp" once trim removes the
        // trailing space.
        ImageLoader.with(this)
                .load(Uri.parse("file:///android_asset/img/signal/" + sign1.getImage().replace(".png", ".webp").replace(".jpg", ".webp").replace(".jpeg", ".webp").trim()))
                .into(signImage1);
        signDetail1.setText(sign1.getName());

        TrafficSignDetail sign2 = trafficSignDetails.get(1);
        ImageLoader.with(this)
                .load(Uri.parse("file:///android_asset/img/signal/" + sign2.getImage().replace(".png", ".webp").replace(".jpg", ".webp").replace(".jpeg", ".webp").trim()))
                .into(signImage2);
        signDetail2.setText(sign2.getName());

        TrafficSignDetail sign3 = trafficSignDetails.get(2);
        ImageLoader.with(this)
                .load(Uri.parse("file:///android_asset/img/signal/" + sign3.getImage().replace(".png", ".webp").replace(".jpg", ".webp").replace(".jpeg", ".webp").trim()))
                .into(signImage3);
        signDetail3.setText(sign3.getName());

        // New listener instances each resume capture the signs loaded above.
        signIcon1.setOnClickListener(new SignListener1(this, sign1));
        signIcon2.setOnClickListener(new SignListener2(this, sign2));
        signIcon3.setOnClickListener(new SignListener3(this, sign3));
    }

    /**
     * Required by CustomModel.OnCustomStateListener; the home screen takes no action on this
     * notification.
     */
    @Override
    public void updateStateOrVehicle() {
    }

    /**
     * Offers to open settings, using a hard-coded title and message rather than string resources,
     * plus a custom view. OK closes an open drawer and starts SettingsActivity; cancel does
     * nothing. onCreate shows it once, guarded by show_settings.
     */
    public void showSuggestSettingsDialog() {

        View customLayout = getLayoutInflater().inflate(R.layout.view_suggest_settings, null);

        AlertDialog.DialogBuilder dialogBuilder = new AlertDialog.DialogBuilder(this)
                .setTitle("Tukar tema dan saiz fon apl")
                .setMessage("Pergi ke Menu kiri -> Tetapan untuk menukar tema dan saiz fon apl. Pilih tema gelap untuk melindungi mata anda apabila menggunakan aplikasi untuk masa yang lama.")
                .setNegativeText(getString(R.string.text_cancel))
                .setPositiveText(getString(R.string.text_ok))
                .setNegativeListener(new AlertDialog.DialogClickListener() {
                    @Override
                    public void onClick() {
                    }
                })
                .setPositiveListener(new AlertDialog.DialogClickListener() {
                    @Override
                    public void onClick() {
                        if (drawer.isOpen()) {
                            drawer.close();
                        }
                        Intent i = new Intent(MainActivity.this, SettingsActivity.class);
                        startActivity(i);
                    }
                })
                .setCustomView(customLayout);
        dialogBuilder.show();
    }

    /**
     * Probes the package manager with flag 0, which requests no extra package details;
     * NameNotFoundException means the package is not installed.
     */
    private boolean isAppInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException notFoundException) {
            return false;
        }
    }

    /**
     * Called by TaploScreenCallback after the seventh icon's interstitial closes.
     */
    public void openTaploScreen() {
        Intent i = new Intent(this, TaploActivityScreen.class);
        startActivity(i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Shows traffic signs grouped by category as swipeable tabs, with one CategoryFragment page per
 * category read from MalayDatabase. onCreate loads the categories, locks portrait, and builds the
 * pages with each category's id, name and detail as arguments. It then links SmartTabLayout to the
 * pager and restyles the tab backgrounds. When launched with extras, it jumps to the tab of the
 * passed sign. The database is closed in onDestroy.
 */
package com.calvonex.driver.license.test.trafficsigns;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.rey.material.widget.FrameLayout;
import com.calvonex.driver.license.test.R;
import com.calvonex.driver.license.test.main.BaseActivity;
import com.calvonex.driver.license.test.model.TrafficSignCategory;
import com.calvonex.driver.license.test.model.TrafficSignDetail;

import ads.AdsManager;
import app.malay.database.MalayDatabase;
import fragment.CategoryFragment;

import java.util.ArrayList;

public class TrafficSignsAcitivty extends BaseActivity {


    private ViewPager viewPager;
    private TrafficSignDetail initialSign;

    private MalayDatabase database;
    private ArrayList<TrafficSignCategory> categories;


    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        database = new MalayDatabase(this);
        // Loaded before the layout. The list order sets the page order, and both loops below walk
        // it by index.
        categories = database.getTrafficSignCategories();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.ko_traffic_signs);
        // The back frame gets a rounded background and a BackButtonListener, which throttles
        // clicks before calling onBackPressed.
        applyRoundedBackground((FrameLayout) findViewById(R.id.btn_back));
        FrameLayout btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new BackButtonListener(this));
        // The TextView with id timeCounter holds the screen title here.
        TextView title = findViewById(R.id.timeCounter);
        title.setText(getString(R.string.traffic_sign_title));

        //Creating a pager view
        viewPager = findViewById(R.id.viewpager);
        //Creating the pager adapter
        FragmentPagerItems pages = new FragmentPagerItems(this);
        for (int i = 0; i < categories.size(); i++) {
            // Each bundle becomes the arguments of that page's CategoryFragment. The category name
            // also serves as the tab title.
            Bundle bundle = new Bundle();
            bundle.putInt("categoryId", categories.get(i).getId());
            bundle.putString("categoryName", categories.get(i).getName());
            bundle.putString("categoryDetail", categories.get(i).getDetail());
            pages.add(FragmentPagerItem.of(categories.get(i).getName(), CategoryFragment.class, bundle));
        }

        FragmentPagerItemAdapter pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(pagerAdapter);
        //Adding the tabs using smart tab
        SmartTabLayout viewPagerTab = findViewById(R.id.tabLayout);
        viewPagerTab.setViewPager(viewPager);
        for (int i = 0; i < categories.size(); i++) {
            // Treats the tab layout's first child as the container of tab views, indexed the same
            // way as the pages. Missing children come back null and are skipped.
            View tabView = ((ViewGroup) viewPagerTab.getChildAt(0)).getChildAt(i);
            if (tabView != null && tabView.getBackground() instanceof RippleDrawable) {
                RippleDrawable rippleDrawable = (RippleDrawable) tabView.getBackground();
                if (null != rippleDrawable) {
                    rippleDrawable.setColor(ColorStateList.valueOf(getResources().getColor(R.color.transparent)));
                    // Only tabs whose background is a RippleDrawable get bg_tab. Other tabs keep
                    // their background.
                    tabView.setBackground(getDrawable(R.drawable.bg_tab));
                }
            }
        }
        if (getIntent().getExtras() != null) {
            initialSign = getIntent().getExtras().getParcelable("sign");
            // Posting lets the jump run after onCreate returns. Passing false switches pages
            // without the scroll animation.
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The page index is category_id minus one, so category_id 3 opens the third
                    // page (index 2). This matches only when categories are listed in id order
                    // starting at 1.
                    viewPager.setCurrentItem(initialSign.getCategory_id() - 1, false);

                }
            }, 10);
        }

        AdsManager.getInstance().observeBannerLayout(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Any failure while closing is swallowed so teardown continues.
            database.close();
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

/*
 * Shows a two-tab screen whose tabs and ViewPager pages drive each other, along with a banner and
 * full-screen ads. onCreate binds the views, builds the tabs and adapter through setupViewPager,
 * and then installs the toolbar and the ads. Tapping a tab moves the pager through onTabSelected,
 * and swiping updates the selected tab through TabLayoutOnPageChangeListener. A full-screen ad is
 * requested once at creation and again on every tab selection.
 */
package com.ralrovo.phoneswitch.ui.activities;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralrovo.phoneswitch.ui.adapters.PagerAdapter;

import engine.app.adshandler.AHandler;

public class NotificationActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    private Toolbar toolbar;
    private ViewPager viewPager;
    private TabLayout tabLayout;
   private PagerAdapter pagerAdapter;
    private LinearLayout adsBanner;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.galrifen.poleshare.R.layout.activity_notification);
        adsBanner = findViewById(com.galrifen.poleshare.R.id.adsbanner);
        toolbar = findViewById(com.galrifen.poleshare.R.id.toolBar);
        tabLayout = findViewById(com.galrifen.poleshare.R.id.tabs);
        viewPager = findViewById(com.galrifen.poleshare.R.id.viewPager);
             // This runs before setSupportActionBar and adds the tabs first, because the adapter
             // takes its page count from the tab count.
             setupViewPager();
        setSupportActionBar(toolbar);
        adsBanner.addView(AHandler.getInstance().getBannerHeader(this,"Noti"));
        AHandler.getInstance().showFullAds(NotificationActivity.this, false);

    }
    private void setupViewPager() {
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(com.evdadex.R.string.paused_receiving)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(com.evdadex.R.string.pending_imports)));
        // The tab count is 2 at this point, so PagerAdapter serves positions 0 and 1.
        pagerAdapter = new PagerAdapter(getSupportFragmentManager(),
                tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both pages alive while they are off screen, so switching tabs does
        // not recreate them.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.addOnTabSelectedListener(this);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Starting with the extra from_pending_import set to true opens the second tab; otherwise
        // the pager stays on page 0.
        if (getIntent()!=null && getIntent().getBooleanExtra("from_pending_import",false)){
            viewPager.setCurrentItem(1);
        }
    }
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only logs the trim level at error priority; no memory is released here.
        Log.e("WebShareActivity", "Error in onTrimMemory " + level);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Every selection requests a full-screen ad before the page changes, including a selection
        // caused by a swipe.
        AHandler.getInstance().showFullAds(NotificationActivity.this, false);
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}

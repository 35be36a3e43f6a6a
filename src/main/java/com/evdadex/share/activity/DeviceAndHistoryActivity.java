package com.evdadex.share.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galrifen.poleshare.R;
import com.evdadex.share.data.DateUtils;
import com.evdadex.share.fragment.DeviceHistoryFragment;
import com.evdadex.share.history.HistoryItem;

import i.a0.s_2;
import i.n.d.p_2;
import i.n.d.t_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceAndHistoryActivity extends BaseActivity
{
    public ViewPager viewPager;                           /* ViewPager for switching between Tabs(Device,History) */
    public DeviceAndHistoryActivity.TabsAdapter pagerAdapter;   /* PagerAdapter for Tabs switching with swiping */
    public List<HistoryItem> historyItems;     /* history list */
    public TabLayout tabLayout;                        /* TabLayout reference */


    public class TabsAdapter extends t_2
    {
        /* Constructor to create Tab Adapter */
        public TabsAdapter(p_2 fm)
        {
            super(fm);
        }

        /* This method return the title of the tab according to the position. */
        @Override
        public CharSequence a(int position) {
            switch (position)
            {
                case 0:
                    return getResources().getString(R.string.device);
                case 1:
                    return getResources().getString(R.string.history);

            }
            // Positions outside 0 and 1 have no title.
            return null;
        }

        /* This method return the fragment for the every position in the View Pager. */
        @Override
        public Fragment b(int position) {
            // Every position other than 0 maps to type 1, and a new fragment is built on each
            // call.
            int ntype = position==0 ?  0: 1;
            Fragment fragment = new DeviceHistoryFragment();
            Bundle args = new Bundle();
            args.putInt("type", ntype);
            fragment.setArguments(args);
            return fragment;
        }

        /* This method returns the number of tabs for the tabs Strip. */
        @Override
        public int a()
        {
            return 2;
        }
    }


    /* This method sets the layout file of the activity. */
    public void setLayout() {
        setContentView(R.layout.activity_device_and_history);
    }
    /* This method handles all the initial work of this activity.*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout();
        /* creating toolbar */
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_file_new));
        setSupportActionBar(toolbar);
        getSupportActionBar().c(true);
        /* getting   SupportActionBar to show back button and change title */
        i.b.k.a actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.c(true);
            actionBar.d(true);
            actionBar.a(getString(R.string.title_activity_device_and_history));
        }
        // Passing true shows the progress dialog during the first load.
        loadHistory(true);
    }


    /* This overrided method handles the back button of the toolbar.*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


      @Override
    public void onResume() {
        super.onResume();
        // The static flag set elsewhere triggers a reload on return; setupViewPager clears it
        // again.
        if (DeviceHistoryFragment.dataChanged) {
            loadHistory(true);
        }
    }
    
     @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * isType controls only whether the progress dialog is shown; the load and pager rebuild always
     * happen.
     */
    public void loadHistory(boolean isType) {
        new AsyncTask<Context, Void, List<HistoryItem>>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                if (isType) {
                    DeviceAndHistoryActivity.this.showProgressDialog(null);
                }
            }
            @Override
            public List<HistoryItem> doInBackground(Context... params) {
                List<HistoryItem> items = s_2.a_5(params[0]);
                // A null result skips sorting and is handed to onPostExecute unchanged.
                if (items != null) {
                    /* newest entries first */
                    Collections.sort(items, (HistoryItem first, HistoryItem second) -> DateUtils.parse(second.date).compareTo(DateUtils.parse(first.date)));
                }
                return items;
            }

            @Override
            public void onPostExecute(List<HistoryItem> items) {
                super.onPostExecute(items);
                historyItems = items != null ? items : new ArrayList<>();

                Log.d("DeviceAndActivity", "DeviceAndHistoryActivity.updateHistory..." + historyItems.size());

                TextView view = (TextView) findViewById(R.id.no_history);

                if (historyItems.size() > 0) {
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                } else {
                    view.setText(getResources().getString(R.string.no_history));
                    view.setVisibility(View.VISIBLE);
                }

                // The pager is rebuilt after every load so the fragments pick up the new history.
                setupViewPager();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);
    }

    /* This method set te View Pager for the activity. */
    public void setupViewPager() {
        DeviceHistoryFragment.dataChanged = false;                   /* the pager is rebuilt with the current data */
        int position = 0;
        this.pagerAdapter = new DeviceAndHistoryActivity.TabsAdapter(this.getSupportFragmentManager());  /* create the Pager Adapter */
        if (null != this.viewPager) {                             /* If view pager is created */
            position = this.viewPager.getCurrentItem();               /* get selected tab index first then set it back after restarting view pager and its adapter */
        }
        viewPager = findViewById(R.id.container);
        this.viewPager.setAdapter(this.pagerAdapter);
        // A new adapter starts on tab 0, so the earlier tab is restored only when it was not 0.
        if (position != 0) {
            this.viewPager.setCurrentItem(position);
        }
        this.tabLayout = this.findViewById(R.id.tabLayout);
        // Re-linked after each rebuild so the tab strip follows the new adapter.
        this.tabLayout.setupWithViewPager(this.viewPager);
    }

}

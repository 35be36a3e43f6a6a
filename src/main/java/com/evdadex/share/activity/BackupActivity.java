/*
 * Shows a two-tab screen, installed apps and restore, in a ViewPager, and filters the visible
 * tab's app list by name from the toolbar search. onCreate adds the two fragments and their titles
 * to the pager adapter in tab order. filterItems relies on that order, because it looks up the
 * current fragment by the pager's current position. It builds a filtered copy of that fragment's
 * appList, puts the copy into the fragment's adapter and shows or hides the fragment's empty view.
 * An ad banner is made visible only when FileUtils.canShowBanner allows it.
 */
package com.evdadex.share.activity;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galrifen.poleshare.R;
import com.evdadex.share.adapter.TabPagerAdapter;
import com.evdadex.share.data.AppItem;
import com.evdadex.share.fragment.InstalledAppsFragment;
import com.evdadex.share.fragment.RestoreFragment;
import com.evdadex.share.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BackupActivity extends BaseActivity {

    /**
     * Static, so it is built once, when the class is initialized, from SendActivity.baseDirectory
     * at that moment; with a base of "/x" it becomes "/x/Archived" on a "/" separator.
     */
    public static String archiveDirectory = SendActivity.baseDirectory + File.separator + "Archived";
    public boolean searchFlag;
    public boolean isNewBackup;
    public boolean restoreFlag;
    public ViewPager pager;
    public List<AppItem> fileList = new ArrayList();
    public TabPagerAdapter pagerAdapter;
    public List<AppItem> originalFileList = new ArrayList();

    public BackupActivity() {
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false when the launching intent carries no isNewBackup extra.
        this.isNewBackup = getIntent().getBooleanExtra("isNewBackup", false);
        setContentView(R.layout.backup_activity);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        i.b.k.a supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.c(true);
            supportActionBar.d(true);
        }
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        this.pager = (ViewPager) findViewById(R.id.pager);
        this.pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), 2);
        TabPagerAdapter installedAdapter = this.pagerAdapter;
        String string = getString(R.string.frag_installed);
        // fragments and titles are parallel lists, so index 0 is the installed tab and index 1 the
        // restore tab; filterItems depends on this order matching pager positions.
        installedAdapter.fragments.add(new InstalledAppsFragment());
        installedAdapter.titles.add(string);
        TabPagerAdapter restoreAdapter = this.pagerAdapter;
        String string2 = getString(R.string.frag_restore);
        restoreAdapter.fragments.add(new RestoreFragment());
        restoreAdapter.titles.add(string2);
        // The adapter is set only after both fragments are added, so the pager sees both pages
        // from the start.
        this.pager.setAdapter(this.pagerAdapter);
        this.pager.setOffscreenPageLimit(this.pagerAdapter.a());
        this.pager.a(new BackupPageChangeListener(this));
        if (tabLayout != null) {
            tabLayout.setupWithViewPager(this.pager);
        }
        j.d.a.b();
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.adsbanner);
        // The banner stays at its layout visibility unless both the helper allows it and the view
        // exists.
        if (FileUtils.canShowBanner(this) && linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.backup_search, menu);
        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        final SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        EditText textView = (EditText) searchView.findViewById(i.b.f.search_src_text);
        textView.setTextColor(getResources().getColor(R.color.deep_white));
        textView.setHintTextColor(getResources().getColor(R.color.deep_white));
        // The first callback re-filters the current tab with each string it gets; both callbacks
        // return false.
        searchView.setOnQueryTextListener(new SearchView.l_2() {
            @Override
            public boolean a(String s2) {
                BackupActivity.filterItems(BackupActivity.this, s2);
                return false;
            }

            @Override
            public boolean b(String s2) {
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity but still falls through to super, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static helper that takes the activity explicitly. Matching is a case-insensitive substring
     * test: the query "ma" keeps "Maps" and "Gmail" and drops "Drive". An empty query keeps every
     * item, because every string contains "".
     */
    public static void filterItems(BackupActivity backupActivity, String search_text) {
        ArrayList<AppItem> filterList = new ArrayList<>();
        Fragment tempFragment = backupActivity.pagerAdapter.fragments.get(backupActivity.pager.getCurrentItem());
        boolean instFlag = tempFragment instanceof InstalledAppsFragment;
        boolean restFlag = tempFragment instanceof RestoreFragment;
        if (instFlag) {
            // Each query starts again from the fragment's full appList and works on a new list, so
            // widening a query brings back items that an earlier, narrower query removed.
            filterList.addAll(((InstalledAppsFragment) tempFragment).appList);
        } else if (restFlag) {
            filterList.addAll(((RestoreFragment) tempFragment).appList);
        }
        Iterator<AppItem> it = filterList.iterator();
        while (it.hasNext()) {
            String title = it.next().name;
            // An item is removed only when its name is non-null and lacks the query, so items with
            // a null name always stay in the result.
            if (!(title == null || title.toLowerCase().contains(search_text.toLowerCase()))) {
                it.remove();
            }
        }
        if (instFlag) {
            InstalledAppsFragment installed_frag = (InstalledAppsFragment) tempFragment;
            // If the fragment has no adapter yet, the filtered list is dropped and nothing on
            // screen changes.
            if (installed_frag.adapter != null) {
                installed_frag.adapter.items = filterList;
                boolean[] selected = new boolean[filterList.size()];
                installed_frag.adapter.notifyDataSetChanged();
                installed_frag.adapter.notifyDataSetChanged();
                if (filterList.size() == 0) {
                    // 0 is View.VISIBLE and 8 is View.GONE, so the empty view appears only when no
                    // item matched.
                    installed_frag.emptyView.setVisibility(0);
                    return;
                } else {
                    installed_frag.emptyView.setVisibility(8);
                    return;
                }
            } else {
                return;
            }
        }
        // Reached only when the current page is not the installed-apps fragment.
        if (restFlag) {
            RestoreFragment restore_frag = (RestoreFragment) tempFragment;
            if (restore_frag.adapter != null) {
                restore_frag.adapter.items = filterList;
                boolean[] selected2 = new boolean[filterList.size()];
                restore_frag.adapter.notifyDataSetChanged();
                restore_frag.adapter.notifyDataSetChanged();
                if (filterList.size() == 0) {
                    restore_frag.emptyView.setVisibility(0);
                } else {
                    restore_frag.emptyView.setVisibility(8);
                }
            }
        }
    }

}

/*
 * Shows file search results for a query in a sectioned grid and keeps a selection of files and
 * contact cards, whose total a bottom send bar reports. onCreate reads the query and filter
 * extras, sets up the toolbar and records the query as a recent suggestion. It starts loading if
 * storage permission is held and asks for it otherwise; onRequestPermissionsResult loads after a
 * grant or offers to ask again. loadResults runs one SearchTask at a time and builds the adapter
 * when results arrive. The send button broadcasts locally and closes, while back and cancel clear
 * the selection first.
 */
package com.galrifen.poleshare.ui.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.share.core.config.AppConfig;
import app.share.core.model.FileItem;
import app.share.core.model.VCardItem;
import app.share.core.search.SearchTask;
import app.share.core.ui.adapter.ResultsAdapter;
import app.share.core.ui.adapter.SectionSpanSizeLookup;
import app.share.core.ui.adapter.SectionedAdapter;
import app.share.core.ui.base.BaseActivity;
import app.share.core.ui.base.SearchItemOptionsListener;
import app.share.core.util.FileUtils;

import com.google.android.material.snackbar.Snackbar;
import com.galrifen.poleshare.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import ads.manager.AdManager;

public class SearchActivityNew extends BaseActivity implements View.OnClickListener {
    public ResultsAdapter adapter;
    public GridLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public SearchTask searchTask;
    /**
     * selectedFiles and selectedItems together give the count on the send button and the emptiness
     * check in onClick.
     */
    public ArrayList<File> selectedFiles = new ArrayList();
    public ArrayList<VCardItem> selectedItems = new ArrayList();
    public String query;
    public ArrayList<FileItem> searchResults = new ArrayList<>();
    public Button cancelButton;
    public Button sendButton;
    public LinearLayout sendLayout;
    public boolean fromReceivedFiles = false;
    /**
     * The default of 1 holds only when the intent carries no extras; see onCreate.
     */
    public int filterType = 1;

    /**
     * Builds a dialog titled with the file name that lists size, path and last-modified day
     * formatted as dd-MM-yyyy. A file that no longer exists reports lastModified 0, so the epoch
     * is shown rather than an error.
     */
    public static void showFileDetails(SearchActivityNew activity, FileItem item) {
        StringBuilder sb = new StringBuilder();
        File file = new File(item.path);
        String title = file.getName();
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(file.lastModified());
        sb.append(activity.getString(R.string.size_s, new Object[]{FileUtils.formatFileSize(file)})).append("\n\n").append(activity.getString(R.string.path_s, new Object[]{item.path})).append("\n\n").append(activity.getString(R.string.date_s, new Object[]{DateFormat.format("dd-MM-yyyy", calendar).toString()})).append("\n");
        (new androidx.appcompat.app.AlertDialog.Builder(activity)).setTitle(title).setMessage(sb).setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * Returns true when PackageManager finds the package and false when it throws
     * NameNotFoundException.
     */
    public static boolean isPackageInstalled(SearchActivityNew activity, final String packageName) {
        PackageManager packageManager = activity.getPackageManager();
        boolean installed;
        try {
            packageManager.getPackageInfo(packageName, 1);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }

        return installed;
    }

    /**
     * Null or empty paths return false. Otherwise membership relies on File.equals, which compares
     * path strings, so the same file written with a different path string does not match.
     */
    public boolean isSelected(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            return this.selectedFiles.contains(file);
        } else {
            return false;
        }
    }

    /**
     * With a selection, back only clears it and hides the send bar (visibility 8 is View.GONE); a
     * second back then leaves the screen.
     */
    public void onBackPressed() {
        if (this.selectedFiles.size() > 0) {
            this.selectedFiles.clear();
            this.sendLayout.setVisibility(8);
            this.adapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onClick(View view) {
        // Cancel clears only selectedFiles; selectedItems keep their contents.
        if (view == this.cancelButton) {
            this.selectedFiles.clear();
            this.sendLayout.setVisibility(8);
            this.adapter.notifyDataSetChanged();
        } else if (view == this.sendButton) {
            // With nothing selected, a message is shown and the screen stays open.
            if (this.selectedFiles.size() + this.selectedItems.size() == 0) {
                Snackbar.make(view, "Please add files to send.", 0).setAction("Action", null).show();
                return;
            }

            // The broadcast carries the searchResults list under its extra key, not the selection
            // lists. Receivers must register for "custom-event-name" with LocalBroadcastManager in
            // this process.
            Intent localBroadcastIntent = new Intent("custom-event-name");
            localBroadcastIntent.putExtra("boradcast_searchActivity_search_list", searchResults);
            System.out.println("Check share prompt " + "CustomPromptForDataDisplay.listenerEvent" + searchResults.size());
            LocalBroadcastManager.getInstance(SearchActivityNew.this).sendBroadcast(localBroadcastIntent);
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.query = this.getIntent().getStringExtra("query");
        // Bundle.getInt returns 0 for a missing key, so extras that lack filter_type turn the
        // default 1 into 0; a missing from_received_files becomes false.
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            this.fromReceivedFiles = this.getIntent().getExtras().getBoolean("from_received_files");
            this.filterType = this.getIntent().getExtras().getInt("filter_type");
        }
        int spanCount = MainActivity.gridSpanCount;
        // The layout manager is built before the content view and is attached to the list below,
        // and later to the adapter once results arrive.
        this.layoutManager = new GridLayoutManager(this, spanCount);
        this.setContentView(R.layout.activity_search);
        this.setSupportActionBar((Toolbar)this.findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        String searchQuery = this.getIntent().getStringExtra("query");
        // Saves the query through the recent-suggestions provider with this authority, so it can
        // appear in later search suggestions.
        SearchRecentSuggestions recentSuggestions = new SearchRecentSuggestions(this, "com.galrifen.poleshare.MySuggestionProvider", 3);
        recentSuggestions.saveRecentQuery(searchQuery, null);
        this.setTitle(searchQuery);
        this.cancelButton = (Button)this.findViewById(R.id.btn_cancel);
        this.sendButton = (Button)this.findViewById(R.id.btn_send);
        this.sendLayout = (LinearLayout)this.findViewById(R.id.ll_send);
        this.sendButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.recyclerView = this.findViewById(R.id.list);
        if (this.recyclerView != null) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.recyclerView.setLayoutManager(this.layoutManager);
        }
        this.initLayout();
        // Without permission, loading waits until onRequestPermissionsResult reports a grant.
        if (this.hasStoragePermission()) {
            this.loadResults();
        } else {
            this.requestStoragePermission();
        }
        if (AppConfig.showAds) {
            AdManager.init();
            LinearLayout mAddView = (LinearLayout)this.findViewById(R.id.adsbanner);
        }
    }


    public void onDestroy() {
        if (this.searchTask != null) {
            // cancel(true) also allows a search that is still running to be interrupted.
            this.searchTask.cancel(true);
        }
        super.onDestroy();
        System.gc();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishes on Up, but still passes the item to super.
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 199 and the retry code 1001 used below are both handled here.
            case 1001:
            case 199:
                // Only grantResults[0] is checked, which for the 1001 retry is
                // READ_EXTERNAL_STORAGE; an empty array from an interrupted request does nothing.
                if (grantResults.length > 0) {
                    boolean granted;
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        granted = true;
                    } else {
                        granted = false;
                    }

                    if (granted) {
                        this.loadResults();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("Permission Denied");

                        builder.setMessage("You must grant storage permission in order for app to work properly.")
                                .setPositiveButton("Yes", (dialog, id) -> {
                                    // Retries with 1001, which comes back into this same case, so
                                    // the dialog can repeat until the permission is granted or
                                    // refused.
                                    ActivityCompat
                                            .requestPermissions(this,
                                                    new String[] {
                                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                    }, 1001);
                                })
                                .setNegativeButton("No",
                                        (dialog, id) -> {
                                            // if this button is clicked, just close
                                            // the dialog box and do nothing
                                            dialog.cancel();
                                        });
                        // Choosing No leaves the results unloaded and the screen open.
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                }
        }
    }

    public final void loadResults() {
        // A search still pending or running is left alone, so repeated calls never start a second
        // task; a new task is built only when none exists or the last one has finished.
        if (this.searchTask == null || this.searchTask.getStatus() == AsyncTask.Status.FINISHED) {
            this.searchTask = new SearchTask(this, fromReceivedFiles, new SearchTask.OnSearchListener() {
                public void onSearchResults(int requestCode, List<String> headers, List<List<FileItem>> groups) {
                    SearchActivityNew.this.hideProgress();
                    // Results count only when groups is non-null and both lists are non-empty;
                    // otherwise the no-data text is shown instead.
                    if (groups != null && groups.size() != 0 && headers.size() != 0) {
                        // A fresh adapter replaces any earlier one each time results arrive.
                        adapter = new ResultsAdapter(SearchActivityNew.this, headers, groups);
                        adapter.headerListener = new ResultsAdapter.HeaderListener() {
                            public void onHeaderSelected(int position) {
                            }
                        };
                        adapter.itemListener = new ResultsAdapter.ItemListener() {
                            public void onItemMoreSelected(FileItem item) {
                                showItemOptions(SearchActivityNew.this, item);
                            }
                        };

                        for (List<FileItem> group : groups) {
                            group.size();
                        }

                        // Sharing the grid's layout manager lets SectionSpanSizeLookup size each
                        // position from the adapter's sections.
                        SectionedAdapter adapterW = adapter;
                        adapterW.layoutManager = layoutManager;
                        if (adapterW.layoutManager != null) {
                            adapterW.layoutManager.setSpanSizeLookup(new SectionSpanSizeLookup(adapterW));
                        }
                        recyclerView.setAdapter(adapter);
                        } else {
                        findViewById(R.id.txt_nodata).setVisibility(View.VISIBLE);
                        }

                        }

                        // Progress updates from the task are ignored; only the final results are
                        // shown.
                        public void onSearchUpdate(int requestCode, List<FileItem> results, String path, List<FileItem> selected) {
                        }

                        }, query, true, filterType);

            // Starts the search with request code 1001; the listener above ignores the requestCode
            // it receives.
            searchTask.startSearch(1001);

        }
    }

    /**
     * The label shows the combined count; for example, 2 files and 1 card give "(3)" after the add
     * text. The bar appears when it is hidden and the total is positive, and it hides again at
     * zero.
     */
    public final void updateSendButton() {
        int fileCount = this.selectedFiles.size();
        int itemCount = this.selectedItems.size();
        this.sendButton.setText(this.getResources().getString(R.string.add) + " (" + (itemCount + fileCount) + ") ");
        if (this.sendLayout.getVisibility() == 8 && itemCount + fileCount > 0) {
            this.sendLayout.setVisibility(View.VISIBLE);
        }

        if (itemCount + fileCount == 0) {
            this.sendLayout.setVisibility(8);
        }

    }

    /**
     * Offers open and details in that order; SearchItemOptionsListener receives the chosen index
     * along with the item.
     */
    public static void showItemOptions(final SearchActivityNew context, final FileItem item) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        String[] options = new String[]{context.getString(R.string.option_open), context.getString(R.string.option_details)};
        builder.setItems(options, new SearchItemOptionsListener(context, item));
        builder.show();
    }
}

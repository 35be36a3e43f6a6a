/*
 * Searches device media for the query that started the activity, shows the matches in a
 * three-column grid and lets the user pick files to hand back to another screen. onCreate reads
 * the query and builds the grid manager, then doSearch sets up the layout and starts FetchData in
 * the background once storage permission is granted. The FetchData callback builds the adapter and
 * wires taps and long presses to the selection helpers. The two selection lists, files and
 * allFiles, are changed together by add and clearSelection. The send bar appears while anything is
 * selected, and Send broadcasts the picked MediaData locally and finishes.
 */
package com.evdadex.share.activity;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.evdadex.R;
import com.evdadex.share.adapter.SearchRecyclerAdapter;
import com.evdadex.share.util.FetchData;
import com.evdadex.share.util.FileUtils;
import com.evdadex.share.util.MediaData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SearchActivityNew extends BaseActivity implements View.OnClickListener {

    private RecyclerView list;
    private SearchRecyclerAdapter mAdapter;

    /**
     * Holds the search text taken from the launching intent; it is passed to FetchData as the
     * search term.
     */
    private String query;
    /**
     * Parallel lists: each File here is paired with the MediaData at the matching place in
     * allFiles. Membership checks use this list through File.equals, while allFiles is the list
     * that gets broadcast.
     */
    private ArrayList<File> files = new ArrayList<File>();
    private ArrayList<MediaData> allFiles = new ArrayList<MediaData>();

    private Button btn_cancel, btn_send;
    private LinearLayout ll_send;

    /**
     * Shared by the RecyclerView and the adapter so both see the same three-column grid.
     */
    private GridLayoutManager manager;
    /**
     * Kept so that onApkFetch does not start a second fetch while one is running, and so onDestroy
     * can cancel it.
     */
    private FetchData apkfetch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.query = getIntent().getStringExtra(SearchManager.QUERY);
        // Must be created before doSearch, which attaches it to the list.
        manager = new GridLayoutManager(this, 3);
        doSearch(query);
    }

    @Override
    public void onBackPressed() {
        // With a selection, Back only clears it; a second Back then leaves the activity.
        if(files.size() > 0){
            clearSelection();
        }else {
            super.onBackPressed();
        }

    }

    private void setUI() {
        setContentView(R.layout.activity_search);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        if(ab != null) ab.setDisplayHomeAsUpEnabled(true);

        // Read again from the intent; it matches the query field set in onCreate.
        String queryString = getIntent().getStringExtra(SearchManager.QUERY);

        SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this,
                "com.galrifen.poleshare.MySuggestionProvider", 3);
        // Records the query so it can be offered again as a recent search suggestion.
        suggestions.saveRecentQuery(queryString, null);

        setTitle(queryString);

        btn_cancel = findViewById(R.id.btn_cancel);
        btn_send = findViewById(R.id.btn_send);
        ll_send = findViewById(R.id.ll_send);

        btn_send.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

    }

    public SearchRecyclerAdapter getAdapter(){
        return this.mAdapter;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void doSearch(String query) {
        // setUI calls setContentView, so it must run before findViewById or the lookup returns
        // null.
        setUI();
        this.list = findViewById(R.id.list);
        if(this.list != null) {
            this.list.setVisibility(View.VISIBLE);
            this.list.setLayoutManager(this.manager);
        }
        // The progress dialog is hidden only by the FetchData callback. If permission is still
        // pending, it stays up until the fetch runs.
        showProgressDialog();
        if (isStoragePermissionGranted()) {
            onApkFetch();
        } else {
            // On a grant, the fetch is started later from onRequestPermissionsResult.
            requestStoragePermission();
        }
    }


    private void onApkFetch() {
        // A new task starts only when none exists or the last one has FINISHED. A call made while
        // a task is pending or running is ignored.
        if (this.apkfetch == null || this.apkfetch.getStatus() == AsyncTask.Status.FINISHED) {
            this.apkfetch = new FetchData(this, new FetchData.IProgressUpdateSearchNew() {
                @Override
                public void onUpdate(int apk_size, List<String> imagePath, List<List<MediaData>> imagesList) {

                    hideProgressDialog();
                    // With no sections or no section paths, only the no-data text is shown and no
                    // adapter is attached to the list.
                    if (imagesList == null || imagesList.size() == 0 || imagePath.size() == 0) {
                        findViewById(R.id.txt_nodata).setVisibility(View.VISIBLE);
                        return;
                    }



                    mAdapter = new SearchRecyclerAdapter(SearchActivityNew.this,imagePath,imagesList);
                    mAdapter.setOnItemClickListener(new SearchRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int SearchSection, int position, int extra, long id) {
                            // SearchSection picks the section (outer list) and position picks the
                            // item inside it.
                            MediaData mediaData = imagesList.get(SearchSection).get(position);
                            // add toggles the item, so isExist then reports the new state. Tapping
                            // an unselected item adds it and shows the check mark; tapping it
                            // again removes it and hides the mark.
                            add(mediaData.getMediaPath(), mediaData);
                            View checkImageView = view.findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView);
                            if(isExist(mediaData.getMediaPath())){
                                checkImageView.setVisibility(View.VISIBLE);
                            }else{
                                checkImageView.setVisibility(View.GONE);
                            }

                        }
                    });
                    mAdapter.setOnItemLongClickListener(new SearchRecyclerAdapter.OnItemLongClickListener() {
                        @Override
                        public void onItemClick(View view, int SearchSection, int position, int extra, long id) {
                            MediaData mdData= imagesList.get(SearchSection).get(position);
                            showOptions(mdData);
                        }
                    });

                    // Adds up the section sizes; sections of 2 and 5 items give 7.
                    int totalItem = 0;
                    for(List<MediaData> mData : imagesList){
                        totalItem = totalItem+mData.size();
                    }

                    mAdapter.setLayoutManager(manager);
                    list.setAdapter(mAdapter);

                }

                @Override
                public void onUpdate(int progress, List<MediaData> data, String str, List<MediaData> list) {
                    return;
                }


            }, SearchActivityNew.this.query, true);
            this.apkfetch.execute(1001);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_STORAGE_PERMISSION:
                // Only the first result decides. An empty result array (request interrupted) does
                // nothing and leaves the progress dialog showing.
                if (grantResults.length > 0) {
                    boolean readPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (readPermission) {
                        onApkFetch();
                    } else {
                        final Context context = this;

                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("Permission Denied");
                        // Yes asks again, which brings the answer back into this method. No only
                        // closes the dialog.
                        builder.setMessage("You must grant storage permission in order for app to work properly.")
                                .setPositiveButton("Yes", (dialog, id) -> {
                                    // Ask for the storage permissions again
                                    requestStoragePermission();
                                })
                                .setNegativeButton("No", ((dialog, id) -> {
                                    dialog.cancel();
                                }));
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                }
                break;

            default:
                break;
        }
    }


    private void showOptions(MediaData mediaData) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        // Offers two labelled choices; the listener dismisses the dialog whichever one is picked.
        builder.setItems(new CharSequence[]{getString(R.string.option_open),
                getString(R.string.option_details)},
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }
        );
        builder.show();
    }

    /**
     * Returns true when the package manager finds the package name, and false when it throws
     * NameNotFoundException.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void showFileInfo(MediaData mediaData) {
        // Builds a message of size, path and last-modified date, separated by blank lines, with
        // the file name as the title.
        StringBuilder sb = new StringBuilder();
        File file = new File(mediaData.getMediaPath());
        String fileName = file.getName();
        sb.append(getString(R.string.size_s, FileUtils.formatFileSize(file))).append("\n\n");
        sb.append(getString(R.string.path_s, mediaData.getMediaPath())).append("\n\n");
        sb.append(getString(R.string.date_s, FileUtils.getDate(file.lastModified()))).append("\n");
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(fileName)
                .setMessage(sb)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void add(String path, MediaData mediaData) {
        add(new File(path), mediaData);
    }

    /**
     * Toggles the file: if it is present, it is removed from both lists (the MediaData by its
     * equality); otherwise both are appended.
     */
    public void add(File file, MediaData mediaData) {
        if (files.contains(file)) {
            files.remove(file);
            allFiles.remove(mediaData);
        }else {
            files.add(file);
            allFiles.add(mediaData);
        }
        // The label shows the running count, for example three selected files give the add text
        // followed by " (3) ".
        btn_send.setText(getResources().getString(R.string.add) + " (" + files.size() + ") ");
        // Shows the send bar when the first file is added.
        if (ll_send.getVisibility() == View.GONE && files.size() > 0) {
            ll_send.setVisibility(View.VISIBLE);
        }

        // Hides the bar once the last file is deselected.
        if (files.size() == 0) {
            ll_send.setVisibility(View.GONE);
        }
    }

    public boolean isExist(File file){
        return files.contains(file);
    }

    public boolean isExist(String filePath){
        return isExist(new File(filePath));
    }

    @Override
    public void onClick(View v) {

        // Buttons are matched by identity against the stored views.
        if(v == btn_cancel){
            clearSelection();
        }else if(v == btn_send){
            if (files.size() == 0) {
                Snackbar.make(v, "Please add files to send.", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            } else {
                // The broadcast is sent before finish so the receiving screen gets the selection
                // as this activity closes.
                listenerEvent(this,allFiles);
                finish();
            }
        }
    }

    /**
     * Empties both parallel lists together and hides the send bar. notifyDataSetChanged makes the
     * grid rebind its items.
     */
    private void clearSelection() {
        files.clear();
        allFiles.clear();
        ll_send.setVisibility(View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Cancels the fetch with interrupt allowed so background work does not continue for a
        // destroyed activity.
        if (this.apkfetch != null) this.apkfetch.cancel(true);
        super.onDestroy();
        System.gc();
    }

    private void listenerEvent(Context context,ArrayList<MediaData> filesInfo1) {
        // Receivers must register for this action string to get the selection.
        Intent intent = new Intent("custom-event-name");
        // The selected MediaData list travels under this extra key.
        intent.putExtra("boradcast_searchActivity_search_list", filesInfo1);
        System.out.println("Check share prompt " + "CustomPromptForDataDisplay.listenerEvent"+filesInfo1.size());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

}

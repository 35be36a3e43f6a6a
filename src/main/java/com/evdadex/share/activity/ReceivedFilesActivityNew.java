/*
 * Lists received files of one media type, grouped under date headers in a three-column grid, and
 * lets the user open them or select several to delete or send. onCreate reads the intent extras,
 * then checks storage permission and starts FetchData, whose callback stores the groups in data
 * and builds the adapter from them and their headers. A tap opens an item by its MIME type unless
 * the action mode is active; in that mode taps, long presses and the select-all menu items toggle
 * paths in the files list, which sets the mode's title and is what deletion and sharing act on.
 * Deleting goes through DeletePromptActivity; on confirmation DeleteFiles removes the files and
 * prunes data and the adapter's headers in step. The deleted count and mediaType go back to the
 * caller when back leaves the screen with nothing selected.
 */
package com.evdadex.share.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdadex.R;
import com.evdadex.share.adapter.ReceivedRecyclerAdapter;
import com.evdadex.share.util.FetchData;
import com.evdadex.share.util.FileUtils;
import com.evdadex.share.util.MediaData;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Acts as its own ActionMode.Callback, so the contextual bar used for multi-select is created,
 * prepared, handled and torn down by the methods below.
 */
public class ReceivedFilesActivityNew extends BaseActivity implements ActionMode.Callback {


    private RecyclerView list;
    private ReceivedRecyclerAdapter mAdapter;
    /**
     * Kept so onApkfetch starts a new load only when none exists yet or the previous one has
     * FINISHED.
     */
    private FetchData apkfetch;
    private ProgressDialog progress;
    /**
     * The current selection. add toggles entries and isExist tests them, both through File.equals,
     * which compares pathnames, so the same path string always maps to the same entry.
     */
    private ArrayList<File> files = new ArrayList<>();
    /**
     * Groups from FetchData, index-aligned with the adapter's header list; DeleteFiles edits both
     * in place and must keep that alignment.
     */
    private List<List<MediaData>> data;
    /**
     * Total of files actually deleted while this screen is open; subtracted from the incoming
     * fileCount extra and returned to the caller.
     */
    private int deletedCount;
    private ActionMode mActionMode;
    /**
     * Stays -1 when the extra is missing, and setUI then finishes the activity.
     */
    private int mediaType = -1;
    private GridLayoutManager manager;

    private String mediaDirectory = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setUI must run first: it sets the layout that doSearch looks up the list in, and it
        // reads mediaType and mediaDirectory that the loader needs.
        super.onCreate(savedInstanceState);
        setUI();
        doSearch();
    }

    @Override
    public void onBackPressed() {
        // With a selection, back only clears it; with none, the result carries deletedCount and
        // mediaType so the caller can update its own counts.
        if (files.size() > 0) {
            clearSelection();
        } else {
            Intent intent = new Intent();
            intent.putExtra("count", deletedCount);
            intent.putExtra("mediaType", mediaType);
            setResult(RESULT_OK, intent);
            super.onBackPressed();
        }
    }

    /**
     * Toggles the item, then shows or hides the row's check view from the new state and starts,
     * retitles or ends the action mode to match. Example: selecting the first item makes the size
     * 1 and starts a mode titled "1 selected"; deselecting it makes the size 0 and finishes the
     * mode.
     */
    private void onListItemSelect(MediaData mediaData, View view) {

        add(mediaData.getMediaPath());

        View mediaChooserGridItem = view
                .findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView);

        if (isExist(mediaData.getMediaPath())) {
            mediaChooserGridItem.setVisibility(View.VISIBLE);
        } else {
            mediaChooserGridItem.setVisibility(View.GONE);
        }


        // shows Action Mode
        if (files.size() > 0 && mActionMode == null) {
            // Passing this as the callback makes onCreateActionMode inflate the delete, copy and
            // select menu.
            mActionMode = startSupportActionMode(ReceivedFilesActivityNew.this);
        } else if (files.size() == 0) {
            if (mActionMode != null) {
                mActionMode.finish();
                // Nulled here so the next selection starts a fresh mode instead of retitling the
                // finished one.
                setNullToActionMode();
            }
        }
        if (mActionMode != null)
            mActionMode.setTitle(String.valueOf(files.size()) + " selected");
    }


    // clears the reference to the current action mode
    public void setNullToActionMode() {
        if (mActionMode != null)
            mActionMode = null;
    }


    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        //change status bar color
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        menu.findItem(R.id.action_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.findItem(R.id.action_copy).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only after the delete prompt confirms. get() waits for DeleteFiles to finish, so
        // updateList receives data that is already pruned.
        if (requestCode == DeletePromptActivity.REQUEST_CODE_DELETE && resultCode == RESULT_OK) {
            progress = new ProgressDialog(this);
            progress.setCancelable(false);
            progress.setTitle(getString(R.string.moving_backups));
            progress.setIndeterminate(true);
            progress.show();
            try {
                Boolean deleted = new DeleteFiles().execute().get();
                if (deleted) {
                    Toast.makeText(this, "Files Deleted Successfully", Toast.LENGTH_SHORT).show();
                    progress.dismiss();
                    setNullToActionMode();
                    files.clear();
                    mAdapter.updateList(this.data);

                    // Remaining count for the title: a fileCount extra of 10 with 3 deleted shows
                    // 7. At 0 the screen closes through onBackPressed, which returns the result
                    // because the selection was just cleared.
                    int fileCount = getIntent().getIntExtra("fileCount", 0) - deletedCount;
                    setTitle(getString(R.string.file_count, getIntent().getStringExtra("fileType"), fileCount));

                    if (fileCount == 0)
                        onBackPressed();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }


            // mMode is the bar that issued the delete; finishing it removes the contextual menu
            // once deletion has been handled.
            if (mMode != null)
                mMode.finish();
        }
    }

    //deletes the selected files
    private class DeleteFiles extends AsyncTask<Void, String, Boolean> {
        @Override
        protected Boolean doInBackground(Void... path) {
            for (File f : files) {
                // Read before deleting, because the timestamp is lost once the file is gone; it
                // supplies the date for the renewed header.
                long lastModified = f.lastModified();
                if (f.delete()) {


                    // Walks groups from the last index down, so dropping an emptied group and its
                    // header at i does not shift the indices still to be visited.
                    for (int i = data.size() - 1; i >= 0; i--) {
                        List<MediaData> mediaDataList = data.get(i);
                        boolean inGroup = false;
                        for (MediaData mediaData : mediaDataList) {
                            boolean breakLoop = false;
                            if (mediaData.getMediaPath().equals(f.getAbsolutePath())) {

                                // The break right after this removal stops the for-each before its
                                // iterator moves on over the changed list.
                                mediaDataList.remove(mediaData);
                                // notify the media scanner of the removed file
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                Uri contentUri = android.net.Uri.fromFile(new File(mediaData.getMediaPath()));
                                intent.setData(contentUri);
                                sendBroadcast(intent);
                                breakLoop = true;
                                inGroup = true;
                            }

                            if (breakLoop)
                                break;

                        }


                        // An emptied group is dropped together with the header at the same index,
                        // so headers and data stay aligned by position; the group that held the
                        // file gets its count in the header renewed.
                        if (!inGroup) {
                            continue;
                        }
                        if (mediaDataList.size() == 0) {
                            data.remove(mediaDataList);
                            mAdapter.getHeaders().remove(i);
                        } else {
                            List<String> headerDate = mAdapter.getHeaders();
                            // The header reads as day name, month, day and year, then two spaces
                            // and the group's remaining size in brackets, e.g. a group left with
                            // three items ends in "  (3)". The date comes from the deleted file's
                            // timestamp.
                            SimpleDateFormat outputDateFormat = new SimpleDateFormat("EEEE  MMM dd, yyyy");
                            String mDate = null;
                            try {
                                mDate = outputDateFormat.format(outputDateFormat.parse(outputDateFormat.format(new Date(lastModified))));
                                headerDate.set(i, mDate + "  (" + mediaDataList.size() + ")");
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        }


                    }
                    // Counted only when delete() succeeded, so onActivityResult's remaining count
                    // reflects real removals.
                    deletedCount++;
                }
            }
            return true;
        }
    }

    /**
     * The mode that was active when delete was tapped, kept across the prompt activity so
     * onActivityResult can end it.
     */
    private ActionMode mMode;

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            mMode = mode;
            // Only asks for confirmation; the deletion itself runs in onActivityResult when the
            // prompt returns RESULT_OK.
            DeletePromptActivity.start(this);

        } else if (item.getItemId() == R.id.action_copy) {
            // share() puts the selection into the intent before mode.finish() triggers
            // onDestroyActionMode, which clears it.
            share();
            mode.finish();
        } else if (item.getItemId() == R.id.action_select_all) {

            for (List<MediaData> list : data) {
                for (int i = 0; i < list.size(); i++) {
                    MediaData mediaData = list.get(i);

                    // add toggles, so only paths not yet selected are passed; nothing changes
                    // while no action mode is active.
                    if (mActionMode != null && !isExist(mediaData.getMediaPath())) {
                        add(mediaData.getMediaPath());
                    }

                }
            }

            // Every row is rebound after the bulk change rather than just the rows that were
            // touched.
            mAdapter.notifyDataSetChanged();

            if (mActionMode != null)
                mActionMode.setTitle(String.valueOf(files.size()) + " selected");

        } else if (item.getItemId() == R.id.action_deselect_all) {

            for (List<MediaData> list : data) {
                for (int i = 0; i < list.size(); i++) {
                    MediaData mediaData = list.get(i);


                    // Passing already selected paths to the toggling add removes them, emptying
                    // the selection.
                    if (mActionMode != null && isExist(mediaData.getMediaPath())) {
                        add(mediaData.getMediaPath());
                    }


                }
            }

            mAdapter.notifyDataSetChanged();

            if (mActionMode != null)
                mActionMode.setTitle(String.valueOf(files.size()) + " selected");

        }

        return true;
    }


    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Reached by the bar's close button or by finish(): a non-empty selection is cleared,
        // which also nulls the mode field; otherwise only the field is nulled.
        if (files.size() > 0)
            clearSelection();
        else
            setNullToActionMode();
    }

    private void setUI() {
        setContentView(R.layout.activity_search);
        final Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        mediaType = getIntent().getIntExtra("mediaType", -1);
        mediaDirectory = getIntent().getStringExtra("mediaDirectory");

        // Title built from the fileType and fileCount extras; onActivityResult later rebuilds it
        // with the deleted count subtracted.
        setTitle(getString(R.string.file_count, getIntent().getStringExtra("fileType"), getIntent().getIntExtra("fileCount", 0)));

        // A missing mediaType extra ends the screen.
        if (mediaType == -1)
            finish();

    }

    public ReceivedRecyclerAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets up a three-column grid and starts loading at once if storage permission is granted;
     * otherwise loading waits for onRequestPermissionsResult.
     */
    private void doSearch() {
        showProgressDialog();

        list = (RecyclerView) findViewById(R.id.list);


        RecyclerView.LayoutManager mLayoutManager = new WrapContentGridLayoutManager(this, 1);
        manager = new WrapContentGridLayoutManager(this, 3);
        if (list != null) {
            list.setVisibility(View.VISIBLE);
            list.setLayoutManager(manager);
        }


        showProgressDialog();

        if (isStoragePermissionGranted()) {
            onApkfetch();
        } else {
            requestStoragePermission();
        }


    }


    // calls when permission is granted
    private void onApkfetch() {
        // Prevents a second load while one is pending or running, e.g. when a permission grant
        // arrives during a load.
        if (apkfetch == null || apkfetch.getStatus() == AsyncTask.Status.FINISHED) {

            apkfetch = new FetchData(this, new FetchData.IProgressUpdateSearchNew() {
                @Override
                public void onUpdate(int resultCode, List<String> headers, final List<List<MediaData>> items) {

                    // Stored before the empty check, so data always holds the latest result even
                    // when only the no-data toast is shown.
                    data = items;
                    hideProgressDialog();

                    if (items == null || items.size() == 0) {
                        showToast(R.string.no_data);
                    } else {

                        mAdapter = new ReceivedRecyclerAdapter(ReceivedFilesActivityNew.this, headers, items);
                        mAdapter.setOnItemClickListener(new ReceivedRecyclerAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int headerSection, int adapterSection, int layoutType, long position) {


                                // headerSection selects the group and adapterSection the item
                                // inside it, matching data's nesting.
                                final MediaData mediaData = items.get(headerSection).get(adapterSection);
                                System.out.println("ReceivedFilesActivityNew.onItemClick " + mediaData.getMediaMimeType());
                                // While the action mode is active a tap toggles selection instead
                                // of opening the item.
                                if (mActionMode != null) {
                                    onListItemSelect(mediaData, view);
                                } else {


                                    // media type 4 is an apk
                                    if (mediaData.getMediaType() == 4) {

                                        boolean isPackageInstalled = isPackageInstalled(mediaData.getAppPackage());
                                        if (isPackageInstalled) {
                                            launchApplication(mediaData.getAppPackage());
                                        } else {
                                            if (mediaData.getMediaMimeType().startsWith("image")) {
                                                Intent intent = new Intent(ReceivedFilesActivityNew.this, ImagePriview.class);
                                                intent.putExtra("fileuri", mediaData.getMediaPath());
                                                startActivity(intent);
                                            } else if (mediaData.getMediaMimeType().startsWith("video")) {

                                                Intent intent = new Intent(ReceivedFilesActivityNew.this, VideoPlayer.class);
                                                intent.putExtra("boolean_videogallery", true);
                                                intent.putExtra("timedate", mediaData.getDateModified());
                                                intent.putExtra("video", mediaData.getMediaPath());
                                                startActivity(intent);

                                            } else if (mediaData.getMediaMimeType().startsWith("audio/mpeg")) {
                                                PlayerActivity.openPlayerPage(ReceivedFilesActivityNew.this, mediaData.getMediaPath());
                                            } else {
                                                //Open file
                                                FileUtils.openFile(ReceivedFilesActivityNew.this, mediaData.getMediaPath(), mediaData.getMediaMimeType());
                                            }
                                        }
                                    } else {

                                        // Dispatch by MIME prefix: images go to the preview,
                                        // videos to the player with their date, only audio/mpeg to
                                        // PlayerActivity, and anything else to FileUtils.openFile.
                                        if (mediaData.getMediaMimeType().startsWith("image")) {
                                            Intent intent = new Intent(ReceivedFilesActivityNew.this, ImagePriview.class);
                                            intent.putExtra("fileuri", mediaData.getMediaPath());
                                            startActivity(intent);
                                        } else if (mediaData.getMediaMimeType().startsWith("video")) {

                                            Intent intent = new Intent(ReceivedFilesActivityNew.this, VideoPlayer.class);
                                            intent.putExtra("boolean_videogallery", true);
                                            intent.putExtra("timedate", mediaData.getDateModified());
                                            intent.putExtra("video", mediaData.getMediaPath());
                                            startActivity(intent);

                                        } else if (mediaData.getMediaMimeType().startsWith("audio/mpeg")) {
                                            PlayerActivity.openPlayerPage(ReceivedFilesActivityNew.this, mediaData.getMediaPath());
                                        } else {
                                            //Open file
                                            FileUtils.openFile(ReceivedFilesActivityNew.this, mediaData.getMediaPath(), mediaData.getMediaMimeType());
                                        }
                                    }
                                }
                            }
                        });


                        // A long press always toggles selection, so from a state with no action
                        // mode it selects the item and starts the mode.
                        mAdapter.setOnItemLongClickListener(new ReceivedRecyclerAdapter.OnItemLongClickListener() {
                            @Override
                            public void onItemClick(View view, int headerSection, int adapterSection, int layoutType, long position) {
                                MediaData mediaData = items.get(headerSection).get(adapterSection);
                                onListItemSelect(mediaData, view);
                            }
                        });

                        mAdapter.setLayoutManager(manager);
                        list.setAdapter(mAdapter);
                    }

                }

                @Override
                public void onUpdate(int resultCode, List<MediaData> mediaList, String query, List<MediaData> filteredList) {
                }
            }, mediaType, mediaDirectory);
            apkfetch.execute(1003, mediaType);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; on denial a dialog offers to ask again or to
        // cancel.
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            if (grantResults.length > 0) {
                boolean permissionToWrite = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                if (permissionToWrite) {

                    onApkfetch();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Permission Denied");
                    builder.setMessage("You must grant storage permission in order for app to work properly.")
                            .setPositiveButton("Yes", (dialog, which) -> {
                                requestStoragePermission();
                            }).setNegativeButton("No", (dialog, which) -> dialog.cancel());
                    builder.create().show();
                }
            }
        }
    }

    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which becomes false here.
            pm.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void launchApplication(String app) {
        try {
            // getLaunchIntentForPackage yields null for a package without a launcher entry; any
            // exception from starting it ends in the catch below.
            Intent launchApp = getPackageManager().getLaunchIntentForPackage(app);
            startActivity(launchApp);
        } catch (Exception e) {
        }
    }

    private void share() {

        Intent intent = new Intent(ReceivedFilesActivityNew.this, SenderDeviceActivity.class);
        // share selected files to other device
        intent.putExtra("files_list", files);
        startActivity(intent);

    }

    /**
     * Builds a dialog titled with the file name, listing size, full path and last-modified date
     * separated by blank lines.
     */
    private void showFileInfo(MediaData mediaData) {
        StringBuilder fileInfo = new StringBuilder();
        File file = new File(mediaData.getMediaPath());
        String fileName = file.getName();

        fileInfo.append(getString(R.string.size_s, FileUtils.formatFileSize(file))).append("\n\n")
                .append(getString(R.string.path_s, mediaData.getMediaPath())).append("\n\n")
                .append(getString(R.string.date_s, FileUtils.getDate(file.lastModified()))).append("\n");

        new androidx.appcompat.app.AlertDialog.Builder(ReceivedFilesActivityNew.this).setTitle(fileName).setMessage(fileInfo)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    // add each file selected in the final list
    public void add(String filePath) {
        Log.d("ReceivedFilvityNew","Test doInBackground path Test add "+filePath);
        // Wraps the path in a File, so string and File callers share one membership rule.
        add(new File(filePath));

    }

    // toggles the file in the final list
    public void add(File file) {

        // Calling this twice with the same file leaves the selection unchanged; callers that must
        // only add check isExist first.
        if (files.contains(file)) {
            files.remove(file);
        } else {
            files.add(file);
        }

    }

    public boolean isExist(File file) {

        return files.contains(file);

    }

    public boolean isExist(String filePath) {
        return isExist(new File(filePath));

    }


    //unselects all the selected view in adapter
    private void clearSelection() {
        // The mode field is nulled before clearing, so the next tap or long press starts a new
        // mode.
        setNullToActionMode();
        files.clear();
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Grid manager whose layout pass catches IndexOutOfBoundsException, logs it and carries on
     * instead of letting the exception propagate. It is used for the three-column list here.
     */
    public class WrapContentGridLayoutManager extends GridLayoutManager {

        public WrapContentGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }


        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // If the exception is caught, that layout pass stops where it threw and the next
            // layout request runs it again.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                Log.e("Error", "IndexOutOfBoundsException in RecyclerView happens");
            }
        }
    }

}

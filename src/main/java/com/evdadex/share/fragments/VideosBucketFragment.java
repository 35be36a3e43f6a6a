/*
 * Builds a three-column grid of the video folders found in MediaStore's external video table.
 * onAttach creates the adapter over the shared buffer list and takes the host context as the
 * bucket-click listener. onCreateView then installs that adapter, so onAttach must run first.
 * onViewCreated fills buffer through init, which runs a second query per new folder
 * (searchContent) to count its videos. Tapping a folder passes code 2 and the folder name to the
 * host.
 */
package com.evdadex.share.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdadex.R;
import com.evdadex.share.adapter.BucketGridAdapter;
import com.evdadex.share.adapter.SpaceItemDecoration;
import com.evdadex.share.media.IBucketClick;
import com.evdadex.share.util.BucketEntry;
import com.evdadex.share.util.DataManager;
import com.evdadex.share.util.FetchData;
import com.evdadex.share.util.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class VideosBucketFragment extends Fragment {
    private RecyclerView recyclerView;
    private BucketGridAdapter mAdapter;
    /**
     * The adapter gets this same list in onAttach, and init refills it in place, so the list must
     * not be replaced by another instance.
     */
    private ArrayList<BucketEntry> buffer = new ArrayList<>();
    private IBucketClick iBucketClick;
    private ProgressBar progressBar;
    private FetchData fetchData;
    private TextView txt_nodata;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.tabfragment, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        progressBar = rootView.findViewById(R.id.progressBar);
        txt_nodata = rootView.findViewById(R.id.txt_nodata);

        // Three equal columns of folder tiles.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 3);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));
        // mAdapter exists here only because onAttach, which builds it, runs before onCreateView.
        recyclerView.setAdapter(mAdapter);

        // Returning true consumes the long press, so no other handling follows it.
        mAdapter.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                return true;
            }
        });

        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                BucketEntry item = mAdapter.getItem(i);
                if (iBucketClick != null) {
                    // Reports the constant 2 with the tapped folder's name; nothing is sent when
                    // no listener was set.
                    iBucketClick.onBucketClick(2, item.bucketName);
                }
            }
        });

        return rootView;
    }

    public BucketGridAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Only rebinds the rows; no list data is changed here.
     */
    public void clearSelection() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The tile size comes from the fm_list_img_height dimension, converted to pixels; the
        // trailing true is passed through to the adapter as is.
        mAdapter = new BucketGridAdapter(getActivity(),
                getResources().getDimensionPixelSize(R.dimen.fm_list_img_height), buffer, true);
        mAdapter.videosFragment = this;
        try {
            // The host context must implement IBucketClick; a failed cast is rethrown with a
            // message naming that context.
            iBucketClick = (IBucketClick) context;
        } catch (ClassCastException castException) {
            // The activity does not implement the listener.
            throw new ClassCastException(context.toString()
                    + " must implement IBucketClick");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only once the views exist, because init writes to progressBar and
        // txt_nodata.
        init();
    }

    private void init() {
        // Emptied first, so each new view rebuilds the folder list from scratch instead of
        // appending to it.
        buffer.clear();
        Cursor cur = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                DataManager.projectionVideo, null, null, "datetaken DESC");
        try {
            if (cur != null) {
                while (cur.moveToNext()) {
                    BucketEntry s = new BucketEntry(cur.getInt(cur.getColumnIndex(MediaStore.Video.Media.BUCKET_ID)),
                            cur.getString(cur.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)),
                            cur.getString(cur.getColumnIndex(MediaStore.Video.Media.DATA)), false);
                    // DATE_ADDED is in seconds; multiplying by 1000 gives milliseconds, for
                    // example 1,600,000,000 becomes 1,600,000,000,000.
                    s.date_added = cur.getLong(cur.getColumnIndex(MediaStore.Video.Media.DATE_ADDED)) * 1000;
                    // BucketEntry.equals decides whether this folder is already in buffer; only an
                    // entry not yet present pays for the count query and the disk check.
                    if (!buffer.contains(s)) {
                        s.datacount = searchContent(s.bucketId);
                        File targetFile = new File(s.bucketUrl);
                        // A folder is kept only if the directory holding its video still exists on
                        // disk.
                        if(targetFile.getParentFile().exists()){
                            buffer.add(s);
                        }
                    }
                }
            }
            // With no rows, the adapter is not updated; the progress bar is hidden and the no-data
            // text is shown.
            if (cur != null && cur.getCount() > 0) {
                mAdapter.updateList(buffer);
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);
                txt_nodata.setVisibility(View.VISIBLE);
            }
        } finally {
            // Closing in finally releases the cursor even when a column lookup throws.
            if (cur != null)
                cur.close();
        }
    }

    /**
     * Counts the rows of the external video table whose bucket_id matches the given id. The result
     * is 0 when the query returns null; it is also 0 when the query throws, after the stack trace
     * is printed.
     */
    public int searchContent(int bucketid) {
        // Builds the filter text directly from the id, for example 42 gives bucket_id = "42".
        String parent = "bucket_id = " + "\"" + bucketid + "\"";
        String[] projection = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_ID
        };
        Cursor cursor = null;
        int count = 0;
        try {
            cursor = getActivity().getContentResolver().query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection, parent, null, null);

            if (cursor == null) {
                return 0;
            } else {
                count = cursor.getCount();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Both dialog items do the same thing: the which index is ignored, and the entry's bucketUrl
     * is opened with the wildcard type.
     */
    private void showOptions(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(new CharSequence[]
                        {getString(R.string.option_view), getString(R.string.option_details)},
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        BucketEntry data = mAdapter.getItem(position);
                        FileUtils.openFile(getActivity(), data.bucketUrl, "*/*");
                    }
                });
        // Create the AlertDialog
        builder.show();
    }


    /**
     * The dialog is titled with the file name. Its message lists the file's size, path and
     * last-modified date, separated by blank lines.
     */
    private void showFileInfo(BucketEntry data) {
        StringBuilder info = new StringBuilder();
        File dest = new File(data.bucketUrl);
        final String name = dest.getName();
        info.append(getString(R.string.size_s, FileUtils.formatFileSize(dest)))
                .append("\n\n")
                .append(getString(R.string.path_s, data.bucketUrl))
                .append("\n\n")
                .append(getString(R.string.date_s,
                        FileUtils.getDate(dest.lastModified()))).append("\n");
        new AlertDialog.Builder(getActivity())
                .setTitle(name)
                .setMessage(info)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Guarded so it can be called before onAttach has built the adapter.
     */
    public void notifyAdapter(){
        if(mAdapter!=null){
            mAdapter.notifyDataSetChanged();
        }
    }
}

/*
 * Shows a vertical list of videos that FetchData loads in the background. onAttach builds the
 * adapter over the data list. onCreateView reads the loadBucket argument and installs the adapter.
 * onViewCreated starts a FetchData task unless one is still running. Its onUpdate callback fills
 * the adapter, shows the no-data text when the result is empty, and reports the count to the
 * optional FileSizeCallBack. A long press opens an animated detail transition for the pressed row.
 */
package com.evdadex.share.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdadex.R;
import com.evdadex.share.activity.VideoPlayer;
import com.evdadex.share.adapter.ListRecyclerAdapter;
import com.evdadex.share.adapter.SpaceItemDecoration;
import com.evdadex.share.interfaces.FileSizeCallBack;
import com.evdadex.share.util.FetchData;
import com.evdadex.share.util.MediaData;
import com.evdadex.share.util.TransitionHelper;

import java.util.ArrayList;
import java.util.List;

public class VideosFileFragment extends Fragment {
    private ListRecyclerAdapter mAdapter;
    private RecyclerView recyclerView;
    /**
     * Taken from the arguments in onCreateView; it chooses request code 16 or 3 for FetchData.
     */
    private boolean loadBucket;
    private ProgressBar progressBar;
    private List<MediaData> data = new ArrayList<>();
    private FetchData fetchData;
    private FileSizeCallBack fileSizeCallBack;
    private TextView txt_nodata;


    /**
     * Needed when the system recreates the fragment without arguments; fileSizeCallBack then stays
     * null.
     */
    public VideosFileFragment() {
    }

    /**
     * The callback may be null when the system recreates the fragment; onUpdate then skips it.
     */
    VideosFileFragment(FileSizeCallBack fileSizeCallBack) {
        this.fileSizeCallBack = fileSizeCallBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read here, so they must be set before the view is created; without them
        // loadBucket stays false and all videos are loaded.
        Bundle args = getArguments();
        if (args != null) {
            loadBucket = args.getBoolean(VideosFragment.KEY_LOADBUCKET);
        }
        View rootview = inflater.inflate(R.layout.tabfragment, container, false);
        recyclerView = rootview.findViewById(R.id.recycler_view);
        progressBar = rootview.findViewById(R.id.progressBar);
        txt_nodata = rootview.findViewById(R.id.txt_nodata);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));

        // The adapter was built in onAttach, which runs before this method.
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Passes the pressed row view so the transition can animate from it; returning
                // true consumes the long press.
                showdetails(i, view);
                return true;
            }
        });

        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mAdapter.getItem(i);
            }
        });

        return rootview;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        mAdapter = new ListRecyclerAdapter(getActivity(), data);
        mAdapter.videosFragment = this;
    }

    public ListRecyclerAdapter getAdapter(){
        if(mAdapter!=null){
            return mAdapter;
        }
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A task that is still running is left alone. A finished one is replaced, because an
        // AsyncTask can execute only once.
        if (fetchData == null || fetchData.getStatus() == AsyncTask.Status.FINISHED) {
            fetchData = new FetchData(getActivity(), new FetchData.IProgressUpdate() {
                @Override
                public void onUpdate(int position, List<MediaData> list, String label, List<MediaData> datas) {
                    // An empty result shows the no-data text but still updates the adapter and
                    // hides the progress bar.
                    if (list.size() == 0) {
                        txt_nodata.setVisibility(View.VISIBLE);
                    }
                    if (fileSizeCallBack != null) {
                        // The count goes to the parent; in VideosFragment this sets or hides the
                        // total label.
                        fileSizeCallBack.onFileSize(list.size());
                    }
                    mAdapter.updateList(list);
                    progressBar.setVisibility(View.GONE);
                }
            });
            // 16 loads the selected video bucket, 3 loads all videos
            fetchData.execute(loadBucket ? 16 : 3);

        }
    }

    public List<MediaData> getList() {
        return mAdapter.getList();
    }

    public void notifyAdapter() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only rebinds the rows; the list itself is not changed.
     */
    public void clearSelection() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

    }


    private void showdetails(int i, View view) {
        MediaData item = mAdapter.getItem(i);
        TransitionHelper.transitionToActivity(getActivity(), view, item, true);
    }

    /**
     * Every dialog item starts VideoPlayer for the chosen entry, passing its path and modification
     * date as extras; which is ignored.
     */
    private void showOptions(final int position, View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(new CharSequence[]
                        {getString(R.string.option_play), getString(R.string.option_details)},
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        MediaData data = mAdapter.getItem(position);
                        Intent intent = new Intent(getActivity(), VideoPlayer.class);
                        intent.putExtra("boolean_videogallery", true);
                        intent.putExtra("timedate", data.getDateModified());
                        intent.putExtra("video", data.getMediaPath());
                        startActivity(intent);
                    }
                });
        // Create the AlertDialog
        builder.show();
    }

}

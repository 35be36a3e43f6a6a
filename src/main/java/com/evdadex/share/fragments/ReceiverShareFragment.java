/*
 * Shows the receiver's list of incoming files and tracks their progress. Once the view is built,
 * it takes the list from the hosting ReceiverShareActivity. After that, bundles arriving through
 * onUpdateTransferList and onFileTransferComplete update the overall bar, the rows and the labels.
 * Each finished file adds a "path:size" entry to a history list. When the last position finishes,
 * the adapter is marked complete, a prompt activity opens, the hotspot is disabled and the history
 * is saved. Saving clears the list, so the save in onDestroy writes only entries added since then.
 */
package com.evdadex.share.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdadex.R;
import com.evdadex.share.activity.ReceiveSharePrompt;
import com.evdadex.share.activity.ReceiverShareActivity;
import com.evdadex.share.adapter.FileTransferRecyclerAdapter;
import com.evdadex.share.interfaces.DetailsItemClickListner;
import com.evdadex.share.models.FileData;
import com.evdadex.share.util.FileUtils;
import com.evdadex.share.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReceiverShareFragment extends Fragment {

    private ProgressBar progressBar2;

    private RecyclerView recyclerView;
    private FileTransferRecyclerAdapter mFileTransferAdapter;
    private List<FileData> fileDataList;
    private TextView tv_transfered_size,tv_total_size,tv_time;
    /**
     * Only stored and read through the setter and getter below; nothing in this class acts on it.
     */
    private boolean isDisconnected=false;
    /**
     * Entries are "path:size" strings. The list stays null until the first file completes and is
     * reset to null after each save.
     */
    private List<String > mTransferHistoryList;

    private String senderName;
    private String senderPicPath;
    /**
     * Overwritten on every progress update, so it holds the latest received byte count rather than
     * a running sum.
     */
    private long totalFileReceivedSize;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_receive_share, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initViews(view);
        // Must run after initViews, because it writes to recyclerView and tv_total_size.
        showTransferList();
        super.onViewCreated(view, savedInstanceState);
    }

    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        progressBar2 = (ProgressBar) view.findViewById(R.id.progressBar2);
        tv_transfered_size =  view.findViewById(R.id.tv_transfered_size);
        tv_total_size=view.findViewById(R.id.tv_total_size);
        tv_time=view.findViewById(R.id.tv_time);
    }

    public void showTransferList() {
        Log.d("ReceiverShareFragment","Hello showTransferList START");
        // The cast requires the host to be ReceiverShareActivity, otherwise a ClassCastException
        // is thrown.
        fileDataList = ((ReceiverShareActivity) getActivity()).getTransferList();
        // With a null or empty list no adapter is created. The update and completion methods below
        // avoid touching the adapter in that case through their null and size checks.
        if (fileDataList != null && fileDataList.size() >0) {

            mFileTransferAdapter = new FileTransferRecyclerAdapter(getContext(), fileDataList, false,
                    new DetailsItemClickListner() {
                @Override
                public void onItemClick(int position) {
                    onItemClickAction(position);
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
            recyclerView.setAdapter(mFileTransferAdapter);
            // The batch total is read from the first item, and the per-item progress math below
            // relies on that same value.
            tv_total_size.setText(FileUtils.formatFileSize(fileDataList.get(0).getTotalFileSize())+"\nTotal");
        }
        Log.d("ReceiverShareFragment","Hello showTransferList END");
    }

    private void onItemClickAction(int position) {

        FileData fileData = fileDataList.get(position);
        // Taps on rows still in progress are ignored.
        if (fileData.isCompleted()) {

            FileUtils.openFileDetail(getContext(), fileData.getFilePath());
        }

    }

    public void onUpdateTransferList(Bundle bundle) {
        Log.d("ReceiverShareFragment","Hello onUpdateTransferList");
        if (fileDataList == null) {
            return;
        }
        // Bundle.getInt returns 0 when POSITION is absent, so a missing key updates the first row.
        // A negative value skips the per-row update.
        int index = bundle.getInt("POSITION");
        long fileProgress = bundle.getLong("FILE_PROGRESS");
        long fileProgressTotal = bundle.getLong("FILE_PROGRESS_TOTAL");
        String transferText = bundle.getString("FILE_PROGRESS_TOTAL_TXT");
        String progressText = bundle.getString("FILE_PROGRESS_TXT");
        String timeRemainingString=bundle.getString("FILE_TIME_TXT");

        Log.d("ReceiverShareFragment","Hello onUpdateTransferList aa "+index+" "+fileDataList.size());

        // Kept for the history record written when the batch ends or the fragment is destroyed;
        // FILE_PROGRESS_TOTAL is bytes x 100 (so that dividing by a size gives a percent).
        totalFileReceivedSize=fileProgressTotal/100;
        int progress;
        if (fileDataList.size()>0) {
            long size = fileDataList.get(0).getTotalFileSize();
            if (size == 0) {
                progress = 100;
            } else {
                // FILE_PROGRESS_TOTAL is scaled by 100, so 500 of 1000 bytes gives 50000 / 1000 =
                // 50 percent. A zero total is shown as 100 above rather than dividing by zero.
                progress = (int) (fileProgressTotal / fileDataList.get(0).getTotalFileSize());
            }

            progressBar2.setProgress(progress);
            tv_transfered_size.setText(transferText);

            // Only the lower bound is checked here; the index must also be below
            // fileDataList.size().
            if(index>=0) {
                FileData fileData = fileDataList.get(index);
                if (fileData.getFileSize() == 0) {
                    progress = 100;
                } else {
                    // Same percent math per file: FILE_PROGRESS is bytes x 100 divided by this
                    // file's size.
                    progress = (int) (fileProgress / fileData.getFileSize());
                }
                // The formatted size is computed once and cached on the item, then reused for each
                // later update.
                if (fileData.getFormatFileSize() == null) {
                    fileData.setFormatFileSize(FileUtils.formatFileSize(fileData.getFileSize()));
                }
                fileData.setTransferTxt(progressText + " / " + fileData.getFormatFileSize());
                fileData.setTransferProgress(progress);
                // Keeps the adapter in its in-progress mode while updates keep arriving.
                mFileTransferAdapter.setComplete(false);
                mFileTransferAdapter.notifyItemChanged(index);
                tv_time.setText(timeRemainingString);
            }

        }
    }

    public void onFileTransferComplete(Bundle bundle) {
        // A default of -1 means a bundle without POSITION changes nothing.
        int index = bundle.getInt("POSITION",-1);
        Log.d("ReceiverShareFragment","Hello onFileTransferComplete "+index);
        if (index > -1 && fileDataList!=null) {
            FileData fileData=null;
            int totalFile=fileDataList.size();
            if(index<totalFile) {
                String filePath =  bundle.getString("FILE_PATH");
                fileData = fileDataList.get(index);
                fileData.setCompleted(true);
                fileData.setFilePath(filePath);
                mFileTransferAdapter.notifyItemChanged(index);

                int  nextPosition=index+1;
                // Scrolls to the next row so the upcoming file stays visible; on the last row it
                // stays put.
                if (nextPosition<totalFile) {
                    recyclerView.smoothScrollToPosition(nextPosition);
                } else {
                    recyclerView.smoothScrollToPosition(index);
                }

                // For example "/sdcard/a.jpg:2048", recorded for the history saved at batch end.
                String transferHistory=filePath+":"+fileData.getFileSize();
                updateTransferList(transferHistory);
            }
            // The batch counts as finished when the last position completes, not after checking
            // that every item is completed.
            if (totalFile>0 && index==totalFile-1) {
                mFileTransferAdapter.setComplete(true);
                mFileTransferAdapter.notifyDataSetChanged();
                showCompleteDialog(totalFile);
                ((ReceiverShareActivity)getActivity()).disableHotSpot();
                //save the history
                saveTransferHistory(getContext());

            }

            // fileData stays null when the index was out of range. Otherwise the broadcast asks
            // the media scanner to index the newly written file.
            if (fileData!=null) {
                //Refresh the file system
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(new File(fileData.getFilePath()));
                intent.setData(contentUri);
                getActivity().sendBroadcast(intent);
            }
        }
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderPicPath(String senderPicPath) {
        this.senderPicPath = senderPicPath;
    }

    /**
     * Reports false until showTransferList has created the adapter.
     */
    public boolean isCompleted(){
        if(mFileTransferAdapter!=null) {
            return mFileTransferAdapter.isComplete();
        }
        return  false;
    }
    /**
     * Despite the parameter name, callers here pass "path:size" entries.
     */
    public void updateTransferList(String filePath) {
        if (mTransferHistoryList == null) {
            mTransferHistoryList = new ArrayList<>();
        }
        mTransferHistoryList.add(filePath);
    }


    /**
     * Does nothing when no entries exist. Clearing the list afterwards stops onDestroy from saving
     * the same batch twice.
     */
    private void saveTransferHistory(Context context) {
        if(mTransferHistoryList==null){
            return;
        }
        Utils.saveTransferHistory(context, false, senderName,
                senderPicPath, totalFileReceivedSize,
                mTransferHistoryList, null, 0);
        mTransferHistoryList=null;
    }
    private void showCompleteDialog(int size) {
        System.out.println("ReceiverShareFragment.showCompleteDialog 001");
        startActivity(new Intent(getActivity(), ReceiveSharePrompt.class).putExtra("file_size",size).putExtra("from_where","from_receiver"));
    }
    public boolean isDisconnected() {
        return isDisconnected;
    }

    public void setDisconnected(boolean disconnected) {
        isDisconnected = disconnected;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Saves a partial history if the fragment is destroyed before the last file completes.
        saveTransferHistory(getContext());
    }




}

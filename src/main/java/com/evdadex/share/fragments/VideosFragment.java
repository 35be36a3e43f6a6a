/*
 * Hosts the video tab. It swaps one container between the all-videos list (VideosFileFragment) and
 * the folder grid (VideosBucketFragment), and can also show a per-folder list that goes on the
 * back stack. onAttach creates the two main children. onCreateView wires the toggle buttons and
 * shows the list first. onBucketClick stores the folder name in FetchData's static field before
 * creating the per-folder list, which loads with code 16. currentFrag and isBucketOpen track what
 * is shown, so back handling and changeView can restore the grid and the button highlight.
 */
package com.evdadex.share.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evdadex.R;
import com.evdadex.share.interfaces.FileSizeCallBack;
import com.evdadex.share.util.FetchData;
import com.evdadex.share.util.MediaData;

import java.lang.ref.WeakReference;
import java.util.List;

public class VideosFragment extends Fragment implements View.OnClickListener, FileSizeCallBack {
    private VideosFileFragment videosFileFragment;
    private VideosFileFragment bucketVideoFragment;
    private VideosBucketFragment videosFolderFragment;
    private Button btn_folder, btn_file;
    private TextView textViewTotal;
    private LinearLayout linearLayout;
    /**
     * FRAG_GALLERY marks a list child as current, and FRAG_FOLDER marks the folder grid.
     */
    private int FRAG_GALLERY = 0, FRAG_FOLDER = 1;
    private int currentFrag = FRAG_GALLERY;
    /**
     * True while a per-folder list opened by onBucketClick is shown.
     */
    private boolean isBucketOpen = false;
    public final static String KEY_LOADBUCKET = "loadBucket";
    public final static String KEY_CALLBACK = "callback";

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootview = inflater.inflate(R.layout.videos_fragment_new, container, false);
        linearLayout = rootview.findViewById(R.id.fragment_containerr);
        btn_folder = rootview.findViewById(R.id.btn_folder);
        btn_file = rootview.findViewById(R.id.btn_file);
        textViewTotal = rootview.findViewById(R.id.iv_total_img);
        btn_file.setOnClickListener(this);
        btn_folder.setOnClickListener(this);
        CheckBox cbSelectAll = rootview.findViewById(R.id.cb_select_all);
        cbSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The select-all task runs on the shared thread pool. It gets only the all-videos
                // child's list, not the per-folder list.
                new SelectAllTask(getList(), getActivity(), VideosFragment.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
        // The all-videos list is shown first and is not put on the back stack.
        replaceFrag(false, videosFileFragment);
        return rootview;
    }

    /**
     * Acts only when a per-folder list is open and the folder view is requested. It clears the
     * whole back stack and shows the grid again; any exception is silently dropped.
     */
    public void changeView(boolean isFolder) {
        try {
            if (getActivity() != null) {
                if (isBucketOpen && isFolder) {
                    // A null name with the inclusive flag pops every entry on the back stack.
                    getFragmentManager().popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    isBucketOpen = false;
                    replaceFrag(false, videosFolderFragment);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Passing this as the FileSizeCallBack lets the list's load result update textViewTotal;
        // new children are created on each attach.
        videosFileFragment = new VideosFileFragment(this);
        videosFolderFragment = new VideosBucketFragment();
    }

    public void clearSelection() {

        if (videosFileFragment != null) {
            videosFileFragment.clearSelection();
        }

        if (bucketVideoFragment != null) {
            bucketVideoFragment.clearSelection();
        }

    }

    /**
     * Acts only while a list child is current and pops one back-stack entry. If a per-folder list
     * was open, the Folder button and FRAG_FOLDER become current again; exceptions are swallowed.
     */
    public void onBackPress() {
        try {
            if (currentFrag == FRAG_GALLERY) {
                getActivity().getSupportFragmentManager().popBackStack();
                if (isBucketOpen) {
                    currentFrag = FRAG_FOLDER;
                    showSelected(btn_folder);
                    showUnSelected(btn_file);
                }
                isBucketOpen = false;
            }
        } catch (Exception e) {

        }
    }

    /**
     * currentFrag and the button highlight follow the fragment's type even when it is already
     * added. The transaction runs only for a fragment not yet added. With isBack it is put on the
     * back stack under its class name, so a pop returns to the previous child.
     */
    private void replaceFrag(boolean isBack, Fragment fragment) {
        if (fragment instanceof VideosFileFragment) {
            currentFrag = FRAG_GALLERY;
            showSelected(btn_file);
            showUnSelected(btn_folder);
        } else {
            currentFrag = FRAG_FOLDER;
            showSelected(btn_folder);
            showUnSelected(btn_file);
        }
        if (!fragment.isAdded()) {
            final FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            if (isBack)
                ft.addToBackStack(fragment.getClass().getName());
            // Puts the child into the linearLayout container; commit runs the swap asynchronously.
            ft.replace(linearLayout.getId(), fragment).commit();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == btn_file) {
            showSelected(btn_file);
            showUnSelected(btn_folder);
            replaceFrag(false, videosFileFragment);
        } else if (view == btn_folder) {
            showSelected(btn_folder);
            showUnSelected(btn_file);
            replaceFrag(false, videosFolderFragment);
        }
    }

    private void showSelected(Button button) {
        // The button's background must be a GradientDrawable, otherwise this cast throws.
        GradientDrawable gradientDrawable = (GradientDrawable) button.getBackground();
        gradientDrawable.setColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        button.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
    }

    private void showUnSelected(Button button) {
        GradientDrawable gradientDrawable = (GradientDrawable) button.getBackground();
        gradientDrawable.setColor(ContextCompat.getColor(getActivity(), android.R.color.white));
        // Unselected buttons get a 1-pixel primary-colour outline around a white fill.
        gradientDrawable.setStroke(1, ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        button.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
    }

    /** The list of the all-videos child. */
    public List<MediaData> getList() {
        return videosFileFragment.getList();
    }

    /**
     * The folder name goes into FetchData's static field before the per-folder list that loads
     * with code 16 is created. isBucketOpen is set so that back handling and changeView can return
     * to the grid.
     */
    public void onBucketClick(String buckname) {
        FetchData.videoBucketName = buckname;
        bucketVideoFragment = new VideosFileFragment(VideosFragment.this);
        Bundle args = new Bundle();
        args.putBoolean(KEY_LOADBUCKET, true);
        bucketVideoFragment.setArguments(args);
        isBucketOpen = true;
        replaceFrag(true, bucketVideoFragment);
    }

    @Override
    public void onFileSize(int size) {
        if (size > 0) {
            textViewTotal.setVisibility(View.VISIBLE);
            // For example, a size of 12 shows "Videos : 12"; a size of zero hides the label.
            textViewTotal.setText("Videos : " + size);
        } else {
            textViewTotal.setVisibility(View.GONE);
        }
    }


    /**
     * Keeps only weak references to the activity and the fragment, so a running task does not keep
     * them alive.
     */
    private static class SelectAllTask extends AsyncTask<Void, Void, Void> {

        private List<MediaData> mediaDataList;
        private WeakReference<Activity> mActivity;
        private WeakReference<VideosFragment> mVideoFragment;

        SelectAllTask(List<MediaData> mediaDataList, Activity activity, VideosFragment videosFragment) {
            this.mediaDataList = mediaDataList;
            mActivity = new WeakReference<>(activity);
            mVideoFragment = new WeakReference<>(videosFragment);
        }


        @Override
        protected Void doInBackground(Void... voids) {
            // Posts the iteration over the list back to the main thread through the activity, so
            // it does not run on the pool thread; this assumes the activity is still referenced.
            mActivity.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (MediaData mediaData : mediaDataList) {
                    }
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after the background step and rebinds both main children
            // that exist; the per-folder list is not notified.
            if (mVideoFragment.get().videosFileFragment != null) {
                mVideoFragment.get().videosFileFragment.notifyAdapter();
            }

            if (mVideoFragment.get().videosFolderFragment != null) {
                mVideoFragment.get().videosFolderFragment.notifyAdapter();
            }
        }
    }


}

/*
 * Loads video thumbnails off the main thread and keeps them in a byte-bounded LRU cache keyed by
 * file path. A loadBitmap overload shows a cached bitmap at once. Otherwise it sets a placeholder
 * icon and, unless the list is scrolling or that path is already loading, starts a
 * BitmapLoaderTask aimed at the adapter or view found from the fragment or activity type. The task
 * builds and scales the thumbnail in the background, stores it, then refreshes the item so a later
 * loadBitmap call finds it cached. mCurrentTasks is the shared record of loads in flight.
 */
package com.evdadex.share.media;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.evdadex.R;
import com.evdadex.share.activity.DetailsActivity;
import com.evdadex.share.activity.ReceivedFilesActivityNew;
import com.evdadex.share.activity.SearchActivityNew;
import com.evdadex.share.adapter.BucketGridAdapter;
import com.evdadex.share.adapter.ListRecyclerAdapter;
import com.evdadex.share.adapter.ReceivedRecyclerAdapter;
import com.evdadex.share.adapter.SearchRecyclerAdapter;
import com.evdadex.share.fragments.VideosBucketFragment;
import com.evdadex.share.fragments.VideosFileFragment;

import java.util.ArrayList;

public class GalleryCache {

    /**
     * Counted in bytes because sizeOf charges width × height × 4 per entry, so a cacheSize of
     * 8388608 holds about 209 thumbnails of 100 × 100 px.
     */
    private LruCache<String, Bitmap> mBitmapCache;
    /**
     * Side length of every cached thumbnail; doInBackground uses it for both width and height.
     */
    private int mMaxWidth;
    /**
     * Paths whose task is running, added in onPreExecute and removed in onPostExecute, both on the
     * main thread, so a second request for a pending path starts no new task.
     */
    private ArrayList<String> mCurrentTasks;

    public GalleryCache(int cacheSize, int maxWidth, int maxHeight) {
        mMaxWidth = maxWidth;

        mBitmapCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // 4 bytes per pixel
                return bitmap.getHeight() * bitmap.getWidth() * 4;
            }
        };
        mCurrentTasks = new ArrayList<String>();
    }

    /**
     * Keeps the first bitmap stored for a key, so a repeated load never replaces it; runs from
     * doInBackground, and LruCache synchronizes its own operations.
     */
    private void addBitmapToCache(String imageKey, Bitmap bitmap) {
        if (getBitmapFromCache(imageKey) == null) {
            mBitmapCache.put(imageKey, bitmap);
        }
    }

    private Bitmap getBitmapFromCache(String imageKey) {
        return mBitmapCache.get(imageKey);
    }


    public int dpToPx(int dp, Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Scales by the logical density. For example, a density of 2 turns 10 dp into 20 px.
        int px = Math.round(dp * displayMetrics.density);
        return px;
    }

    /**
     * Fragment variant: only VideosFileFragment and VideosBucketFragment get a loader task; any
     * other fragment keeps the placeholder.
     */
    public void loadBitmap(Fragment fragment, String imageKey, ImageView imageView,
                           boolean mIsScrolling, int position) {
        Bitmap bitmap = getBitmapFromCache(imageKey);

        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            // The placeholder stays until the task finishes and the item is refreshed.
            imageView.setImageResource(R.drawable.fmanager_ic_cat_video);

            // While scrolling no decode starts, so a fling does not queue one for every row
            // passed; a later call with mIsScrolling false starts it.
            if (!mIsScrolling && !(mCurrentTasks.contains(imageKey))) {

                if (fragment instanceof VideosFileFragment) {

                    BitmapLoaderTask task = new BitmapLoaderTask(imageKey,
                            ((VideosFileFragment) fragment).getAdapter());

                    task.setPosition(position);
                    task.execute();
                } else if (fragment instanceof VideosBucketFragment) {

                    BitmapLoaderTask task = new BitmapLoaderTask(imageKey,
                            ((VideosBucketFragment) fragment).getAdapter());

                    task.setPosition(position);
                    task.execute();
                }
            }
        }
    }

    /**
     * Activity variant: the search and received-files screens pass their adapters, DetailsActivity
     * passes its ImageView, and any other activity keeps the placeholder.
     */
    public void loadBitmap(Activity activity, String imageKey, ImageView imageView,
                           boolean mIsScrolling, int position) {
        Bitmap bitmap = getBitmapFromCache(imageKey);

        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(R.drawable.fmanager_ic_cat_video);

            if (!mIsScrolling && !(mCurrentTasks.contains(imageKey))) {

                if (activity instanceof SearchActivityNew) {

                    BitmapLoaderTask task = new BitmapLoaderTask(imageKey,
                            ((SearchActivityNew) activity).getAdapter());

                    task.setPosition(position);
                    task.execute();
                } else if (activity instanceof ReceivedFilesActivityNew) {

                    BitmapLoaderTask task = new BitmapLoaderTask(imageKey,
                            ((ReceivedFilesActivityNew) activity).getAdapter());

                    task.setPosition(position);
                    task.execute();
                } else if (activity instanceof DetailsActivity) {

                    BitmapLoaderTask task = new BitmapLoaderTask(imageKey,
                            ((DetailsActivity) activity).image);

                    task.setPosition(position);
                    task.execute();
                }
            }
        }
    }

    /**
     * Drops every cached thumbnail; tasks already running still add their result afterwards.
     */
    public void clear() {
        mBitmapCache.evictAll();
    }

    /**
     * Each instance holds one target, set by the constructor used; the other targets stay null,
     * and onPostExecute relies on that to choose where the result goes.
     */
    private class BitmapLoaderTask extends AsyncTask<Void, Void, Bitmap> {

        private String mImageKey;
        private ListRecyclerAdapter mListAdapter;
        private BucketGridAdapter mBucketAdapter;
        private SearchRecyclerAdapter searchRecyclerAdapter;
        private ReceivedRecyclerAdapter receivedRecyclerAdapter;
        private ImageView detailsImage;
        private int mPosition;

        public BitmapLoaderTask(String imageKey, ListRecyclerAdapter listAdapter) {
            mListAdapter = listAdapter;
            mImageKey = imageKey;
        }

        public BitmapLoaderTask(String imageKey, BucketGridAdapter bucketAdapter) {
            mBucketAdapter = bucketAdapter;
            mImageKey = imageKey;
        }

        public BitmapLoaderTask(String imageKey, SearchRecyclerAdapter bucketAdapter) {
            searchRecyclerAdapter = bucketAdapter;
            mImageKey = imageKey;
        }

        public BitmapLoaderTask(String imageKey, ReceivedRecyclerAdapter bucketAdapter) {
            receivedRecyclerAdapter = bucketAdapter;
            mImageKey = imageKey;
        }

        public BitmapLoaderTask(String imageKey, ImageView detailsImage) {
            this.detailsImage = detailsImage;
            mImageKey = imageKey;
        }

        public void setPosition(int pos) {
            mPosition = pos;
        }

        @Override
        protected void onPreExecute() {
            mCurrentTasks.add(mImageKey);
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            try {
                // thumbnail kind 2 = full screen
                Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(mImageKey, 2);
                if (thumbnail != null) {
                    // Without bilinear filtering the frame is stretched to a square whatever its
                    // aspect ratio, e.g. 1920 × 1080 becomes 100 × 100 when mMaxWidth is 100.
                    Bitmap bmScaled = Bitmap.createScaledBitmap(thumbnail, mMaxWidth, mMaxWidth,
                            false);
                    // Stored before returning, so the entry exists when onPostExecute triggers the
                    // refresh.
                    addBitmapToCache(mImageKey, bmScaled);
                    return bmScaled;
                } else {
                    return null;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Removed before the null check, so a failed path can be tried again on a later
            // loadBitmap call.
            mCurrentTasks.remove(mImageKey);

            if (bitmap != null) {
                if (mListAdapter != null) {
                    mListAdapter.notifyItemChanged(mPosition);
                } else if (mBucketAdapter != null) {
                    mBucketAdapter.notifyItemChanged(mPosition);
                } else if (searchRecyclerAdapter != null) {
                    // These two adapters are notified one index later than the position passed in,
                    // e.g. position 4 refreshes item 5.
                    searchRecyclerAdapter.notifyItemChanged(mPosition + 1);
                } else if (receivedRecyclerAdapter != null) {
                    System.out.println("BitmapLoaderTask.onPostExecute " + mPosition);
                    receivedRecyclerAdapter.notifyItemChanged(mPosition + 1);
                } else if (mPosition == -1) {
                    detailsImage.setImageBitmap(bitmap);
                }
            }
        }
    }
}

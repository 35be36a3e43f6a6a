/*
 * Hands a video path to a shared GalleryCache once the background step returns it, along with the
 * fragment or activity that asked, so the cache can pick the adapter to refresh. Both constructors
 * take the cache from GalleryRetainCache and create it only when none is stored there, sizing it
 * to one eighth of the app's memory class. Because mCache is static, every instance uses the same
 * cache.
 */
package com.evdadex.share.media;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.evdadex.R;

import java.lang.ref.WeakReference;

public class VideoLoadAsync extends MediaAsync<String, String, String> {

    private final WeakReference<ImageView> imageViewWeakReference;
    public Context context;
    private int mWidth;
    private boolean mIsScrolling;
    private int mPosition;
    /**
     * Reassigned by each constructor from the retained cache, so the width given when the cache
     * was first created fixes the thumbnail size for all later callers.
     */
    private static GalleryCache mCache;
    public Fragment fragment;
    public Activity activity;

    public VideoLoadAsync(Fragment context, ImageView img, boolean isScroll,
                          int width, int position) {
        imageViewWeakReference = new WeakReference<>(img);
        fragment = context;
        mWidth = width;
        mIsScrolling = isScroll;
        mPosition = position;

        ActivityManager am = (ActivityManager) context.getActivity()
                .getSystemService(Activity.ACTIVITY_SERVICE);

        // memoryClass is in megabytes, e.g. 64 gives 1024 × 1024 × 64 / 8 = 8388608 bytes, the
        // same byte unit that GalleryCache.sizeOf counts.
        int cacheSize = 1024 * 1024 * am.getMemoryClass() / 8;
        final GalleryRetainCache retainCache = GalleryRetainCache.getOrCreateRetainableCache();
        mCache = retainCache.mRetainedCache;
        if (mCache == null) {
            mCache = new GalleryCache(cacheSize, mWidth, mWidth);
            retainCache.mRetainedCache = mCache;
        }
    }

    public VideoLoadAsync(Activity context, ImageView img, boolean isScroll,
                          int width, int position) {
        imageViewWeakReference = new WeakReference<>(img);
        activity = context;
        mWidth = width;
        mIsScrolling = isScroll;
        mPosition = position;

        ActivityManager am = (ActivityManager) context
                .getSystemService(Activity.ACTIVITY_SERVICE);

        int cacheSize = 1024 * 1024 * am.getMemoryClass() / 8;
        final GalleryRetainCache retainCache = GalleryRetainCache.getOrCreateRetainableCache();
        mCache = retainCache.mRetainedCache;
        if (mCache == null) {
            mCache = new GalleryCache(cacheSize, mWidth, mWidth);
            retainCache.mRetainedCache = mCache;
        }
    }

    @Override
    protected String doInBackground(String... params) {
        return params[0];
    }

    @Override
    protected void onPostExecute(final String value) {
        ImageView imageView = imageViewWeakReference.get();
        // Each constructor sets only one of fragment and activity, and the fragment is checked
        // first.
        if (fragment != null) {
            mCache.loadBitmap(fragment, value, imageView, mIsScrolling, mPosition);
        } else if (activity != null) {
            mCache.loadBitmap(activity, value, imageView, mIsScrolling, mPosition);
        } else {
            imageView.setImageResource(R.drawable.fm_transparent);
        }
    }

}

/*
 * Shows a local image file in an ImageView through Picasso, resized and center-cropped, with a
 * placeholder while it loads. The background step only passes the path through, and Picasso does
 * the decoding in onPostExecute.
 */
package com.evdadex.share.media;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.ref.WeakReference;

public class ImageLoadAsync extends MediaAsync<String, String, String> {

    /**
     * Held weakly so a pending task does not keep a detached view alive; onPostExecute does
     * nothing once it is cleared.
     */
    private final WeakReference<ImageView> mImageViewReference;
    private Context mContext;
    private int loadingdrawable;
    private int mWidth;
    private int mHeight;

    private static final int MAX_WIDTH = 1 << 10;
    private static final int MAX_HEIGHT = (1 << 10) - (1 << 8);

    /**
     * ImageViewの参照は弱い参照で保持される。
     *
     * @param imageView any {@link android.widget.ImageView} to set bitmap.
     */
    public ImageLoadAsync(Context context, ImageView imageView, int width, int loadingd) {
        mImageViewReference = new WeakReference<ImageView>(imageView);
        mContext = context;
        loadingdrawable = loadingd;
        mWidth = width;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    @Override
    protected String doInBackground(String... params) {
        String path = params[0];
        if (path != null) return path;
        return null;
    }

    @Override
    protected void onPostExecute(final String value) {
        // An unset height gives a square target, e.g. width 200 loads at 200 × 200.
        if (mHeight == 0)
            mHeight = mWidth;

        ImageView imageView = mImageViewReference.get();
        if (value != null && imageView != null) {
            // Cancels an earlier request on this view so a reused view does not end up showing an
            // older image.
            Picasso.get().cancelRequest(imageView);
            Picasso.get()
                    .load(new File(value))
                    .resize(mWidth, mHeight)
                    .centerCrop()
                    .placeholder(loadingdrawable)
                    .into(imageView);
        } else if (imageView != null) {
            // With no path the loading drawable itself is shown.
            Picasso.get()
                    .load(loadingdrawable)
                    .resize(mWidth, mHeight)
                    .centerCrop()
                    .placeholder(loadingdrawable)
                    .into(imageView);
        }
    }

    public static Drawable loadAppIcon(Context context, String path) {
        try {
            // Takes the fourth segment and cuts it at its last hyphen, e.g. /a/b/c.d.e-1/base.apk
            // gives c.d.e; a short path, a missing hyphen or an unknown package is caught and
            // returns null.
            String name = path.split("/")[3];
            String pkgName = name.substring(0, name.lastIndexOf("-"));
            return context.getPackageManager().getApplicationIcon(pkgName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

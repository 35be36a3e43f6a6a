/*
 * Displays details of one shared item, either an app package or a media file, taken from the
 * DataShare singleton rather than from the intent. onCreate binds the views, then runs
 * setupAppInfo and setupMediaData in that order; both write the same image and text views, so when
 * both objects are present the media data wins. Only the isTextAttached extra comes from the
 * intent. Tapping the root layout acts like back.
 */
package com.evdadex.share.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdadex.R;
import com.evdadex.share.Helper.DataShare;
import com.evdadex.share.media.ImageLoadAsync;
import com.evdadex.share.media.MediaAsync;
import com.evdadex.share.media.VideoLoadAsync;
import com.evdadex.share.util.AppInfo;
import com.evdadex.share.util.FileUtils;
import com.evdadex.share.util.MediaData;

import java.io.File;

public class DetailsActivity extends BaseActivity {

    private RelativeLayout rootlayout;

    private AppInfo appInfo;

    private MediaData mediaData;

    /**
     * When true the file name goes into txt_title and is left out of the description; when false
     * the title view is hidden.
     */
    private boolean isTextAttached;

    public ImageView image;
    private TextView txt_title;
    private TextView txt_desc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_detail);

        appInfo = DataShare.getInstance(this).getAppInfo();
        mediaData = DataShare.getInstance(this).getMediaData();
        isTextAttached = getIntent().getBooleanExtra("isTextAttached", false);

        rootlayout = (RelativeLayout) findViewById(R.id.rootlayout);

        image = (ImageView) findViewById(R.id.image);
        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_desc = (TextView) findViewById(R.id.txt_details);

        rootlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        setupAppInfo();
        setupMediaData();
    }

    /**
     * Chooses how to fill the preview from the media type: 1 loads the media path with a
     * transparent placeholder, 3 loads the cover path with the type icon from FileUtils, 2 goes
     * through VideoLoadAsync, 4 takes the icon from the stored ApplicationInfo, and other types
     * get the type icon. Loaders are handed to MediaAsync.THREAD_POOL_EXECUTOR with the path as
     * their argument.
     */
    private void setupMediaData() {
        if (mediaData != null) {
            int type = mediaData.getMediaType();
            int imageHeight = getResources().getDimensionPixelSize(R.dimen.image_detail_height);
            switch (type) {
                case 1:
                    new ImageLoadAsync(this, image, imageHeight, R.drawable.fm_transparent).executeOnExecutor(MediaAsync.THREAD_POOL_EXECUTOR, mediaData.getMediaPath());
                    break;
                case 3:
                    new ImageLoadAsync(this, image, imageHeight, FileUtils.getFileImage(type)).executeOnExecutor(MediaAsync.THREAD_POOL_EXECUTOR, mediaData.getMediaCoverPath());
                    break;
                case 2:
                    new VideoLoadAsync(this, image, false, imageHeight, -1).executeOnExecutor(MediaAsync.THREAD_POOL_EXECUTOR, mediaData.getMediaPath());
                    break;
                case 4:
                    image.setImageDrawable(getPackageManager().getApplicationIcon(mediaData.getApplicationInfo()));
                    break;
                default:
                    // a single null path makes the loader fall back to the type icon
                    new ImageLoadAsync(this, image, imageHeight, FileUtils.getFileImage(type)).executeOnExecutor(MediaAsync.THREAD_POOL_EXECUTOR, new String[1]);
                    break;
            }

            if (isTextAttached) {
                // Keeps the text after the last slash, e.g. /storage/a/b.jpg gives b.jpg; with no
                // slash lastIndexOf is -1, so the whole path is shown.
                txt_title.setText(mediaData.getMediaPath().substring(mediaData.getMediaPath().lastIndexOf("/") + 1));
            } else {
                txt_title.setVisibility(View.GONE);
            }
            txt_desc.setText(showFileInfo(mediaData));
        }
    }

    private void setupAppInfo() {
        if (appInfo != null) {
            Bitmap bitmap = appInfo.getAppIconBitmap();
            if (bitmap != null) {
                image.setImageBitmap(bitmap);
            } else {
                try {
                    // Reads the package, then points its sourceDir and publicSourceDir at the
                    // stored path before the icon is requested from that ApplicationInfo.
                    PackageInfo packageInfo = getPackageManager().getPackageInfo(appInfo.getPackageName(),
                            PackageManager.GET_PERMISSIONS);
                    packageInfo.applicationInfo.sourceDir = appInfo.getPath();
                    packageInfo.applicationInfo.publicSourceDir = appInfo.getPath();

                    // Sets the view to 500 pixels high with 30-pixel padding; the cast expects the
                    // image's layout params to be LinearLayout ones.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
                    layoutParams.height = 500;
                    image.setPadding(30, 30, 30, 30);
                    image.setImageDrawable(getPackageManager().getApplicationIcon(packageInfo.applicationInfo));
                } catch (Exception e) {
                    image.setImageBitmap(null);
                }
            }
            txt_title.setText(appInfo.getAppName());
            txt_desc.setText(showFileInfo(appInfo));
        }
    }

    /**
     * Size line then date line for the file at the app's path; a missing file gives lastModified
     * 0.
     */
    private String showFileInfo(AppInfo appInfo) {
        File file = new File(appInfo.getPath());
        return getString(R.string.size_s, FileUtils.formatFileSize(file)) + "\n\n" +
                getString(R.string.date_s, FileUtils.getDate(file.lastModified())) + "\n";
    }

    /**
     * Title (only when the name is not already in txt_title), size, full path and date, separated
     * by blank lines.
     */
    private String showFileInfo(MediaData mediaData) {
        StringBuilder builder = new StringBuilder();
        File file = new File(mediaData.getMediaPath());
        String fileName = file.getName();
        if (!isTextAttached) {
            builder.append(getString(R.string.title_s, fileName)).append("\n\n");
        }
        builder.append(getString(R.string.size_s, FileUtils.formatFileSize(file))).append("\n\n");
        builder.append(getString(R.string.path_s, mediaData.getMediaPath())).append("\n\n");
        builder.append(getString(R.string.date_s, FileUtils.getDate(file.lastModified()))).append("\n");
        return builder.toString();
    }
}

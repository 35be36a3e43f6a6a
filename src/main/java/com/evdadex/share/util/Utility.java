package com.evdadex.share.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/** MediaStore helpers of the previews. */
public class Utility {

    /** Deletes the MediaStore row of a file; true when a row went. */
    public static boolean deleteFileFromMediaStore(ContentResolver contentResolver, File file) {
        String path = file.getAbsolutePath();
        return contentResolver.delete(MediaStore.Files.getContentUri("external"),
                MediaStore.MediaColumns.DATA + "=?", new String[]{path}) > 0;
    }

    /**
     * Offers a video to other apps through the share chooser; a file:// uri goes out as a content
     * uri of the app's FileProvider.
     */
    public static void shareImage(Activity activity, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(uri.getPath()));
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.setType("video/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(share, "Share Video"));
    }
}

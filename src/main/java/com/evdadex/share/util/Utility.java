package com.evdadex.share.util;

import android.content.ContentResolver;
import android.provider.MediaStore;

import java.io.File;

/** MediaStore helpers of the previews. */
public class Utility {

    /** Deletes the MediaStore row of a file; true when a row went. */
    public static boolean deleteFileFromMediaStore(ContentResolver contentResolver, File file) {
        String path = file.getAbsolutePath();
        return contentResolver.delete(MediaStore.Files.getContentUri("external"),
                MediaStore.MediaColumns.DATA + "=?", new String[]{path}) > 0;
    }
}

/*
 * Column projections for MediaStore queries, one array per kind of file. Readers fetch columns by
 * name with getColumnIndexOrThrow, so reading a column that is left out of the array makes that
 * call throw.
 */
package com.evdadex.share.util;

import android.provider.MediaStore;

/** The MediaStore columns read for each kind of file. */
public class DataManager {
    /**
     * Images and video also carry DATE_TAKEN and the bucket id and name, so each row tells which
     * media folder holds it.
     */
    public static final String[] projectionImage = {
            MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
    public static final String[] projectionVideo = {
            MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_TAKEN,
            MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME};
    /**
     * Audio has no DATE_TAKEN or bucket columns here; instead it reads the album, the album id and
     * DURATION in milliseconds.
     */
    public static final String[] projectionAudio = {
            MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.MIME_TYPE, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DATE_ADDED,
            MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DURATION};
    /**
     * Used by the name search; it has no bucket columns, but it has every column fromCursor reads:
     * DATA, DISPLAY_NAME, MIME_TYPE, SIZE and DATE_ADDED.
     */
    public static final String[] projectionFiles = {
            MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_TAKEN,
            MediaStore.Files.FileColumns.DATE_ADDED};
}

/*
 * Callback for a bucket tap; the type is IMAGE_BUCKET or VIDEO_BUCKET.
 */
package com.evdadex.share.media;

public interface IBucketClick {

    int IMAGE_BUCKET = 1;
    int VIDEO_BUCKET = 2;

    void onBucketClick(int bucketType, String bucketName);
}

package com.evdadex.share.util;

/** A media folder (MediaStore bucket): its name, the newest file in it and how many files it holds. */
public class BucketEntry {
    public int bucketId;
    public String bucketName;
    /** Path of the file shown as the folder's picture. */
    public String bucketUrl;
    public boolean isSelected;
    public int datacount;
    public long date_added;

    public BucketEntry(int bucketId, String bucketName, String bucketUrl, boolean isSelected) {
        this.bucketId = bucketId;
        this.bucketName = bucketName;
        this.bucketUrl = bucketUrl;
        this.isSelected = isSelected;
    }

    /** One entry per bucket. */
    @Override
    public boolean equals(Object o) {
        return o instanceof BucketEntry && ((BucketEntry) o).bucketId == bucketId;
    }

    @Override
    public int hashCode() {
        return bucketId;
    }
}

package com.evdadex.share.media;

/** Keeps the one video-thumbnail cache for the whole process, so it outlives screens. */
public class GalleryRetainCache {
    private static GalleryRetainCache sInstance;

    public GalleryCache mRetainedCache;

    public static synchronized GalleryRetainCache getOrCreateRetainableCache() {
        if (sInstance == null) {
            sInstance = new GalleryRetainCache();
        }
        return sInstance;
    }
}

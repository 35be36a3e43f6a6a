package com.evdadex.share.media;

import android.os.AsyncTask;

/** Base of the thumbnail loaders; callers run them on THREAD_POOL_EXECUTOR, side by side. */
public abstract class MediaAsync<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}

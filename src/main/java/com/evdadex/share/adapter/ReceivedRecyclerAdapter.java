package com.evdadex.share.adapter;

import android.content.Context;

import com.evdadex.share.util.MediaData;

import java.util.List;

/** The received-files grid: the search grid whose date headers the screen edits after a delete. */
public class ReceivedRecyclerAdapter extends SearchRecyclerAdapter {
    private final List<String> headers;

    public ReceivedRecyclerAdapter(Context mContext, List<String> headers, List<List<MediaData>> lists) {
        super(mContext, headers, lists);
        this.headers = headers;
    }

    /** The adapter's own header list, not a copy. */
    public List<String> getHeaders() {
        return headers;
    }

    public interface OnItemClickListener extends SearchRecyclerAdapter.OnItemClickListener {
    }

    public interface OnItemLongClickListener extends SearchRecyclerAdapter.OnItemLongClickListener {
    }
}

/*
 * Runs a file search on the worker thread for each incoming intent, reading the query and an
 * optional start path from extras. The searcher is pointed at the results provider URI once, in
 * onCreate. Each search is bracketed by local started and finished broadcasts, so listeners know
 * when to refresh.
 */
package com.evdadex.share.search;

import android.app.IntentService;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;

public class SearchService extends IntentService {
    private LocalBroadcastManager lbm;
    private SearchCore searcher;

    public SearchService() {
        super("SearchService");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        lbm = LocalBroadcastManager.getInstance(getApplicationContext());
        searcher = new SearchCore(this);
        searcher.setURI(SearchResultsProvider.CONTENT_URI);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        searcher.setQuery(intent.getStringExtra("org.openintents.extra.SEARCH_QUERY"));
        String dir_root = intent.getStringExtra("org.openintents.extra.SEARCH_INIT_PATH");
        // With no start path extra, the search begins at the filesystem root.
        File startingDir = dir_root != null ? new File(dir_root) : new File("/");
        lbm.sendBroadcast(new Intent("org.openintents.action.SEARCH_STARTED"));
        // Called before setRoot and search, so the reset happens before the new search starts from
        // its root.
        searcher.dropPreviousResults();
        searcher.setRoot(startingDir);
        searcher.search(startingDir);
        // Sent only after search returns, since onHandleIntent runs it synchronously.
        lbm.sendBroadcast(new Intent("org.openintents.action.SEARCH_FINISHED")); //Send notification to those who care
    }
}

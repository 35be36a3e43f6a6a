/*
 * Callback carrying one completion flag for a fetch of all files.
 */
package com.ralrovo.phoneswitch.ui.interfaces;

public interface OnFetchAllFilesListener {
    void onFetchCompleted(boolean completed);
}

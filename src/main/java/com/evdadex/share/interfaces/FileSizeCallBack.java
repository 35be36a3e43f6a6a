/*
 * Callback that receives a file size as an int, with no unit stated here.
 */
package com.evdadex.share.interfaces;

public interface FileSizeCallBack {
    public void onFileSize(int fileSize);
}

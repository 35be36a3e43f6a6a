/*
 * Callback that receives the position of an item that was clicked.
 */
package com.evdadex.share.interfaces;

public interface DetailsItemClickListner {
    void onItemClick(int position);
}

/*
 * Callback with one method for a dialog's positive button and one for cancelling it.
 */
package com.evdadex.share.interfaces;

public interface DialogActionListner {
    void onPositiveButton();
    void onCancel();
}

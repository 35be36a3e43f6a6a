/*
 * Callback that receives a permission request code with the permissions asked for and their grant
 * results.
 */
package com.evdadex.share.interfaces;

public interface IRuntimeCallback {
    void onPermissionResult(int permsRequestCode, String[] permissions, int[] grantResults);
}

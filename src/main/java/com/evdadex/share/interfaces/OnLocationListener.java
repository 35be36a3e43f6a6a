/*
 * Callback with one method for a granted location permission and one for a denied one.
 */
package com.evdadex.share.interfaces;

public interface OnLocationListener {
    void onLocationGranted();

    void onLocationDenied();
}

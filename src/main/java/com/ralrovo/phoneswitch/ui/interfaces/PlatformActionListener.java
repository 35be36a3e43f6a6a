/*
 * Callbacks for dismissing a platform choice or picking Android or iOS, each pick with a
 * back-press flag.
 */
package com.ralrovo.phoneswitch.ui.interfaces;

public interface PlatformActionListener {
    void onDismissPlatform();
    void androidPlatformSelected(boolean backPressed);
    void iosPlatformSelected(boolean backPressed);

}

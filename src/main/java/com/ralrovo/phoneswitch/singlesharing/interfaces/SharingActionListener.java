/*
 * Callbacks for choosing between receive, send and phone-switch modes.
 */
package com.ralrovo.phoneswitch.singlesharing.interfaces;

public interface SharingActionListener {
    void onReceiveSelected();
    void onSendSelected();
    void onPhoneSwitchSelected();
}

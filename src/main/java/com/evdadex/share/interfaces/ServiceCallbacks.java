/*
 * Callback set for a transfer service. It reports scan status and found receivers, forwards
 * messages, asks for Wi-Fi to be enabled, dismisses progress and tells whether data is moving.
 */
package com.evdadex.share.interfaces;

import android.os.Message;

import com.evdadex.share.connection.ClientScanResult;
import com.evdadex.share.util.OreoDeviceStatus;

public interface ServiceCallbacks {

    boolean isTransferingData();

    void updateScanStatus(String text);

    void handleMessage(Message msg);

    void onOreoConnected(ClientScanResult info);

    void onReceiverFound(ClientScanResult info);

    void requestEnableWiFi();

    void onDismissProgress(OreoDeviceStatus status);

    void onUpdateUserInfo();

}

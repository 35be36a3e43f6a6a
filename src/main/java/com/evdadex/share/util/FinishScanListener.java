package com.evdadex.share.util;

import com.evdadex.share.connection.ClientScanResult;

/**
 * Listener to get results of a device scan
 */
public interface FinishScanListener {
    /**
     * Signals the end of a scan. Devices arrive separately through onDeviceIpFound.
     */
    void onFinishScan();

    void onDeviceIpFound(ClientScanResult clientScanResult);
}

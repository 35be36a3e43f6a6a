/*
 * Opens or reuses the socket to the peer, then starts one ReceivingThread on it and sends this
 * device's profile as DEVICE_INFO. Every outbound message gets its own SendingThread through
 * sendMessage. A failed connect is retried at once, up to ten attempts in all, and after that it
 * is reported as a disconnect for the peer address.
 */
package com.evdadex.share.connection;

import android.os.Bundle;
import android.util.Log;

import com.evdadex.share.util.DebugLogger;
import com.evdadex.share.util.Utils;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

class ShareClient implements Runnable {
    private final int PORT;
    private final DeviceConnection deviceConnection;
    private final InetAddress mAddress;
    private int retryCount = 10;
    private boolean isConnected;

    ShareClient(DeviceConnection deviceConnection,
                InetAddress serviceAddress, int servicePort) {
        this.deviceConnection = deviceConnection;
        this.mAddress = serviceAddress;
        this.PORT = servicePort;
        DebugLogger.INSTANCE.e("ShareClient",
                "Hello Creating ShareClient" + deviceConnection + serviceAddress +
                        servicePort);
    }

    DeviceConnection getDeviceConnection() {
        return deviceConnection;
    }

    void startSendingThread() {
        // Resets the retry budget so each start gets its full ten attempts; run executes on the
        // new thread.
        retryCount = 10;
        new Thread(this).start();
    }

    private void sendDeviceInfo() {
        Bundle message = new Bundle();
        message.putString("TYPE", "DEVICE_INFO");
        message.putString("name", deviceConnection.getUserName());
        File imgPath = Utils.saveProfilePic(deviceConnection.getUserBitmap());
        message.putSerializable("FILE_PATH", imgPath);
        sendMessage(message);
    }

    private void startReceivingThread() {
        new ReceivingThread(this).start();
    }

    public void tearDown() {
        try {
            if (deviceConnection.getSocket() != null) {
                deviceConnection.getSocket().close();
            }
        } catch (IOException ioe) {
            Log.e("ShareClient", "Hello Error when closing server socket.");
        }
    }

    void sendMessage(Bundle msg) {
        new SendingThread(deviceConnection, msg).start();
    }

    public void run() {
        initSocket();
    }

    private void initSocket() {
        try {
            // A socket that is already set, such as one accepted by the server side, is reused
            // rather than replaced.
            if (deviceConnection.getSocket() == null) {
                deviceConnection.setSocket(new Socket(mAddress, PORT));
                DebugLogger.INSTANCE.e("ShareClient",
                        "Hello Client-side socket initialized.");
            } else {
                DebugLogger.INSTANCE.e("ShareClient",
                        "Hello Socket already initialized. skipping!");
            }
            isConnected = true;
            startReceivingThread();
            sendDeviceInfo();
        } catch (Exception e) {
            Log.e("ShareClient", "Hello Initializing socket failed, UHE");
            e.printStackTrace();
            // Once the socket is in place, a failure while starting the reader or sending the
            // profile is not retried: the budget is zeroed so checkAndStart reports the error at
            // once.
            if (isConnected) {
                retryCount = 0;
            }
            checkAndStart();
        }
    }

    private void checkAndStart() {
        // Example: starting at 10, the count reaches 0 after the tenth failed attempt, and onError
        // then ends the retries; the attempts follow each other with no delay.
        if (--retryCount <= 0) {
            onError();
        } else {
            initSocket();
        }
    }

    private void onError() {
        if (deviceConnection != null) {
            deviceConnection.connectionDisconnected((mAddress == null) ? "" : mAddress
                    .getHostAddress());
        }
    }
}

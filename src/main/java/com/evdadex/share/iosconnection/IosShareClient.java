/*
 * Opens a client socket to a given address and port on a background thread, stores it on the
 * shared DeviceConnection, then starts one receiving thread and one sending thread for the
 * connection's list-transfer Bundle. A failed connect is retried by recursion until retryCount
 * runs out, after which the connection is told it was disconnected, with the host address. Later
 * messages go out through sendMessage, which starts a fresh IosSendingThread per Bundle, each
 * writing to the same socket. tearDown closes that socket.
 */
package com.evdadex.share.iosconnection;

import android.os.Bundle;
import android.util.Log;

import com.evdadex.share.connection.DeviceConnection;
import com.evdadex.share.util.DebugLogger;
import com.evdadex.share.util.Utils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

public class IosShareClient implements Runnable{

    private final int PORT;

    private final DeviceConnection iosDeviceConnection;
    private final InetAddress mAddress;
    private boolean isConnected;
    /**
     * Connection attempts left; reset to 10 each time startSendingThread is called.
     */
    private int retryCount = 10;
    private boolean isFirstTime = false;


    public IosShareClient(DeviceConnection iosDeviceConnection, InetAddress address, int PORT) {

        this.iosDeviceConnection = iosDeviceConnection;
        mAddress = address;
        this.PORT = PORT;
        DebugLogger.INSTANCE.e("ShareClient", "Hello Creating ShareClient"+iosDeviceConnection+address+PORT);
    }

    DeviceConnection getDeviceConnection() {
        return iosDeviceConnection;
    }



    /**
     * start sending thread
     */
    public void startSendingThread() {
        retryCount = 10;
        // connects on a new thread, retrying up to retryCount times
        new Thread(this).start();
    }

    /**
     * Sends a DEVICE_INFO Bundle with the user name and the saved profile picture file; since that
     * type matches none of the control branches, the sending thread streams the picture's bytes.
     */
    private void sendDeviceInfo() {
        Bundle wifiBundle = new Bundle();
        wifiBundle.putString("TYPE", "DEVICE_INFO");
        wifiBundle.putString("name", iosDeviceConnection.getUserName());
        wifiBundle.putSerializable("FILE_PATH", Utils.saveProfilePic(iosDeviceConnection.getUserBitmap()));
        sendMessage(wifiBundle);
    }

    /**
     * Create and run a separate thread to wait for new data from the server.
     */
    private void startReceivingThread() {
        IosReceivingThread wifiReceivingThread = new IosReceivingThread(this);
        wifiReceivingThread.start();
    }


    /**
     * Cancel/close any running threads and the socket
     */
    public void tearDown() {
        try {
            if(iosDeviceConnection.getSocket()!=null) {
                Log.e("ShareClient", "Hello getSocket close.");
                iosDeviceConnection.getSocket().close();
            }
        } catch (IOException ioe) {
            Log.e("ShareClient", "Hello Error when closing server socket.");
        }
    }

    /**
     * Send message to the end of the Socket
     */
    public void sendMessage(Bundle bundle) {
        Log.e("ReceivingThread", "@@@ sendMessage"+bundle.getString("TYPE"));
            // Each Bundle gets its own new thread, which ends after writing its single message.
            IosSendingThread sendingThread = new IosSendingThread(iosDeviceConnection, bundle);
            sendingThread.start();
    }

    /**
     * Socket Client thread
     */
    @Override
    public void run() {
        Log.e("ReceivingThread", "@@@ sendMessage run method called");
        initSocket();
    }

    /**
     * Create Socket and setup InputStream/OutputStream
     */
    private void initSocket() {
        try {
            // initialize client socket
            if (iosDeviceConnection.getSocket() == null) {
                iosDeviceConnection.setSocket(new Socket(mAddress, PORT));
                DebugLogger.INSTANCE.e("ShareClient", "Hello Client-side socket initialized.");
            } else {
                DebugLogger.INSTANCE.e("ShareClient", "Hello Socket already initialized. skipping!");
            }

            isConnected = true;
            startReceivingThread();
            // The first message sent on a new connection is the connection's list-transfer Bundle.
            new IosSendingThread(iosDeviceConnection, iosDeviceConnection.getListTransferBundle()).start();

        } catch (Exception e) {
            Log.e("ShareClient", "Hello Initializing socket failed, UHE");
            e.printStackTrace();
            // Once connected, a later failure in starting threads is not retried: zeroing the
            // count makes checkAndStart report the error at once.
            if (isConnected) {
                retryCount = 0;
            }
            checkAndStart();
        }
    }

    private void checkAndStart() {
        // Pre-decrement: starting from 10, the tenth failed attempt brings the count to 0 and
        // calls onError, so nine retries follow the first failure.
        if (--retryCount <= 0) {
            onError();
        } else {
            initSocket();
        }
    }

    private void onError() {
        if (iosDeviceConnection != null) {
            // An unknown address is reported as an empty string.
            iosDeviceConnection.connectionDisconnected(mAddress == null ? "" : mAddress.getHostAddress());
        }
    }
}

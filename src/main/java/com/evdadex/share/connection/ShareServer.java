/*
 * Listens for the peer on its own thread, which the constructor starts. It binds to the given
 * address, or to the hotspot address when none is given, on DeviceConnection.RECEIVER_SERVER_PORT.
 * It then accepts connections in a loop, stores each one on deviceConnection and asks
 * deviceConnection to connect back when it has no client yet. tearDown flags the server closed,
 * interrupts the thread and closes the server socket, which makes a blocked accept throw and ends
 * the loop.
 */
package com.evdadex.share.connection;

import android.os.Handler;
import android.util.Log;

import com.evdadex.share.util.Utils;

import com.evdadex.share.util.DebugLogger;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

class ShareServer implements Runnable {
    private static final String TAG = ShareServer.class.getCanonicalName();
    private DeviceConnection deviceConnection;
    private volatile ServerSocket mServerSocket = null;
    private Thread mThread = null;
    private final String serverIP;
    private volatile boolean isClosed;

    ShareServer(DeviceConnection deviceConnection, Handler handler, String serverIP) {
        this.deviceConnection = deviceConnection;
        this.serverIP = serverIP;
        isClosed=false;
        mThread = new Thread(this);
        mThread.start();
    }

    public void run() {
        Log.d("ShareServer", "Hello run 000 serverIP = " + serverIP);
        createServerSocket(serverIP);
    }

    private void createServerSocket(String serverIp) {
        ServerSocket serverSocket = null;
        // Only a given address falls back to the hotspot address, so a failed bind retries once.
        boolean isGivenIp = serverIp != null && serverIp.length() != 0;
        try {
            if (serverIp == null || serverIp.length() == 0) {
                // Polls without delay until a hotspot address is found or tearDown has run.
                while (true) {
                    serverIp = Utils.getHostHotSpotIp();
                    Log.e("ShareServer", "Hello run serverIp 111 = " + serverIp);
                    if (serverIp != null) {
                        break;
                    }
                    if (isClosed){
                        break;
                    }
                }
            }
            DebugLogger.INSTANCE.d("ShareServer", "Hello run 222 serverIp = " + serverIp);
            serverSocket = new ServerSocket();
            mServerSocket = serverSocket;
            // The socket is published before this check, so a tearDown running at the same time
            // either closes it itself or is caught here.
            if (isClosed) {
                serverSocket.close();
                return;
            }
            // Lets the port be bound again soon after an earlier server socket on it was closed.
            mServerSocket.setReuseAddress(true);
            InetSocketAddress sockaddr = new InetSocketAddress(serverIp, DeviceConnection.RECEIVER_SERVER_PORT);
            mServerSocket.bind(sockaddr);

            while (!Thread.currentThread().isInterrupted()) {
                Log.d(TAG, "Hello ServerSocket Created, awaiting connection");
                // Blocks until a peer connects; each accepted socket replaces the previous one on
                // deviceConnection.
                deviceConnection.setSocket(mServerSocket.accept());
                Log.d(TAG, "Hello Connected.");
                if (deviceConnection.getChatClient() == null) {
                    Log.e("ShareServer", "Hello Error in run deviceConnection.getChatClient() null ");
                    int port = deviceConnection.getSocket().getPort();
                    InetAddress host = deviceConnection.getSocket().getInetAddress();
                    // The accepted socket stays set on deviceConnection, and
                    // ShareClient.initSocket reuses a socket that is already present instead of
                    // dialing a new one.
                    deviceConnection.connectToServer(host, port);
                }
            }
        } catch (BindException e) {
            DebugLogger.INSTANCE.e(TAG, "Hello Error creating ServerSocket: BindException ");
            e.printStackTrace();
            try {
                serverSocket.close();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
            if (!isClosed && isGivenIp) {
                createServerSocket(null);
            }
        } catch (Exception e) {
            DebugLogger.INSTANCE.e("ShareServer", "Hello  createServerSocket Exception");
            e.printStackTrace();
        }
    }

    public void tearDown() {
        Log.d("ShareServer", "Hello tearDown");
        isClosed=true;
        mThread.interrupt();
        try {
            if (mServerSocket != null) {
                mServerSocket.close();
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        // Cleared so a later tearDown skips the close.
        mServerSocket = null;
    }

}

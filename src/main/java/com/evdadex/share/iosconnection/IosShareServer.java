/*
 * Listens for an incoming connection on DeviceConnection.RECEIVER_SERVER_PORT, on a thread started
 * by the constructor. The thread binds to the given IP, or polls for the hotspot IP when none is
 * given, then loops on accept and stores each accepted socket on the shared DeviceConnection. When
 * the connection has no iOS chat client yet, it calls connectToServer with the peer's address and
 * port. tearDown sets the closed flag, interrupts the thread and closes the server socket, which
 * makes a blocked accept throw and ends the loop.
 */
package com.evdadex.share.iosconnection;

import android.os.Handler;
import android.util.Log;

import com.evdadex.share.connection.DeviceConnection;
import com.evdadex.share.util.Utils;

import com.evdadex.share.util.DebugLogger;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

public class IosShareServer implements Runnable {

    /**
     * volatile so tearDown, on another thread, sees the socket created on the server thread.
     */
    private volatile ServerSocket mServerSocket = null;
    private Thread mThread = null;
    private final String serverIP;
    private DeviceConnection iosDeviceConnection;
    /**
     * Set by tearDown; read by the IP polling loop and by the check before binding.
     */
    private volatile boolean isClosed;
    private static final String TAG = "com.evdadex.share.iosconnection.IosShareServer";

    public IosShareServer(DeviceConnection iosDeviceConnection, Handler handler, String serverIP) {
        this.iosDeviceConnection = iosDeviceConnection;
        this.serverIP = serverIP;
        isClosed = false;
        mThread = new Thread(this);
        mThread.start();
    }

    @Override
    public void run() {
        Log.d("ShareServer", "Hello run 000 serverIP = " + serverIP);
        createServerSocket(serverIP);
    }

    private void createServerSocket(String serverIP) {
        ServerSocket serverSocket = null;
        try {
            String serverIp = serverIP;
            // Polls the hotspot IP until one appears or tearDown runs. If torn down first,
            // the new server socket is closed before binding and the method returns.
            if (serverIP == null || serverIP.length() == 0) {
                do {
                    serverIp = Utils.getHostHotSpotIp();
                    Log.e("ShareServer", "Hello run serverIp 111 = " + serverIp);
                } while (serverIp == null && !isClosed);
            }
            DebugLogger.INSTANCE.d("ShareServer", "Hello run 222 serverIp = " + serverIp);
            serverSocket = new ServerSocket();
            // Published before the isClosed check, so a tearDown after this line closes it, while
            // the check catches a tearDown that ran earlier.
            mServerSocket = serverSocket;
            if (isClosed) {
                serverSocket.close();
                return;
            }
            // Reuse lets a restarted server bind the port again while an old connection on it is
            // still in TIME_WAIT.
            mServerSocket.setReuseAddress(true);
            mServerSocket.bind(new InetSocketAddress(serverIp, DeviceConnection.RECEIVER_SERVER_PORT));

            // The interrupt from tearDown does not unblock accept; closing the server socket does,
            // through the exception caught below.
            while (!Thread.currentThread().isInterrupted()) {
                Log.d(TAG, "Hello ServerSocket Created, awaiting connection");
                // accept blocks; each new peer replaces the socket on the shared connection.
                iosDeviceConnection.setSocket(mServerSocket.accept());
                Log.d(TAG, "Hello Connected.");
                Log.e("ShareServer", "Hello Error in run deviceConnection.getChatClient()  "+iosDeviceConnection.getIosChatClient());
                if (iosDeviceConnection.getIosChatClient() == null) {
                    Log.e("ShareServer", "Hello Error in run deviceConnection.getChatClient() null ");
                    int port = iosDeviceConnection.getSocket().getPort();
                    InetAddress host = iosDeviceConnection.getSocket().getInetAddress();
                    Log.e("ShareServer", "Hello Error in run deviceConnection  "+host+"Port"+port);
                    iosDeviceConnection.connectToServer(host, port);
                }
            }
        }catch (BindException e){
            // serverSocket is set by now, since bind runs only after it is created, so the unbound
            // socket can be closed.
            DebugLogger.INSTANCE.e(TAG, "Hello Error creating ServerSocket: BindException ");
            e.printStackTrace();
            try {
                serverSocket.close();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        } catch (Exception e) {
            DebugLogger.INSTANCE.e("ShareServer", "Hello  createServerSocket Exception");
            e.printStackTrace();
        }
    }

    public void tearDown() {
        Log.d("ShareServer", "Hello tearDown");
        isClosed = true;
        mThread.interrupt();
        try {
            if (mServerSocket != null) {
                mServerSocket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Cleared so a repeated tearDown skips the close.
        mServerSocket = null;
    }


}

/*
 * Manages one peer link for file sharing: it creates a server or a client and forwards outgoing
 * bundles to the client. It picks the iOS classes or the standard ones by reading PlatformHelper's
 * platform type on every call. Errors, disconnects and low memory go to the UI Handler as Bundles
 * keyed by TYPE. setSocket stores the socket in use and records the peer's IP, and isDisconnected
 * checks that socket together with the client. Messages sent before a client exists are dropped,
 * and tearDown stops the server and client that the current platform type selects.
 */
package com.evdadex.share.connection;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.evdadex.share.Helper.PlatformHelper;
import com.evdadex.share.iosconnection.IosShareClient;
import com.evdadex.share.iosconnection.IosShareServer;
import com.evdadex.share.util.AppConstant;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class DeviceConnection {
    /**
     * Port used when connecting by IP text alone.
     */
    public static final int RECEIVER_SERVER_PORT = 32988;
    private static final String TAG = "DeviceConnection";
    private Socket mSocket;
    private String mSocketIp;
    private ShareServer mChatServer;
    private ShareClient mChatClient;

    private IosShareServer mIosChatServer;
    private IosShareClient mIosChatClient;
    private Handler mUpdateHandler;
    private String userName;
    private Bitmap userBitmap;
    private long totalTransfer;
    private Bundle listTransferBundle;

    public DeviceConnection(Handler handler) {
        mUpdateHandler = handler;
        totalTransfer = 0;
    }

    public void createServer(String whosSendingFile) {
        if (PlatformHelper.INSTANCE.getPlatformType().equals(AppConstant.IOS_SENDER)
                || PlatformHelper.INSTANCE.getPlatformType().equals(AppConstant.IOS_RECEIVER)) {
            mIosChatServer = new IosShareServer(this, mUpdateHandler, whosSendingFile);
        } else {
            mChatServer = new ShareServer(this, mUpdateHandler, whosSendingFile);
        }
    }

    /**
     * Resolves the text to an address first; on UnknownHostException the stack trace is printed
     * and no client is made, so sendMessage stays a no-op.
     */
    public void connectToServer(String DeviceIp) {
        Log.e(TAG, "Hello Error in connectToServer ip = "+DeviceIp);
        try {
            InetAddress server = InetAddress.getByName(DeviceIp);
            if (PlatformHelper.INSTANCE.getPlatformType().equals(AppConstant.IOS_SENDER)
                    || PlatformHelper.INSTANCE.getPlatformType().equals(AppConstant.IOS_RECEIVER)) {
                mIosChatClient = new IosShareClient(this, server, RECEIVER_SERVER_PORT);
                mIosChatClient.startSendingThread();
            } else {
                mChatClient = new ShareClient(this, server, RECEIVER_SERVER_PORT);
                mChatClient.startSendingThread();
            }

        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the same platform choice as the other overload, but with a given address and a port
     * chosen by the caller, so no name lookup happens here.
     */
    public void connectToServer(InetAddress inetAddress, int port) {
        if (PlatformHelper.INSTANCE.getPlatformType().equals(AppConstant.IOS_SENDER)
                || PlatformHelper.INSTANCE.getPlatformType().equals(AppConstant.IOS_RECEIVER)) {
            mIosChatClient = new IosShareClient(this, inetAddress, port);
            mIosChatClient.startSendingThread();
        } else {
            mChatClient = new ShareClient(this, inetAddress, port);
            mChatClient.startSendingThread();
        }
    }

    // Send a message using the underlying TCP connection.
    public synchronized void sendMessage(Bundle messageBundle) {
        // Synchronized on this object, so bundles from several threads reach the client one call
        // at a time; with no client for the current platform, the bundle is silently dropped.
        if (PlatformHelper.INSTANCE.getPlatformType().equals(AppConstant.IOS_SENDER)
                || PlatformHelper.INSTANCE.getPlatformType().equals(AppConstant.IOS_RECEIVER)) {
            if (mIosChatClient != null) {
                mIosChatClient.sendMessage(messageBundle);
            }
        } else {
            if (mChatClient != null) {
                mChatClient.sendMessage(messageBundle);
            }
        }

    }

    // Updates the UI thread with a message bundle
    public synchronized void updateMessages(Bundle messageBundle) {
        // A fresh Message carries the bundle as its data, with what left at 0, so the handler must
        // tell events apart by the TYPE key; it runs on the handler's own thread.
        Message msg = new Message();
        msg.setData(messageBundle);
        mUpdateHandler.sendMessage(msg);
    }

    public void onDeviceLowMemory(String deviceIp) {
        Bundle messageBundle = new Bundle();
        messageBundle.putString("TYPE", "DEVICE_LOW_MEMORY");
        messageBundle.putString("ip", deviceIp);
        updateMessages(messageBundle);
        // The same bundle goes to the local UI and, through sendMessage, to the peer.
        sendMessage(messageBundle);
    }

    public ShareClient getChatClient() {
        return mChatClient;
    }

    public IosShareClient getIosChatClient() {
        return mIosChatClient;
    }

    public void onError(String message) {
        Log.e(TAG, "Hello Error in onError "+ message);
        Bundle messageBundle = new Bundle();
        messageBundle.putString("TYPE", "ERROR");
        messageBundle.putString("message", message);
        // Errors reach only the local handler, not the peer.
        updateMessages(messageBundle);
    }

    public void connectionDisconnected(String deviceIp) {
        Log.d(TAG, "Hello connectionDisconnected "+"");
        Bundle messageBundle = new Bundle();
        messageBundle.putString("TYPE", "DEVICE_DISCONNECTED");
        messageBundle.putString("ip", deviceIp);
        // Disconnects are likewise reported only to the local handler.
        updateMessages(messageBundle);
    }

    public boolean isDisconnected() {
        // Reports connected only when the client for the current platform exists and the stored
        // socket is non-null, open and connected; a server alone counts as disconnected.
        boolean disconnected = false;
        if (PlatformHelper.INSTANCE.getPlatformType().equals(AppConstant.IOS_SENDER)
                || PlatformHelper.INSTANCE.getPlatformType().equals(AppConstant.IOS_RECEIVER)) {
            if (mIosChatClient != null && mSocket !=null && !mSocket.isClosed() && mSocket.isConnected()) {
                return false;
            }
        } else {
            if (mChatClient != null && mSocket !=null && !mSocket.isClosed() && mSocket.isConnected()) {
                return false;
            }
        }
        return true;
    }

    public String getSocketIp() {
        return mSocketIp;
    }

    public Socket getSocket() {
        return mSocket;
    }

    public synchronized void setSocket(Socket socket) {
        Log.d(TAG, "setSocket being called.");
        if (socket == null) {
            Log.d(TAG, "Setting a null socket.");
        }
        // A previous socket that is still connected is closed before it is replaced, and a close
        // failure only prints a trace.
        if (mSocket != null && mSocket.isConnected()) {
            try {
                mSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        this.mSocket = socket;
        if (this.mSocket != null) {
            // The socket must be connected, because its remote address is cast to
            // InetSocketAddress and read; the stored IP is that address's host text, and a null
            // socket clears it.
            mSocketIp = ((InetSocketAddress)this.mSocket.getRemoteSocketAddress()).getAddress().getHostAddress();
        } else {
            mSocketIp = null;
        }
    }

    public Bitmap getUserBitmap() {
        return userBitmap;
    }

    public void setUserBitmap(Bitmap userBitmap) {
        this.userBitmap = userBitmap;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getTotalTransfer() {
        return totalTransfer;
    }

    /**
     * totalTransfer starts at 0 in the constructor and changes only through this setter.
     */
    public void setTotalTransfer(long totalTransfer) {
        this.totalTransfer = totalTransfer;
    }

    public Bundle getListTransferBundle() {
        return listTransferBundle;
    }

    public void setListTransferBundle(Bundle listTransferBundle) {
        this.listTransferBundle = listTransferBundle;
    }

    public void tearDown() {
        // The server and client stay referenced after tearDown, and the stored socket is not
        // closed here.
        if (PlatformHelper.INSTANCE.getPlatformType().equals(AppConstant.IOS_SENDER)
                || PlatformHelper.INSTANCE.getPlatformType().equals(AppConstant.IOS_RECEIVER)) {
            if (mIosChatServer != null) {
                mIosChatServer.tearDown();
            }
            if (mIosChatClient != null) {
                mIosChatClient.tearDown();
            }
        } else {
            if (mChatServer != null) {
                mChatServer.tearDown();
            }
            if (mChatClient != null) {
                mChatClient.tearDown();
            }
        }

    }
}

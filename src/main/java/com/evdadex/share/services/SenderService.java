/*
 * Runs the sending side of a hotspot link: it scans for the app's hotspots, joins one, checks that
 * an IP address was obtained, then opens a DeviceConnection and relays its messages to
 * ServiceCallbacks. start() launches StartScanAsyncTask, which registers MyWifiScanReceiver and
 * requests a scan; each scan-results broadcast calls connectToHotSpot, whose
 * ConnectToWifiAsyncTask reports back to onPostConnectToWifi. A join is confirmed either by
 * WifiNetworkConnectionCallBack.onAvailable or by a CONNECTED broadcast to
 * MyWifiConnectedReceiver, and both lead to obtainIPAddress, VerifyConnectionAsyncTask and
 * onPostVerifyConnection, which creates the DeviceConnection. The isStopped, isConnecting and
 * isConntected flags are shared by all these paths and decide whether a new scan or attempt may
 * start. stop() tears everything down through clearConnection.
 */
package com.evdadex.share.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.widget.Toast;

import com.evdadex.share.activity.BaseActivity;
import com.evdadex.share.connection.ClientScanResult;
import com.evdadex.share.connection.DeviceConnection;
import com.evdadex.share.interfaces.ServiceCallbacks;
import com.evdadex.share.util.AppPreference;
import com.evdadex.share.util.OreoDeviceStatus;
import com.evdadex.share.util.Utils;
import com.evdadex.share.util.WifiApManager;

import java.lang.ref.WeakReference;

/**
 * To make the connection between Oreo and other android
 *
 */
public class SenderService {

    /**
     * Set only in onConnectedToHotSpot and cleared by the reset paths; while true, startScan,
     * connectToHotSpot, obtainIPAddress and the network callback all return early.
     */
    private boolean isConntected = false;
    /**
     * True from connectToHotSpot or obtainIPAddress until a result arrives; while set, startScan
     * and a second connectToHotSpot return at once, so only one attempt is in flight.
     */
    private boolean isConnecting = false;
    private final BaseActivity mActivity;
    private final ServiceCallbacks mServiceCallbacks;
    /**
     * NETWORK_STATE_CHANGED receiver, registered on the first connect attempt and removed only in
     * clearConnection.
     */
    private BroadcastReceiver mHotSpotConnectedReceiver;
    /**
     * Set by stop() and cleared by start(); while true, startScan does nothing, so late callbacks
     * cannot restart scanning after a stop.
     */
    private boolean isStopped;
    /**
     * Created lazily by StartScanAsyncTask and set to null in clearConnection; many callbacks
     * treat a null manager as stopped and return.
     */
    private WifiApManager mWifiApManager;
    /**
     * Scan-results receiver; while registered, each scan result triggers a connection attempt, so
     * it is removed once a usable hotspot is reached.
     */
    private MyWifiScanReceiver wifiReciever;
    private WifiNetworkConnectionCallBack networkConnectionCallBack;
    /**
     * Status text shown through updateScanStatus; connectToHotSpot and onConnectionReset replace
     * it, while other paths append lines with "\n".
     */
    private String textWifiStatus;
    /**
     * Oreo-type hotspot currently reported to the callbacks; each sighting resets its count to 5,
     * and each null connect result lowers the count until the entry is dropped.
     */
    private ClientScanResult oreoClientScanResult;
    /**
     * Peer details built from the most recent DEVICE_INFO message.
     */
    private ClientScanResult connectedClientScanResult;

    /**
     * Handler given to DeviceConnection; a new one is created for every connection and dropped in
     * clearConnection.
     */
    private MyHandler mUpdateHandler;
    private String mUserName;
    private Bitmap mBitmapUserPic;
    private DeviceConnection deviceConnection;

    public SenderService(BaseActivity mActivity, ServiceCallbacks mServiceCallbacks) {
        this.mActivity = mActivity;
        this.mServiceCallbacks = mServiceCallbacks;
    }

    /**
     * isStopped must be cleared first or startScan would return without scanning; the user name
     * and picture load in parallel with the scan.
     */
    public void start() {
        isStopped = false;
        startScan();
        setUserNameAndPic();
    }


    /**
     * oreoClientScanResult is cleared before clearConnection, which then reports
     * onReceiverFound(null) to the callbacks.
     */
    public void stop() {
        oreoClientScanResult = null;
        isStopped = true;
        clearConnection();
    }

    /**
     * Starts a scan only when idle: being stopped, connected, connecting or transferring data each
     * makes it return; the scan work itself runs on the thread pool executor.
     */
    private synchronized void startScan() {
        Log.d("SenderService", "Hello startScan isStopped = " + isStopped);
        Log.d("SenderService", "Hello startScan isConntected = " + isConntected);
        Log.d("SenderService", "Hello startScan isConnecting = " + isConnecting);

        if (isStopped || isConntected || isConnecting || mServiceCallbacks.isTransferingData())
            return;
        Log.d("SenderService", "Hello going to startScan ");
        new StartScanAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);

    }


    /**
     * Runs on the main thread with the result of ConnectToWifiAsyncTask; a null name means no join
     * happened, so it rescans and ages the remembered Oreo hotspot. Example: after a sighting sets
     * the count to 5, five null results in a row bring it to 0, and the hotspot is reported gone
     * with onReceiverFound(null) and DISCONNECTED.
     */
    private void onPostConnectToWifi(String wifiName) {
        Log.e("SenderService", "Hello Error in onPostConnectToWifi " + wifiName);
        if (mWifiApManager == null)
            return;

        if (wifiName == null) {
            // Cleared before startScan, which would otherwise return early because an attempt
            // still looks active.
            isConnecting = false;
            textWifiStatus += "\n" + "Scanning HotSpot...";
            startScan();
            if (oreoClientScanResult != null) {
                oreoClientScanResult.setOreoCount(oreoClientScanResult.getOreoCount() - 1);
                if (oreoClientScanResult.getOreoCount() <= 0) {
                    oreoClientScanResult = null;
                    mServiceCallbacks.onReceiverFound(null);
                    mServiceCallbacks.onDismissProgress(OreoDeviceStatus.DISCONNECTED);
                }
            }
        } else {

            // A returned name containing a colon stops the scan receiver and returns without
            // touching isConnecting, leaving the outcome to the network callback and the state
            // receiver.
            String[] split = wifiName.split(":");
            if (split.length > 1) {
                unRegisterWifiScanReceiver();
                return;
            }
            isConnecting = false;
            wifiName = split[0];
            // An Oreo-type name is reported to the callbacks and scanning goes on; any other name
            // stops the scan receiver, since the outcome now comes from the connection listeners.
            if (mWifiApManager.isOreoHotSpot(wifiName)) {
                if (oreoClientScanResult == null) {
                    oreoClientScanResult = new ClientScanResult();
                    oreoClientScanResult.setDevice(wifiName);
                    oreoClientScanResult.setOreo(true);
                    mServiceCallbacks.onReceiverFound(oreoClientScanResult);
                } else {
                    // Seeing the hotspot again restores the full count of 5; callbacks are
                    // notified again only when the hotspot name has changed.
                    oreoClientScanResult.setOreoCount(5);
                    if (!oreoClientScanResult.getDevice().equals(wifiName)) {
                        oreoClientScanResult.setDevice(wifiName);
                        mServiceCallbacks.onReceiverFound(oreoClientScanResult);
                    }
                }
                startScan();
            } else {
                unRegisterWifiScanReceiver();
            }

        }
    }


    /**
     * Network callback registered on Lollipop and later while connecting; it holds the service
     * strongly and reads and updates its fields directly.
     */
    private static class WifiNetworkConnectionCallBack extends ConnectivityManager.NetworkCallback {

        private final SenderService senderService;

        private WifiNetworkConnectionCallBack(SenderService senderService) {
            this.senderService = senderService;
        }

        /**
         * Skips when already connected or stopped; otherwise checks the SSID now in use, verifies
         * the IP if it is one of the app's hotspot types, and treats any other network as a failed
         * attempt.
         */
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            if (senderService.isConntected)
                return;
            if (senderService.mWifiApManager == null)
                return;
            Log.e("NetworkCallback", "Hello Error in onAvailable ");
            String wifiName = senderService.mWifiApManager.getConnectionInfo().getSSID();
            Log.e("NetworkCallback", "Hello Error in onAvailable wifiName " + wifiName);
            if (senderService.mWifiApManager.isAppsHotSpotType(wifiName)) {
                senderService.obtainIPAddress();
            } else {
                onConnectionFailed();
            }
        }

        @Override
        public void onUnavailable() {
            super.onUnavailable();
            Log.e("NetworkCallback", "Hello Error in onUnavailable ");
            onConnectionFailed();
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            Log.e("NetworkCallback", "Hello Error in onLost " + network.toString());

        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            Log.e("NetworkCallback", "Hello Error in onCapabilitiesChanged " + networkCapabilities.toString());
        }


        @Override
        public void onLosing(Network network, int maxMsToLive) {
            super.onLosing(network, maxMsToLive);
            Log.e("NetworkCallback", "Hello Error in onLosing ");
        }

        @Override
        public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
            super.onLinkPropertiesChanged(network, linkProperties);
            Log.e("NetworkCallback", "Hello Error in onLinkPropertiesChanged " + linkProperties.toString());
        }

        @Override
        public void onBlockedStatusChanged(Network network, boolean blocked) {
            super.onBlockedStatusChanged(network, blocked);
            Log.e("NetworkCallback", "Hello Error in onBlockedStatusChanged ");
        }


        /**
         * Unregisters itself and clears the service field only if it is still the current
         * callback, so the next connectToHotSpot registers a fresh one. It resets and rescans only
         * when no attempt is in progress, and reports UNABLE_TO_CONNECT when callbacks exist.
         */
        private void onConnectionFailed() {
            if (senderService.mWifiApManager != null)
                senderService.mWifiApManager.unRegisterNetworkCallBack(this);
            if (senderService.networkConnectionCallBack == this)
                senderService.networkConnectionCallBack = null;
            if (!senderService.isConnecting) {
                senderService.onConnectionReset();
                senderService.startScan();
            }

            if (senderService.mServiceCallbacks != null)
                senderService.mServiceCallbacks.onDismissProgress(OreoDeviceStatus.UNABLE_TO_CONNECT);
        }
    }

    /**
     * Used by the scan receiver; the null password makes ConnectToWifiAsyncTask call
     * findWifiAndConnecttoShareAll, so the ssid here only shows up in the status text.
     */
    private void connectToHotSpot() {
        connectToHotSpot("PhoneSwitch", null);
    }

    /**
     * Public entry that also accepts explicit credentials. The network callback is created once
     * and reused while the field is non-null, and it is registered before the connect task starts
     * because that task passes it on to the manager.
     */
    public void connectToHotSpot(String ssid, String password) {
        Log.e("SenderService", "Hello connectToHotSpot isConnecting = " + isConnecting + " isConntected = " + isConntected);
        if (isConnecting || isConntected) return;
        isConnecting = true;
        textWifiStatus = "Connecting to HotSpot \n" + ssid;
        sendScanStatus();
        if (Utils.isLollipop() && networkConnectionCallBack == null) {
            networkConnectionCallBack = new WifiNetworkConnectionCallBack(this);
            mWifiApManager.registerNetworkCallBack(networkConnectionCallBack);
        }
        registerWifiStateReceiver();
        Log.e("SenderService", "Hello Error in connectToHotSpot " + ssid + " " + password);
        new ConnectToWifiAsyncTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ssid, password);
    }

    /**
     * Pushes the current status text to the callbacks, if any.
     */
    private void sendScanStatus() {
        if (mServiceCallbacks != null)
            mServiceCallbacks.updateScanStatus(getTextWifiStatus());
    }


    /**
     * Exceptions thrown by unregisterReceiver are printed and ignored; the field is nulled either
     * way so a later scan can register a new receiver.
     */
    private void unRegisterWifiScanReceiver() {
        Log.d("SenderService", "Hello Error in unRegisterWifiScanReceiver ");
        if (wifiReciever == null)
            return;
        try {
            mActivity.unregisterReceiver(wifiReciever);
        } catch (Exception e) {
            e.printStackTrace();
        }
        wifiReciever = null;
    }

    /**
     * The null check keeps the state receiver from being registered twice across repeated
     * attempts.
     */
    private void registerWifiStateReceiver() {
        if (mHotSpotConnectedReceiver == null) {
            mHotSpotConnectedReceiver = new MyWifiConnectedReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            mActivity.registerReceiver(mHotSpotConnectedReceiver, intentFilter);
        }

    }

    /**
     * Turns Wi-Fi state broadcasts into service actions and remembers an Oreo hotspot that was
     * authenticating, so a failed join to it can be reported.
     */
    private static class MyWifiConnectedReceiver extends BroadcastReceiver {

        private final SenderService senderService;
        /**
         * Oreo hotspot last seen in the AUTHENTICATING state; notifyOreo reports it once and then
         * clears it.
         */
        private String lastOreoWiFiAuthenticating = null;

        public MyWifiConnectedReceiver(SenderService senderService) {
            this.senderService = senderService;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action))
                return;
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (info == null || info.getType() != ConnectivityManager.TYPE_WIFI)
                return;
            String wifiName = info.getExtraInfo();
            NetworkInfo.DetailedState state = info.getDetailedState();

            Log.d("MyWifiConnectedReceiver", "Hello onReceive NetworkInfo wifiName = " + wifiName);
            if (senderService.mWifiApManager == null)
                return;
            if (wifiName == null) { // fall back to the current connection's SSID
                WifiInfo connectionInfo = senderService.mWifiApManager.getConnectionInfo();
                if (connectionInfo != null) {
                    wifiName = connectionInfo.getSSID();
                    Log.d("MyWifiConnectedReceiver", "Hello onReceive WifiInfo wifiName = " + wifiName);
                }
            }

            Log.d("MyWifiConnectedReceiver", "Hello onReceive NetworkInfo.DetailedState : " + state);

            // CONNECTED to an app hotspot verifies the IP, while CONNECTED to any other network
            // resets and rescans (unless an attempt is running) and reports a pending Oreo
            // failure. DISCONNECTED from an app hotspot resets and rescans regardless; other
            // states are ignored.
            switch (state) {
                case CONNECTED:
                    if (senderService.mWifiApManager.isAppsHotSpotType(wifiName)) {
                        senderService.obtainIPAddress();
                    } else {
                        if (!senderService.isConnecting) {
                            senderService.onConnectionReset();
                            senderService.startScan();
                        }
                        notifyOreo();

                    }
                    break;
                case AUTHENTICATING:
                    if (senderService.mWifiApManager.isOreoHotSpot(wifiName))
                        lastOreoWiFiAuthenticating = wifiName;
                    break;
                case DISCONNECTED:
                    if (senderService.mWifiApManager.isAppsHotSpotType(wifiName)) {
                        senderService.onConnectionReset();
                        senderService.startScan();
                        notifyOreo();
                    }
                    break;
            }

        }

        /**
         * Clearing the field first means each remembered authenticating hotspot produces at most
         * one UNABLE_TO_CONNECT report.
         */
        private void notifyOreo() {
            if (lastOreoWiFiAuthenticating != null) {
                lastOreoWiFiAuthenticating = null;
                if (senderService.mServiceCallbacks != null)
                    senderService.mServiceCallbacks.onDismissProgress(OreoDeviceStatus.UNABLE_TO_CONNECT);
            }
        }


    }

    /**
     * Same pattern as the scan receiver: exceptions are printed and the field is always nulled.
     */
    private void unRegisterWifiStateReceiver() {
        Log.e("SenderService", "Hello Error in unRegisterWifiStateReceiver");

        if (mHotSpotConnectedReceiver == null)
            return;

        try {
            mActivity.unregisterReceiver(mHotSpotConnectedReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mHotSpotConnectedReceiver = null;
    }

    /**
     * Clears both attempt flags so startScan can run again and replaces the status text; it leaves
     * any DeviceConnection as it is.
     */
    public void onConnectionReset() {
        isConnecting = false;
        isConntected = false;
        textWifiStatus = "Connecting to HotSpot";
        sendScanStatus();
    }


    /**
     * Ignored once connected; setting isConnecting stops further scans and attempts while the IP
     * check runs in the background.
     */
    private void obtainIPAddress() {
        Log.e("SenderService", "Error in obtainIPAddress isConntected = " + isConntected);
        if (isConntected)
            return;
        isConnecting = true;
        new VerifyConnectionAsyncTask(new WeakReference<>(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);
    }

    /**
     * Background setup of a scan: registers the scan receiver and creates the manager when
     * missing, then requests a scan; it does nothing if the activity is gone or its state cannot
     * be read.
     */
    private static class StartScanAsyncTask extends AsyncTask<SenderService, Void, String> {

        @Override
        protected String doInBackground(SenderService... senderServices) {
            SenderService senderService = senderServices[0];
            // Cleared on the background thread before the checks, so a scan always starts from the
            // not-connected state.
            senderService.isConntected = false;
            try {
                if (senderService.mActivity == null)
                    return null;
                if (senderService.mActivity.isDestroyed())
                    return null;
            } catch (Exception e) {
                return null;
            }
            if (senderService.wifiReciever == null) {
                senderService.wifiReciever = new MyWifiScanReceiver(senderService);
                senderService.mActivity.registerReceiver(senderService.wifiReciever, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            }
            if (senderService.mWifiApManager == null)
                senderService.mWifiApManager = new WifiApManager(senderService.mActivity);

            try {
                // The activity is checked again after receiver registration and manager creation,
                // since it may have been destroyed in between.
                if (senderService.mActivity.isDestroyed())
                    return null;
            } catch (Exception e) {
                return null;
            }

            // On Android Q and later with Wi-Fi off, no scan is requested and the callbacks are
            // asked to enable Wi-Fi instead, so no scan broadcast arrives until startScan runs
            // again.
            if (Utils.isAndroidQ() && !senderService.mWifiApManager.isWifiEnabled()) {
                senderService.mServiceCallbacks.requestEnableWiFi();
            } else if (senderService.mWifiApManager != null)
                senderService.mWifiApManager.requestWiFiScan();

            return null;
        }
    }

    /**
     * Every scan-results broadcast calls connectToHotSpot; broadcasts that arrive while an attempt
     * is running or connected are ignored by its guard.
     */
    private static class MyWifiScanReceiver extends BroadcastReceiver {

        private final SenderService senderService;

        public MyWifiScanReceiver(SenderService senderService) {
            this.senderService = senderService;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            senderService.connectToHotSpot();

        }

    }

    /**
     * Checks the hotspot IP on the thread pool and passes the result back to
     * onPostVerifyConnection on the main thread through a weak reference.
     */
    private static class VerifyConnectionAsyncTask extends AsyncTask<SenderService, Void, String> {

        private final WeakReference<SenderService> senderService;

        private VerifyConnectionAsyncTask(WeakReference<SenderService> senderService) {
            this.senderService = senderService;
        }

        @Override
        protected String doInBackground(SenderService... senderServices) {
            SenderService service = senderServices[0];
            return Utils.isConnectedToHotSpot(service.mActivity, service.mWifiApManager, true);
        }

        @Override
        protected void onPostExecute(String ip) {
            super.onPostExecute(ip);
            senderService.get().onPostVerifyConnection(ip);
        }
    }

    private void onPostVerifyConnection(String ip) {

        if (mWifiApManager == null)
            return;
        if (isConntected)
            return;
        isConnecting = false;
        if (TextUtils.isEmpty(ip) || !Patterns.IP_ADDRESS.matcher(ip).matches()) {
            onWiFiConnectionFailed();
        } else {
            textWifiStatus += "\nConnected to HotSpot.";
            sendScanStatus();
            unRegisterWifiScanReceiver();
            if (!isConntected) {
                onConnectedToHotSpot(ip);

            }
        }
    }

    /**
     * Resets, appends the scanning line and rescans; UNABLE_TO_CONNECT is reported only while an
     * Oreo hotspot is being tracked.
     */
    private void onWiFiConnectionFailed() {
        onConnectionReset();
        textWifiStatus += "\nScanning HotSpot...";
        sendScanStatus();
        startScan();
        if (oreoClientScanResult != null)
            mServiceCallbacks.onDismissProgress(OreoDeviceStatus.UNABLE_TO_CONNECT);

    }

    /**
     * isConntected is set before the connection is created, so callbacks that arrive meanwhile
     * return early instead of starting a second verification.
     */
    private void onConnectedToHotSpot(String ip) {
        unRegisterWifiScanReceiver();
        isConntected = true;
        callSenderService(ip);
        Toast.makeText(mActivity, "Connected to hotspot", Toast.LENGTH_SHORT).show();


    }


    public Bitmap getBitmapUserPic() {
        return mBitmapUserPic;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getTextWifiStatus() {
        return textWifiStatus;
    }

    /**
     * Reports whether a DeviceConnection exists, not whether Wi-Fi is joined.
     */
    public boolean isConnected() {
        return deviceConnection != null;
    }

    /**
     * Joins a hotspot on the thread pool and passes the joined name, or null, to
     * onPostConnectToWifi on the main thread.
     */
    private static class ConnectToWifiAsyncTask extends AsyncTask<String, Void, String> {
        private final SenderService mSenderService;

        private ConnectToWifiAsyncTask(SenderService mSenderService) {
            this.mSenderService = mSenderService;
        }

        /**
         * A null or empty password selects findWifiAndConnecttoShareAll, which ignores the given
         * name; otherwise connectToOreoConfig joins the named network. Any exception leaves the
         * result null, which onPostConnectToWifi treats as no join.
         */
        @Override
        protected String doInBackground(String... strings) {
            String wifiName = strings[0];
            String password = strings[1];
            if (mSenderService == null || mSenderService.mWifiApManager == null)
                return null;
            Log.e("ConnectToWifiAsyncTask", "Hello Error in doInBackground " + wifiName + " " + password);

            String connectedWifiName = null;
            try {
                if (password == null || password.length() == 0) {
                    connectedWifiName = mSenderService.mWifiApManager.findWifiAndConnecttoShareAll(mSenderService.networkConnectionCallBack);
                } else {
                    connectedWifiName = mSenderService.mWifiApManager.connectToOreoConfig(wifiName, password, mSenderService.networkConnectionCallBack);
                }
            } catch (Exception e) {
                Log.e("ConnectToWifiAsyncTask", "Error in doInBackground ");
            }
            return connectedWifiName;
        }

        @Override
        protected void onPostExecute(String wifiName) {
            super.onPostExecute(wifiName);
            mSenderService.onPostConnectToWifi(wifiName);
        }
    }


    /**
     * Messages are dropped without notice when there is no connection or no bundle.
     */
    public void sendMessage(Bundle bundle) {
        if (deviceConnection == null || bundle == null) return;
        deviceConnection.sendMessage(bundle);
    }

    /**
     * Teardown order: reset flags and status, tear down the peer link, disconnect and unregister
     * the network callback while the manager still exists, remove both receivers, then null the
     * fields. isStopped is left as it is, so a following startScan still runs unless stop() was
     * called.
     */
    private void clearConnection() {
        onConnectionReset();
        if (deviceConnection != null)
            deviceConnection.tearDown();
        Log.d("SenderService", "Hello clearConnection");
        if (mWifiApManager != null) {
            mWifiApManager.disConnect();
            mWifiApManager.clearMemory();
            mWifiApManager.unRegisterNetworkCallBack(networkConnectionCallBack);
        }
        unRegisterWifiStateReceiver();
        unRegisterWifiScanReceiver();
        mWifiApManager = null;
        networkConnectionCallBack = null;
        deviceConnection = null;
        connectedClientScanResult = null;
        isConntected = false;
        isConnecting = false;
        mUpdateHandler = null;
        if (mServiceCallbacks != null)
            mServiceCallbacks.onReceiverFound(null);
    }

    /**
     * Lets callers replace the connection object; isConnected and sendMessage use whatever is set
     * here.
     */
    public void setDeviceConnection(DeviceConnection deviceConnection) {
        this.deviceConnection = deviceConnection;
    }

    /**
     * Creates a new handler and DeviceConnection for each connection; the user name and picture
     * are whatever SetUserInfoAsyncTask has loaded by then, possibly still null.
     */
    private void callSenderService(String ip) {
        Log.d("SenderService", "Hello callSenderService " + ip);
        mUpdateHandler = new MyHandler(this);
        deviceConnection = new DeviceConnection(mUpdateHandler);
        deviceConnection.setUserName(mUserName);
        deviceConnection.setUserBitmap(mBitmapUserPic);
        deviceConnection.createServer(ip);
    }


    private void setUserNameAndPic() {
        new SetUserInfoAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);
    }

    /**
     * Loads the user picture and name in the background, then calls onUpdateUserInfo on the main
     * thread.
     */
    private static class SetUserInfoAsyncTask extends AsyncTask<SenderService, Void, SenderService> {
        @Override
        protected SenderService doInBackground(SenderService... senderServices) {
            SenderService senderService = senderServices[0];
            senderService.mBitmapUserPic = Utils.getUserImage(senderService.mActivity);
            senderService.mUserName = AppPreference.getInstance(senderService.mActivity).getUserName();
            return senderService;
        }

        @Override
        protected void onPostExecute(SenderService senderService) {
            super.onPostExecute(senderService);
            senderService.mServiceCallbacks.onUpdateUserInfo();
        }
    }

    /**
     * Created in callSenderService, which runs from onPostExecute, so its messages are handled on
     * the main thread and passed to the service.
     */
    private static class MyHandler extends Handler {

        private SenderService connectionService;

        public MyHandler(SenderService senderService) {
            connectionService = senderService;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            connectionService.handleMessage(msg);

        }
    }

    /**
     * Dispatches on the bundle's "TYPE": DEVICE_INFO builds the peer details and returns without
     * forwarding; every other type, DEVICE_DISCONNECTED included, is then forwarded to the
     * callbacks.
     */
    private void handleMessage(Message msg) {
        Log.d("SenderService", "Hello handleMessage DEVICE_Connected");
        Bundle bundle = msg.getData();
        if (bundle == null)
            return;
        String type = bundle.getString("TYPE");
        if (type == null)
            return;
        if (type.equals("DEVICE_DISCONNECTED")) {
            // A disconnect reported while data is being transferred keeps the connection state
            // here and is forwarded below.
            if (mServiceCallbacks == null || !mServiceCallbacks.isTransferingData()) {
                Log.d("SenderService", "Hello handleMessage DEVICE_DISCONNECTED " + bundle.getString("ip"));
                clearConnection();
                startScan();
            }
        }
        if (type.equals("DEVICE_INFO")) {
            String wifiName = bundle.getString("name");
            // The device label is the text before the first "OREO"; for example "AbcOREO12"
            // becomes "Abc", and a name without "OREO" is kept whole.
            String device = wifiName.split("OREO")[0];
            Log.e("SenderService", "Hello Error in handleMessage DEVICE_INFO " + wifiName);
            connectedClientScanResult = new ClientScanResult();
            connectedClientScanResult.setIpAddr(bundle.getString("ip"));
            connectedClientScanResult.setHWAddr(bundle.getString("mac"));
            connectedClientScanResult.setDevice(device);
            connectedClientScanResult.setmPicPath(bundle.getString("pic"));
            try {
                if (mServiceCallbacks != null && mWifiApManager != null) {

                    // An Oreo-type name reports onOreoConnected and any other name reports
                    // onReceiverFound; exceptions thrown by the callbacks are printed and ignored.
                    if (mWifiApManager.isOreoHotSpot(wifiName))
                        mServiceCallbacks.onOreoConnected(connectedClientScanResult);
                    else
                        mServiceCallbacks.onReceiverFound(connectedClientScanResult);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        if (mServiceCallbacks != null)
            mServiceCallbacks.handleMessage(msg);


    }


}

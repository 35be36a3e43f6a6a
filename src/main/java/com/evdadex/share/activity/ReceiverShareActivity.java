/*
 * Opens a hotspot, pairs with the other phone over it, and turns the connection's messages into
 * updates of the shared DataShare state and into local broadcasts. Once onHotspotStarted reports
 * the network, an iPhone peer dials in to a server this phone opens. An Android peer is instead
 * found by an IP sweep, and its addresses are dialled one at a time. Every DeviceConnection
 * message reaches onTransferMessage on the main thread through handler, which also carries the
 * sweep's retry. isConnected stops dialing and retrying, and isComplete decides whether a
 * disconnect is reported.
 */
package com.evdadex.share.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdadex.R;
import com.evdadex.share.Helper.DataShare;
import com.evdadex.share.Helper.PlatformHelper;
import com.evdadex.share.connection.ClientScanResult;
import com.evdadex.share.connection.DeviceConnection;
import com.evdadex.share.models.FileData;
import com.evdadex.share.services.IPDetectService;
import com.evdadex.share.services.SenderService;
import com.evdadex.share.util.AppConstant;
import com.evdadex.share.util.AppPreference;
import com.evdadex.share.util.Utils;
import com.evdadex.share.util.WifiApManager;
import com.example.transferdatamodel.models.CategoryData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The receiving phone, and the Android side of every iPhone transfer: opens the hotspot, shows its
 * name and password with a QR code of "ssid:password", and connects to the other phone.
 */
public class ReceiverShareActivity extends BaseActivity implements WifiApManager.HotspotListener {
    private WifiApManager wifiApManager;
    private DeviceConnection deviceConnection;
    private SenderService senderService;
    private TextView tvStatus;
    private String platform;
    private String peerName;
    /**
     * Addresses found by the sweep, dialled in the order they arrived.
     */
    private final ArrayDeque<String> foundIps = new ArrayDeque<>();
    /**
     * True while one connect attempt is outstanding, so only one address is tried at a time.
     */
    private boolean isDialing;
    private boolean isConnected;
    private boolean isComplete;

    /**
     * DeviceConnection is given this handler, so transfer messages are handled on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        onTransferMessage(msg.getData());
        return true;
    });

    private final BroadcastReceiver ipDetectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra(AppConstant.DEVICE_IP_FOUND, false)) {
                ClientScanResult result = intent.getParcelableExtra(AppConstant.HOTSPOT_CLIENT_RESULT);
                // Each found address is queued; dialNext does nothing while an attempt is already
                // out.
                foundIps.add(result.getIpAddr());
                dialNext();
            } else if (intent.getBooleanExtra(AppConstant.SCAN_FINISHED, false) && !isConnected) {
                // The sender may not be on the hotspot yet: look again.
                handler.postDelayed(() -> {
                    // Checked again when the delay ends, since a connection or finish may have
                    // come in the meantime.
                    if (!isConnected && !isFinishing()) {
                        startService(new Intent(ReceiverShareActivity.this, IPDetectService.class));
                    }
                }, 2000);
            }
        }
    };

    private final BroadcastReceiver interruptReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without isCanceled counts as a finished transfer, and that later keeps a
            // disconnect from being reported as a cancel.
            isComplete = !intent.getBooleanExtra("isCanceled", false);
            if (!isComplete && deviceConnection != null) {
                // Tell the other phone before the connection closes.
                Bundle cancel = new Bundle();
                cancel.putString("TYPE", "FILE_TRANSFER_CANCELED");
                deviceConnection.sendMessage(cancel);
                // Only a transfer this phone sends to an iPhone is kept for resuming, and only
                // after a peer had connected.
                if (isSending() && isConnected) {
                    savePausedTransfer(platform, peerName);
                }
            }
            // The screen closes whether the transfer finished or was cancelled; onDestroy then
            // tears down the connection and the hotspot.
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiver_share);
        tvStatus = findViewById(R.id.tv_status);
        if (getIntent().getBooleanExtra("isResume", false)) {
            // Only a transfer to an iPhone is resumed here.
            PlatformHelper.INSTANCE.setSharingPlatform(AppConstant.IOS_SENDER);
            // The platform is set before it is read below, so a resumed transfer takes the sending
            // paths.
            resumePausedTransfer(getIntent().getStringExtra("key"));
        }
        platform = PlatformHelper.INSTANCE.getPlatformType();
        LocalBroadcastManager.getInstance(this).registerReceiver(interruptReceiver, new IntentFilter("Sharing-Interupt"));
        wifiApManager = new WifiApManager(this);
        // The rest of the setup waits for onHotspotStarted or onHotspotFailed.
        wifiApManager.startHotSpot(this);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(interruptReceiver);
        // Pairs with the receiver registration and service start in onHotspotStarted's non-iPhone
        // branch.
        if (AppConstant.ANDROID_RECEIVER.equals(platform) && wifiApManager.getSsid() != null) {
            unregisterReceiver(ipDetectReceiver);
            stopService(new Intent(this, IPDetectService.class));
        }
        // Drops a pending sweep retry and any queued messages, so none of them run after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (deviceConnection != null) {
            deviceConnection.tearDown();
        }
        disableHotSpot();
        super.onDestroy();
    }

    private boolean isSending() {
        // Every other platform value takes the receiving paths.
        return AppConstant.IOS_SENDER.equals(platform);
    }

    private boolean isIos() {
        return AppConstant.IOS_SENDER.equals(platform) || AppConstant.IOS_RECEIVER.equals(platform);
    }

    @Override
    public void onHotspotStarted(String ssid, String password) {
        ((TextView) findViewById(R.id.tv_hotspot_name)).setText(ssid);
        ((TextView) findViewById(R.id.tv_hotspot_password)).setText(password);
        try {
            ((ImageView) findViewById(R.id.iv_qr_code)).setImageBitmap(
                    new BarcodeEncoder().encodeBitmap(ssid + ":" + password, BarcodeFormat.QR_CODE, 400, 400));
        } catch (Exception e) {
            tvStatus.setText(e.getMessage());
        }
        tvStatus.setText(R.string.waiting_for_other_phone);
        // A fresh connection is made once the network exists. The iPhone branch listens on it and
        // the Android branch dials out from it.
        deviceConnection = newConnection();
        if (isIos()) {
            // The iPhone dials this phone.
            if (isSending()) {
                // It is given the connection and not started, unlike in SenderDeviceActivity.
                senderService = new SenderService(this, null);
                senderService.setDeviceConnection(deviceConnection);
                // The list bundle is attached before the server opens.
                deviceConnection.setListTransferBundle(listBundle());
            }
            deviceConnection.createServer("");
        } else {
            // Registered as not exported, so only this app's broadcasts reach it.
            ContextCompat.registerReceiver(this, ipDetectReceiver, new IntentFilter(AppConstant.IPDetectReceiver), ContextCompat.RECEIVER_NOT_EXPORTED);
            startService(new Intent(this, IPDetectService.class));
        }
    }

    @Override
    public void onHotspotFailed() {
        tvStatus.setText(R.string.hotspot_failed);
    }

    private DeviceConnection newConnection() {
        // Each call yields a new connection on the same handler, which is how a failed dial gets a
        // clean one.
        DeviceConnection connection = new DeviceConnection(handler);
        // The sender recognises a receiver on a local-only hotspot by this mark in its name.
        String name = AppPreference.getInstance(this).getUserName();
        connection.setUserName(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? name + WifiApManager.OREO_MARK : name);
        return connection;
    }

    /** The list of files an iPhone gets first, in the iPhone's header form. */
    private Bundle listBundle() {
        // Preset to the cache path so the bundle can still be built if writing fails. A file that
        // does not exist then reports a length of 0.
        File list = new File(getCacheDir(), "TransferFile.txt");
        try {
            list = writeFileList();
        } catch (IOException e) {
            tvStatus.setText(e.getMessage());
        }
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", "LIST_TRANSFER");
        bundle.putInt("POSITION", Utils.FILE_TRANSFER.DEFAULT_POSITION);
        bundle.putString("FOLDER_NAME", "LIST_TRANSFER");
        bundle.putString("FILE_NAME", list.getName());
        bundle.putString("FILE_SIZE", String.valueOf(list.length()));
        bundle.putString("PLATFORM", "Android");
        bundle.putString("CATEGORY_DATA_STRING", "none");
        bundle.putSerializable("FILE_PATH", list);
        return bundle;
    }

    /** Dials the next address the IP sweep found, one at a time. */
    private void dialNext() {
        // Example: the sweep finds A, then B. A is dialled while B waits. If A disconnects before
        // identifying itself, onTransferMessage clears isDialing and B is dialled on a new
        // connection.
        if (isDialing || isConnected || foundIps.isEmpty()) {
            return;
        }
        isDialing = true;
        deviceConnection.connectToServer(foundIps.poll());
    }

    /** Reads the sender's list of files and the categories it belongs to. */
    private void loadFileList(String path) {
        try (FileReader reader = new FileReader(path)) {
            // The first entry's sharingData holds the category map as JSON. An empty or unreadable
            // list throws, and the message ends up on the status line.
            ArrayList<FileData> list = new Gson().fromJson(reader, new TypeToken<ArrayList<FileData>>() {
            }.getType());
            HashMap<String, CategoryData> map = new Gson().fromJson(list.get(0).getSharingData(),
                    new TypeToken<HashMap<String, CategoryData>>() {
                    }.getType());
            DataShare dataShare = DataShare.getInstance(this);
            dataShare.setFileDataList(list);
            dataShare.setTransferDataMap(map);
            // The receive side is announced only after the shared lists are in place.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("Sharing-initialized").putExtra("SharingType", "Receive"));
        } catch (Exception e) {
            tvStatus.setText(e.getMessage());
        }
    }

    private void sendPauseBroadcast(Intent intent) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent.setAction("Receiver-Paused"));
    }

    private void onTransferMessage(Bundle bundle) {
        String type = bundle.getString("TYPE");
        DataShare dataShare = DataShare.getInstance(this);
        // A peer identifying itself stops further dialing and sweep retries.
        if ("DEVICE_INFO".equals(type)) {
            isConnected = true;
            peerName = bundle.getString("name");
            tvStatus.setText(peerName);
        } else if ("LIST_TRANSFER".equals(type)) {
            // The sender is connected once its list arrives (an iPhone's first message here).
            isConnected = true;
            // The pic key holds the path of the received list file.
            loadFileList(bundle.getString("pic"));
        } else if ("FILE_TRANSFER_PROGRESS".equals(type)) {
            // Sending and receiving update DataShare through different methods.
            if (isSending()) {
                dataShare.onUpdateTransferList(bundle, this);
            } else {
                dataShare.onUpdateReceiverTransferList(bundle, platform, this, peerName, isIos());
            }
        } else if ("FILE_TRANSFER_COMPLETE".equals(type) && !isSending()) {
            dataShare.onFileReceiverTransferComplete(bundle, this, platform, peerName, isIos());
        } else if ("NEXT_FILE_TRANSFER".equals(type) && isSending()) {
            // Position 0 is where this side records the peer and announces sending; later
            // positions only advance the transfer.
            if (bundle.getInt("POSITION") == 0) {
                isConnected = true;
                peerName = bundle.getString("name");
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("Sharing-initialized").putExtra("SharingType", "Send"));
            }
            dataShare.onFileTransferComplete(bundle, senderService, this, platform, peerName, true);
        } else if ("FILE_TRANSFER_CANCELED".equals(type) || "DEVICE_LOW_MEMORY".equals(type)) {
            // Transfer_Cancel names the side that stopped: the receiver when this phone sends,
            // otherwise the sender.
            sendPauseBroadcast(new Intent().putExtra("Transfer_Cancel", isSending() ? "Receiver" : "Sender"));
        } else if ("FILE_TRANSFER_PAUSE".equals(type)) {
            // isResumed is the inverse of the peer's pause flag.
            sendPauseBroadcast(new Intent().putExtra("isResumed", !bundle.getBoolean("TRANSFER_PAUSE")));
        } else if ("DEVICE_DISCONNECTED".equals(type)) {
            if (isConnected) {
                // After a finished transfer the disconnect is expected, so nothing is reported.
                if (!isComplete) {
                    sendPauseBroadcast(new Intent().putExtra("Transfer_Cancel", "Device_Disconnected"));
                }
            } else {
                // That address was not the sender: try the next one.
                isDialing = false;
                deviceConnection = newConnection();
                dialNext();
            }
        }
    }

    public List<FileData> getTransferList() {
        return DataShare.getInstance(this).getFileDataList();
    }

    public void disableHotSpot() {
        wifiApManager.stopHotSpot();
    }
}

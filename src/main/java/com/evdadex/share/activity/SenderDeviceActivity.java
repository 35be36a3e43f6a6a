/*
 * Runs the sending side around SenderService, which gets this activity as its ServiceCallbacks. A
 * found receiver without the isOreo flag starts the transfer at once. A flagged one first opens
 * ScanOreoHotSpotFragment, whose credentials go back to the service through onScanOreoSuccess.
 * isTransferring keeps the transfer from starting twice and decides whether a cancel is saved for
 * resuming. isComplete, set by the interrupt broadcast, keeps a finished transfer's disconnect
 * quiet. Transfer messages become DataShare updates and Receiver-Paused broadcasts.
 */
package com.evdadex.share.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdadex.R;
import com.evdadex.share.Helper.DataShare;
import com.evdadex.share.Helper.PlatformHelper;
import com.evdadex.share.connection.ClientScanResult;
import com.evdadex.share.fragments.ScanOreoHotSpotFragment;
import com.evdadex.share.interfaces.DialogActionListner;
import com.evdadex.share.interfaces.ServiceCallbacks;
import com.evdadex.share.services.SenderService;
import com.evdadex.share.util.AppConstant;
import com.evdadex.share.util.OreoDeviceStatus;

import java.io.File;
import java.io.IOException;

/**
 * The sending phone: finds the receiver's hotspot, joins it (by password or QR code for a
 * local-only hotspot), sends the list of files and then each file in turn.
 */
public class SenderDeviceActivity extends BaseActivity implements ServiceCallbacks {
    private SenderService senderService;
    private ScanOreoHotSpotFragment scanFragment;
    private TextView tvStatus;
    private String receiverName;
    private boolean isTransferring;
    private boolean isComplete;

    private final BroadcastReceiver interruptReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isComplete = !intent.getBooleanExtra("isCanceled", false);
            // Only a cancel during a transfer is kept for resuming, and the platform read here is
            // the ANDROID_SENDER set in onCreate.
            if (!isComplete && isTransferring) {
                savePausedTransfer(PlatformHelper.INSTANCE.getPlatformType(), receiverName);
            }
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sender_device);
        tvStatus = findViewById(R.id.tv_status);
        // Set before any resume or service start, so later platform reads in this flow see the
        // sending side.
        PlatformHelper.INSTANCE.setSharingPlatform(AppConstant.ANDROID_SENDER);
        if (getIntent().getBooleanExtra("isResume", false)) {
            resumePausedTransfer(getIntent().getStringExtra("key"));
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(interruptReceiver, new IntentFilter("Sharing-Interupt"));
        // start here is paired with stop in onDestroy.
        senderService = new SenderService(this, this);
        senderService.start();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(interruptReceiver);
        senderService.stop();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded while the scan fragment is open. super runs first, so
        // BaseActivity still handles its storage request code.
        if (scanFragment != null) {
            scanFragment.onScanActivityResult(requestCode, resultCode, data);
        }
    }

    /** Sends the list of files; the receiver's answer starts the first file. */
    private void sendFileList() {
        // Set before anything else so further receiver reports are ignored; a failed list write
        // clears it, so a later report can try again.
        isTransferring = true;
        File list;
        try {
            list = writeFileList();
        } catch (IOException e) {
            isTransferring = false;
            showToast("Unable to prepare the files");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", "LIST_TRANSFER");
        bundle.putString("name", senderService.getUserName());
        // The list file goes as a Serializable File under FILE_PATH, the same key the iPhone
        // header uses.
        bundle.putSerializable("FILE_PATH", list);
        senderService.sendMessage(bundle);
        // The send side is announced right after the list goes out, without waiting for an answer.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("Sharing-initialized").putExtra("SharingType", "Send"));
    }

    private void sendPauseBroadcast(String cancel) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("Receiver-Paused").putExtra("Transfer_Cancel", cancel));
    }

    @Override
    public boolean isTransferingData() {
        return isTransferring;
    }

    @Override
    public void updateScanStatus(String text) {
        tvStatus.setText(text);
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        String type = bundle.getString("TYPE");
        DataShare dataShare = DataShare.getInstance(this);
        if ("FILE_TRANSFER_PROGRESS".equals(type)) {
            dataShare.onUpdateTransferList(bundle, this);
        } else if ("FILE_TRANSFER_COMPLETE".equals(type)) {
            // Passes false here, where ReceiverShareActivity passes true for its iPhone transfers.
            dataShare.onFileTransferComplete(bundle, senderService, this, PlatformHelper.INSTANCE.getPlatformType(), receiverName, false);
        } else if ("FILE_TRANSFER_CANCELED".equals(type) || "DEVICE_LOW_MEMORY".equals(type)) {
            sendPauseBroadcast("Receiver");
        } else if ("DEVICE_DISCONNECTED".equals(type) && isTransferring && !isComplete) {
            sendPauseBroadcast("Device_Disconnected");
        }
    }

    @Override
    public void onOreoConnected(ClientScanResult info) {
        onReceiverFound(info);
    }

    @Override
    public void onReceiverFound(ClientScanResult info) {
        if (info == null) {
            return;
        }
        // The null check below keeps a second flagged result from opening another fragment.
        if (info.isOreo() && !isTransferring) {
            // A local-only hotspot was seen: its password comes from the user or the QR code.
            if (scanFragment == null) {
                scanFragment = ScanOreoHotSpotFragment.newInstance(info.getDevice());
                scanFragment.show(getSupportFragmentManager(), "ScanOreoHotSpotFragment");
            }
        } else if (!isTransferring) {
            // The receiver answered on the hotspot.
            receiverName = info.getDevice();
            // Any open fragment is closed before sending, so it does not stay over the transfer.
            dismissOreoScanFragment();
            sendFileList();
        }
    }

    @Override
    public void requestEnableWiFi() {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    @Override
    public void onDismissProgress(OreoDeviceStatus status) {
        if (scanFragment == null) {
            return;
        }
        // Any status other than UNABLE_TO_CONNECT is shown as a disconnect.
        if (status == OreoDeviceStatus.UNABLE_TO_CONNECT) {
            scanFragment.notifyUnableToConnect();
        } else {
            scanFragment.notifyDeviceDisConnected();
        }
    }

    @Override
    public void onUpdateUserInfo() {
    }

    public AlertDialog showAlertErrorString(String message, String positive, DialogActionListner listener) {
        // Both the positive button and a cancel, by the back key or a tap outside, reach the
        // listener.
        return new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> listener.onPositiveButton())
                .setOnCancelListener(dialog -> listener.onCancel())
                .show();
    }

    public void hideKeyBoard() {
        // Without a focused view there is no window token to hide the keyboard from.
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void onScanOreoSuccess(String ssid, String password) {
        senderService.connectToHotSpot(ssid, password);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void dismissOreoScanFragment() {
        if (scanFragment != null) {
            // Allowing state loss lets this run after the state was saved. Clearing the field lets
            // a later flagged result open a new fragment.
            scanFragment.dismissAllowingStateLoss();
            scanFragment = null;
        }
    }
}

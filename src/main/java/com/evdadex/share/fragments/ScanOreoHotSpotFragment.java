/*
 * Full-screen dialog on the sender side that collects the name and password of a receiver's
 * hotspot, either typed in or read from a scanned QR code. The SSID comes from the newInstance
 * arguments. Connecting stores the pair, refreshes the shown text and passes both to the hosting
 * SenderDeviceActivity through onScanOreoSuccess. The scan is started against the activity, so the
 * result reaches the activity, and onScanActivityResult parses it from there. The activity reports
 * failures through notifyUnableToConnect and notifyDeviceDisConnected, which keep at most one
 * alert of each kind by holding references that the alert callbacks clear; dismiss also closes any
 * alert still open.
 */
package com.evdadex.share.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.evdadex.R;
import com.evdadex.share.activity.SenderDeviceActivity;
import com.evdadex.share.interfaces.DialogActionListner;

public class ScanOreoHotSpotFragment extends DialogFragment implements View.OnClickListener, TextWatcher {

    /**
     * Bundle key under which newInstance stores the SSID read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private String oreoHotSpotName;
    private TextView txtWifiName;
    private LinearLayout btn_scan;
    private TextView btn_connect;
    private EditText et_password;
    /**
     * Starts empty so the first setData leaves the field blank. It is replaced whenever
     * connectToHotSpot runs.
     */
    private String password = "";
    /**
     * Set in onCreate by a cast, so the host activity must be SenderDeviceActivity.
     */
    private SenderDeviceActivity senderDeviceActivity;
    private TextView txtStep1;
    private TextView txtStep2;
    private TextView txtStep3, tv_device_info;
    private Toolbar toolbar;

    public static ScanOreoHotSpotFragment newInstance(String hotSpotSSID) {
        ScanOreoHotSpotFragment fragment = new ScanOreoHotSpotFragment();

        Bundle bundle = new Bundle();
        bundle.putString(ARG_PARAM1, hotSpotSSID);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Non-null while the matching alert is showing; the notify methods use this to avoid stacking
     * duplicates.
     */
    private AlertDialog currentUnableToConnectDialog;
    private AlertDialog currentDisConnectDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style alone does not fill the screen; onStart also stretches the window to match its
        // parent.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
        if (getArguments() != null) {
            oreoHotSpotName = getArguments().getString(ARG_PARAM1);
        }

        senderDeviceActivity = ((SenderDeviceActivity) getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scan_oreo_hot_spot_new, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbar(view);
        initView(view);
        setData();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Done in onStart because the dialog's window exists by then.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private void setToolbar(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initView(View view) {
        tv_device_info = (TextView) view.findViewById(R.id.tv_device_info);
        txtWifiName = view.findViewById(R.id.wifi_name);
        et_password = (EditText) view.findViewById(R.id.et_password);
        btn_scan = (LinearLayout) view.findViewById(R.id.ll_btn_scan_qr_code);
        btn_connect = view.findViewById(R.id.btn_connect);

        txtStep1 = view.findViewById(R.id.txt_step1);
        txtStep2 = view.findViewById(R.id.txt_step2);
        txtStep3 = view.findViewById(R.id.txt_step3);
        // The button's look follows the password text through the watcher below, while its enabled
        // state is set only here.
        btn_connect.setEnabled(true);
        setTransferStepsContent();

        txtWifiName.setText(oreoHotSpotName);
        et_password.addTextChangedListener(this);
        et_password.setSelection(et_password.getText().length());

        btn_scan.setOnClickListener(this);
        btn_connect.setOnClickListener(this);


        // Turns the connect button blue when the field has text and gray when it is empty.
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    btn_connect.setTextColor(ContextCompat.getColor(getContext(), R.color.app_blue));
                    btn_connect.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_btn_connect_enable));
                } else {
                    btn_connect.setTextColor(ContextCompat.getColor(getContext(), R.color.app_gray));
                    btn_connect.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_btn_connect_disable));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Pressing the keyboard's Send action behaves like tapping connect.
        et_password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    onClickConnect();
                    return true;
                }
                return false;
            }
        });


    }

    private void setTransferStepsContent() {
        txtStep1.setText(getResources().getString(R.string.txt_step1_android_send));
        txtStep2.setText(getResources().getString(R.string.txt_step2_android_receive));
        txtStep3.setText(getResources().getString(R.string.receive_step3));
    }

    private void setData() {
        try {
            // The format string receives the SSID. An exception while filling these views is
            // caught and dropped, which can leave the remaining views unset.
            tv_device_info.setText(getString(R.string.oreo_scan_msg, oreoHotSpotName));
            toolbar.setTitle("Connect to " + oreoHotSpotName);
            et_password.setText(password);
            et_password.setSelection(et_password.getText().length());
        } catch (Exception ex) {
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_btn_scan_qr_code) {
            onClickScan();
        } else if (v.getId() == R.id.btn_connect) {
            onClickConnect();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    private void onClickScan() {
        scanHotSpotQRCode();

    }

    private void onClickConnect() {
        // With an empty field an alert is shown whose buttons do nothing, and no connection is
        // attempted.
        if (et_password.getText().toString().isEmpty()) {
            senderDeviceActivity.showAlertErrorString("Please enter Password displaying on the Receiver's screen", "Ok", new DialogActionListner() {
                @Override
                public void onPositiveButton() {

                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            // Hides the keyboard before handing off, so it does not cover whatever the activity
            // shows next.
            if (btn_connect.isEnabled()) {
                senderDeviceActivity.hideKeyBoard();
                connectToHotSpot(oreoHotSpotName, et_password.getText().toString());
            }
        }
    }

    private void scanHotSpotQRCode() {
        IntentIntegrator integrator = new IntentIntegrator(getActivity());
        // Restricts the scanner to QR codes, uses camera 0 and turns off the beep.
        integrator.setDesiredBarcodeFormats("QR_CODE");
        integrator.setPrompt(getString(R.string.zxing_msg_default_status));
        integrator.setCameraId(0);
        integrator.setBeepEnabled(false);
        integrator.initiateScan();
    }

    private void connectToHotSpot(String hotSpotSSID, String password) {
        // Stored first so setData shows the new pair, which matters when the values come from a QR
        // code rather than the typed field.
        this.oreoHotSpotName = hotSpotSSID;
        this.password = password;
        setData();
        senderDeviceActivity.onScanOreoSuccess(hotSpotSSID, password);
    }


    public void onScanActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("ScanOreoHotSpotFragment", "Error in onActivityResult");
        IntentResult result = IntentIntegrator.parseActivityResult(
                requestCode, resultCode, data);
        if (result != null) {
            String contents = result.getContents();
            // Contents are null when the scan was cancelled, and nothing happens then.
            if (contents != null) {
                // QR content is "ssid:password"
                String[] array = contents.split(":");
                // "MyNet:abc123" splits into "MyNet" and "abc123". Text with no colon yields one
                // part and shows a toast, and only the first two parts are used.
                if (array.length > 1) {
                    connectToHotSpot(array[0], array[1]);
                } else {
                    senderDeviceActivity.showToast("Error in hotspot");
                }
            }
        }
    }


    public void notifyUnableToConnect() {
        // An alert of this kind is already open, so no second one is stacked.
        if (currentUnableToConnectDialog != null) {
            return;
        }
        currentUnableToConnectDialog = senderDeviceActivity.showAlertErrorString("Unable to connect", "Retry", new DialogActionListner() {
            @Override
            public void onPositiveButton() {
                currentUnableToConnectDialog = null;
            }

            @Override
            public void onCancel() {
                currentUnableToConnectDialog = null;
            }
        });
    }

    public void notifyDeviceDisConnected() {

        if (currentDisConnectDialog != null) {
            return;
        }
        if (currentUnableToConnectDialog != null) {
            // A disconnect takes priority and closes any unable-to-connect alert.
            currentUnableToConnectDialog.dismiss();
        }
        currentDisConnectDialog = senderDeviceActivity.showAlertErrorString("Device got disconnected", "Ok", new DialogActionListner() {
            @Override
            public void onPositiveButton() {
                currentDisConnectDialog = null;
                // Either button of the disconnect alert also asks the activity to close this
                // fragment.
                senderDeviceActivity.dismissOreoScanFragment();
            }

            @Override
            public void onCancel() {
                currentDisConnectDialog = null;
                senderDeviceActivity.dismissOreoScanFragment();
            }
        });
    }


    @Override
    public void dismiss() {
        // The alerts are owned by the activity rather than this dialog, so they are closed
        // explicitly here.
        super.dismiss();
        if (currentUnableToConnectDialog != null) {
            currentUnableToConnectDialog.dismiss();
        }
        if (currentDisConnectDialog != null) {
            currentDisConnectDialog.dismiss();
        }
    }

}

package com.evdadex.share.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.evdadex.R;
import com.evdadex.share.Helper.DataShare;
import com.evdadex.share.models.PauseData;
import com.evdadex.share.util.PauseListPreference;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** Base of the transfer engine's screens. */
public class BaseActivity extends AppCompatActivity {
    /** The request code of requestStoragePermission; subclasses handle its result. */
    public static final int REQUEST_STORAGE_PERMISSION = 199;

    private Dialog mProgressDialog;

    public void showProgressDialog() {
        showProgressDialog(null);
    }

    /** Only one progress dialog is held; an earlier one is dismissed first. */
    public void showProgressDialog(DialogInterface.OnCancelListener onCancelListener) {
        hideProgressDialog();
        mProgressDialog = new Dialog(this, R.style.TransDialog);
        mProgressDialog.setContentView(R.layout.progress_dialog);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setOnCancelListener(onCancelListener);
        mProgressDialog.show();
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /** The same test as the main program's: all-files access from Android 11, else write access. */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        return checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * From Android 11 the all-files access page is opened; its answer reaches
     * onRequestPermissionsResult as a runtime permission's would.
     */
    public void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + getPackageName())), REQUEST_STORAGE_PERMISSION);
            return;
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE},
                    new int[]{isStoragePermissionGranted() ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        }
    }

    /** Keeps an unfinished transfer in the pause list, to be resumed later. */
    protected void savePausedTransfer(String platform, String peerName) {
        DataShare dataShare = DataShare.getInstance(this);
        dataShare.savePauseList(this, true, platform, dataShare.getFileDataList().get(0).getTotalFileSize(), peerName);
    }

    /** Puts a paused transfer's files back in the transfer, to send them again. */
    protected void resumePausedTransfer(String key) {
        PauseListPreference.INSTANCE.init(this);
        PauseData pauseData = PauseListPreference.INSTANCE.getTransferPauseList(key);
        DataShare dataShare = DataShare.getInstance(this);
        dataShare.setFileDataList(pauseData.getFileList());
        dataShare.setTransferDataMap(pauseData.getTransferMap());
        dataShare.setFromPauseListKey(key);
    }

    /**
     * Writes the transfer's list of files, which the other phone gets first. It is kept in the
     * cache, apart from "Phone Switch/LIST_TRANSFER", where a list received from an iPhone lands.
     */
    protected File writeFileList() throws IOException {
        File list = new File(getCacheDir(), "TransferFile.txt");
        try (FileWriter writer = new FileWriter(list)) {
            writer.write(new Gson().toJson(DataShare.getInstance(this).getFileDataList()));
        }
        return list;
    }
}

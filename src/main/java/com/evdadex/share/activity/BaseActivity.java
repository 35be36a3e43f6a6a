package com.evdadex.share.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.evdadex.R;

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

    public void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
    }
}

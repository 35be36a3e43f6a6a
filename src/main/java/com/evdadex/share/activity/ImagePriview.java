/*
 * Shows one image file in a zoomable view, with share, delete and a selection checkbox, and hands
 * the selection back to the launching activity. The intent supplies the path under fileuri plus
 * flags for checkbox visibility, initial checked state and whether del_option is hidden. Back,
 * from the system or the back icon, returns RESULT_OK with the checkbox state and the path; a
 * confirmed delete removes the file from the MediaStore and disk and finishes without that result.
 */
package com.evdadex.share.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.allenxuan.xuanyihuang.xuanimageview.XuanImageView;
import com.evdadex.R;
import com.evdadex.share.util.Utility;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;

public class ImagePriview extends BaseActivity {
    private XuanImageView image;
    private Bitmap bitmap;
    private RelativeLayout del_option;
    private ImageView delete, share;
    private TextView textViewText_header;
    private ImageView pri_back;
    private LinearLayout relative_ads_background;
    private File file;
    private String getpathstr;

    boolean boolean_videogallery = false;
    private String fileUriImage;
    private boolean isFileSelected = false;
    private boolean isCheckBoxVisibity = false;
    private CheckBox rb_selection;
    private ImageView priviewImage;

    public static int REQUEST_CODE_IMAGE = 101;


    private static final SimpleDateFormat DATEFORMAT = new SimpleDateFormat("MMM dd, yyyy  hh:mm a");

    public static void shareImage(Activity activity, Uri uri) {
        Intent share_intent = new Intent(Intent.ACTION_SEND);
        share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share_intent.setType("text/plain");
        final String appPackageName = activity.getPackageName();
        String shareapp = "https://play.google.com/store/apps/details?id=" + appPackageName;
        share_intent.putExtra(android.content.Intent.EXTRA_TEXT, "Download this cool app from " + shareapp);

        share_intent.setType("image/*");
        share_intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(share_intent, "Share Image"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_priview);
        textViewText_header = (TextView) findViewById(R.id.text_header);

        image = (XuanImageView) findViewById(R.id.image);

        del_option = (RelativeLayout) findViewById(R.id.del_option);
        delete = (ImageView) findViewById(R.id.delete);
        share = (ImageView) findViewById(R.id.share);

        relative_ads_background = (LinearLayout) findViewById(R.id.relative_ads_background);
        rb_selection = (CheckBox) findViewById(R.id.rb_selection);

        image.setDoubleTapScaleRunnableDelay(60000);

        Intent mIntent = getIntent();
        if (mIntent != null) {
            // The extra is used as a plain file path; new File throws on null, so the launching
            // intent must carry it.
            fileUriImage = mIntent.getStringExtra("fileuri");
            File f = new File(fileUriImage);
            textViewText_header.setText(f.getName());

            // getExtras is read without a null check, so the intent must carry extras; keys that
            // are absent read as false.
            isFileSelected = mIntent.getExtras().getBoolean("isSelected");
            isCheckBoxVisibity = mIntent.getExtras().getBoolean("isCheckBoxVisibility");

            if (!isCheckBoxVisibity) {
                rb_selection.setVisibility(View.GONE);
            }
            if (isFileSelected) {
                rb_selection.setChecked(true);
            }

            boolean_videogallery = mIntent.getExtras().getBoolean("boolean_videogallery");
        }
        if (boolean_videogallery) {
            del_option.setVisibility(View.GONE);

        } else {
            del_option.setVisibility(View.VISIBLE);

        }

        pri_back = (ImageView) findViewById(R.id.pri_back);

        if (fileUriImage != null) {
            Picasso.get().load(new File(fileUriImage)).into(image);
        }
        if (fileUriImage != null) {
            Picasso.get().load(new File(fileUriImage)).into(image);

            // Listeners are attached only when a path was given, so without one the back icon,
            // share and delete do nothing.
            pri_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBackPressed();

                }
            });

            share.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The authority is the package name plus .provider, which must match a
                    // FileProvider declared for this app, and the file must lie under one of its
                    // configured paths or getUriForFile throws.
                    shareImage(ImagePriview.this, FileProvider.getUriForFile(ImagePriview.this, getPackageName() + ".provider", new File(fileUriImage)));
                }
            });

            delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    deleteImage(fileUriImage);
                }
            });
        }

    }

    /**
     * Asks for confirmation first; No only cancels the dialog and leaves the file in place.
     */
    private void deleteImage(final String image_path) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.delete_image));
        builder.setMessage(getResources().getString(R.string.photo_delete_msg))
                .setPositiveButton(getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                File file = new File(image_path);

                                System.out.println("asdf my path is here " + file);
                                // Removes the MediaStore entry, then the file on disk; the toast
                                // and finish follow whatever either call returns.
                                boolean isDeleted = Utility.deleteFileFromMediaStore(getContentResolver(), new File(image_path));
                                System.out.println("asdf my path is here01 " + isDeleted);
                                file.delete();
                                Toast.makeText(ImagePriview.this,
                                        getResources()
                                                .getString(R.string.image_delete),
                                        Toast.LENGTH_SHORT).show();
                                // finish here bypasses onBackPressed, so no result intent is set
                                // and the caller sees RESULT_CANCELED.
                                finish();

                            }
                        })
                .setNegativeButton(getResources().getString(android.R.string.no),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();

                            }
                        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onBackPressed() {
        // Replaces default back handling, also reached from pri_back, so leaving by back reports
        // RESULT_OK with is_selected (checkbox state) and file_selected (the path, possibly null).
        Intent returnIntent = new Intent();
        returnIntent.putExtra("is_selected", rb_selection.isChecked());
        returnIntent.putExtra("file_selected", fileUriImage);
        setResult(RESULT_OK, returnIntent);
        finish();
    }


}

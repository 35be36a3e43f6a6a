/*
 * Plays one video whose file path arrives in the launching Intent, and offers share, delete and
 * selection actions for it. onCreate reads the "video", "timedate", "isSelected" and
 * "boolean_videogallery" extras, wires the views and starts playback through onUriPlayingMode;
 * onResume calls start again each time the screen comes back. Sharing copies the video into a
 * dot-prefixed folder under external storage through copyFileOrDirectory and copyFile, which
 * record copied paths in ShareVideoArraylist while shareboolean is set; onDestroy deletes that
 * folder and clears the list. Deleting needs a confirmation, and leaving by back returns the
 * checkbox state and file path to the caller as the activity result.
 */
package com.evdadex.share.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.github.rtoshiro.view.video.FullscreenVideoLayout;
import com.evdadex.R;
import com.evdadex.share.util.Utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class VideoPlayer extends BaseActivity {
    FullscreenVideoLayout videoLayout;
    private ImageButton imgfullscreen, imgplay;
    private TextView textTotal, textElapsed,date;
    private SeekBar seekBar;
    private RelativeLayout videoControlsView;
    public static int REQUEST_CODE_VIDEO = 102;
    /**
     * copypath holds the visible folder from savedpath and copypathtemp the dot-prefixed folder
     * used for share copies; getpathstr and file are overwritten by both of those methods.
     */
    private String copypath,copypathtemp, getpathstr;
    private File file;
    private Uri myUri;
    private TextView textViewFileName;
    private ImageView imageViewBack;
    private LinearLayout bannerads, share_video,delete_video;
    /**
     * Renders the abbreviated month, day and year, then 12-hour time with an AM/PM marker.
     */
    private static final SimpleDateFormat DATEFORMAT = new SimpleDateFormat("MMM dd, yyyy  hh:mm a");
    private String timedate;
    private File srcfile, path,disfile;
    /**
     * Holds destination paths of copies made while shareboolean is true; the share handler sends
     * only the entry at index 0.
     */
    private  ArrayList<String> ShareVideoArraylist;
    private CheckBox rb_selection;
    boolean boolean_videogallery = false;
    /**
     * Set by the share click and reset in onResume, so only copies made between a share click and
     * the next resume are recorded.
     */
    private boolean shareboolean = false;
    private boolean isFileSelected = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();

        // The extra is a plain path with no scheme, so getPath on the parsed Uri gives the path
        // back for the later copy and delete steps.
        myUri= Uri.parse(i.getStringExtra("video"));
        boolean_videogallery = getIntent().getExtras().getBoolean("boolean_videogallery");

        ShareVideoArraylist=new ArrayList<>();
        timedate = i.getStringExtra("timedate");

        // finish() only marks the activity to close; execution continues through the rest of
        // onCreate.
        if(String.valueOf(myUri).equalsIgnoreCase("0")){
            finish();
        }
        setContentView(R.layout.videofragment_video_player);

        Toolbar toolbarmainvideo = findViewById(R.id.toolbar_main_video);
        toolbarmainvideo.setTitle("Video Stroy");
        toolbarmainvideo.setTitleTextColor(Color.BLACK);
        setSupportActionBar(toolbarmainvideo);

        /**date formatting and time stamp*/
        date=(TextView)findViewById(R.id.date);

        /**back button*/
        imageViewBack=findViewById(R.id.back);
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A File built from the same extra supplies the shown name, e.g. "/sdcard/clip.mp4" shows
        // "clip.mp4".
        File file = new File(i.getStringExtra("video"));

        textViewFileName=(TextView)findViewById(R.id.fileName);
        textViewFileName.setText(file.getName());
        videoLayout = findViewById(R.id.videoview);
        fullscreenVideoLayout = new FullscreenVideoLayout(this);
        seekBar = findViewById(R.id.vcv_seekbar);
        bannerads =findViewById(R.id.video_banner_ads);
        imgfullscreen = findViewById(R.id.vcv_img_fullscreen);
        imgplay = findViewById(R.id.vcv_img_play);
        textTotal = findViewById(R.id.vcv_txt_total);
        textElapsed = findViewById(R.id.vcv_txt_elapsed);
        share_video = findViewById(R.id.share_video);
        delete_video = findViewById(R.id.delete_video);
        rb_selection = (CheckBox) findViewById(R.id.rb_selection);
        // Pre-checking the box keeps the caller's selection intact, since onBackPressed sends the
        // box state back as "is_selected".
        isFileSelected = i.getExtras().getBoolean("isSelected");
        if (isFileSelected) {
            rb_selection.setChecked(true);
        }
        videoLayout.setActivity(this);
        // savedpathTemp runs last, so getpathstr and file end up pointing at the temp share
        // folder.
        copypath = savedpath();
        copypathtemp=savedpathTemp();
        videoLayout.reset();

        onUriPlayingMode(myUri);

     share_video.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             shareboolean=true;
             videoLayout.pause();
             // shareboolean is set first so copyFile records the destination; the copy runs to
             // completion on the UI thread before the share intent is built.
             if(myUri!=null&&copypathtemp!=null) {
                 copyFileOrDirectory((myUri).getPath(), copypathtemp, true);
                 // If the copy throws, copyFileOrDirectory clears the list and nothing is shared;
                 // otherwise the list is cleared only in onDestroy, so index 0 stays the earliest
                 // recorded copy.
                 if(ShareVideoArraylist!=null&&!ShareVideoArraylist.isEmpty()){
                     Log.d("VideoActivity", "Hello onClick  "+ShareVideoArraylist.size());
                     Utility.shareImage(VideoPlayer.this,Uri.parse("file://"+ShareVideoArraylist.get(0)));
                 }
             }
         }


     });
     if (timedate != null) {
         // timedate is epoch milliseconds as decimal text; a Double works because
         // DateFormat.format(Object) accepts any Number and uses its long value. Non-numeric text
         // throws NumberFormatException out of onCreate.
         Double milliseconds = Double.parseDouble(timedate);
         date.setText(DATEFORMAT.format(milliseconds));
      }
        delete_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("my uri is here delete "+myUri);
                videoLayout.pause();
               deleteImage();
            }
        });







    }

    /**
     * Plays the given video URI.
     *
     * @param myUri
     */

    private void onUriPlayingMode(Uri myUri) {
        // setVideoURI declares IOException; on failure it is only logged and the screen stays open
        // without playback.
        try {

            Log.d("VideoActivity", "Test onUriPlayingMode.." + myUri);
            videoLayout.setVideoURI(myUri);
            videoLayout.setShouldAutoplay(true);
        } catch (IOException e) {
            Log.d("VideoActivity", "Hello onCreate catch " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

        /**
         * Mirrors srcDir into dstDir/<source name>, e.g. "/a/clip.mp4" into "/x/tmp" gives
         * "/x/tmp/clip.mp4"; a directory recurses with its own copy path as the new target,
         * keeping the tree. flag is passed down unchanged. Any exception, including one from deep
         * in the recursion, clears ShareVideoArraylist.
         */
        public void copyFileOrDirectory(String srcDir, String dstDir,boolean flag) {

            try {

                File src = new File(srcDir);

                File dst = new File(dstDir, src.getName());

                if (src.isDirectory()) {

                    // list() gives null for an unreadable directory; the resulting exception lands
                    // in the catch below.
                    String files[] = src.list();

                    int filesLength = files.length;

                    for (int i = 0; i < filesLength; i++) {

                        String src1 = (new File(src, files[i]).getPath());

                        String dst1 = dst.getPath();

                        copyFileOrDirectory(src1, dst1,flag);
                        System.out.println("my video dir if " + src1 + " " + dst1);


                    }

                } else {

                    copyFile(src, dst,flag);
                    System.out.println("my video dir else " + src.getPath() + " " + dst.getPath());


                }

            } catch (Exception e) {
                System.out.println("qsdafqhakj "+e);
                ShareVideoArraylist.clear();

                e.printStackTrace();

            }

        }

        /**
         * Creates missing parent folders, records the destination when sharing, then copies the
         * whole source from position 0 with FileChannel.transferFrom. FileOutputStream truncates
         * an existing destination, so an older copy of the same name is overwritten.
         */
        public void copyFile(File sourceFile1, File destFile1,boolean copy) throws IOException {
            FileChannel source = null;

            FileChannel destination = null;
            if (!destFile1.getParentFile().exists())
                destFile1.getParentFile().mkdirs();

            System.out.println("MY LOG CHECK 01");
            if (shareboolean) {
                ShareVideoArraylist.add(destFile1 + "");
            }

            if (!destFile1.exists()) {

                destFile1.createNewFile();
                System.out.println("MY LOG CHECK 02 " + "ggfahsdgfahj " + destFile1.getPath());
                if(shareboolean) {
                    ShareVideoArraylist.add(destFile1 + "");
                }


            }else {
                System.out.println("MY LOG CHECK override");
            }

            try {

                System.out.println("MY LOG CHECK 03");

                source = new FileInputStream(sourceFile1).getChannel();

                destination = new FileOutputStream(destFile1).getChannel();

                destination.transferFrom(source, 0, source.size());

            } finally {

                if (source != null) {
                    source.close();
                    System.out.println("MY LOG CHECK 04");

                }

                if (destination != null) {
                    System.out.println("MY LOG CHECK 05");
                    destination.close();

                }

            }
        }

        FullscreenVideoLayout fullscreenVideoLayout;



    /**
     * Makes sure the Livideo folder exists under external storage, builds the path of a subfolder
     * inside it and returns it; the subfolder itself is created later by copyFile's mkdirs. The
     * media scan is requested through func.
     */
    private String savedpath() {

        File dr = new File(Environment.getExternalStorageDirectory(), "/Livideo/");


        if (dr.exists()) {
            file = new File(dr, "WhatsApp story livideo/");
            getpathstr = file.getAbsolutePath();

            file.getParentFile().mkdirs();


            func();
        } else {

            dr.mkdir();
            file = new File(dr, "WhatsApp story livideo/");
            getpathstr = file.getAbsolutePath();
            System.out.println("my file saved path " + getpathstr);
            func();
        }

        return getpathstr;

    }

    /**
     * Reads getpathstr at call time, so it must run after that field is set; on scan completion it
     * re-broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE for the Uri the scanner reports.
     */
    private void func() {

        MediaScannerConnection.scanFile(this, new String[]{getpathstr},
                new String[]{"video/mp4"},
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, final Uri uri) {

                        System.out.println("completed");

                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

                        mediaScanIntent.setData(uri);
                        sendBroadcast(mediaScanIntent);

                    }
                });
    }

    /**
     * Only receivers registered with LocalBroadcastManager in this process for "custom-event-name"
     * get the boolean under "message".
     */
    private void sendMessage(Boolean b) {
        Intent intent = new Intent("custom-event-name");

        intent.putExtra("message", b);

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        System.out.println("12345 send the message ");
    }

    /**
     * Ensures the folder under the external storage root exists, then opens that same path for
     * writing and stores the URI's text form as bytes in the platform default charset.
     */
    private void getpath(Uri uri) throws IOException {
        File dr;
        String file_str, str;

        str = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        dr = new File(str + "WhatsApp story livideo" + File.separator);

        if (!dr.exists())
            dr.mkdir();
        file_str = str + "WhatsApp story livideo" + File.separator;
        File data = new File(file_str);
        data.createNewFile();

        OutputStream fos = new FileOutputStream(data);
        fos.write(uri.toString().getBytes());
        fos.close();

    }

    /**
     * The caller pauses playback before this dialog opens; the No button resumes it.
     */
    private void deleteImage() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getResources().getString(R.string.delete_video));
        alertDialogBuilder.setMessage(getResources().getString(R.string.video_delete_msg)).
                setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                       // The MediaStore entry is removed first, then the file on disk. The toast
                       // and finish run only once the file is gone from disk.
                       path = new File(myUri.getPath());
                        boolean deletedFromStore=Utility.deleteFileFromMediaStore(getContentResolver(),new File(myUri.getPath()));
                        if (path != null) {
                            System.out.println("delete here on fun "+deletedFromStore);

                            // A file already missing counts as deleted, so the toast and finish
                            // still run; if delete fails and the file remains, the dialog closes
                            // and the activity stays open.
                            if (path.delete() || !path.exists()) {
                                Toast.makeText(VideoPlayer.this, getResources().getString(R.string.video_deleted), Toast.LENGTH_SHORT).show();
                                finish();
                            }

                        }




                    }
                }).setNegativeButton(getResources().getString(android.R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                // Resumes the playback that the delete click paused.
                videoLayout.start();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        System.out.println("on restart");

    }



    @Override
    protected void onPause() {
        super.onPause();
        System.out.println("on pause");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the whole temp share folder recursively, so copies made for sharing do not
        // outlive the activity.
        if(copypathtemp!=null) {
            File path = new File(copypathtemp);
            deletePermenant(path);
        Log.d("VideoActivity", "Hello onDestroy copy path "+ShareVideoArraylist.size());
    }
    ShareVideoArraylist.clear();
        Log.d("VideoActivity", "Hello onDestroy  "+ShareVideoArraylist.size());

}
    /**
     * Resetting shareboolean stops later copies from being recorded once the user returns from the
     * share chooser; start also runs on the first resume after onCreate.
     */
    protected void onResume() {
        super.onResume();
        shareboolean=false;
        System.out.println("on resume");
        System.out.println("on resume my uri is here delete "+myUri);

        videoLayout.start();

    }

    /**
     * Same steps as savedpath, but the subfolder name starts with a dot, keeping share copies
     * apart from the visible folder.
     */
    private String savedpathTemp() {

        File dr = new File(Environment.getExternalStorageDirectory(), "/Livideo/");


        if (dr.exists()) {
            file = new File(dr, ".WhatsApp story livideo/");
            getpathstr = file.getAbsolutePath();

            file.getParentFile().mkdirs();


            functemp();
        } else {

            dr.mkdir();
            file = new File(dr, ".WhatsApp story livideo/");
            getpathstr = file.getAbsolutePath();
            System.out.println("my file saved path " + getpathstr);
            functemp();
        }

        return getpathstr;

    }

    /**
     * Same scan as func, for the path savedpathTemp just stored in getpathstr.
     */
    private void functemp() {

        MediaScannerConnection.scanFile(this, new String[]{getpathstr},
                new String[]{"video/mp4"},
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, final Uri uri) {

                        System.out.println("completed");

                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

                        mediaScanIntent.setData(uri);
                        sendBroadcast(mediaScanIntent);

                    }
                });
    }

    // Recursively deletes a file or a directory with its contents.
    private boolean deletePermenant(File file) {

        System.out.println("");
        // Returns false for null or a missing path. A directory ANDs each child's result with its
        // own delete using non-short-circuit &, so every child is still attempted after a failure:
        // with two children where one fails, the other is still removed and the result is false.
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                boolean flag1 = true;
                for (File file1 : file.listFiles())
                    flag1 = flag1 & deletePermenant(file1);

                flag1 = flag1 & file.delete();
                return flag1;
            }
            if (file.isFile())
                return file.delete() & true;
            // An existing path that is neither file nor directory counts as success.
            return true;
        }
        return false;
    }
    /**
     * Also reached from the toolbar back arrow; the caller gets "is_selected" and "file_selected"
     * with RESULT_OK whichever way the screen is left by back.
     */
    @Override
    public void onBackPressed() {

        Intent i = new Intent();
        i.putExtra("is_selected", rb_selection.isChecked());
        i.putExtra("file_selected", myUri.getPath());
        setResult(RESULT_OK, i);
        finish();

    }

}

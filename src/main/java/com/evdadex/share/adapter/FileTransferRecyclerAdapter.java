/*
 * Lists the files of a transfer as RecyclerView rows, each with a thumbnail, the file name, a
 * progress bar and a size or progress text. Each bind reads the row's FileData: the progress bar
 * and text follow its transfer fields until it is completed, and the thumbnail comes from the
 * media type, with package archives read for their app icon, videos through VideoLoadAsync, music
 * through MediaStore album art and any other type through ImageLoadAsync. A cancel tap marks the
 * FileData as canceled and greys the row, and the canceled branch of the next bind rebuilds the
 * same look. Row taps go to the DetailsItemClickListner with the holder's adapter position, and
 * isFromSender decides how a package archive's path is read.
 */
package com.evdadex.share.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evdadex.R;
import com.evdadex.share.interfaces.DetailsItemClickListner;
import com.evdadex.share.media.ImageLoadAsync;
import com.evdadex.share.media.MediaAsync;
import com.evdadex.share.media.VideoLoadAsync;
import com.evdadex.share.models.FileData;
import com.evdadex.share.util.FileUtils;

import java.io.File;
import java.util.List;

public class FileTransferRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held as given; getItemCount treats a null list as empty.
     */
    private List<FileData> fileDatas;
    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    private final boolean isFromSender;
    /**
     * Only read and written through isComplete and setComplete; the binding code never looks at
     * it.
     */
    private boolean isComplete = true;

    private DetailsItemClickListner mClickListener;

    public FileTransferRecyclerAdapter(Context context, List<FileData> fileDatas, boolean isFromSender,
                                       DetailsItemClickListner DetailslistItemListener) {
        this.fileDatas = fileDatas;
        mContext = context;
        this.isFromSender = isFromSender;
        this.mLayoutInflater = LayoutInflater.from(context);
        mClickListener = DetailslistItemListener;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    /**
     * Throws for positions outside the list, as List.get does.
     */
    public FileData getData(int position) {
        return fileDatas.get(position);
    }

    /**
     * Holds one transfer row's views and reports taps on the whole row as a position only, leaving
     * the caller to fetch the FileData through getData.
     */
    public static class TransferHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView image;
        public TextView txt_medianame;
        public TextView txt_transfer;
        public ProgressBar progress_transfer;
        public TextView btn_action;
        public FrameLayout app_select;
        private DetailsItemClickListner detailsItemClickListner;

        public TransferHolder(View convertView, DetailsItemClickListner listener) {
            super(convertView);
            image = convertView.findViewById(R.id.img_category);
            txt_medianame = convertView.findViewById(R.id.txt_medianame);
            txt_transfer = convertView.findViewById(R.id.txt_transfer);
            progress_transfer = convertView.findViewById(R.id.progress_transfer);
            btn_action = convertView.findViewById(R.id.btn_action);
            app_select = convertView.findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView);
            detailsItemClickListner = listener;
            convertView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (detailsItemClickListner != null) {
                // getAdapterPosition can be -1 while the adapter is changing, and it is passed on
                // as is.
                detailsItemClickListner.onItemClick(getAdapterPosition());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.view_file_transfer_row, null);
        RecyclerView.ViewHolder viewHolderGrid = new TransferHolder(view, mClickListener);
        return viewHolderGrid;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        TransferHolder holder = (TransferHolder) viewHolder;
        Log.d("FileerRecyclerAdapter", "Hello onBindViewHolder progreess item position " + i);

        final FileData mediaData = fileDatas.get(i);

        if (isFromSender) {
            holder.app_select.setVisibility(View.GONE);
        } else {
            holder.app_select.setVisibility(View.GONE);
        }

        // Completed rows hide the bar, and rows still in transfer show it.
        holder.progress_transfer.setVisibility(mediaData.isCompleted() ? View.GONE : View.VISIBLE);
        String progress = mediaData.getTransferTxt();
        // Until a transfer text exists the row shows zero out of the full size, for example "0 KB
        // / " followed by the formatted file size.
        if (progress == null) {
            progress = "0 KB / " + FileUtils.formatFileSize(fileDatas.get(i).getFileSize());
        }
        int prog = mediaData.getTransferProgress();
        // Negative progress is raised to 0 before it reaches the ProgressBar.
        if (prog < 0) {
            prog = 0;
        }
        holder.progress_transfer.setProgress(prog);
        // Completed rows show only the formatted file size in place of the running progress text.
        if (!mediaData.isCompleted()) {
            holder.txt_transfer.setText(progress);
        } else {
            holder.txt_transfer.setText(FileUtils.formatFileSize(fileDatas.get(i).getFileSize()));
        }
        holder.txt_medianame.setText(mediaData.getFileName());

        // A type 4 FileData is read as a package archive so the app's icon can be shown; any
        // failure, such as no parsable archive, falls through to the catch and the default app
        // icon.
        if (mediaData.getMediaType() == 4) {
            try {
                if (isFromSender) {
                    // On the sender side the path is the third colon-separated part of
                    // getFilePath; a path with fewer than three parts throws here and so ends in
                    // the default icon.
                    String path = mediaData.getFilePath().split(":")[2];
                    System.out.println("FileTransferAdapter.getView " + path);
                    PackageInfo packageInfo = mContext.getPackageManager().getPackageArchiveInfo(
                            path, 0);
                    // Pointing both source directories at the archive lets the PackageManager load
                    // the icon from that file.
                    packageInfo.applicationInfo.sourceDir = path;
                    packageInfo.applicationInfo.publicSourceDir = path;
                    Drawable appImageDrawable = mContext.getPackageManager().getApplicationIcon(packageInfo.applicationInfo);
                    holder.image.setImageDrawable(appImageDrawable);
                } else {
                    System.out.println("FileTransferAdapter.getView " + mediaData.getFilePath());
                    PackageInfo packageInfo = mContext.getPackageManager()
                            .getPackageArchiveInfo(mediaData.getFilePath(), 0);
                    packageInfo.applicationInfo.sourceDir = mediaData.getFilePath();
                    packageInfo.applicationInfo.publicSourceDir = mediaData.getFilePath();
                    Drawable appImageDrawable = mContext.getPackageManager().getApplicationIcon(packageInfo.applicationInfo);
                    holder.image.setImageDrawable(appImageDrawable);
                }
            } catch (Exception e) {
                System.out.println("FileTransferAdapter.getView error " + e.getMessage());
                holder.image.setImageResource(R.drawable.fmanager_ic_cat_app);
            }
        } else if (mediaData.getMediaType() == 2) {
            // Videos are only loaded when a path is present; otherwise the ImageView keeps
            // whatever it showed before.
            int image_height = (int) mContext.getResources().getDimension(R.dimen.fm_list_img_height);
            if (mediaData.getFilePath() != null) {
                new VideoLoadAsync((Activity) mContext, holder.image, false, image_height, i).executeOnExecutor(
                        MediaAsync.THREAD_POOL_EXECUTOR, mediaData.getFilePath());
            }
        } else if (mediaData.getMediaType() == 3) {
            int image_height = (int) mContext.getResources().getDimension(R.dimen.fm_list_img_height);
            if (mediaData.getFilePath() != null) {
                // Music rows load the album art path found through MediaStore, with FileUtils'
                // icon for the media type given to the loader as the fallback drawable.
                new ImageLoadAsync(mContext, holder.image, image_height, FileUtils.getFileImage(mediaData.getMediaType()))
                        .executeOnExecutor(MediaAsync.THREAD_POOL_EXECUTOR, getArtUriFromMusicFile(mContext, new File(mediaData.getFilePath())));
            }
        } else {
            // Any other media type loads straight from the file path at a fixed size of 120.
            new ImageLoadAsync(mContext, holder.image, 120, FileUtils.getFileImage(mediaData.getMediaType()))
                    .executeOnExecutor(MediaAsync.THREAD_POOL_EXECUTOR, fileDatas.get(i).getFilePath());
        }

        if (!mediaData.isCompleted()) {
            holder.btn_action.setText(mContext.getString(R.string.action_cancel));
            // A row that is not yet canceled gets an active cancel button and normal text colours;
            // a canceled one gets the disabled look from the else branch.
            if(!mediaData.isCanceled()) {
                holder.btn_action.setClickable(true);
                holder.btn_action.setVisibility(View.VISIBLE);
                holder.txt_medianame.setTextColor(ContextCompat.getColor(mContext, android.R.color.black));
                holder.txt_transfer.setTextColor(ContextCompat.getColor(mContext, R.color.fm_maintext_color));
                holder.btn_action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println("FileTransferAdapter.onClick cancel");
                        // The flag is stored on the FileData, not on the holder, so the canceled
                        // state survives rebinding and recycling.
                        mediaData.setCanceled(true);

                        holder.btn_action.setClickable(false);
                        // Removing the listener after the first tap keeps a second tap from
                        // running the cancel again.
                        holder.btn_action.setOnClickListener(null);
                        holder.btn_action.setVisibility(View.INVISIBLE);
                        holder.txt_medianame.setTextColor(ContextCompat.getColor(mContext, R.color.disable_black));
                        holder.txt_transfer.setTextColor(ContextCompat.getColor(mContext, R.color.disable_fm_maintext_color));

                    }
                });
            } else {
                holder.btn_action.setClickable(false);
                holder.btn_action.setVisibility(View.INVISIBLE);
                holder.btn_action.setOnClickListener(null);
                holder.txt_medianame.setTextColor(ContextCompat.getColor(mContext, R.color.disable_black));
                holder.txt_transfer.setTextColor(ContextCompat.getColor(mContext, R.color.disable_fm_maintext_color));
            }

        } else {
            // Both sides set the same action label on completed rows: install for a type 4 package
            // that is not installed, play for types 2 and 3, and open for everything else.
            if (!isFromSender) {
                holder.btn_action.setClickable(false);
                holder.btn_action.setVisibility(View.VISIBLE);
                holder.btn_action.setOnClickListener(null);
                holder.txt_medianame.setTextColor(ContextCompat.getColor(mContext, android.R.color.black));
                holder.txt_transfer.setTextColor(ContextCompat.getColor(mContext, R.color.fm_maintext_color));
                if (mediaData.getMediaType() == 4 && !isPackageInstalled(mediaData.getPackageName())) {
                    holder.btn_action.setText(mContext.getString(R.string.option_install));
                } else {
                    if (mediaData.getMediaType() != 2 && mediaData.getMediaType() != 3) {
                        holder.btn_action.setText(mContext.getString(R.string.option_open));
                    } else {
                        holder.btn_action.setText(mContext.getString(R.string.option_play));
                    }
                }
            } else {
                holder.btn_action.setClickable(false);
                holder.btn_action.setVisibility(View.VISIBLE);
                holder.btn_action.setOnClickListener(null);
                holder.txt_medianame.setTextColor(ContextCompat.getColor(mContext, android.R.color.black));
                holder.txt_transfer.setTextColor(ContextCompat.getColor(mContext, R.color.fm_maintext_color));
                if (mediaData.getMediaType() == 4 && !isPackageInstalled(mediaData.getPackageName())) {
                    holder.btn_action.setText(mContext.getString(R.string.option_install));
                } else {
                    if (mediaData.getMediaType() != 2 && mediaData.getMediaType() != 3) {
                        holder.btn_action.setText(mContext.getString(R.string.option_open));
                    } else {
                        holder.btn_action.setText(mContext.getString(R.string.option_play));
                    }
                }
            }
        }
        holder.btn_action.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        if (fileDatas == null)
            return 0;
        return fileDatas.size();
    }

    private String getArtUriFromMusicFile(Context context, File file) {
            // Stays the empty string when MediaStore has no music row for the file.
            String mediaUri = "";
            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.Audio.Media.ALBUM_ID};
            // Only rows flagged as music whose DATA column equals the file's absolute path match,
            // and only the first match is used.
            String selection = MediaStore.Audio.Media.IS_MUSIC + "=1 AND "
                    + MediaStore.Audio.Media.DATA + " = ?";
            Cursor cursor = context.getContentResolver().query(uri, projection, selection,
                    new String[]{file.getAbsolutePath()}, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int albumIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID);
                Long albumId = cursor.getLong(albumIdColumn);
                // Example: an album id of 42 leads to a query for the album whose _ID is "42";
                // that lookup can return null when the album has no art or no row.
                mediaUri = getCoverArtPath(albumId);
            }
            // The cursor is closed whether or not it had rows, before the result is returned.
            if (cursor != null) {
                cursor.close();
            }
            return mediaUri;
    }

    private String getCoverArtPath(long albumId) {
        Cursor albumCursor = mContext.getContentResolver().query(
                MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.AlbumColumns.ALBUM_ART},
                MediaStore.Audio.Albums._ID + "=?",
                new String[]{Long.toString(albumId)},
                null
        );

        String result = null;
        if (albumCursor != null) {
            if (albumCursor.moveToFirst()) {
                // Column 0 is the ALBUM_ART column, the only one asked for in the projection.
                result = albumCursor.getString(0);
            }
            albumCursor.close();
        }
        return result;
    }

    /**
     * Checks whether a package is installed on this device; getPackageInfo throws
     * NameNotFoundException when it is not, and that is turned into false.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = mContext.getPackageManager();
        try {
            pm.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

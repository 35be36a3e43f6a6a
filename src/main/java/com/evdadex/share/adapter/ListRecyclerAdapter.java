/*
 * Shows a list of MediaData entries as rows of one inflated layout in a RecyclerView, working on
 * its own copy of the caller's list. Each bind picks a thumbnail source by media type: an
 * application icon from PackageManager, a background image or video thumbnail load on MediaAsync's
 * thread pool, or a static resource. It then fills in the name, date and size. Taps and long
 * presses on a row go from the view holder to private handlers, which forward the holder's adapter
 * position to AdapterView-style listeners set by the caller.
 */
package com.evdadex.share.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evdadex.R;
import com.evdadex.share.media.ImageLoadAsync;
import com.evdadex.share.media.MediaAsync;
import com.evdadex.share.media.VideoLoadAsync;
import com.evdadex.share.util.FileUtils;
import com.evdadex.share.util.MediaData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListRecyclerAdapter  extends RecyclerView.Adapter<ListRecyclerAdapter.ListViewHolder> {

    private Context mContext;
    public Fragment videosFragment;
    private List<MediaData> list ;
    private AdapterView.OnItemClickListener onItemClickListener;
    private AdapterView.OnItemLongClickListener onItemLongClickListener;
    private PackageManager packageManager;
    /**
     * Highest position animated by setAnimation; starting at -1 lets position 0 qualify.
     */
    private int lastPosition = -1;
    private int TYPE_FILE = 1;
    private int TYPE_ADS = 2;



    /**
     * The list is copied, so later edits to the caller's list do not reach the adapter until
     * updateList. With a null context nothing is assigned, and list and packageManager stay null.
     */
    public ListRecyclerAdapter(Context mContext, List<MediaData> mediaList) {

        if (mContext != null) {
            list = new ArrayList<>(mediaList);
            this.mContext = mContext;
            packageManager = mContext.getPackageManager();
        }

    }

    /**
     * Replaces the copy and calls notifyDataSetChanged, which rebinds every visible row.
     */
    public void updateList(List<MediaData> mediaList) {
        this.list = new ArrayList<>(mediaList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports TYPE_FILE, so each row takes the file branch in onBindViewHolder.
        return TYPE_FILE;
    }
    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fmanager_media_listrow, parent, false);
        return new ListViewHolder(view);
    }

    @Override

    public void onBindViewHolder(ListViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FILE) {
            // Rows are recycled, so visibility is set again on every bind and not left from an
            // earlier use of the holder.
            holder.container.setVisibility(View.VISIBLE);
            holder.adsLayout.setVisibility(View.GONE);
            // Type 4 entries take their icon from the entry's ApplicationInfo through the
            // PackageManager obtained in the constructor.
            if (list.get(position).getMediaType() == 4) {
                holder.img_category.setImageDrawable(packageManager.getApplicationIcon(list.get(position).getApplicationInfo()));
                holder.img_preview_icon.setImageResource(R.drawable.ic_apps);

            }
            else if (list.get(position).getMediaType() == 3) {
                // getDimension returns pixels as a float, and the cast drops the fraction. The
                // square size goes on the layout params before the async load starts.
                int pixels = (int)mContext.getResources().getDimension(R.dimen.fm_list_img_height);
                holder.img_category.getLayoutParams().height = pixels;
                holder.img_category.getLayoutParams().width = pixels;
                new ImageLoadAsync(mContext,holder.img_category, pixels, FileUtils.getFileImage(list.get(position).getMediaType())).executeOnExecutor(MediaAsync.THREAD_POOL_EXECUTOR,list.get(position).getMediaCoverPath());
                holder.img_preview_icon.setImageResource(R.drawable.ic_video);
            }

            else if (list.get(position).getMediaType() == 2) {
                int pixels = (int)mContext.getResources().getDimension(R.dimen.fm_list_img_height);
                // videosFragment is public and not set here, so the caller assigns it. The row
                // position is passed to the loader along with the media path.
                new VideoLoadAsync(videosFragment,holder.img_category,false, pixels, position).executeOnExecutor(MediaAsync.THREAD_POOL_EXECUTOR,list.get(position).getMediaPath());
                holder.img_preview_icon.setImageResource(R.drawable.ic_video);
            }
            else {
                // Any other type gets a static image chosen by FileUtils from the type alone.
                holder.img_category.setImageResource(FileUtils.getFileImage(list.get(position).getMediaType()));
                holder.img_preview_icon.setImageResource(R.drawable.ic_apps);
            }
            try{
                // Shows the text after the last '/'. For "/sdcard/a.mp4" this is "a.mp4". With no
                // '/', lastIndexOf gives -1, so the whole path shows. If this throws, the trace is
                // printed and the recycled view keeps its old name.
                holder.txt_category_name.setText(list.get(position).getMediaPath().substring(list.get(position).getMediaPath().lastIndexOf("/")+1));
            }catch (Exception e){e.printStackTrace();}

            // The date text from FileUtils is upper-cased using the device's default locale.
            holder.txt_category_date.setText(FileUtils.getDate(list.get(position).getDateAdded()).toUpperCase(Locale.getDefault()));
            holder.txt_category_size.setText(FileUtils.formatFileSize(list.get(position).getMediaSize()));
        }else {
            // The other branch hides the card and empties the ads container.
            holder.container.setVisibility(View.GONE);
            holder.adsLayout.removeAllViews();

        }

    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    public MediaData getItem(int position) {
        return list.get(position);
    }
    /**
     * Looks up child views once per holder. Taps on the detail area, image frame and preview all
     * go to onClick. Only the detail area takes long presses.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        CardView container;
        RelativeLayout img_preview;
        TextView txt_category_name;
        TextView txt_category_date;
        TextView txt_category_size;
        ImageView img_category,img_preview_icon;
        LinearLayout layout_item_detail;
        LinearLayout adsLayout;

        FrameLayout layout_image, imageSelection;

        ListViewHolder(View view) {
            super(view);
            adsLayout= (LinearLayout) view.findViewById(R.id.adsLayout);
            container = (CardView) view.findViewById(R.id.container);
            img_category = (ImageView) view.findViewById(R.id.img_category);
            txt_category_name = (TextView) view.findViewById(R.id.txt_medianame);
            txt_category_date = (TextView) view.findViewById(R.id.txt_mediapath);
            txt_category_size = (TextView) view.findViewById(R.id.txt_mediasize);
            imageSelection = (FrameLayout) view.findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView);
            img_preview = (RelativeLayout) view.findViewById(R.id.img_preview);
            layout_item_detail = (LinearLayout) view.findViewById(R.id.layout_item_detail);
            layout_image = (FrameLayout) view.findViewById(R.id.layout_image);
            img_preview_icon = (ImageView) view.findViewById(R.id.img_preview_icon);
            layout_item_detail.setOnClickListener(this);
            layout_image.setOnClickListener(this);
            img_preview.setOnClickListener(this);
            layout_item_detail.setOnLongClickListener(this);
        }
        @Override
        public void onClick(View view) {
            onItemHolderClick(this, view);
        }

        @Override
        public boolean onLongClick(View v) {
            onItemHolderLongClick(this);
            // Returning false leaves the long press unconsumed for the view's own handling.
            return false;
        }

        public void clearAnimation()
        {
            container.clearAnimation();
        }

    }


    /**
     * Animates only positions beyond lastPosition, so scrolling back does not replay it. With rows
     * 0 to 5 already shown, lastPosition is 5, and rebinding row 3 skips the animation.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.bottom_to_top);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public void onViewDetachedFromWindow(ListViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops an animation still running on the card when its row leaves the window, so the
        // recycled view does not carry it into its next bind.
        holder.clearAnimation();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * A tap on the preview passes the preview view; other taps pass the whole row. The parent
     * argument is null because there is no AdapterView. getAdapterPosition can be
     * RecyclerView.NO_POSITION while the layout is being updated.
     */
    private void onItemHolderClick(ListViewHolder itemHolder,View view) {
        if(onItemClickListener != null){
            if (view.getId() == R.id.img_preview)
                onItemClickListener.onItemClick(null, view, itemHolder.getAdapterPosition(), itemHolder.getItemId());
            else
                onItemClickListener.onItemClick(null, itemHolder.itemView, itemHolder.getAdapterPosition(), itemHolder.getItemId());

        }
    }

    private void onItemHolderLongClick(ListViewHolder itemHolder) {
        if(onItemLongClickListener != null){
            onItemLongClickListener.onItemLongClick(null, itemHolder.itemView, itemHolder.getAdapterPosition(), itemHolder.getItemId());
        }
    }

    /**
     * Returns the adapter's own list, so callers who change it alter what is shown without any
     * notify call.
     */
    public List<MediaData> getList() {
        return list;
    }

    /**
     * Builds a placeholder entry with type 0, zero size and date, and the path "demo".
     */
    private MediaData getDummyApp(){
        MediaData dummyApp  = new MediaData();
        dummyApp.setMediaType(0);
        dummyApp.setMediaSize(0L);
        dummyApp.setDateAdded(0L);
        dummyApp.setMediaPath("demo");
        return dummyApp;
    }

}

/*
 * Shows media buckets as a RecyclerView grid, each row with a thumbnail, the bucket name and its
 * item count in parentheses. Thumbnails load off the UI thread on the MediaAsync thread pool from
 * the entry's bucketUrl: video buckets through VideoLoadAsync bound to videosFragment, others
 * through ImageLoadAsync. A row slides in from the bottom only when its position is higher than
 * any position animated before, and its animation is cleared once it leaves the window. Taps and
 * long presses are passed to AdapterView-style listeners set from outside, with a null parent
 * view.
 */
package com.evdadex.share.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evdadex.R;
import com.evdadex.share.fragments.VideosBucketFragment;
import com.evdadex.share.media.ImageLoadAsync;
import com.evdadex.share.media.MediaAsync;
import com.evdadex.share.media.VideoLoadAsync;
import com.evdadex.share.util.BucketEntry;

import java.util.ArrayList;

public class BucketGridAdapter extends RecyclerView.Adapter<BucketGridAdapter.ViewHolderGrid> {

    /**
     * The caller's list is held as given, not copied, and updateList swaps in a new one, so the
     * grid always reads whatever list it was last handed.
     */
    private ArrayList<BucketEntry> mBucketEntryList;
    private Context mContext;
    private boolean mIsFromVideo;
    /**
     * Drawable resource handed to every ImageLoadAsync started for non-video rows.
     */
    private int loading = R.drawable.fmanager_ic_cat_image;
    /**
     * Size taken from the constructor's imageSize and passed to both loaders for every row.
     */
    private int image_height;
    /**
     * Given to each VideoLoadAsync when the adapter was built for videos; it stays null until
     * something outside assigns it.
     */
    public VideosBucketFragment videosFragment;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;

    private int TYPE_FILE = 1;
    private int TYPE_ADS = 2;

    private AdapterView.OnItemClickListener onItemClickListener;
    private AdapterView.OnItemLongClickListener onItemLongClickListener;

    public BucketGridAdapter(Context context, int imageSize, ArrayList<BucketEntry> imageLinkedHashMap,
                             boolean isFromVideo) {
        this.mBucketEntryList = imageLinkedHashMap;
        this.mContext = context;
        this.mIsFromVideo = isFromVideo;
        this.image_height = imageSize;
    }

    /**
     * A full refresh rebinds every visible row, which starts a fresh thumbnail load for each of
     * them.
     */
    public void updateList(ArrayList<BucketEntry> imageLinkedHashMap) {
        this.mBucketEntryList = imageLinkedHashMap;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_FILE;
    }

    @NonNull
    @Override
    public ViewHolderGrid onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fmanager_bucketrow, parent, false);
        return new ViewHolderGrid(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderGrid holder, final int position) {
        if (getItemViewType(position) == TYPE_FILE) {
            holder.container.setVisibility(View.VISIBLE);
            holder.adsLayout.setVisibility(View.GONE);

            // Each bind starts a new load into the holder's ImageView, so a recycled row gets a
            // new request for its current position.
            if (mIsFromVideo) {
                new VideoLoadAsync(videosFragment, holder.imageView, false, image_height, position).executeOnExecutor(
                        MediaAsync.THREAD_POOL_EXECUTOR, mBucketEntryList.get(position).bucketUrl);
            } else {
                ImageLoadAsync imageLoadAsync = new ImageLoadAsync(mContext, holder.imageView, image_height, loading);
                imageLoadAsync.executeOnExecutor(MediaAsync.THREAD_POOL_EXECUTOR, mBucketEntryList.get(position).bucketUrl);
            }

            holder.nameTextView.setText(mBucketEntryList.get(position).bucketName);

            // A datacount of 12 is shown as "(12)".
            holder.datacount.setText("(" + mBucketEntryList.get(position).datacount + ")");

            setAnimation(holder.container, position);
        } else {
            holder.container.setVisibility(View.GONE);
            holder.adsLayout.removeAllViews();
        }
    }

    @Override
    public int getItemCount() {
        return mBucketEntryList.size();
    }

    /**
     * No bounds check, so ArrayList throws IndexOutOfBoundsException for any position outside the
     * list, including -1.
     */
    public BucketEntry getItem(int paramInt) {
        return mBucketEntryList.get(paramInt);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    /**
     * Looks up the row's views once, and routes clicks on the whole row back to the adapter's
     * listener fields.
     */
    class ViewHolderGrid extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {

        LinearLayout adsLayout;
        CardView container;
        ImageView imageView;
        FrameLayout imageSelection;
        TextView nameTextView, datacount;

        public ViewHolderGrid(View itemView) {
            super(itemView);

            adsLayout = itemView.findViewById(R.id.adsLayout);
            container = itemView.findViewById(R.id.container);
            imageView = itemView.findViewById(R.id.imageViewFromMediaChooserBucketRowView);
            imageSelection = itemView.findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView);
            nameTextView = itemView.findViewById(R.id.txt_medianame);
            datacount = itemView.findViewById(R.id.totalcount);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onItemHolderClick(this);
        }

        @Override
        public boolean onLongClick(View v) {
            onItemHolderLongClick(this);
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }

        public void clearAnimation() {
            container.clearAnimation();
        }
    }

    /**
     * Nothing happens when no listener is set; getAdapterPosition can be -1 while the adapter is
     * changing, and getItemId is the adapter's default id because stable ids are never set up
     * here.
     */
    private void onItemHolderClick(ViewHolderGrid holderList) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(null, holderList.itemView,
                    holderList.getAdapterPosition(), holderList.getItemId());
        }
    }

    private void onItemHolderLongClick(ViewHolderGrid holderList) {
        if (onItemLongClickListener != null) {
            onItemLongClickListener.onItemLongClick(null, holderList.itemView,
                    holderList.getAdapterPosition(), holderList.getItemId());
        }
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolderGrid holder) {
        super.onViewDetachedFromWindow(holder);
        holder.clearAnimation();
    }

    /**
     * Example: binding positions 0 to 5 animates each one and leaves lastPosition at 5; scrolling
     * back to 3 rebinds it without animation, and only position 6 or higher animates next.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.bottom_to_top);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    private BucketEntry getDummyApp() {
        return new BucketEntry(0, "demo", "demo", false);
    }

}

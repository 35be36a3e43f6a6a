/*
 * Shows search results as a sectioned three-column grid: each section pairs a header string from
 * headers with a list of MediaData items from lists at the same index. The sectioned base class
 * asks this adapter for section and item counts, maps flat adapter positions to section and
 * relative positions, and calls the header or item bind methods. Each item holder loads its
 * picture by media type, using an app icon, an async video thumbnail or an async image. It shows
 * an overlay when the hosting activity's isExist returns true for the item's path. Clicks go back
 * through the holder to the listeners as section and item positions.
 */
package com.evdadex.share.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evdadex.R;
import com.evdadex.share.activity.ReceivedFilesActivityNew;
import com.evdadex.share.activity.SearchActivityNew;
import com.evdadex.share.media.ImageLoadAsync;
import com.evdadex.share.media.MediaAsync;
import com.evdadex.share.media.VideoLoadAsync;
import com.evdadex.share.util.MediaData;
import com.evdadex.share.util.SectionedRecyclerViewAdapter;

import java.util.List;

public class SearchRecyclerAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Highest position that setAnimation has animated so far; starting at -1 lets position 0
     * animate once.
     */
    private int lastPosition = -1;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private List<String> headers;
    private List<List<MediaData>> lists;
    /**
     * Height in pixels given to each cell's image and overlay; a screen 1080 pixels wide gives
     * 360.
     */
    private int image_height;
    /**
     * Taken in the constructor and fetched again in bindView if it is null.
     */
    private PackageManager packageManager;

    public SearchRecyclerAdapter(Context mContext, List<String> headers, List<List<MediaData>> lists) {
        this.headers = headers;
        this.lists = lists;
        this.mContext = mContext;
        packageManager = mContext.getPackageManager();
        // three columns
        image_height = mContext.getResources().getDisplayMetrics().widthPixels / 3;
    }


    /**
     * Replaces the data and reports one removed row; position is a flat adapter position that
     * counts headers, not a position inside a section.
     */
    public void updateRemove(List<List<MediaData>> lists, int position) {
        this.lists = lists;
        notifyItemRemoved(position);
    }
    /**
     * This overload and updateList both replace the whole data and redraw every row.
     */
    public void updateRemove(List<List<MediaData>> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }
    public void updateList(List<List<MediaData>> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }


    @Override
    public int getSectionCount() {
        // Each outer list is one section, so an empty outer list shows nothing; headers are not
        // counted here, so headers and lists can differ in length.
        return lists.size();
    }

    @Override
    public int getItemCount(int section) {
        return lists.get(section).size();
    }


    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        RHeaderHolder headerHolder = (RHeaderHolder) holder;
        // A section one past the last header reuses the last header, so with three headers section
        // 3 shows headers.get(2); any other out-of-range section leaves the recycled title text as
        // it was.
        if (section == headers.size()) {
            section--;
        }
        if (section > -1 && headers.size() > 0 && section < headers.size()) {
            headerHolder.title.setText(headers.get(section));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, int relativePosition, int absolutePosition) {
        RViewHolder itemHolder = (RViewHolder) holder;
        // section and relativePosition index straight into lists, so lists must still hold the
        // data the counts were computed from.
        MediaData item = lists.get(section).get(relativePosition);
        itemHolder.bindView(item, relativePosition, absolutePosition);
    }

    @Override
    public int getItemViewType(int section, int relativePosition, int absolutePosition) {
        return super.getItemViewType(section, relativePosition, absolutePosition);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    private void onItemHolderClick(RViewHolder itemHolder) {
        if (onItemClickListener != null) {
            // The holder's current adapter position is split into a section index (entry 0) and a
            // position inside that section (entry 1), and the listener gets both along with the
            // flat position and the item id.
            int[] sectionPos = getSectionIndexAndRelativePosition(itemHolder.getAdapterPosition());
            onItemClickListener.onItemClick(itemHolder.itemView, sectionPos[0], sectionPos[1], itemHolder.getAdapterPosition(), itemHolder.getItemId());
        }
    }
    private void onItemHolderLongClick(RViewHolder itemHolder) {
        if (onItemLongClickListener != null) {
            int[] sectionPos = getSectionIndexAndRelativePosition(itemHolder.getAdapterPosition());
            // Long clicks use the same position mapping as clicks and call the long-click
            // listener's onItemClick.
            onItemLongClickListener.onItemClick(itemHolder.itemView, sectionPos[0], sectionPos[1], itemHolder.getAdapterPosition(), itemHolder.getItemId());
        }
    }


    // View type -1 is an item; every other type is shown as a header
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            // Type -2 builds a header exactly as the default branch does.
            case -2:
                holder = new RHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_grid_header, parent, false));
                break;
            case -1:
                holder = new RViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_grid_item, parent, false));
                break;
            default:
                holder = new RHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_grid_header, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Only item holders have an animated card, so headers are skipped; clearing keeps an
        // animation started on the card from running on a view that has left the screen.
        if (holder instanceof RViewHolder) {
            ((RViewHolder) holder).clearAnimation();
        }
    }


    /**
     * Item cell with a card container, a picture, a title and a selection overlay; it forwards
     * clicks and long clicks to the adapter.
     */
    public class RViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private CardView container;
        private ImageView image;
        private TextView textView;
        protected FrameLayout app_select;

        public RViewHolder(View itemView) {
            super(itemView);
            container = (CardView) itemView.findViewById(R.id.container);
            image = (ImageView) itemView.findViewById(R.id.img_category);
            textView = (TextView) itemView.findViewById(R.id.txt_medianame);
            app_select = itemView.findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            // The picture and the overlay both get the fixed cell height, so the two match.
            image.getLayoutParams().height = image_height;
            app_select.getLayoutParams().height = image_height;
        }


        @Override
        public void onClick(View view) {
            onItemHolderClick(this);
        }

        @Override
        public boolean onLongClick(View view) {
            onItemHolderLongClick(this);
            // Returning true consumes the long press, so the view does not also report a plain
            // click.
            return true;
        }

        public void clearAnimation() {
            container.clearAnimation();
        }

        /**
         * Every branch sets the padding again because holders are recycled; without that, an app
         * cell's 40-pixel padding would carry over to a picture cell.
         */
        public void bindView(MediaData data, int relativePosition, int absolutePosition) {
            if (data.getMediaType() == 4) {
                // Media type 4 shows an application icon, inset by 40 pixels on each side.
                image.setPadding(40, 40, 40, 40);

                if ((data.getApplicationInfo()) != null) {
                    // Reloads the package manager if it is null before reading the icon.
                    if (packageManager == null) packageManager = mContext.getPackageManager();
                    image.setImageDrawable(packageManager.getApplicationIcon(data.getApplicationInfo()));
                } else {

                    // Without ApplicationInfo, the package is read from the file at the media path
                    // and its source paths are set to the media path before the icon is read.
                    try {
                        // getPackageArchiveInfo returns null when the file cannot be parsed as a
                        // package; the exception that follows, like any other here, clears the
                        // image.
                        PackageInfo pckInfo = mContext.getPackageManager().getPackageArchiveInfo(data.getMediaPath(), PackageManager.GET_PERMISSIONS);
                        pckInfo.applicationInfo.sourceDir = data.getMediaPath();
                        pckInfo.applicationInfo.publicSourceDir = data.getMediaPath();
                        Drawable icon = mContext.getPackageManager().getApplicationIcon(pckInfo.applicationInfo);
                        image.setImageDrawable(icon);
                    } catch (Exception exp) {
                        image.setImageBitmap(null);
                    }

                }
            } else if (data.getMediaType() == 2) {
                // Type 2 loads a video thumbnail; the loader takes mContext cast to Activity, so
                // this branch needs an Activity context, and it passes the flat position minus
                // one.
                image.setPadding(0, 0, 0, 0);
                // GalleryCache rebinds the row at position + 1 once the thumbnail is cached
                new VideoLoadAsync((Activity) mContext, image, false, image_height, absolutePosition - 1)
                        .executeOnExecutor(MediaAsync.THREAD_POOL_EXECUTOR, data.getMediaPath());
            } else if (data.getMediaType() == 1) {
                image.setPadding(0, 0, 0, 0);
                // Type 1 passes the path, the cell height and the transparent drawable resource to
                // the image loader on the shared thread pool.
                new ImageLoadAsync(mContext, image, image_height, R.drawable.fm_transparent)
                        .executeOnExecutor(MediaAsync.THREAD_POOL_EXECUTOR, data.getMediaPath());
            } else {
                image.setPadding(0, 0, 0, 0);
            }

            // Pictures and videos hide the title and clear its text; every other type, apps
            // included, shows the media title.
            if (data.getMediaType() == 2 || data.getMediaType() == 1) {
                textView.setVisibility(View.GONE);
                textView.setText("");
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(data.getMediaTitle());
            }


            // mark files that were already sent
            if (mContext instanceof ReceivedFilesActivityNew
                    && ((ReceivedFilesActivityNew) mContext).isExist(data.getMediaPath())) {
                app_select.setVisibility(View.VISIBLE);
            }
            else if (mContext instanceof SearchActivityNew
                    && ((SearchActivityNew) mContext).isExist(data.getMediaPath())) {
                // The final else hides the overlay so a recycled cell keeps no mark from an
                // earlier item; when the context is neither activity, the overlay stays hidden.
                app_select.setVisibility(View.VISIBLE);
            }
            else app_select.setVisibility(View.GONE);


        }
    }

    /**
     * Header row holding only the section title text.
     */
    public class RHeaderHolder extends RecyclerView.ViewHolder {
        private TextView title;

        public RHeaderHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.header);
        }
    }


    /**
     * Both listeners get the section index, the position inside it, the flat adapter position and
     * the holder's item id; the long-click interface also names its method onItemClick.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int groupPosition, int itemPosition, int adapterPosition, long id);
    }
    public interface OnItemLongClickListener {
        void onItemClick(View view, int groupPosition, int itemPosition, int adapterPosition, long id);
    }

    /**
     * Plays the bottom-to-top animation only for positions beyond the last animated one, so
     * scrolling back up does not replay it.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.bottom_to_top);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
}

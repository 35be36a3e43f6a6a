/*
 * Turns the adapter's flat list of positions into sections. Each section takes one position for
 * its header and then one position for each of its items. A subclass supplies the section and item
 * counts and the binding. getItemCount, getItemViewType and onBindViewHolder all translate a
 * position through getSectionIndexAndRelativePosition. That method walks the sections from the
 * first one, so each lookup costs time in proportion to the number of sections. Calling
 * setLayoutManager on a grid makes each header span the whole row.
 */
package com.evdadex.share.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list of sections, each a header row followed by its items. Headers have view type -2, items
 * -1 unless a subclass says otherwise.
 */
public abstract class SectionedRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Header rows always get this type from getItemViewType(int). Item rows get whatever the
     * three-argument overload returns.
     */
    protected static final int VIEW_TYPE_HEADER = -2;
    protected static final int VIEW_TYPE_ITEM = -1;

    public abstract int getSectionCount();

    public abstract int getItemCount(int section);

    public abstract void onBindHeaderViewHolder(VH holder, int section);

    public abstract void onBindViewHolder(VH holder, int section, int relativePosition, int absolutePosition);

    public int getItemViewType(int section, int relativePosition, int absolutePosition) {
        return VIEW_TYPE_ITEM;
    }

    /** The section of an adapter position and its place in it; -1 for the section's header. */
    public int[] getSectionIndexAndRelativePosition(int position) {
        // Example with sections of 2 and 3 items, at position 4. In section 0, the position is not
        // 0, so it becomes 3. That is not below 2, so it becomes 1. In section 1, it is not 0, so
        // it becomes 0. That is below 3, so the result is {1, 0}.
        for (int section = 0; section < getSectionCount(); section++) {
            if (position == 0) {
                return new int[]{section, -1};
            }
            position--;
            if (position < getItemCount(section)) {
                return new int[]{section, position};
            }
            position -= getItemCount(section);
        }
        // A position past the last row gives this result, and so does any position when there are
        // no sections.
        return new int[]{-1, -1};
    }

    /** Makes headers take a whole row of the grid. */
    public void setLayoutManager(GridLayoutManager manager) {
        // This replaces any span lookup already set on the manager.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getSectionIndexAndRelativePosition(position)[1] == -1 ? manager.getSpanCount() : 1;
            }
        });
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            // The 1 counts the header, so a section with no items still takes one row.
            count += 1 + getItemCount(section);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] pos = getSectionIndexAndRelativePosition(position);
        return pos[1] == -1 ? VIEW_TYPE_HEADER : getItemViewType(pos[0], pos[1], position);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        int[] pos = getSectionIndexAndRelativePosition(position);
        if (pos[1] == -1) {
            onBindHeaderViewHolder(holder, pos[0]);
        } else {
            onBindViewHolder(holder, pos[0], pos[1], position);
        }
    }
}

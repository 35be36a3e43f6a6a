/*
 * Binds a map of CategoryData entries, one row per key, into a RecyclerView list whose rows change
 * with a sharing status read once at construction. Status 0 shows selection checkboxes with
 * per-category loading, reload or ready states, 1 shows send progress and 2 shows receive
 * progress. The keys array fixes the row order, onBindViewHolder looks each key up in the map and
 * picks the icon by row position, and getItemCount counts keys. Loading states come from the Start
 * and Finish flags on FetchData, read at bind and click time. Checkbox and reload taps go through
 * SendViewHolder.updateData, which either records and reports the selection or starts a fetch;
 * card taps report category opens to the same OnClickItemListener.
 */
package com.ralrovo.phoneswitch.ui.adapters

import android.content.Context
import android.content.res.TypedArray
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.example.transferdatamodel.models.CategoryData
import com.ralrovo.phoneswitch.ui.interfaces.OnClickItemListener
import com.ralrovo.phoneswitch.util.DataHelper
import com.ralrovo.phoneswitch.util.FetchData
import com.galrifen.poleshare.R
import com.evdadex.share.util.DebugLogger

import java.util.ArrayList
import java.util.HashMap

/**
 * Holds the map passed in, a key snapshot that orders the rows, and the icon array. The map
 * reference is assigned only in init, so after construction it is never null and the later
 * sendDataMap!! reads cannot throw.
 */
class CategoryAdapter(private val mContext: Context, private var sendDataMap: HashMap<String, CategoryData>?, private val clickItemListener: OnClickItemListener) : RecyclerView.Adapter<CategoryAdapter.SendViewHolder>() {
    /**
     * Kept in step with each bound row's isSelection flag: a selected row is added and a
     * deselected one removed, using contains and remove, so matching follows CategoryData's own
     * equality.
     */
    private var selectedList: ArrayList<CategoryData> = ArrayList()
    /**
     * Snapshot of the map's keys; its order is the row order and getItemCount returns its length.
     * It changes only in init and updateKeys, never when the map itself changes.
     */
    private var keys: Array<String>
    /**
     * Icon drawables from R.array.category_icons, indexed by row position rather than by key, so
     * the icon a category gets depends on where its key sits in keys.
     */
    private val arrayCategoryIcon: TypedArray
    /**
     * Mode code for every row: 0 selection, 1 sending, 2 receiving; any other value binds only the
     * icon, title, details text and checkbox state before the listeners. It is copied once in init
     * and never refreshed here, so a later status change does not reach an existing adapter.
     */
    private var status = 0

    /**
     * Replaces the row order with the given map's keys but leaves sendDataMap pointing at the map
     * from construction, so keys missing from that map are skipped in onBindViewHolder. It does
     * not notify the RecyclerView; the caller has to trigger a refresh for the new count to show.
     */
    fun updateKeys(map: HashMap<String, CategoryData>) {
        keys = map.keys.toTypedArray()
    }

    init {
        // A null sharingStatus value leaves status at 0, the selection mode.
        DataHelper.sharingStatus.value?.let {
            status = it
        }
        // Substitutes an empty map so every later sendDataMap!! is non-null; with no map supplied
        // the list simply has zero rows.
        if (sendDataMap == null) {
            sendDataMap = HashMap()
        }
        // Taken after the null fallback, so keys is empty when no map was supplied.
        keys = sendDataMap!!.keys.toTypedArray()
        // Obtained once here and read on every bind.
        arrayCategoryIcon = mContext.resources.obtainTypedArray(R.array.category_icons)
    }


    /**
     * Inflates with attachToRoot false because RecyclerView adds the row view to the parent
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SendViewHolder {
        return SendViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_category_list, parent, false))
    }

    /**
     * Fills one row in three passes: common text and checkbox state, then a status-specific layout
     * of visibilities and texts, then click listeners and the selectedList sync. Because holders
     * are reused, any view a branch leaves untouched keeps the visibility the previous row set on
     * this holder.
     */
    override fun onBindViewHolder(holder: SendViewHolder, position: Int) {
        // Both bounds are checked because keys and the map can diverge after updateKeys; a
        // position beyond either leaves the holder unbound. Example: keys of length 5 with a map
        // of 4 entries skips position 4.
        if (position < sendDataMap!!.size && position < keys.size) {
            // Looked up by key, not by index; a null result (key not in the map) also skips the
            // row.
            val data = sendDataMap!![keys[position]]

            if (data != null) {
                // Rows past the end of the icon array are skipped entirely, not just their icon:
                // with an icon array of 8, the row at position 8 gets no text or listeners either.
                if (position < arrayCategoryIcon.length()) {
                    holder.ivCategory.setImageDrawable(arrayCategoryIcon.getDrawable(position))
                    Log.d("TAG", "onBindViewHolder: category icon111." + arrayCategoryIcon.getDrawable(position))
                    holder.tvCategoryTitle.text = data.categoryName
                    // Selected over total count, e.g. selectedItems 3 and totalItems 12 give 3/12.
                    val categoryText = data.selectedItems.toString() + "/" + data.totalItems.toString()
                    // A missing size text is written back into the CategoryData as a default, so
                    // binding changes the data object itself.
                    if (data.totalSizeTxt == null) {
                        data.totalSizeTxt = "0 Bytes"
                    }

                    // Only a total of exactly 1 uses the singular: 0/1 with no size text gives 0/1
                    // item, 0 Bytes, while totals of 0 or 2 give items.
                    if (data.totalItems.toInt() == 1) {
                        holder.tvCategoryDetails.text = "$categoryText item, ${data.totalSizeTxt}"
                    } else {
                        holder.tvCategoryDetails.text = "$categoryText items, ${data.totalSizeTxt}"
                    }
                    val categoryDetailTxt = holder.tvCategoryDetails.text
                    if (categoryDetailTxt.isEmpty()) {
                        holder.tvCategoryDetails.visibility = View.GONE
                    } else {
                        holder.tvCategoryDetails.visibility = View.VISIBLE
                    }
                    // Setting isChecked never runs the checkbox's click listener, which reacts
                    // only to taps, so this does not reach updateData.
                    holder.cbSelection.isChecked = data.isSelection

                    // Selection mode: the checkbox starts visible and the transfer progress block
                    // hidden; the category branches below then override these per loading state.
                    if (status == 0) {
                        println("CategoryAdapter @@@@@ ")
                        holder.cbSelection.visibility = View.VISIBLE
                        holder.rlProgress.visibility = View.GONE
                        holder.txtProgress.visibility = View.GONE
                        // These four categories never show the arrow in this mode; other
                        // categories set the arrow in their own branch below, and a category
                        // matched by no branch keeps whatever the reused holder had.
                        if (data.categoryName == mContext.resources.getString(com.evdadex.R.string.calendar)
                                || data.categoryName == mContext.resources.getString(com.evdadex.R.string.call_logs_title)
                                || data.categoryName == mContext.resources.getString(com.evdadex.R.string.sms)
                                || data.categoryName == mContext.resources.getString(com.evdadex.R.string.contacts)) {
                            holder.imgArrow.visibility = View.GONE
                        }

                        // Images and videos ignore the FetchData flags and follow data.isLoading:
                        // true shows the spinner, false hides it and shows the checkbox; the
                        // details line and arrow are shown either way and the reload button is
                        // always hidden.
                        if (data.categoryName == mContext.resources.getString(com.evdadex.R.string.images)
                                || data.categoryName == mContext.resources.getString(com.evdadex.R.string.videos)) {
                            holder.imgArrow.visibility = View.VISIBLE
                            holder.btnReload.visibility = View.GONE
                            holder.tvCategoryDetails.visibility = View.VISIBLE
                            DebugLogger.d("CategoryAdapter", "Category ${data.categoryName} / ${data.isLoading}")
                            if (data.isLoading) {
                                holder.progressBar.visibility = View.VISIBLE
                            } else {
                                holder.progressBar.visibility = View.GONE
                                holder.cbSelection.visibility = View.VISIBLE
                            }
                        } else if (data.categoryName == mContext.resources.getString(com.evdadex.R.string.contacts)) {
                            when {
                                FetchData.isLoadingContactsStart || FetchData.isLoadingContactsFinish -> {
                                    if (FetchData.isLoadingContactsStart && !FetchData.isLoadingContactsFinish) {
                                        holder.btnReload.visibility = View.GONE
                                        holder.tvCategoryDetails.visibility = View.GONE
                                        holder.progressBar.visibility = View.VISIBLE
                                    } else {
                                        holder.progressBar.visibility = View.GONE
                                        holder.btnReload.visibility = View.GONE
                                        holder.cbSelection.visibility = View.VISIBLE
                                        holder.tvCategoryDetails.visibility = View.VISIBLE
                                    }
                                }
                                else -> {
                                    // Neither flag set: reload button shown, while the checkbox
                                    // keeps the visible state set at the top of this mode.
                                    holder.btnReload.visibility = View.VISIBLE
                                    holder.tvCategoryDetails.visibility = View.GONE
                                    holder.progressBar.visibility = View.GONE
                                }
                            }
                        } else if (data.categoryName == mContext.resources.getString(com.evdadex.R.string.audio)) {
                            // Audio also toggles the arrow and, while loading, hides the checkbox;
                            // in the not-started state it hides the arrow but leaves the checkbox
                            // as set above.
                            when {
                                FetchData.isLoadingAudioStart || FetchData.isLoadingAudioFinish -> {
                                    if (FetchData.isLoadingAudioStart && !FetchData.isLoadingAudioFinish) {
                                        holder.imgArrow.visibility = View.VISIBLE
                                        holder.btnReload.visibility = View.GONE
                                        holder.cbSelection.visibility = View.GONE
                                        holder.tvCategoryDetails.visibility = View.GONE
                                        holder.progressBar.visibility = View.VISIBLE
                                    } else {
                                        holder.imgArrow.visibility = View.VISIBLE
                                        holder.progressBar.visibility = View.GONE
                                        holder.btnReload.visibility = View.GONE
                                        holder.cbSelection.visibility = View.VISIBLE
                                        holder.tvCategoryDetails.visibility = View.VISIBLE
                                    }
                                }
                                else -> {
                                    holder.imgArrow.visibility = View.GONE
                                    holder.btnReload.visibility = View.VISIBLE
                                    holder.tvCategoryDetails.visibility = View.GONE
                                    holder.progressBar.visibility = View.GONE
                                }
                            }
                        } else if (data.categoryName == mContext.resources.getString(com.evdadex.R.string.documents)) {
                            // Documents use the same three states, with the arrow shown while
                            // loading or finished and hidden before the fetch starts; unlike
                            // audio, the loading state leaves the checkbox visible.
                            if (FetchData.isLoadingDocsStart || FetchData.isLoadingDocsFinish) {
                                when {
                                    FetchData.isLoadingDocsStart && !FetchData.isLoadingDocsFinish -> {
                                        holder.imgArrow.visibility = View.VISIBLE
                                        holder.btnReload.visibility = View.GONE
                                        holder.tvCategoryDetails.visibility = View.GONE
                                        holder.progressBar.visibility = View.VISIBLE
                                    }
                                    else -> {
                                        holder.imgArrow.visibility = View.VISIBLE
                                        holder.progressBar.visibility = View.GONE
                                        holder.btnReload.visibility = View.GONE
                                        holder.cbSelection.visibility = View.VISIBLE
                                        holder.tvCategoryDetails.visibility = View.VISIBLE
                                    }
                                }
                            } else {
                                holder.imgArrow.visibility = View.GONE
                                holder.btnReload.visibility = View.VISIBLE
                                holder.tvCategoryDetails.visibility = View.GONE
                                holder.progressBar.visibility = View.GONE
                            }
                        } else if (data.categoryName == mContext.resources.getString(com.evdadex.R.string.apps)) {
                            // Apps follow the documents pattern exactly, driven by the apps flag
                            // pair.
                            if (FetchData.isLoadingAppsStart || FetchData.isLoadingAppsFinish) {
                                when {
                                    FetchData.isLoadingAppsStart && !FetchData.isLoadingAppsFinish -> {
                                        holder.imgArrow.visibility = View.VISIBLE
                                        holder.btnReload.visibility = View.GONE
                                        holder.tvCategoryDetails.visibility = View.GONE
                                        holder.progressBar.visibility = View.VISIBLE
                                    }
                                    else -> {
                                        holder.imgArrow.visibility = View.VISIBLE
                                        holder.progressBar.visibility = View.GONE
                                        holder.btnReload.visibility = View.GONE
                                        holder.cbSelection.visibility = View.VISIBLE
                                        holder.tvCategoryDetails.visibility = View.VISIBLE
                                    }
                                }
                            } else {
                                holder.imgArrow.visibility = View.GONE
                                holder.btnReload.visibility = View.VISIBLE
                                holder.tvCategoryDetails.visibility = View.GONE
                                holder.progressBar.visibility = View.GONE
                            }
                        } else if (data.categoryName == mContext.resources.getString(com.evdadex.R.string.sms)) {
                            // SMS, and below it calendar and call logs, follow the contacts
                            // pattern: no arrow changes, spinner while loading, reload button
                            // before the fetch starts.
                            if (FetchData.isLoadingSmsStart || FetchData.isLoadingSmsFinish) {
                                when {
                                    FetchData.isLoadingSmsStart && !FetchData.isLoadingSmsFinish -> {
                                        holder.btnReload.visibility = View.GONE
                                        holder.tvCategoryDetails.visibility = View.GONE
                                        holder.progressBar.visibility = View.VISIBLE
                                    }
                                    else -> {
                                        holder.progressBar.visibility = View.GONE
                                        holder.btnReload.visibility = View.GONE
                                        holder.cbSelection.visibility = View.VISIBLE
                                        holder.tvCategoryDetails.visibility = View.VISIBLE
                                    }
                                }
                            } else {
                                holder.btnReload.visibility = View.VISIBLE
                                holder.tvCategoryDetails.visibility = View.GONE
                                holder.progressBar.visibility = View.GONE
                            }
                        } else if (data.categoryName == mContext.resources.getString(com.evdadex.R.string.calendar)) {
                            if (FetchData.isLoadingCalendarStart || FetchData.isLoadingCalendarFinish) {
                                if (FetchData.isLoadingCalendarStart && !FetchData.isLoadingCalendarFinish) {
                                    holder.btnReload.visibility = View.GONE
                                    holder.tvCategoryDetails.visibility = View.GONE
                                    holder.progressBar.visibility = View.VISIBLE
                                } else {
                                    holder.progressBar.visibility = View.GONE
                                    holder.btnReload.visibility = View.GONE
                                    holder.cbSelection.visibility = View.VISIBLE
                                    holder.tvCategoryDetails.visibility = View.VISIBLE
                                }
                            } else {
                                holder.btnReload.visibility = View.VISIBLE
                                holder.tvCategoryDetails.visibility = View.GONE
                                holder.progressBar.visibility = View.GONE
                            }
                        } else if (data.categoryName == mContext.resources.getString(com.evdadex.R.string.call_logs_title)) {
                            if (FetchData.isLoadingCallLogsStart || FetchData.isLoadingCallLogsFinish) {
                                if (FetchData.isLoadingCallLogsStart && !FetchData.isLoadingCallLogsFinish) {
                                    holder.btnReload.visibility = View.GONE
                                    holder.tvCategoryDetails.visibility = View.GONE
                                    holder.progressBar.visibility = View.VISIBLE
                                } else {
                                    holder.progressBar.visibility = View.GONE
                                    holder.btnReload.visibility = View.GONE
                                    holder.cbSelection.visibility = View.VISIBLE
                                    holder.tvCategoryDetails.visibility = View.VISIBLE
                                }
                            } else {
                                holder.btnReload.visibility = View.VISIBLE
                                holder.tvCategoryDetails.visibility = View.GONE
                                holder.progressBar.visibility = View.GONE
                            }
                        } else if (data.categoryName == mContext.resources.getString(com.evdadex.R.string.other)) {
                            // Others follow the documents pattern, driven by the others flag pair.
                            if (FetchData.isLoadingOthersStart || FetchData.isLoadingOthersFinish) {
                                when {
                                    FetchData.isLoadingOthersStart && !FetchData.isLoadingOthersFinish -> {
                                        holder.imgArrow.visibility = View.VISIBLE
                                        holder.btnReload.visibility = View.GONE
                                        holder.tvCategoryDetails.visibility = View.GONE
                                        holder.progressBar.visibility = View.VISIBLE
                                    }
                                    else -> {
                                        holder.imgArrow.visibility = View.VISIBLE
                                        holder.progressBar.visibility = View.GONE
                                        holder.btnReload.visibility = View.GONE
                                        holder.cbSelection.visibility = View.VISIBLE
                                        holder.tvCategoryDetails.visibility = View.VISIBLE
                                    }
                                }
                            } else {
                                holder.imgArrow.visibility = View.GONE
                                holder.btnReload.visibility = View.VISIBLE
                                holder.tvCategoryDetails.visibility = View.GONE
                                holder.progressBar.visibility = View.GONE
                            }
                        } else if (data.categoryName == mContext.resources.getString(com.evdadex.R.string.hidden)) {
                            // Hidden files follow the documents pattern, driven by the hidden flag
                            // pair.
                            if (FetchData.isLoadingHiddenStart || FetchData.isLoadingHiddenFinish) {
                                when {
                                    FetchData.isLoadingHiddenStart && !FetchData.isLoadingHiddenFinish -> {
                                        holder.imgArrow.visibility = View.VISIBLE
                                        holder.btnReload.visibility = View.GONE
                                        holder.tvCategoryDetails.visibility = View.GONE
                                        holder.progressBar.visibility = View.VISIBLE
                                    }
                                    else -> {
                                        holder.imgArrow.visibility = View.VISIBLE
                                        holder.progressBar.visibility = View.GONE
                                        holder.btnReload.visibility = View.GONE
                                        holder.cbSelection.visibility = View.VISIBLE
                                        holder.tvCategoryDetails.visibility = View.VISIBLE
                                    }
                                }
                            } else {
                                holder.imgArrow.visibility = View.GONE
                                holder.btnReload.visibility = View.VISIBLE
                                holder.tvCategoryDetails.visibility = View.GONE
                                holder.progressBar.visibility = View.GONE
                            }
                        }

                        // Recomputes the details text after the branches, which only change
                        // visibility; the result matches the text set before them.
                        val categoryText = data.selectedItems.toString() + "/" + data.totalItems.toString()
                        if (data.totalItems.toInt() == 1) {
                            holder.tvCategoryDetails.text = "$categoryText item, ${data.totalSizeTxt}"
                        } else {
                            holder.tvCategoryDetails.text = "$categoryText items, ${data.totalSizeTxt}"
                        }
                        holder.cbSelection.isChecked = data.isSelection

                    } else if (status == 1) {

                        System.out.println("CategoryAdapter ${data.currentProgress}")
                        // Sending mode counts transferred, not selected, items: 4 transferred out
                        // of 10 gives 4/10.
                        val categoryText = data.currentTransferredItems.toString() + "/" + data.totalItems.toString()

                        // Transfer mode hides checkbox, spinner and reload button for every
                        // category and shows the percentage block instead.
                        holder.cbSelection.visibility = View.GONE
                        holder.progressBar.visibility = View.GONE
                        holder.rlProgress.visibility = View.VISIBLE
                        holder.txtProgress.visibility = View.VISIBLE
                        holder.btnReload.visibility = View.GONE

                        if (data.categoryName == mContext.resources.getString(com.evdadex.R.string.calendar)
                                || data.categoryName == mContext.resources.getString(com.evdadex.R.string.call_logs_title)
                                || data.categoryName == mContext.resources.getString(com.evdadex.R.string.sms)
                                || data.categoryName == mContext.resources.getString(com.evdadex.R.string.contacts)) {
                            holder.imgArrow.visibility = View.GONE
                        } else {
                            // Other categories show the arrow only when they have bytes, matching
                            // the totalSize > 0 check that the card tap makes.
                            if (data.totalSize > 0) {
                                holder.imgArrow.visibility = View.VISIBLE
                            } else {
                                holder.imgArrow.visibility = View.GONE
                            }
                        }


                        // The bar receives the raw value while the label is capped: progress 130
                        // sets the bar to 130 but shows 100%.
                        holder.transferProgress.progress = data.currentProgress
                        if (data.currentProgress > 100) {
                            holder.txtProgress.text = "100%"
                        } else {
                            holder.txtProgress.text = "${data.currentProgress}%"
                        }

                        // Missing or empty transferred-size text is replaced in the data object
                        // with a default before it is shown.
                        if (data.currentTransferredSizeTxt == null || data.currentTransferredSizeTxt!!.isEmpty()) {
                            data.currentTransferredSizeTxt = "0 bytes"
                        }

                        // Only exactly 100 swaps bar and label for the completion icon; INVISIBLE
                        // rather than GONE keeps their space in the layout. A value above 100
                        // keeps bar and label visible.
                        if (data.currentProgress == 100) {
                            holder.ivProgressComplete.visibility = View.VISIBLE
                            holder.txtProgress.visibility = View.INVISIBLE
                            holder.transferProgress.visibility = View.INVISIBLE
                        } else {
                            holder.ivProgressComplete.visibility = View.GONE
                            holder.txtProgress.visibility = View.VISIBLE
                            holder.transferProgress.visibility = View.VISIBLE
                        }

                        // Produces e.g. 4/10 sending, 2 MB / 8 MB, switching to sent at exactly
                        // 100; the item count does not change the wording.
                        if (data.totalItems.toInt() == 1) {
                            if (data.currentProgress == 100) {
                                holder.tvCategoryDetails.text = "$categoryText sent, ${data.currentTransferredSizeTxt} / ${data.totalSizeTxt}"
                            } else {
                                holder.tvCategoryDetails.text = "$categoryText sending, ${data.currentTransferredSizeTxt} / ${data.totalSizeTxt}"
                            }
                        } else {
                            if (data.currentProgress == 100) {
                                holder.tvCategoryDetails.text = "$categoryText sent, ${data.currentTransferredSizeTxt} / ${data.totalSizeTxt}"
                            } else {
                                holder.tvCategoryDetails.text = "$categoryText sending, ${data.currentTransferredSizeTxt} / ${data.totalSizeTxt}"
                            }
                        }

                    } else if (status == 2) {

                        System.out.println("CategoryAdapter ${data.currentProgress}")
                        // Receiving mode repeats sending mode step for step; only the wording
                        // differs.
                        val categoryText = data.currentTransferredItems.toString() + "/" + data.totalItems.toString()

                        holder.cbSelection.visibility = View.GONE
                        holder.rlProgress.visibility = View.VISIBLE
                        holder.txtProgress.visibility = View.VISIBLE
                        holder.progressBar.visibility = View.GONE
                        holder.btnReload.visibility = View.GONE

                        if (data.categoryName == mContext.resources.getString(com.evdadex.R.string.calendar)
                                || data.categoryName == mContext.resources.getString(com.evdadex.R.string.call_logs_title)
                                || data.categoryName == mContext.resources.getString(com.evdadex.R.string.sms)
                                || data.categoryName == mContext.resources.getString(com.evdadex.R.string.contacts)) {
                            holder.imgArrow.visibility = View.GONE
                        } else {
                            if (data.totalSize > 0) {
                                holder.imgArrow.visibility = View.VISIBLE
                            } else {
                                holder.imgArrow.visibility = View.GONE
                            }
                        }

                        holder.transferProgress.progress = data.currentProgress
                        if (data.currentProgress > 100) {
                            holder.txtProgress.text = "100%"
                        } else {
                            holder.txtProgress.text = "${data.currentProgress}%"
                        }

                        if (data.currentTransferredSizeTxt == null || data.currentTransferredSizeTxt!!.isEmpty()) {
                            data.currentTransferredSizeTxt = "0 bytes"
                        }

                        if (data.currentProgress == 100) {
                            holder.ivProgressComplete.visibility = View.VISIBLE
                            holder.txtProgress.visibility = View.INVISIBLE
                            holder.transferProgress.visibility = View.INVISIBLE
                        } else {
                            holder.ivProgressComplete.visibility = View.GONE
                            holder.txtProgress.visibility = View.VISIBLE
                            holder.transferProgress.visibility = View.VISIBLE
                        }

                        // E.g. 10/10 received, 8 MB / 8 MB once currentProgress is exactly 100,
                        // otherwise receiving.
                        if (data.totalItems.toInt() == 1) {
                            if (data.currentProgress == 100) {
                                holder.tvCategoryDetails.text = "$categoryText received, ${data.currentTransferredSizeTxt} / ${data.totalSizeTxt}"
                            } else {
                                holder.tvCategoryDetails.text = "$categoryText receiving, ${data.currentTransferredSizeTxt} / ${data.totalSizeTxt}"
                            }
                        } else {
                            if (data.currentProgress == 100) {
                                holder.tvCategoryDetails.text = "$categoryText received, ${data.currentTransferredSizeTxt} / ${data.totalSizeTxt}"
                            } else {
                                holder.tvCategoryDetails.text = "$categoryText receiving, ${data.currentTransferredSizeTxt} / ${data.totalSizeTxt}"
                            }
                        }
                    }

                    //Check if needs to open items detail Page
                    holder.cbCategory.setOnClickListener {
                        // The listener captures data and the bind-time position; keys[position] is
                        // read at click time, so an updateKeys that reorders keys changes which
                        // key is reported.
                        if (status == 0) {
                            // In selection mode a category opens only after its Finish flag is
                            // set; images and videos pass this gate without any flag. A tap before
                            // the fetch finishes does nothing, with no toast.
                            if (
                                    (data.categoryName == mContext.resources.getString(com.evdadex.R.string.audio) && FetchData.isLoadingAudioFinish)
                                    || (data.categoryName == mContext.resources.getString(com.evdadex.R.string.documents) && FetchData.isLoadingDocsFinish)
                                    || (data.categoryName == mContext.resources.getString(com.evdadex.R.string.apps) && FetchData.isLoadingAppsFinish)
                                    || (data.categoryName == mContext.resources.getString(com.evdadex.R.string.sms) && FetchData.isLoadingSmsFinish)
                                    || (data.categoryName == mContext.resources.getString(com.evdadex.R.string.contacts) && FetchData.isLoadingContactsFinish)
                                    || (data.categoryName == mContext.resources.getString(com.evdadex.R.string.calendar) && FetchData.isLoadingCalendarFinish)
                                    || (data.categoryName == mContext.resources.getString(com.evdadex.R.string.call_logs_title) && FetchData.isLoadingCallLogsFinish)
                                    || (data.categoryName == mContext.resources.getString(com.evdadex.R.string.other) && FetchData.isLoadingOthersFinish)
                                    || (data.categoryName == mContext.resources.getString(com.evdadex.R.string.hidden) && FetchData.isLoadingHiddenFinish)
                                    || (data.categoryName == mContext.resources.getString(com.evdadex.R.string.images)) || (data.categoryName == mContext.resources.getString(com.evdadex.R.string.videos))) {

                                // After the size check, only names equal to one of these literal
                                // strings reach onCategoryItemClick; any other name passes
                                // silently with no toast in this mode.
                                if (data.totalSize > 0) {
                                    when (data.categoryName) {
                                        "Images", "Videos", "Audio", "Documents", "Others", "Apps", "Hidden", "External" -> {
                                            data.categoryName?.let { categoryName -> clickItemListener.onCategoryItemClick(keys[position], categoryName) }
                                        }
                                    }
                                } else {
                                    // Zero totalSize gives the No file found toast whatever the
                                    // name.
                                    Toast.makeText(mContext, "No file found", Toast.LENGTH_SHORT).show()
                                }

                            }
                        } else {
                            // In transfer modes there is no Finish-flag gate: any category with
                            // bytes opens if its name is in the list, and other names get a toast
                            // instead of silence.
                            if (data.totalSize > 0) {
                                when (data.categoryName) {
                                    "Images", "Videos", "Audio", "Documents", "Others", "Hidden", "Apps", "External" -> data.categoryName?.let { categoryName -> clickItemListener.onCategoryItemClick(keys[position], categoryName) }
                                    else -> Toast.makeText(mContext, "This File can't open right now !", Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                Toast.makeText(mContext, "No file found", Toast.LENGTH_SHORT).show()
                            }

                        }
                    }

                    // A tap toggles the checkbox first and then passes the checkbox itself to
                    // updateData, which reads the new isChecked.
                    holder.cbSelection.setOnClickListener {
                        holder.updateData(data, it)
                    }
                    // Reload goes through a checkbox click: performClick toggles the box and runs
                    // the listener above, so updateData is the single place that starts a fetch or
                    // records a selection.
                    holder.btnReload.setOnClickListener {
                        holder.cbSelection.performClick()
                    }

                    // Syncs selectedList with the flag on each bind; when the two already agree
                    // nothing changes, so repeated binds add no duplicates.
                    if (data.isSelection && !selectedList.contains(data)) {
                        selectedList.add(data)
                    } else if (!data.isSelection && selectedList.contains(data)) {
                        selectedList.remove(data)
                    }
                }
            }
        }
    }

    /**
     * Counts keys, not map entries; the bounds check in onBindViewHolder covers the case where the
     * two differ.
     */
    override fun getItemCount(): Int {
        return keys.size
    }

    /**
     * Inner so updateData can reach the adapter's mContext, keys and clickItemListener; the view
     * lookups run once per holder at construction.
     */
    inner class SendViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var bgCategory: RelativeLayout = itemView.findViewById(R.id.bg_category)
        var ivCategory: ImageView = itemView.findViewById(R.id.iv_category)
        var tvCategoryTitle: TextView = itemView.findViewById(R.id.txt_category_title)
        var tvCategoryDetails: TextView = itemView.findViewById(R.id.txt_cateogry_detail)
        var cbSelection: CheckBox = itemView.findViewById(R.id.cb_selection)

        var rlProgress: RelativeLayout = itemView.findViewById(com.evdadex.R.id.rl_progress)
        var transferProgress: ProgressBar = itemView.findViewById(com.evdadex.R.id.transfer_progress)
        var txtProgress: TextView = itemView.findViewById(R.id.txt_progress)
        /**
         * The whole card is the open target; its listener is replaced on every bind.
         */
        var cbCategory: CardView = itemView.findViewById(R.id.card_view)
        var progressBar: ProgressBar = itemView.findViewById(R.id.progressbar)
        var imgArrow: ImageView = itemView.findViewById(R.id.img_arrow)
        var btnReload: ImageView = itemView.findViewById(R.id.btn_reload)
        var ivProgressComplete: ImageView = itemView.findViewById(R.id.iv_progress_complete)
        /**
         * Handles a checkbox tap: once the category's data is ready it copies the box's checked
         * state into isSelection and reports it with onChangeCategorySelection(key, 0, 0,
         * checked); if the fetch never started it shows the spinner, hides the box and calls that
         * category's FetchData observer method. v must be the CheckBox, which holds for both
         * callers in onBindViewHolder. position here is the holder's own property, read at the
         * time of the call.
         */
        fun updateData(categoryData: CategoryData, v: View) {
            // Branches are tested in order against resource strings; a name matching none of them
            // makes the tap do nothing.
            when {
                categoryData.categoryName == mContext.resources.getString(com.evdadex.R.string.images)
                        || categoryData.categoryName == mContext.resources.getString(com.evdadex.R.string.videos) -> {
                    // Images and videos depend on FetchData.isFetchingData(): when it returns true
                    // the selection is stored and reported; when false the box is forced back to
                    // checked, a wait toast is shown and isSelection is left unchanged.
                    if (FetchData.isFetchingData()) {
                        val checkBox = v as CheckBox
                        categoryData.isSelection = checkBox.isChecked
                        clickItemListener.onChangeCategorySelection(keys[position], 0, 0, checkBox.isChecked)
                    } else {
                        val checkBox = v as CheckBox
                        checkBox.isChecked = true
                        Toast.makeText(mContext, "Please wait while fetching images and videos data..", Toast.LENGTH_LONG).show()
                    }
                }
                categoryData.categoryName == mContext.resources.getString(com.evdadex.R.string.audio) -> {
                    // Started but not finished: nothing happens, so the toggle the tap made on the
                    // box is neither written to isSelection nor reported.
                    if (FetchData.isLoadingAudioStart || FetchData.isLoadingAudioFinish) {
                        if (FetchData.isLoadingAudioFinish) {
                            val checkBox = v as CheckBox
                            progressBar.visibility = View.GONE
                            btnReload.visibility = View.GONE
                            checkBox.visibility = View.VISIBLE
                            categoryData.isSelection = checkBox.isChecked
                            // The two zeros are passed unchanged for every category in this
                            // method.
                            clickItemListener.onChangeCategorySelection(keys[position], 0, 0, checkBox.isChecked)
                        }
                    } else {
                        // Neither flag set: the row switches to its loading look at once, without
                        // waiting for a rebind, and the fetch is started.
                        val checkBox = v as CheckBox
                        progressBar.visibility = View.VISIBLE
                        btnReload.visibility = View.GONE
                        checkBox.visibility = View.GONE
                        // Starting a fetch leaves isSelection unchanged and does not call the
                        // listener.
                        FetchData.observerFetchAudio(mContext)
                    }
                }
                // Apps, documents, SMS, contacts, calendar, call logs, others and hidden files
                // repeat the audio flow, each with its own flag pair and FetchData observer
                // method.
                categoryData.categoryName == mContext.resources.getString(com.evdadex.R.string.apps) -> {
                    if (FetchData.isLoadingAppsStart || FetchData.isLoadingAppsFinish) {
                        if (FetchData.isLoadingAppsFinish) {
                            val checkBox = v as CheckBox
                            progressBar.visibility = View.GONE
                            btnReload.visibility = View.GONE
                            checkBox.visibility = View.VISIBLE
                            categoryData.isSelection = checkBox.isChecked
                            clickItemListener.onChangeCategorySelection(keys[position], 0, 0, checkBox.isChecked)
                        }
                    } else {
                        val checkBox = v as CheckBox
                        progressBar.visibility = View.VISIBLE
                        btnReload.visibility = View.GONE
                        checkBox.visibility = View.GONE
                        FetchData.observerFetchApps(mContext)
                    }

                }
                categoryData.categoryName == mContext.resources.getString(com.evdadex.R.string.documents) -> {
                    if (FetchData.isLoadingDocsStart || FetchData.isLoadingDocsFinish) {
                        if (FetchData.isLoadingDocsFinish) {
                            val checkBox = v as CheckBox
                            progressBar.visibility = View.GONE
                            checkBox.visibility = View.VISIBLE
                            btnReload.visibility = View.GONE
                            categoryData.isSelection = checkBox.isChecked
                            clickItemListener.onChangeCategorySelection(keys[position], 0, 0, checkBox.isChecked)
                        }
                    } else {
                        val checkBox = v as CheckBox
                        progressBar.visibility = View.VISIBLE
                        checkBox.visibility = View.GONE
                        btnReload.visibility = View.GONE
                        FetchData.observerFetchDocs(mContext)
                    }
                }
                categoryData.categoryName == mContext.resources.getString(com.evdadex.R.string.sms) -> {
                    if (FetchData.isLoadingSmsStart || FetchData.isLoadingSmsFinish) {
                        if (FetchData.isLoadingSmsFinish) {
                            val checkBox = v as CheckBox
                            progressBar.visibility = View.GONE
                            checkBox.visibility = View.VISIBLE
                            btnReload.visibility = View.GONE
                            categoryData.isSelection = checkBox.isChecked
                            clickItemListener.onChangeCategorySelection(keys[position], 0, 0, checkBox.isChecked)
                        }
                    } else {
                        val checkBox = v as CheckBox
                        progressBar.visibility = View.VISIBLE
                        checkBox.visibility = View.GONE
                        btnReload.visibility = View.GONE
                        FetchData.observerFetchSMS(mContext)
                    }
                }
                categoryData.categoryName == mContext.resources.getString(com.evdadex.R.string.contacts) -> {
                    if (FetchData.isLoadingContactsStart || FetchData.isLoadingContactsFinish) {
                        if (FetchData.isLoadingContactsFinish) {
                            val checkBox = v as CheckBox
                            progressBar.visibility = View.GONE
                            checkBox.visibility = View.VISIBLE
                            btnReload.visibility = View.GONE
                            categoryData.isSelection = checkBox.isChecked
                            clickItemListener.onChangeCategorySelection(keys[position], 0, 0, checkBox.isChecked)
                        }
                    } else {
                        val checkBox = v as CheckBox
                        progressBar.visibility = View.VISIBLE
                        checkBox.visibility = View.GONE
                        btnReload.visibility = View.GONE
                        FetchData.observerFetchContacts(mContext)
                    }
                }
                categoryData.categoryName == mContext.resources.getString(com.evdadex.R.string.calendar) -> {
                    if (FetchData.isLoadingCalendarStart || FetchData.isLoadingCalendarFinish) {
                        if (FetchData.isLoadingCalendarFinish) {
                            val checkBox = v as CheckBox
                            progressBar.visibility = View.GONE
                            checkBox.visibility = View.VISIBLE
                            btnReload.visibility = View.GONE
                            categoryData.isSelection = checkBox.isChecked
                            clickItemListener.onChangeCategorySelection(keys[position], 0, 0, checkBox.isChecked)
                        }
                    } else {
                        val checkBox = v as CheckBox
                        progressBar.visibility = View.VISIBLE
                        checkBox.visibility = View.GONE
                        btnReload.visibility = View.GONE
                        FetchData.observerFetchCalendar(mContext)
                    }

                }
                categoryData.categoryName == mContext.resources.getString(com.evdadex.R.string.call_logs_title) -> {
                    if (FetchData.isLoadingCallLogsStart || FetchData.isLoadingCallLogsFinish) {
                        if (FetchData.isLoadingCallLogsFinish) {
                            val checkBox = v as CheckBox
                            progressBar.visibility = View.GONE
                            checkBox.visibility = View.VISIBLE
                            btnReload.visibility = View.GONE
                            categoryData.isSelection = checkBox.isChecked
                            clickItemListener.onChangeCategorySelection(keys[position], 0, 0, checkBox.isChecked)
                        }
                    } else {
                        val checkBox = v as CheckBox
                        progressBar.visibility = View.VISIBLE
                        checkBox.visibility = View.GONE
                        btnReload.visibility = View.GONE
                        FetchData.observerFetchCallLogs(mContext)
                    }
                }
                categoryData.categoryName == mContext.resources.getString(com.evdadex.R.string.other) -> {
                    if (FetchData.isLoadingOthersStart || FetchData.isLoadingOthersFinish) {
                        if (FetchData.isLoadingOthersFinish) {
                            val checkBox = v as CheckBox
                            progressBar.visibility = View.GONE
                            checkBox.visibility = View.VISIBLE
                            btnReload.visibility = View.GONE
                            categoryData.isSelection = checkBox.isChecked
                            clickItemListener.onChangeCategorySelection(keys[position], 0, 0, checkBox.isChecked)
                        }
                    } else {
                        val checkBox = v as CheckBox
                        progressBar.visibility = View.VISIBLE
                        checkBox.visibility = View.GONE
                        btnReload.visibility = View.GONE
                        FetchData.observerFetchOthers(mContext)
                    }
                }
                categoryData.categoryName == mContext.resources.getString(com.evdadex.R.string.hidden) -> {
                    if (FetchData.isLoadingHiddenStart || FetchData.isLoadingHiddenFinish) {
                        if (FetchData.isLoadingHiddenFinish) {
                            val checkBox = v as CheckBox
                            progressBar.visibility = View.GONE
                            checkBox.visibility = View.VISIBLE
                            btnReload.visibility = View.GONE
                            categoryData.isSelection = checkBox.isChecked
                            clickItemListener.onChangeCategorySelection(keys[position], 0, 0, checkBox.isChecked)
                        }
                    } else {
                        val checkBox = v as CheckBox
                        progressBar.visibility = View.VISIBLE
                        checkBox.visibility = View.GONE
                        btnReload.visibility = View.GONE
                        FetchData.observerFetchHiddenFiles(mContext)
                    }
                }
            }
        }
    }
}

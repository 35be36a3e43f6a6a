/*
 * Binds a list of CategoryData rows in a RecyclerView, each showing a category name, a subtitle,
 * two icons and a button labelled either import or view. The category name decides nearly
 * everything: the icons, the subtitle and the click action all come from chains that compare it
 * against localized string resources. Clicking a row or its button does one of three things: it
 * resolves a file path and reports it to the OnImportClickListener, opens a system app for
 * contacts, call logs, calendar or SMS, or starts SendActivity for file categories.
 */
package com.ralrovo.phoneswitch.ui.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.CallLog
import android.provider.ContactsContract
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.example.transferdatamodel.models.CategoryData
import com.ralrovo.phoneswitch.ui.activities.send.SendActivity
import com.ralrovo.phoneswitch.util.DataHelper
import com.galrifen.poleshare.R
import com.evdadex.share.util.Utils

import java.io.File
import java.util.ArrayList

/**
 * The list is read by position both when a row is bound and again when it is clicked. key and
 * fromTransferHistory are only passed on as extras to SendActivity.
 */
class ReceivedFilesdapter(
    private val mContext: Context,
    private var key: String,
    private var lists: ArrayList<CategoryData>,
    private var itemClick: OnImportClickListener,
    private var fromTransferHistory: Boolean
) : RecyclerView.Adapter<ReceivedFilesdapter.ReceivedFilesViewHolder>() {

    /**
     * Assigned from itemClick in init, so it is set before any row can be bound or clicked.
     */
    private lateinit var onImportClickListener: OnImportClickListener

    init {
        this.onImportClickListener = itemClick
    }

    /**
     * Receives the resolved file path and the adapter position that was captured when the row was
     * bound.
     */
    interface OnImportClickListener {
        fun onImportItem(filePath: String, pos: Int)
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does not repeat findViewById.
     */
    inner class ReceivedFilesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bgCategoryImport: RelativeLayout
        val ivCategory: ImageView
        val txt_sub_category: TextView
        val txtCategory: TextView
        val btnImport: TextView
        val rlCategoryImport: RelativeLayout

        init {
            bgCategoryImport = itemView.findViewById(R.id.bg_category_import)
            ivCategory = itemView.findViewById(R.id.iv_category)
            txt_sub_category = itemView.findViewById(R.id.txt_sub_category)
            txtCategory = itemView.findViewById(R.id.txt_category)
            btnImport = itemView.findViewById(R.id.btn_import)
            rlCategoryImport = itemView.findViewById(R.id.rl_category_import)
        }

    }

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReceivedFilesViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_category_import_required,
                parent,
                false
            )
        return ReceivedFilesViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return lists.size
    }

    /**
     * The click lambdas capture this bind-time position. The check inside the button handler skips
     * clicks once the list has shrunk to that size or below.
     */
    override fun onBindViewHolder(holder: ReceivedFilesViewHolder, position: Int) {
        val categoryName = lists[position].categoryName
        // Both sizes are nullable and are used only in the debug string below.
        val list_size = lists[position].folderList?.size
        val list_file_size =
            lists[position].folderList?.firstOrNull()?.fileDataList?.size

        val s =
            "ReceivedFilesdapter CategoryName  " + lists[position].categoryName + " " + list_size + " " + list_file_size + " "
        print(s)

        holder.txtCategory.text = categoryName
        // The !! makes a non-null categoryName a precondition; a null name throws here.
        holder.txt_sub_category.text = setCategorySubText(categoryName!!)
        // An empty subtitle means the category has no fixed text, so counts are shown instead. For
        // example, totalItems 12 with totalSizeTxt "35 MB" gives "12 items | 35 MB".
        if (holder.txt_sub_category.text.isEmpty()) {
            holder.txt_sub_category.text = lists[position].totalItems.toString()+" items | "+
                    lists[position].totalSizeTxt


        }

        // Both drawables come from the same name-matching chains; a name that matches nothing gets
        // the generic "other" background and icon.
        holder.bgCategoryImport.background =
            ContextCompat.getDrawable(mContext, categoryName.let { setBackgroundIcon(it) })
        holder.ivCategory.background =
            ContextCompat.getDrawable(mContext, categoryName.let { setCategoryIcon(it) })
        // The click handler later reads this label back rather than the import flag, so the
        // button's text is what selects the import path.
        holder.btnImport.text =
            mContext.resources.getString(if (lists[position].import) com.evdadex.R.string.imports else com.evdadex.R.string.view)
        // Forwarding a row tap to the button keeps both on one code path.
        holder.rlCategoryImport.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                holder.btnImport.performClick()
            }
        })
        holder.btnImport.setOnClickListener { view: View? ->
            if (position < lists.size) {
                // This branch runs only when the import flag was true at bind time, because only
                // then is the label the imports string.
                if (holder.btnImport.text == mContext.resources.getText(com.evdadex.R.string.imports)) {
                    // Safe calls cover only null lists; an empty folderList or fileDataList makes
                    // get(0) throw instead of yielding null.
                    var path: String? =
                        lists[position].folderList?.get(0)?.fileDataList?.get(0)?.filePath

                    val s = "Import filepath " + path
                    print(s)
                    // When the recorded path is missing, the file is looked up where the
                    // receiver stored it: "Phone Switch" plus the sender's folder name (see
                    // Utils.getFolderName). For example, "/storage/emulated/0/Download/a.vcf"
                    // becomes "/storage/emulated/0/Phone Switch/Download/a.vcf", and an export
                    // from the sender's app folder ".../files/Phone Switch/Contacts_1.txt" becomes
                    // "/storage/emulated/0/Phone Switch/Phone Switch/Contacts_1.txt".
                    if (path != null && !File(path).exists()) {
                        path = (Environment.getExternalStorageDirectory().getAbsolutePath()
                                + File.separator + "Phone Switch" + File.separator
                                + Utils.getFolderName(File(path)) + File.separator + File(path).name)
                    }
                    // A null path, from a missing folder list or file list, means the listener is
                    // not called.
                    if (path != null) {
                        onImportClickListener?.onImportItem(path, position)
                    }
                } else if (categoryName == mContext.resources.getString(com.evdadex.R.string.contacts)) {

                    // ACTION_PICK with the phone content type opens a contact picker. It is
                    // started with startActivity, so no result comes back to this adapter.
                    val uri = Uri.parse("content://contacts")
                    val intent = Intent(Intent.ACTION_PICK, uri)
                    intent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
                    mContext.startActivity(intent)

                } else if (categoryName == mContext.resources.getString(com.evdadex.R.string.call_logs_title)) {


                    // Opens the system call log view in view mode.
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        CallLog.Calls.CONTENT_URI
                    )
                    mContext.startActivity(intent)

                } else if (categoryName == mContext.resources.getString(com.evdadex.R.string.calendar)) {
                    // Asks the package manager for the launch intent of the Google Calendar
                    // package by its package name.
                    val intent: Intent? =
                        mContext.getPackageManager().getLaunchIntentForPackage("com.google.android.calendar")
                    mContext.startActivity(intent)

                } else if (categoryName == mContext.resources.getString(com.evdadex.R.string.sms)) {


                    // ACTION_MAIN with CATEGORY_APP_MESSAGING opens the device's default messaging
                    // app.
                    val myIntent = Intent(Intent.ACTION_MAIN)
                    myIntent.addCategory(Intent.CATEGORY_APP_MESSAGING)
                    mContext.startActivity(myIntent)


                } else {
                    /////////////here open files data in a new screen
                    if (lists[position].folderList?.isNotEmpty() == true) {
                        // The shared status is set to 3 before SendActivity starts, so it is
                        // already in place when that screen opens.
                        DataHelper.sharingStatus.value = 3
                        Log.d("FolderFragment1", "" + position)
                        // Both folderList and categoryType carry the category name; key and
                        // fromTransferHistory pass through unchanged from the constructor.
                        val i = Intent(mContext, SendActivity::class.java)
                            .putExtra("key", key)
                            .putExtra("fromTransferHistory", fromTransferHistory)
                            .putExtra("folderList", categoryName)
                            .putExtra("categoryType", lists[position].categoryName)
                        mContext.startActivity(i)
                        // Ends only this click lambda, not onBindViewHolder.
                        return@setOnClickListener
                    } else {
                        // Both a null and an empty folderList end up here.
                        Toast.makeText(mContext, "No file found", Toast.LENGTH_SHORT).show()
                    }

                }
            }
        }
    }


    /**
     * Branches are tried in order and the first exact match wins. Matching depends on the stored
     * name equalling the string resource in the current locale, so a name saved under another
     * language falls through to bg_btn_other.
     */
    private fun setBackgroundIcon(categoryName: String): Int {
        return if (categoryName == mContext.getString(com.evdadex.R.string.images)) {
            R.drawable.bg_btn_image
        } else if (categoryName == mContext.getString(com.evdadex.R.string.video)) {
            R.drawable.bg_btn_video
        } else if (categoryName == mContext.getString(com.evdadex.R.string.audio)) {
            R.drawable.bg_btn_audio
        } else if (categoryName == mContext.getString(com.evdadex.R.string.app)) {
            R.drawable.bg_btn_apps
        } else if (categoryName == mContext.getString(com.evdadex.R.string.documents)) {
            R.drawable.bg_btn_doc
        } else if (categoryName == mContext.getString(com.evdadex.R.string.contacts)) {
            R.drawable.bg_btn_contacts
        } else if (categoryName == mContext.getString(com.evdadex.R.string.call_log)) {
            R.drawable.bg_btn_call_logs
        } else if (categoryName == mContext.getString(com.evdadex.R.string.calendar)) {
            R.drawable.bg_btn_calendar
        } else if (categoryName == mContext.getString(com.evdadex.R.string.sms)) {
            R.drawable.bg_btn_sms
        } else {
            R.drawable.bg_btn_other
        }
    }

    /**
     * Uses the same order and matching as setBackgroundIcon, so a row's icon and background always
     * come from the same branch. The images icon comes from the com.evdadex resources rather than
     * this app's.
     */
    private fun setCategoryIcon(categoryName: String): Int {
        return if (categoryName == mContext.getString(com.evdadex.R.string.images)) {
            com.evdadex.R.drawable.ic_image
        } else if (categoryName == mContext.getString(com.evdadex.R.string.video)) {
            R.drawable.ic_video
        } else if (categoryName == mContext.getString(com.evdadex.R.string.audio)) {
            R.drawable.ic_audios
        } else if (categoryName == mContext.getString(com.evdadex.R.string.app)) {
            R.drawable.ic_apps
        } else if (categoryName == mContext.getString(com.evdadex.R.string.documents)) {
            R.drawable.ic_doc
        } else if (categoryName == mContext.getString(com.evdadex.R.string.contacts)) {
            R.drawable.ic_contact
        } else if (categoryName == mContext.getString(com.evdadex.R.string.call_log)) {
            R.drawable.ic_call_logs
        } else if (categoryName == mContext.getString(com.evdadex.R.string.calendar)) {
            R.drawable.ic_calendar
        } else if (categoryName == mContext.getString(com.evdadex.R.string.sms)) {
            R.drawable.ic_sms
        } else {
            R.drawable.ic_other_files
        }
    }

    /**
     * Only contacts, call_log, calendar and sms get fixed text. Every other category, and any
     * unmatched name, returns an empty string, which makes onBindViewHolder show the item count
     * and size instead.
     */
    private fun setCategorySubText(categoryName: String): String {
        val subText: String
        if (categoryName == mContext.getString(com.evdadex.R.string.images)) {
            subText = ""
        } else if (categoryName == mContext.getString(com.evdadex.R.string.video)) {
            subText = ""
        } else if (categoryName == mContext.getString(com.evdadex.R.string.audio)) {
            subText = ""
        } else if (categoryName == mContext.getString(com.evdadex.R.string.app)) {
            subText = ""
        } else if (categoryName == mContext.getString(com.evdadex.R.string.documents)) {
            subText = ""
        } else if (categoryName == mContext.getString(com.evdadex.R.string.contacts)) {
            subText = "Tap on the Import button to sync\nyour contacts to the new phone."
        } else if (categoryName == mContext.getString(com.evdadex.R.string.call_log)) {
            subText = "Your call logs are ready to\nbe copied."
        } else if (categoryName == mContext.getString(com.evdadex.R.string.calendar)) {
            subText = "Calendar copied. Import now to\nget your previous entries."
        } else if (categoryName == mContext.getString(com.evdadex.R.string.sms)) {
            subText = "Tap on the Import button to get\nSMS from your older device"
        } else {
            subText = ""
        }
        return subText;
    }


}

/*
 * Shows past transfers in a list and lets the user filter, inspect and delete entries. onCreate
 * binds the views and starts history loading off the main thread through HistoryLoader.
 * refreshList switches between the empty-state text and the list, creating the adapter once and
 * reusing it afterwards. The adapter calls back into editName and clearItem. editName sorts one
 * entry's files by extension into groups for an EditNameDialog. clearItem removes an entry from
 * historyItems and from either globalItems or localItems. filterType holds the choice that the
 * filter dialog opened from onClick shows as checked.
 */
package com.galrifen.poleshare.ui.activities

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.core.PackageInfoResolver
import app.common.core.beans.AppFileInfo
import app.common.core.beans.FileItem
import app.common.core.beans.TransferFileData
import app.common.core.beans.VCardItem
import app.common.core.callbacks.HistoryDataListener
import app.common.core.callbacks.ItemCountListener
import app.common.core.prefs.AppPreference
import app.common.core.ui.adapters.HistoryAdapter
import app.common.core.ui.base.BaseActivity
import app.common.core.ui.base.DialogDismissListener
import app.common.core.ui.base.HistoryLoadAction
import app.common.core.ui.dialogs.EditNameDialog
import app.common.core.utils.AdsSdkInitializer
import app.common.core.utils.FileUtils2
import butterknife.ButterKnife
import com.galrifen.poleshare.R
import com.skyfishjy.library.RippleBackground
import handlers.FilterActionListener
import handlers.FilterRadioListener
import i.a0.s_2
import java.io.File

class TransferHistoryActivity : BaseActivity(), HistoryAdapter.HistoryAdapterListener, HistoryDataListener,
    View.OnClickListener {
    /**
     * Filter choice shown by the dialog: 1 checks the all-files button, 2 the local one, 3 the
     * global one; other values check none.
     */
    var filterType: Int = 1
    /**
     * Passed to the adapter as it is when the adapter is first built in refreshList.
     */
    val fileNames = ArrayList<String>()
    val fileGroups = ArrayList<List<File>>()
    /**
     * Rows shown in the list; refreshList casts it to ArrayList, so it must stay an ArrayList.
     * Positions passed to editName and clearItem index into it.
     */
    var historyItems: MutableList<TransferFileData> = ArrayList()
    /**
     * Subsets of historyItems; clearItem removes a deleted entry from globalItems when its type is
     * 1 and from localItems otherwise.
     */
    var localItems: MutableList<TransferFileData> = ArrayList()
    var globalItems: MutableList<TransferFileData> = ArrayList()

    var toolbar: Toolbar? = null
    var recyclerView: RecyclerView? = null
    var adapter: HistoryAdapter? = null
    var noHistoryText: TextView? = null
    var totalHistorySizeText: TextView? = null
    var headerLayout: RelativeLayout? = null
    var recyclerLayout: RelativeLayout? = null
    var rippleBackground: RippleBackground? = null
    var filterButton: ImageView? = null

    /**
     * Builds a FileItem from a file on disk; a missing file gives size 0 and a modified time of 0,
     * and the access time is filled with the modified time too.
     */
    fun createFileItem(file: File, type: Int): FileItem {
        val fileItem = FileItem()
        fileItem.type = type
        fileItem.name = file.name
        fileItem.path = file.absolutePath
        fileItem.size = file.length()
        fileItem.modifiedTime = file.lastModified()
        fileItem.accessTime = file.lastModified()
        return (fileItem)
    }

    /**
     * Shows the dialog first, then fills it through setFiles once the files of
     * historyItems[position] have been grouped; position must be in range, or indexing throws.
     */
    override fun editName(position: Int, extra: Int) {
        val fragmentManager = supportFragmentManager
        val newFragment = EditNameDialog()
        newFragment.show(fragmentManager, "fragment_edit_name")
        val apps = ArrayList<AppFileInfo>()
        val videos = ArrayList<FileItem>()
        val photos = ArrayList<FileItem>()
        val audios = ArrayList<FileItem>()
        val documents = ArrayList<FileItem>()
        val contacts = ArrayList<VCardItem>()

        // Loop over a copy, contact files are removed from the files copy below
        val files = ArrayList(historyItems[position].files)
        for (f in ArrayList(historyItems[position].files)) {
            // Only the apk and image checks are tested here with exact case, and image suffixes
            // are listed in both cases, so "clip.MP4" falls through to documents.
            if (f.absolutePath.endsWith(".apk")) {
                var apkPath: String?
                apkPath = if (f.absolutePath.split(":").size < 3)
                    f.absolutePath
                else
                    f.absolutePath.split(":")[2]

                val packageInfoResolver = PackageInfoResolver.getInstance(this)
                val pInfo = s_2.a(apkPath, this)
                var tag: PackageManager? = null
                if (apkPath != null) {
                    try {
                        Log.d("get_package_info", "getPackageNameByAPK(): $apkPath")

                        // A failure here is only logged and leaves tag null, and getAppFileInfo
                        // still runs with it.
                        tag = getPackageManager()
                    } catch (e: Exception) {
                        Log.e("get_package_info", "" + e.toString())
                    }

                    Log.d("get_package_info", "RetVal: ")
                }

                val appFileInfo = packageInfoResolver.getAppFileInfo(pInfo, tag)
                if (appFileInfo != null) {
                    // A size of 0 from the resolver is replaced by the apk file's length on disk.
                    if (appFileInfo.size == 0L) {
                        appFileInfo.size = File(apkPath).length()
                        AdsSdkInitializer.formatFileSize(appFileInfo.size)
                    }

                    // Name and path fall back to the history file's own values only when the
                    // resolver left them null.
                    if (appFileInfo.name == null)
                        appFileInfo.name = f.name

                    if (appFileInfo.path == null)
                        appFileInfo.path = f.absolutePath

                    // Apks for which the resolver returns null are dropped from every group, but
                    // stay in files.
                    apps.add(appFileInfo)
                }

            } else if (f.absolutePath.endsWith(".mp4"))
                // Type codes given to createFileItem: videos 2, photos 1, audios 3, and anything
                // unmatched 14.
                videos.add(createFileItem(f, 2))
            else if (f.absolutePath.endsWith(".jpg") || f.absolutePath.endsWith(".jpeg") || f.absolutePath.endsWith(".JPG") || f.absolutePath.endsWith(
                    ".JPEG"
                ) || f.absolutePath.endsWith(".PNG") || f.absolutePath.endsWith(".png")
            )
                photos.add(createFileItem(f, 1))
            else if (f.absolutePath.endsWith(".wav") || f.absolutePath.endsWith(".amr") || f.absolutePath.endsWith(
                    ".mp3"
                )
            )
                audios.add(createFileItem(f, 3))
            else if (f.absolutePath.endsWith(".vcf")) {
                // Each vCard read from the file becomes one contact item, so a .vcf holding three
                // cards adds three contacts.
                val vcards = FileUtils2.readVCards(f)
                for (vcard in vcards) {
                    contacts.add(FileUtils2.toVCardItem(vcard))
                }
                // Contact files leave the files copy, so the copy passed to setFiles below
                // holds no .vcf files; their entries reach the dialog only through contacts.
                files.remove(f)
            } else
                documents.add(createFileItem(f, 14))
        }

        // The empty list fills the slot between photos and audios; the true flag and this listener
        // are passed through as given.
        newFragment.setFiles(
            files,
            apps,
            documents,
            videos,
            photos,
            ArrayList(),
            audios,
            contacts,
            this,
            true
        )
        afterDialogShown(this)

    }

    /**
     * Only the filter icon is handled; a null view throws on the !! before any check.
     */
    override fun onClick(view: View?) {
        if (view!!.id == R.id.iv_filter) {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialogView = inflater.inflate(R.layout.dialog_filter_sharing_type, null, false)
            // This mode is set on the activity's window, not on the dialog's.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            dialog.setContentView(dialogView)
            val dialogWindow = dialog.window
            dialogWindow!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialogWindow.setBackgroundDrawableResource(R.drawable.transparent)
            dialogWindow.setGravity(Gravity.CENTER)

            val rl_all_files = dialog.findViewById<View>(R.id.rl_all_files) as RelativeLayout
            val rl_local_files = dialog.findViewById<View>(R.id.rl_local_files) as RelativeLayout
            val rl_global_files = dialog.findViewById<View>(R.id.rl_global_files) as RelativeLayout

            val rb_all_files = dialog.findViewById<View>(R.id.rb_all_files) as RadioButton
            val rb_global_files = dialog.findViewById<View>(R.id.rb_global_files) as RadioButton
            val rb_local_files = dialog.findViewById<View>(R.id.rb_local_files) as RadioButton

            val btn_save = dialog.findViewById<View>(R.id.btn_save) as TextView
            val btn_cancel = dialog.findViewById<View>(R.id.btn_cancel) as TextView

            val iv_info = dialog.findViewById<View>(R.id.iv_info) as ImageView

            // Pre-checks the radio button that matches filterType; values outside 1 to 3 leave all
            // three unchecked.
            when (filterType) {
                1 -> rb_all_files.isChecked = true
                2 -> rb_local_files.isChecked = true
                3 -> rb_global_files.isChecked = true
            }

            // The listener index differs from filterType's numbering: 0 is all files, 1 global, 2
            // local, while filterType uses 2 for local and 3 for global.
            rl_all_files.setOnClickListener(FilterRadioListener(0, this, this, rb_all_files, rb_global_files, rb_local_files, dialog))
            rl_global_files.setOnClickListener(
                FilterRadioListener(1, this,this, rb_all_files, rb_global_files, rb_local_files, dialog))
            rl_local_files.setOnClickListener(FilterRadioListener(2, this,this, rb_all_files, rb_global_files, rb_local_files, dialog))
            // Save and the info icon share one listener class told apart by the index; cancel only
            // dismisses the dialog.
            btn_save.setOnClickListener(FilterActionListener(0, this, dialog))
            iv_info.setOnClickListener(FilterActionListener(1, this, this))
            btn_cancel.setOnClickListener(DialogDismissListener(dialog))
            dialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_transfer_history)

        // ButterKnife binds before the manual findViewById lookups below, which fill the nullable
        // view fields used later with !!.
        ButterKnife.bind(this)

        val adsbanner: LinearLayout = findViewById(R.id.adsbanner)
        adsbanner.addView(getBannerView())

        setToolbarTitle(getString(R.string.transfer_history))

        toolbar = findViewById(R.id.toolbar)
        rippleBackground = toolbar!!.findViewById(R.id.location_ripple)
        filterButton = toolbar!!.findViewById(R.id.iv_filter)
        recyclerView = findViewById(R.id.recycler_view)
        headerLayout = findViewById(R.id.layout_header)
        recyclerLayout = findViewById(R.id.layout_recycler)
        totalHistorySizeText = findViewById(R.id.txt_total_history_size)
        noHistoryText = findViewById(R.id.txt_no_history_data)
        recyclerView!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        filterButton!!.setOnClickListener(this)
        filterButton!!.visibility = View.VISIBLE
        val preference = AppPreference.getInstance(this)

        val preferences = preference.preferences
        // The "transfer_history" flag is false only until the first visit, when it is stored as
        // true; a() is called in both branches.
        if (!preferences.getBoolean("transfer_history", false)) {
            rippleBackground!!.a()
            AppPreference.getInstance(this).preferences.edit().putBoolean("transfer_history", true).apply()

        } else {
            rippleBackground!!.a()
        }

        // Loading starts only after the views are ready, since refreshList uses them with !!.
        onViewsReady()
        // Constructing the loader executes it at once, so no separate execute call is needed here.
        HistoryLoader(HistoryLoadAction(this))

    }

    fun refreshList() {
        // Any entry shows the header and list and hides the empty text; zero entries do the
        // reverse.
        if (historyItems.size > 0) {
            noHistoryText!!.visibility = View.GONE
            headerLayout!!.visibility = View.VISIBLE
            recyclerLayout!!.visibility = View.VISIBLE

            // Later refreshes give the existing adapter the list again and redraw all rows instead
            // of building a new adapter.
            if (adapter != null) {
                adapter!!.items = historyItems as ArrayList<TransferFileData>
                adapter!!.notifyDataSetChanged()
            } else {
                adapter = HistoryAdapter(this, fileNames, historyItems as ArrayList<TransferFileData>)
                adapter!!.listener = this
                recyclerView!!.adapter = adapter
            }
        } else {
            noHistoryText!!.visibility = View.VISIBLE
            headerLayout!!.visibility = View.GONE
            recyclerLayout!!.visibility = View.GONE
        }

    }

    /**
     * Asks for confirmation with a dialog the user cannot cancel by tapping outside; the entry is
     * removed only from the positive button.
     */
    override fun clearItem(position: Int, extra: Int) {

        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setCancelable(false)
        alertDialog.setTitle(getString(R.string.Clear))
        alertDialog.setMessage(getString(R.string.clear_transaction))

        alertDialog.setPositiveButton(getString(R.string.Clear), object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                dialog!!.dismiss()

                // Type 1 entries are kept in the "prefs_send_anywhere_transfer" preferences under
                // their id, so deleting means removing that key; other entries go through s_2.b
                // with their path, skipped when the path is null.
                if (historyItems[position].type == 1) {
                    val key = historyItems[position].id.toString()
                    val settings = getSharedPreferences("prefs_send_anywhere_transfer", Context.MODE_PRIVATE)
                    val editor = settings.edit()
                    try {
                        editor.remove(key)
                        editor.apply()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    globalItems.remove(historyItems[position])
                } else {
                    historyItems[position].path?.let { s_2.b(this@TransferHistoryActivity, it) }
                    localItems.remove(historyItems[position])
                }

                // Removal by index comes last because the lines above still read
                // historyItems[position]; doing it earlier would affect the wrong entry or go out
                // of range.
                historyItems.removeAt(position)
                refreshList()
            }
        })

        alertDialog.setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog!!.dismiss() }
        alertDialog.show()
    }

    /**
     * Reports the current number of history entries; a null tag or listener throws through !!.
     */
    override fun updateItemCount(tag: Any?, itemCountListener: ItemCountListener?) {
        itemCountListener!!.onItemCount(tag!!, historyItems.size)
    }

    /**
     * Runs the given function on a background thread once. An AsyncTask can execute only once, so
     * each load needs a new HistoryLoader.
     */
    class HistoryLoader(val handler: ()->Unit) : AsyncTask<Void, Void, Void?>() {
        init {
            execute()
        }
        override fun doInBackground(vararg params: Void?): Void? {
            handler.invoke()
            return null
        }
    }

}

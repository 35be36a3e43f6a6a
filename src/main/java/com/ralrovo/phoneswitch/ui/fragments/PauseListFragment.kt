/*
 * Shows the saved paused transfers grouped under date headers and lets the user delete one or
 * resume one on a chosen target platform. onViewCreated binds the views and calls
 * localHistoryList. That method reads PauseListPreference on the IO dispatcher, parses each stored
 * value into PauseData with Gson, fills headerList and pauseMap, and then builds PauseListAdapter
 * on the main thread. The adapter reports delete and resume taps back through
 * OnDeletionClickListener. A delete reloads the whole list, while a resume opens a bottom sheet
 * that starts a share activity with the transfer key.
 */
package com.ralrovo.phoneswitch.ui.fragments

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.GsonBuilder
import com.ralrovo.phoneswitch.ui.activities.BaseActivity
import com.ralrovo.phoneswitch.ui.adapters.PauseListAdapter
import com.ralrovo.phoneswitch.ui.adapters.PausedDataAdapter
import com.galrifen.poleshare.R
import com.evdadex.share.activity.ReceiverShareActivity
import com.evdadex.share.activity.SenderDeviceActivity
import com.evdadex.share.interfaces.DialogActionListner
import com.evdadex.share.models.PauseData
import com.evdadex.share.util.PauseListPreference

import engine.app.adshandler.AHandler
import engine.app.analytics.logGAEvents
import engine.app.server.v2.Slave

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the adapter's listener, so the delete and resume callbacks below run on this fragment.
 */
class PauseListFragment : BaseFragment(), PausedDataAdapter.OnDeletionClickListener {

    /**
     * Set in onViewCreated; because it is lateinit, reading it earlier throws.
     */
    lateinit var rvPause : RecyclerView
    private lateinit var pauseListAdapter: PauseListAdapter
    /**
     * Holds each distinct transferDate once, in display order. The load coroutine replaces it with
     * a new list on every run.
     */
    private lateinit var headerList: ArrayList<String>
    /**
     * Maps each transferDate to all PauseData entries that carry it. The keys match the strings in
     * headerList.
     */
    private lateinit var pauseMap: HashMap<String, ArrayList<PauseData>>
    var txtNotFound: TextView? = null
    private var mailBody:String = ""
    /**
     * Keeps only the most recent load. Its job is used by onDestroyView to cancel the load and to
     * decide whether the progress dialog must be hidden.
     */
    private var loadJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.activity_pause_list, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvPause = view.findViewById(R.id.rv_pause)
        txtNotFound = view.findViewById(R.id.txt_not_found)
        // The load starts only after rvPause and txtNotFound are bound, because the coroutine
        // writes to both of them.
        localHistoryList()
    }

    override fun onDestroyView() {
        // A finished load has already hidden the dialog. A running load is hidden here because
        // cancelling it stops the hide calls that run inside the coroutine.
        if (loadJob?.isActive == true) hideProgressDialog()
        loadJob?.cancel()
        super.onDestroyView()
    }

    /**
     * Needs headerList and pauseMap to be filled by a load first. It builds a new adapter each
     * time instead of refreshing the old one.
     */
    fun initializeRecycler() {
        pauseListAdapter = PauseListAdapter(requireContext(), headerList, pauseMap, this)
        rvPause.layoutManager = LinearLayoutManager(requireContext())
        rvPause.adapter = pauseListAdapter
    }

    // Loads the paused transfers on the IO dispatcher, grouped by transfer date, and updates the UI on the main thread
    fun localHistoryList() {
        // The context is captured on the main thread, because requireContext throws if the
        // fragment is detached by the time the IO block runs.
        val ctx = requireContext()
        // This scope is not tied to the fragment lifecycle, so the job is stored and cancelled in
        // onDestroyView.
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main){
                showProgressDialog()
            }
            Log.d("PauseListFragment", "localHistoryList1234567 A15 : " + Thread.currentThread().name)
            // Fresh collections are created on each load, so the adapter from an earlier load
            // keeps its old lists until initializeRecycler replaces it.
            headerList = ArrayList()
            pauseMap = HashMap()

            PauseListPreference.init(ctx)
            PauseListPreference.setNewEntry(false)
            headerList.clear()
            pauseMap.clear()

            var pauseListMap = PauseListPreference.getAllPauseList()

            // The map can hold a NEW_ENTRY key next to the transfers. Removing it keeps that key
            // from being parsed as a PauseData.
            pauseListMap?.remove("NEW_ENTRY")

            // With nothing stored, the empty text is shown and the coroutine returns before any
            // adapter is built.
            if(pauseListMap == null || pauseListMap.isEmpty()){
                Log.d("PauseList", "Pause list null")
                withContext(Dispatchers.Main){
                    println("PauseList null progress dismiss")
                    hideProgressDialog()
                    txtNotFound?.visibility = View.VISIBLE
                    rvPause.visibility = View.GONE
                }
                return@launch
            }

            for (key in pauseListMap.keys.toTypedArray()) {
                try {
                    val gson = GsonBuilder().create()

                    // Each stored value is turned into text and parsed as JSON. A value that is
                    // not valid PauseData JSON throws into the catch below, and that entry is
                    // skipped.
                    val pauseData = gson.fromJson(pauseListMap[key].toString(), PauseData::class.java)

                    // Each pass builds a new list that holds any earlier entries for the date plus
                    // this one, and then replaces the map value. For example, two entries sharing
                    // date D give one header D and a two-item list.
                    val pauses = ArrayList<PauseData>()

                    if (pauseData.transferDate != null) {

                        // Entries with the same transferDate are grouped under one key, and the
                        // header is added only the first time that key appears.
                        if (pauseMap.containsKey(pauseData.transferDate)) {
                            pauses.addAll(pauseMap[pauseData.transferDate]!!)
                        } else {
                            headerList.add(pauseData.transferDate!!)
                        }

                        pauses.add(pauseData)
                        pauseMap[pauseData.transferDate!!] = pauses

                        // Newest dates first, compared as dates, not as text
                        headerList.sortWith(compareByDescending { SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).parse(it) })

                    }else{
                        // An entry without a date shows the empty state, but the final main-thread
                        // block shows the list again if any header was collected.
                        withContext(Dispatchers.Main){
                            hideProgressDialog()
                            txtNotFound?.visibility = View.VISIBLE
                            rvPause.visibility = View.GONE
                        }

                    }
                } catch (ex: Exception) {
                    // A failure on one entry only switches the view to the empty state for now.
                    // With three entries and one bad one, headerList still has headers, so the
                    // block below makes rvPause visible again.
                    withContext(Dispatchers.Main){
                        hideProgressDialog()
                        txtNotFound?.visibility = View.VISIBLE
                        rvPause.visibility = View.GONE
                    }
                    ex.printStackTrace()
                }
            }
            // The adapter is built only when at least one header exists. If every entry failed,
            // the empty state set inside the loop stays on screen.
            withContext(Dispatchers.Main){
                hideProgressDialog()
                if (headerList.isNotEmpty()) {
                    initializeRecycler()
                    txtNotFound?.visibility = View.GONE
                    rvPause.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Refreshes the existing adapter instead of rebuilding it, so pauseListAdapter must already be
     * initialized. The map is used only to check whether it is empty.
     */
    private fun setAdapter(pauseListMap: Map<String, *>) {
        hideProgressDialog()
        if (pauseListMap.isNotEmpty()) {
            pauseListAdapter.notifyDataSetChanged()
            txtNotFound?.visibility = View.GONE
            rvPause.visibility = View.VISIBLE
        } else {
            txtNotFound?.visibility = View.VISIBLE
            rvPause.visibility = View.GONE
        }
    }

    /**
     * Asks for confirmation through the host activity's dialog. The cast means this fragment must
     * be hosted in a BaseActivity.
     */
    override fun onDeleteItem(key: String?) {
        (activity as BaseActivity).showAlertErrorString(
            com.evdadex.R.string.delete_history,
            com.galrifen.poleshare.R.string.yes,
            com.galrifen.poleshare.R.string.no,
            object :
                DialogActionListner {
                override fun onPositiveButton() {
                    key?.let {
                        // After removing the entry by key, the whole list is reloaded from
                        // preferences. If that was the last entry, the load's early return shows
                        // the empty text.
                        PauseListPreference.removeTransferPauseList(it)
                        localHistoryList()
                    }
                }

                override fun onCancel() {

                }
            })
    }

    override fun onResumeClick(key: String) {
        chooseSharingPlatform(key)
    }

    /**
     * Opens a cancelable bottom sheet. BottomSheetDialog.findViewById returns nullable views, so
     * every view below is used through a null check or a safe call.
     */
    private fun chooseSharingPlatform(item: String) {
        val dialogChoose = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        dialogChoose.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogChoose.setContentView(R.layout.dialog_choose_platform)
        dialogChoose.setCancelable(true)
        dialogChoose.show()
        logGAEvents(this, "GA_CHOOSE_PLATFORM_PROMPT")

        val layout = dialogChoose.findViewById<LinearLayout>(R.id.adsbanner)
        val btnIos = dialogChoose.findViewById<RelativeLayout>(R.id.btn_ios)
        val btnAndroid = dialogChoose.findViewById<RelativeLayout>(R.id.btn_android)
        val txtAndroidShare = dialogChoose.findViewById<TextView>(R.id.txt_android_share)
        val txtIosShare = dialogChoose.findViewById<TextView>(R.id.txt_ios_share)
        val icCross = dialogChoose.findViewById<ImageView>(com.evdadex.R.id.ic_cross)
        val txtplat = dialogChoose.findViewById<TextView>(R.id.txt_choose_platform)
        val shareBtn = dialogChoose.findViewById<TextView>(R.id.cancel_link_btn)
        val copyBtn = dialogChoose.findViewById<ImageView>(R.id.img_copy)
        val link = dialogChoose.findViewById<TextView>(R.id.txt_app_link)
        link?.text ="http://applink.example/share"
        if (layout != null) {
            // The banner view comes from AHandler.getBannerHeader, which needs the host as an
            // Activity.
            layout.addView(AHandler.getInstance().getBannerHeader(context as Activity,"Pause_Frag"))
        }
                                        if(txtplat != null)
                                            txtplat.text = "${resources.getString(com.evdadex.R.string.choose_platform_send_data)}"
                                        if(txtAndroidShare != null)
                                            txtAndroidShare.text = "${resources.getString(com.evdadex.R.string.transfer_new_android_phone)}"
                                        if(txtIosShare != null)
                                            txtIosShare.text = "${resources.getString(com.evdadex.R.string.transfer_new_iphone)}"
        if(icCross != null)
            icCross.setOnClickListener {
                dialogChoose.dismiss()
            }

        btnIos?.setOnClickListener {
            // The iOS option starts ReceiverShareActivity and the Android option below starts
            // SenderDeviceActivity. Both pass isResume true and the transfer key, and then finish
            // the host activity, so Back does not return to this list.
            startActivity(Intent(context, ReceiverShareActivity::class.java).putExtra("isResume",true).putExtra("key",item))
            dialogChoose.dismiss()
            (context as Activity).finish()
        }

        btnAndroid?.setOnClickListener {
            startActivity(Intent(context, SenderDeviceActivity::class.java).putExtra("isResume",true).putExtra("key",item))
            dialogChoose.dismiss()
            (context as Activity).finish()
        }
        shareBtn?.setOnClickListener {
            logGAEvents(this, "GA_SHARE_APPSTORE_LINK")
            shareUrl(requireContext(),"http://applink.example/share")
        }
        copyBtn?.setOnClickListener {
            logGAEvents(this, "GA_COPY_APPSTORE_LINK")
            setClipboard(requireContext(),"http://applink.example/share")
        }
        link?.setOnClickListener {
            logGAEvents(this, "GA_OPEN_APPSTORE_LINK")
            openUrl("http://applink.example/share")
        }
    }

    /**
     * Builds the shared text from Slave.SHARE_TEXT, a space and the link, passes it through
     * Html.fromHtml to strip markup, and offers it through a chooser.
     */
    private fun shareUrl(context: Context, linkURL: String) {
        mailBody += "Hi, Download this cool and fast performance App\n"
        mailBody = Slave.SHARE_TEXT
        mailBody += " "
        mailBody += linkURL
        mailBody = "" + mailBody
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.setType("text/plain")
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            Html.fromHtml(mailBody).toString()
        )
        // The new-task flag lets startActivity run from whatever Context the caller passes in.
        shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(Intent.createChooser(shareIntent, "Share using"))
    }

    /**
     * Opens the link with ACTION_VIEW. An exception, such as when no app can handle the URI, is
     * printed rather than thrown.
     */
    private fun openUrl(url: String) {
        try {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Puts the text on the system clipboard as a plain-text clip and confirms it with a short
     * toast.
     */
    private fun setClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Text", text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, "Link Copied", Toast.LENGTH_SHORT).show()
    }


    /**
     * Shows the same platform choice in a plain Dialog that cannot be cancelled, so only the cross
     * or a platform button closes it. Its views use non-null types, so a missing view id throws
     * here.
     */
    private fun chooseSharingPlatform1(item: String) {
        val btnIos: RelativeLayout
        val btnAndroid: RelativeLayout
        val dialogChoose = Dialog(requireContext(), R.style.MyDialogTheme)
        dialogChoose.window?.setBackgroundDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_btn_white
            )
        )
        dialogChoose.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogChoose.setContentView(R.layout.dialog_choose_platform)
        dialogChoose.setCancelable(false)
        dialogChoose.show()
        btnIos = dialogChoose.findViewById(R.id.btn_ios)
        btnAndroid = dialogChoose.findViewById(R.id.btn_android)

        val txtAndroidShare: TextView = dialogChoose.findViewById(R.id.txt_android_share)
        val txtIosShare: TextView = dialogChoose.findViewById(R.id.txt_ios_share)
        val icCross: ImageView = dialogChoose.findViewById(com.evdadex.R.id.ic_cross)

        txtAndroidShare.text = "${resources.getString(com.evdadex.R.string.transfer_new_android_phone)}"
        txtIosShare.text = "${resources.getString(com.evdadex.R.string.transfer_new_iphone)}"

        icCross.setOnClickListener {
            dialogChoose.dismiss()
        }

        btnIos.setOnClickListener {
            startActivity(Intent(context, ReceiverShareActivity::class.java).putExtra("isResume",true).putExtra("key",item))
            dialogChoose.dismiss()
            (context as Activity).finish()
        }

        btnAndroid.setOnClickListener {
            startActivity(Intent(context, SenderDeviceActivity::class.java).putExtra("isResume",true).putExtra("key",item))
            dialogChoose.dismiss()
            (context as Activity).finish()
        }
    }
}

/*
 * Shows a list of shared links and lets the user share, inspect, filter and delete them. On every
 * resume it checks for a stored access token and a network connection, then posts an encrypted
 * link-list request whose callback is handed this activity. The activity keeps active and expired
 * links in separate lists, and a filtered list backs the adapter. Row taps arrive through
 * LinkAdapter.ItemListener, and whether an item is in activeLinks decides if it can be shared or
 * detailed and which type a delete sends. Deletes pass through a confirmation dialog, then
 * deleteLinks posts an encrypted request handled by DeleteLinksCallback.
 */
package com.galrifen.poleshare.ui.activities

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.shared.core.ui.common.BaseActivity
import app.shared.core.ui.common.DeleteLinksCallback
import app.shared.core.ui.common.FilterSpinnerClickListener
import app.shared.core.ui.common.LinkListCallback
import app.shared.core.ui.common.LoginRedirectCallback
import app.shared.core.ui.adapters.LinkAdapter
import app.shared.core.models.DeleteLinksRequest
import app.shared.core.models.LinkListRequest
import app.shared.core.models.LinkListResponse
import app.shared.core.models.ShareLinkData
import app.shared.core.preferences.AppPreference
import app.shared.core.network.ApiClient
import app.shared.core.network.ApiService

import butterknife.ButterKnife

import com.google.gson.Gson
import com.galrifen.poleshare.R

import util.date.DateUtils

import lib.crypto.Encryptor
import lib.network.model.RequestBody
import lib.device.DeviceUtils

import java.util.ArrayList

/**
 * Implements LinkAdapter.ItemListener, so row share, delete and details taps come back here with
 * the adapter position.
 */
class MyLinksActivity : BaseActivity(), LinkAdapter.ItemListener {

    /**
     * The list handed to the adapter in onCreate; applyFilter fills it from activeLinks and
     * expiredLinks, and tap positions index into it.
     */
    private lateinit var filteredLinks: ArrayList<LinkListResponse.LinkItem>
    /**
     * Links treated as active; contains() on this list is the only test used to allow sharing and
     * details and to pick the delete type, so it depends on LinkItem equality.
     */
    private lateinit var activeLinks: ArrayList<LinkListResponse.LinkItem>
    /**
     * Links treated as expired; for the all-links filter, applyFilter appends them after the
     * active ones.
     */
    private lateinit var expiredLinks: ArrayList<LinkListResponse.LinkItem>
    private lateinit var myLinksAdapter: LinkAdapter
    /**
     * Row position of the last single-link delete, stored before the confirmation dialog opens.
     */
    private var selectedPosition = 0
    private var pendingPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_links)
        ButterKnife.bind(this)

        val adsBannerLayout = findViewById<LinearLayout>(R.id.adsbanner)
        adsBannerLayout.addView(getBannerAdView())

        setToolbarTitle(getString(R.string.my_links))

        // The three lists are created here, before the adapter, so each lateinit list is set
        // before onResume or any tap can read it.
        filteredLinks = ArrayList()
        activeLinks = ArrayList()
        expiredLinks = ArrayList()

        findViewById<RecyclerView>(R.id.rv_mylinks).layoutManager = LinearLayoutManager(this)
        myLinksAdapter = LinkAdapter(this, filteredLinks, this)
        findViewById<RecyclerView>(R.id.rv_mylinks).adapter = myLinksAdapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_mylinks, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            // The single code "all", together with the type, asks for every link of that type to
            // be deleted; showDeleteDialog checks the same value to choose its wording.
            R.id.clear_all_active_links -> {
                val codeList = ArrayList<String>()
                codeList.add("all")
                showDeleteDialog(this, codeList, "active")
                true
            }

            R.id.clear_all_expired_links -> {
                val codeList = ArrayList<String>()
                codeList.add("all")
                // "removed" is the type string used for expired links, both here and in
                // onDeleteClick.
                showDeleteDialog(this, codeList, "removed")
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Runs on every return to the screen, so the list is requested again each time and the filter
     * label is reset to all links.
     */
    override fun onResume() {
        super.onResume()

        val appPreference = AppPreference.getInstance(this)
        val accessToken = appPreference.getAccessToken()

        // With no stored token, the dialog handler dismisses the dialog and finishes this screen
        // whichever button was pressed; only the positive button also opens login first.
        if (TextUtils.isEmpty(accessToken)) {
            showLoginDialog(DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i: Int ->
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    val loginActivity = Intent(
                        this,
                        LoginActivity::class.java
                    )
                    loginActivity.putExtra("from_file_preview", true)
                    startActivity(loginActivity)
                }
                dialogInterface!!.dismiss()
                finish()
            })
        } else {
            val isOnline = DeviceUtils.isNetworkAvailable(this)
            if (!isOnline) {
                // When offline nothing is requested, but the filter label below is still set up.
                showNoInternetDialog(LoginRedirectCallback(this))

            } else {
                showProgressDialog()
                val appPref: AppPreference = AppPreference.getInstance(this)
                val token = appPref.getAccessToken()
                // The request is serialized to JSON, encrypted, then encoded by Encryptor, and the
                // result is the only field set on RequestBody; deleteLinks builds its body the
                // same way.
                val linkListRequest = LinkListRequest(this, token)
                val jsonString = Gson().toJson(linkListRequest)
                val encoded: String = Encryptor().encrypt(jsonString)
                val data: String = Encryptor.encode(encoded)
                val body = RequestBody()
                body.data = data

                // The call runs asynchronously with LinkListCallback given this activity; nothing
                // in this method hides the progress dialog shown above.
                ApiClient.getInstance().create(ApiService::class.java).getLinks(body)
                    .enqueue(LinkListCallback(this)
                    )
            }

            // Order matters: index 0 is the all-links label shown by default, and applyFilter
            // compares a label's text against these same string resources.
            val filterTypes: Array<String> = arrayOf(
                getString(R.string.all_links),
                getString(R.string.active_links),
                getString(R.string.expired_links)
            )

            findViewById<TextView>(R.id.txt_spinner).text = filterTypes[0]

            // Tapping the label opens the filter choice through FilterSpinnerClickListener, which
            // receives the labels in this order.
            findViewById<TextView>(R.id.txt_spinner)
                .setOnClickListener(FilterSpinnerClickListener(this, filterTypes))
        }
    }

    override fun onShareClick(position: Int) {
        // Only active links can be shared; the item is read from the adapter's myLinkList, while
        // the URL below is read from filteredLinks at the same position.
        if (activeLinks.contains(myLinksAdapter.myLinkList[position])) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            // Message layout: download prompt, blank line, URL, blank line, the expires-in text
            // plus DateUtils.formatRemainingTime of expiresAt, blank line, the code label plus the
            // link code. expiresAt must be non-null, or the !! throws.
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                (getString(R.string.click_link_to_download) + "\n\n"
                        + filteredLinks[position].url) + "\n\n" + getString(R.string.expires_in) + " " + DateUtils.formatRemainingTime(
                    myLinksAdapter.myLinkList[position].expiresAt!!.toLong()
                ) + "\n\n"
                        + getString(
                    R.string.code_text
                ) + " " + (myLinksAdapter.myLinkList[position].code)
            )
            startActivity(Intent.createChooser(shareIntent, "Share via"))
        } else {
            Toast.makeText(this, getString(R.string.cant_share_expired_link), Toast.LENGTH_SHORT)
                .show()
        }

    }


    override fun onDeleteClick(position: Int) {

        // The delete type follows list membership: a link found in activeLinks sends "active", and
        // anything else, including an item in neither list, sends "removed".
        val link: String = if (activeLinks.contains(filteredLinks[position])) {
            "active"
        } else {
            "removed"
        }
        val codeList = ArrayList<String>()
        // The link code must be non-null, or the !! throws before any dialog appears.
        codeList.add(filteredLinks[position].code!!)
        selectedPosition = position

        showDeleteDialog(this, codeList, link)
    }

    override fun onDetailsClick(position: Int) {
        // Details exist only for active links; the item is copied into a ShareLinkData and wrapped
        // in a one-element list, which ShareDetailsActivity receives as JSON under "response" with
        // from_my_links set.
        if (activeLinks.contains(myLinksAdapter.myLinkList!![position])) {
            val selectedItem = myLinksAdapter.myLinkList[position]

            val linkData = ShareLinkData()
            linkData.code = selectedItem.code
            linkData.expiresAt = selectedItem.expiresAt
            linkData.url = selectedItem.url

            val links: ArrayList<ShareLinkData> = ArrayList()
            links.add(linkData)

            val jsonString = Gson().toJson(links).toString()

            val intent = Intent(this, ShareDetailsActivity::class.java)
            intent.putExtra("response", jsonString)
            intent.putExtra("from_my_links", true)
            startActivity(intent)
            animateTransition(this)
        } else {
            Toast.makeText(this, getString(R.string.link_details_not_available), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Shows the RecyclerView when filteredLinks has at least one item and the no-links text when
     * it has none; it reads only the list size, so call it after filteredLinks changes.
     */
    fun updateEmptyState() {
        if (filteredLinks.size > 0) {
            val recyclerView = findViewById<ViewGroup>(R.id.rv_mylinks)
            recyclerView.visibility = View.VISIBLE

            val noLinksView = findViewById<TextView>(R.id.tv_no_found)
            noLinksView.visibility = View.GONE
        } else {
            val recyclerView = findViewById<ViewGroup>(R.id.rv_mylinks)
            recyclerView.visibility = View.GONE

            val noLinksView = findViewById<TextView>(R.id.tv_no_found)
            noLinksView.visibility = View.VISIBLE
        }
    }

    /**
     * codeList must hold at least one entry, since codeList[0] is read, and context must be an
     * Activity, or the cast below throws.
     */
    fun showDeleteDialog(context: Context, codeList: ArrayList<String>, type: String) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_delete_confirmation, null, false)

        (context as Activity).window
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        dialog.setContentView(view)

        val window = dialog.window

        // The dialog window is stretched to full width and centred over a transparent background
        // resource.
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawableResource(R.drawable.transparent)
        window.setGravity(Gravity.CENTER)

        val txtDelete = dialog.findViewById<TextView>(R.id.txt_delete)
        val deleteWarning = dialog.findViewById<TextView>(R.id.delete_warning)

        // Wording: "all" with "active" uses the delete-active text, and "all" with "removed" uses
        // the delete-expired text and hides the warning; any single code uses the single-link text
        // and leaves the warning visible.
        if (codeList[0] == "all" && type == "active") {
            txtDelete.text = context.resources.getString(R.string.delete_active_link)
        } else if (codeList[0] == "all" && type == "removed") {
            txtDelete.text = context.resources.getString(R.string.delete_expired_link)
            deleteWarning.visibility = View.GONE
        } else {
            txtDelete.text = context.resources.getString(R.string.delete_this_link)
        }


        val btnDelete = dialog.findViewById<TextView>(R.id.btn_delete)
        val btnCancel = dialog.findViewById<TextView>(R.id.btn_cancel)

        // The request is started before the dialog is dismissed, with codeList and type passed on
        // unchanged.
        btnDelete.setOnClickListener {
            deleteLinks(this@MyLinksActivity, codeList, type)
            dialog.dismiss()
        }

        btnCancel.setOnClickListener(
            DismissOnClickListener(dialog))

        dialog.show()
    }

    companion object {

        /**
         * A companion function given the activity, so it can still reach the private lists. It
         * appends to whatever filteredLinks already holds, chosen by the txt_filter_type label:
         * starting from an empty list with 3 active and 2 expired links, the all-links label adds
         * 5 items, the active label adds 3, and an unmatched label adds none.
         */
        fun applyFilter(context: MyLinksActivity) {

            val filterText = context.findViewById<TextView>(R.id.txt_filter_type).text

            if (filterText == context.resources.getString(R.string.all_links)) {
                context.filteredLinks.addAll(context.activeLinks)
                context.filteredLinks.addAll(context.expiredLinks)
            } else if (filterText == context.resources.getString(R.string.active_links)) {
                context.filteredLinks.addAll(context.activeLinks)
            } else if (filterText == context.resources.getString(R.string.expired_links)) {
                context.filteredLinks.addAll(context.expiredLinks)
            }

            // The count shows the whole size of filteredLinks, including anything it held before
            // this call.
            context.findViewById<TextView>(R.id.txt_total_count).text = context.filteredLinks.size.toString()
        }

        fun deleteLinks(
            context: MyLinksActivity,
            codeList: ArrayList<String>,
            type: String
        ) {
            // Progress is shown before the request is built; DeleteLinksCallback receives the same
            // codeList and type that were sent.
            context.showProgressDialog()

            val appPreference: AppPreference = AppPreference.getInstance(context)
            val accessToken = appPreference.getAccessToken()
            val deleteLinksRequest = DeleteLinksRequest(context, accessToken, codeList, type)
            val jsonString = Gson().toJson(deleteLinksRequest).toString()
            val encoded: String = Encryptor().encrypt(jsonString)
            val data: String = Encryptor.encode(encoded)
            val body = RequestBody()

            body.data = data
            ApiClient.getInstance().create(ApiService::class.java).deleteLinks(body)
                .enqueue(DeleteLinksCallback(context, codeList, type))
        }

        /**
         * Lets code holding the activity reach its private adapter.
         */
        fun getAdapter(activity: MyLinksActivity): LinkAdapter {
            return activity.myLinksAdapter
        }
    }


}

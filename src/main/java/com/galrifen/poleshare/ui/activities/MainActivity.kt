/*
 * Runs the send screen: a tabbed picker whose pages list apps, images, videos, music, documents
 * and contacts (plus a files page unless opened for received files), and gathers what the user
 * picks into selection lists. Page fragments and other screens call toggleItem, selectItem,
 * addPathItem, toggleContact and onFileRemoved. These update the type-specific lists and the flat
 * selectedFiles list, then updateCount and updateSelectionUi recompute the total as selectedFiles
 * plus selectedContacts and show or hide the send bar. The lists other code reads live in the
 * companion object, so they outlive one instance and are cleared in onDestroy. The send button
 * splits selected media by type and hands everything to EditNameDialog. In received-files mode the
 * screen instead offers a filter dialog and delete actions that remove files from storage or
 * contacts from saved vCard files.
 */
package com.galrifen.poleshare.ui.activities

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.app.SearchManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import butterknife.ButterKnife
import com.eventlogger.analytics.FirebaseAnalyticsLogger
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.galrifen.poleshare.R
import com.galrifen.poleshare.beans.AppFileInfo
import com.galrifen.poleshare.beans.MediaData
import com.galrifen.poleshare.beans.VCardItem
import com.galrifen.poleshare.interfaces.BucketSelectionListener
import com.galrifen.poleshare.interfaces.HistoryDataListener
import com.galrifen.poleshare.interfaces.ItemCountListener
import com.galrifen.poleshare.preferences.AppPreference
import com.galrifen.poleshare.tasks.SearchTask
import com.galrifen.poleshare.ui.adapters.SectionsPagerAdapter
import com.galrifen.poleshare.ui.fragments.AppsFragmentRecyleSection
import com.galrifen.poleshare.ui.fragments.ContactsFragment
import com.galrifen.poleshare.ui.fragments.DocsFragment
import com.galrifen.poleshare.ui.fragments.EditNameDialog
import com.galrifen.poleshare.ui.fragments.FilesFragment
import com.galrifen.poleshare.ui.fragments.ImagesBucketFragment
import com.galrifen.poleshare.ui.fragments.ImagesFragment
import com.galrifen.poleshare.ui.fragments.MusicFragment
import com.galrifen.poleshare.ui.fragments.VideosBucketFragment
import com.galrifen.poleshare.ui.fragments.VideosFragment
import com.galrifen.poleshare.utils.AdsSdkInitializer
import com.galrifen.poleshare.utils.FileUtils2
import com.skyfishjy.library.RippleBackground
import ezvcard.Ezvcard
import java.io.File
import java.io.FileFilter
import java.io.IOException
import java.util.ArrayList
import java.util.Locale

/**
 * Hosts the pager, the bottom send bar and the toolbar menu. It also serves as the bucket, click
 * and history listener that the page fragments report back to. View fields stay null until
 * onCreate binds them and menu fields until onCreateOptionsMenu runs, so code reached earlier must
 * guard them.
 */
class MainActivity : BaseActivity(), BucketSelectionListener, View.OnClickListener,
    HistoryDataListener {
    /**
     * Request code for the storage permission asked in onCreate; onRequestPermissionsResult
     * matches on it before building the pager.
     */
    val storagePermissionRequest = 101
    /**
     * Request code whose grant reloads contacts on the current page; this file only checks it in
     * onRequestPermissionsResult.
     */
    val contactPermissionRequest = 105

    /**
     * Intent extra key whose string value, when present, is forwarded to the files page as its
     * fragment argument under the same key.
     */
    val directoryExtraKey = "directory"

    var tabLayout: TabLayout? = null
    var pager: ViewPager? = null
    var pagerAdapter: SectionsPagerAdapter? = null
    var clearButton: Button? = null
    var sendButton: LinearLayout? = null
    var filterIcon: ImageView? = null
    var countText: TextView? = null
    /**
     * Overlay image that flies from a tapped item's icon to the send button in animate(); hidden
     * again when the animation ends.
     */
    var animateView: ImageView? = null
    /**
     * Loaded once in onCreate from R.anim.shake and reused by every shakeSendButton call.
     */
    var shakeAnimation: Animation? = null
    var sendLayout: LinearLayout? = null
    /**
     * Its visibility decides back handling: when it is GONE the back press goes straight to the
     * default behaviour with no discard prompt.
     */
    var bottomLayout: RelativeLayout? = null


    var toolbar: Toolbar? = null

    var searchItem: MenuItem? = null
    var deleteItem: MenuItem? = null
    var deleteAllItem: MenuItem? = null

    var searchView: SearchView? = null
    /**
     * Cached total of selectedFiles plus selectedContacts, refreshed by updateCount and
     * updateSelectionUi; the send button refuses to open the dialog while it is zero.
     */
    var selectedCount = 0
    var ready = true
    var locationRipple: RippleBackground? = null

    fun animate(sourceView: View?) {

        animateView!!.visibility = View.VISIBLE
        // Item layouts name their icon either img_category or imgFileIcon, so the first lookup
        // falls back to the second; the cast throws if neither view exists.
        var imgCategory = sourceView!!.findViewById<View>(R.id.img_category) as ImageView?
        if (imgCategory == null)
            imgCategory = sourceView.findViewById<View>(R.id.imgFileIcon) as ImageView

        val image = imgCategory

        // The overlay copies the source icon's drawable and size so the flight starts looking like
        // the tapped icon.
        animateView!!.setImageDrawable(image.drawable)

        val lp = RelativeLayout.LayoutParams(
            image.width,
            image.height
        )
        animateView!!.layoutParams = lp

        // Source point is the overlay's parent on screen, because the overlay's x and y are set
        // relative to that parent.
        val srcPosition = IntArray(2)
        (animateView!!.parent as View).getLocationOnScreen(srcPosition)
        val srcX = srcPosition[0]
        val srcY = srcPosition[1]

        val destPosition = IntArray(2)
        sendButton!!.getLocationOnScreen(destPosition)

        var destX = destPosition[0]
        var destY = destPosition[1]
        // A send button that is not yet laid out or shown reports a non-positive screen position;
        // the copy button's position is used in that case.
        if (destX <= 0 || destY <= 0) {
            var location = IntArray(2)
            findViewById<View>(R.id.btn_send_copy).getLocationOnScreen(location)
            destX = location[0]
            destY = location[1]
        }
        // Centres the overlay on the send button in parent coordinates. Example: parent at
        // (0,100), button at (500,1700) sized 200x80, overlay 60x60 gives px = 500-0+100-30 = 570
        // and py = 1700-100+40-30 = 1610.
        val px = destX - srcX + sendButton!!.width / 2 - animateView!!.width / 2
        val py = destY - srcY + sendButton!!.height / 2 - animateView!!.height / 2

        animateView!!.x = px.toFloat()

        animateView!!.y = py.toFloat()
        animateView!!.requestLayout()
        val location1 = IntArray(2)
        animateView!!.getLocationOnScreen(location1)
        val location2 = IntArray(2)
        image.getLocationOnScreen(location2)

        // Offset from the overlay's new spot back to the source icon. Translating from (-dx,-dy)
        // to (0,0) makes the overlay start over the icon and end over the send button.
        val dx = (location1[0] - location2[0]).toFloat()
        val dy = (location1[1] - location2[1]).toFloat()
        val anim1 = TranslateAnimation(-dx, 0f, -dy, 0f)

        val anim2 = AlphaAnimation(1f, 0f)

        // Shrinks to 80 percent with the pivot at the parent's right and bottom edge (1f relative
        // to parent), while the alpha animation fades it out.
        val anim3 =
            ScaleAnimation(
                1f,
                0.8f,
                1f,
                0.8f,
                Animation.RELATIVE_TO_PARENT,
                1f,
                Animation.RELATIVE_TO_PARENT,
                1f
            )

        // Passing true makes the three animations share the set's 600 ms duration and accelerate
        // interpolator; fillAfter keeps the end state until the end listener hides the view.
        val animationSet = AnimationSet(true)
        animationSet.fillAfter = true
        animationSet.duration = 600
        animationSet.interpolator = AccelerateInterpolator()
        animationSet.addAnimation(anim1)
        animationSet.addAnimation(anim2)
        animationSet.addAnimation(anim3)

        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                animateView!!.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        animateView!!.startAnimation(animationSet)
    }

    /**
     * Uses the list's equals check, so a folder matches by path equality of the File.
     */
    fun isFolderSelected(file: File?): Boolean {
        return selectedFolders.contains(file)
    }

    /**
     * Registered in onCreate on the local "custom-event-name" action and unregistered in
     * onDestroy. It re-applies a selection sent back as a serialized MediaData list.
     */
    var selectionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            var videoList: ArrayList<MediaData?>? = null
            // Broadcasts without the list extra, or with an empty list, leave the selection
            // untouched.
            if (intent.getSerializableExtra("boradcast_searchActivity_search_list") != null)
                videoList =
                    intent.getSerializableExtra("boradcast_searchActivity_search_list") as ArrayList<MediaData?>
            if (videoList != null && videoList.size > 0) restoreSelection(this@MainActivity, videoList)
        }
    }

    /**
     * Flips membership of a folder in the shared selectedFolders list; cleanupFolder uses it to
     * unselect parents of removed files.
     */
    fun toggleFolderSelection(file: File) {
        Log.e(
            "folder_selection", "updateFolderList - file - " + file.absolutePath
        )
        if (selectedFolders.contains(file)) selectedFolders.remove(file) else selectedFolders.add(
            file
        )
    }

    /**
     * Only acts in received-files mode and after onCreateOptionsMenu has stored deleteItem; before
     * that the call is ignored.
     */
    fun setDeleteVisible(visibility: Int) {
        if (deleteItem != null && fromReceivedFiles) {
            deleteItem!!.setVisible(visibility == View.VISIBLE)
        }
    }

    /**
     * A null path counts as not selected instead of being turned into a File.
     */
    fun isPathSelected(path: String?): Boolean {
        return if (path == null) {
            false
        } else isFileSelected(File(path))
    }

    /**
     * Codes 101 and 102 return one image or video plus the selection state the user left it in.
     * Code 103 returns complete replacement lists for files and media.
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The item is toggled only when its current state differs from the returned one. For
        // example, a returned is_selected=true for an unselected path adds it, and the same call
        // for an already selected path does nothing.
        if (resultCode == RESULT_OK && (requestCode == 101 || requestCode == 102)) {
            val item =
                data!!.getSerializableExtra("file_selected") as MediaData?
            val isSelected = data.extras!!.getBoolean("is_selected")

            if (isSelected) {
                if (!isPathSelected(item!!.path)) addPathItem(item.path!!, item)
            } else {
                if (isPathSelected(item!!.path)) addPathItem(item.path!!, item)
            }

            updateSelectionUi()

            // Bucket adapters are static on their fragment classes and may be null if the bucket
            // view was never created, hence the safe calls.
            if (requestCode == 101) {
                ImagesBucketFragment.adapter?.notifyDataSetChanged()
            } else if (requestCode == 102) {
                VideosBucketFragment.adapter?.notifyDataSetChanged()
            }
        } else if (resultCode == RESULT_OK && requestCode == 103) {
            // The whole shared lists are replaced, not merged, so any selection made before
            // launching code 103 is lost unless the other screen returned it.
            selectedFiles = data!!.getSerializableExtra("selected_files") as ArrayList<File>
            selectedMedia = data.getSerializableExtra("selected_media") as ArrayList<MediaData>
            updateCount()

            MusicFragment.adapter?.notifyDataSetChanged()
        }
    }


    /**
     * With the bottom bar visible, leaving with files or contacts selected needs confirmation, and
     * Discard finishes the activity instead of only popping back.
     */
    override fun onBackPressed() {
        if (bottomLayout!!.visibility == View.GONE) {
            super.onBackPressed()
        } else {
            if (selectedFiles.size > 0 || selectedContacts.size > 0) {
                val alertDialogBuilder = AlertDialog.Builder(
                    this
                )
                alertDialogBuilder.setCancelable(false)
                alertDialogBuilder.setMessage(
                    getString(
                        R.string.discard_selection
                    )
                )
                alertDialogBuilder.setPositiveButton(
                    getString(R.string.discard)
                ) { dialogInterface, i -> finish() }
                alertDialogBuilder.setNegativeButton(
                    getString(R.string.cancel)
                ) { dialogInterface, i -> dialogInterface!!.dismiss() }
                alertDialogBuilder.show()
            } else {
                // Backing out with nothing selected also resets the received-files filter to 1,
                // the all-files choice, since filterType is shared across instances.
                filterType = 1
                super.onBackPressed()
            }
        }
    }

    override fun onClick(view: View?) {
        // Clear empties the apps, media, others, contacts and files lists but keeps
        // selectedFolders, then hides the send bar and redraws every page so check marks
        // disappear.
        if (view === clearButton) {
            selectedApps.clear()
            selectedMedia.clear()
            selectedOthers.clear()
            selectedContacts.clear()
            selectedFiles.clear()


            sendLayout!!.visibility = View.GONE

            // Music and files adapters are static on their classes, while the others belong to
            // each fragment instance, so the lookup differs per type.
            val cnt = pagerAdapter!!.getCount()
            for (x in 0 until cnt) {
                val frag = pagerAdapter!!.getItem(x)
                if (frag != null) {
                    if (frag is AppsFragmentRecyleSection) {
                        frag.adapter?.notifyDataSetChanged()
                    } else if (frag is DocsFragment) {
                        frag.adapter?.notifyDataSetChanged()
                    } else if (frag is ImagesFragment) {
                        frag.refreshAdapter();
                    } else if (frag is MusicFragment) {
                        MusicFragment.adapter?.notifyDataSetChanged()
                    } else if (frag is VideosFragment) {
                        frag.refreshAdapter();
                    } else if (frag is FilesFragment) {
                        FilesFragment.adapter?.notifyDataSetChanged()
                    } else if (frag is ContactsFragment) {
                        frag.adapter?.notifyDataSetChanged()
                    }
                }
            }
        } else if (view === sendButton) {
            if (selectedCount == 0) {
                Snackbar.make(view!!, "Please add files to send.", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show()

                return
            }
            // Media type codes sort the selection: 2 images, 1 videos, 3 music, and 14 as well as
            // any other code into the apps list handed to the dialog.
            val imageList = ArrayList<MediaData>()
            val videoList = ArrayList<MediaData>()
            val appList = ArrayList<MediaData>()
            val musicList = ArrayList<MediaData>()

            for (item in selectedMedia) {
                if (item.type == 2) {
                    imageList.add(item)
                } else if (item.type == 1) {
                    videoList.add(item)
                } else if (item.type == 14) {
                    appList.add(item)
                } else if (item.type == 3) {
                    musicList.add(item)
                } else {
                    appList.add(item)
                }
            }

            // Launch Edit name Dialog Fragment
            val fm = supportFragmentManager
            val dialog = EditNameDialog()
            dialog.show(fm, "fragment_edit_name")
            // DialogFragment.show only schedules a fragment transaction, so the items are set
            // before the dialog's own lifecycle runs. The last two arguments pass this activity
            // and a false flag to the dialog.
            dialog.setSelectedItems(
                selectedFiles,
                selectedApps,
                appList,
                imageList,
                videoList,
                selectedOthers,
                musicList,
                selectedContacts,
                this,
                false
            )

            FirebaseAnalyticsLogger.logEvent(
                this@MainActivity,
                "FIREBASE_SendPage_Tap_On_Share"
            )
        } else if (view!!.getId() == R.id.iv_filter) {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val inflater = getSystemService(
                LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            val dialogView =
                inflater.inflate(R.layout.dialog_filter_sharing_type, null, false)
            // The soft-input mode is applied to the activity's window, not the dialog's; the
            // dialog's own window is sized on the following lines.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            dialog.setContentView(dialogView)

            // Full-width, content-height, centred, with a transparent background so the inflated
            // layout supplies the card shape.
            val parent = dialog.window
            parent!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            parent.setBackgroundDrawableResource(R.drawable.transparent)
            parent.setGravity(Gravity.CENTER)

            val allFiles = dialog.findViewById<RelativeLayout>(R.id.rl_all_files)
            val local = dialog.findViewById<RelativeLayout>(R.id.rl_local_files)
            val global = dialog.findViewById<RelativeLayout>(R.id.rl_global_files)
            val allFileRadio = dialog.findViewById<RadioButton>(R.id.rb_all_files)
            val globalFileRadio = dialog.findViewById<RadioButton>(R.id.rb_global_files)
            val localFileRadio = dialog.findViewById<RadioButton>(R.id.rb_local_files)
            val allFileText = dialog.findViewById<TextView>(R.id.tv_all_files)
            val globalFileText = dialog.findViewById<TextView>(R.id.tv_global_files)
            val localFileText = dialog.findViewById<TextView>(R.id.tv_local_files)
            val allFileSubtext = dialog.findViewById<TextView>(R.id.tv_all_files_subdesc)
            val globalFileSubtext = dialog.findViewById<TextView>(R.id.tv_global_files_subdesc)
            val localFileSubtext = dialog.findViewById<TextView>(R.id.tv_local_files_subdesc)
            val title = dialog.findViewById<TextView>(R.id.tv_title)
            val allFileImage = dialog.findViewById<ImageView>(R.id.iv_all_files)
            val save = dialog.findViewById<TextView>(R.id.btn_save)
            val cancel = dialog.findViewById<TextView>(R.id.btn_cancel)
            val info = dialog.findViewById<ImageView>(R.id.iv_info)


            allFileText.text = resources.getString(R.string.all_files_received)
            allFileSubtext.text = resources.getString(R.string.all_files_received_subtext)

            globalFileText.text = resources.getString(R.string.global_files_received)
            globalFileSubtext.text = resources.getString(R.string.global_files_received_subtext)

            localFileText.text = resources.getString(R.string.local_files_received)
            localFileSubtext.text = resources.getString(R.string.local_share_receive_subtext)
            title.text = resources.getString(R.string.what_are_you_looking)
            allFileImage.setImageDrawable(
                resources.getDrawable(
                    R.drawable.ic_received_all_files
                )
            )


            // filterType 1 checks all files, 2 local and 3 global. Other values leave every radio
            // unchecked.
            when (filterType) {
                1 -> {
                    allFileRadio.isChecked = true
                }
                3 -> {
                    globalFileRadio.isChecked = true
                }
                2 -> {
                    localFileRadio.isChecked = true
                }
            }

            // Options are numbered 0 all, 1 local, 2 global, which differs from the filterType
            // numbering above.
            allFiles.setOnClickListener(
                FilterOptionListener(
                    0, this,
                    this, allFileRadio, globalFileRadio, localFileRadio, dialog
                )
            )
            local.setOnClickListener(
                FilterOptionListener(
                    1, this,
                    this, allFileRadio, globalFileRadio, localFileRadio, dialog
                )
            )
            global.setOnClickListener(
                FilterOptionListener(
                    2, this,
                    this, allFileRadio, globalFileRadio, localFileRadio, dialog
                )
            )

            // Save and the info icon share one listener class and are told apart by the first
            // argument, 0 or 1; Cancel only dismisses.
            save.setOnClickListener(FilterDialogListener(0, this, dialog))
            cancel.setOnClickListener(DismissDialogListener(dialog))
            info.setOnClickListener(FilterDialogListener(1, this, this))
            dialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // The banner ad is inserted into the adsbanner container as soon as the layout is bound.
        ButterKnife.bind(this)
        val linearLayout = findViewById<LinearLayout>(R.id.adsbanner)
        linearLayout.addView(createBannerView())

        toolbar = findViewById(R.id.toolbar)
        locationRipple = toolbar!!.findViewById(R.id.location_ripple)
        val tvToolbarTitle = findViewById<TextView>(R.id.txt_toolbar_title)

        // fromReceivedFiles is a companion field shared by every instance, so it is reset
        // explicitly when no extras arrive. It must be set before the pager, tabs and menu are
        // built, because each of them branches on it.
        if (intent != null) {
            if (intent.extras != null) {
                val b = intent.extras!!
                fromReceivedFiles = b.getBoolean("from_received_files")
                if (fromReceivedFiles)
                    tvToolbarTitle.text = getString(R.string.received_files)
            } else fromReceivedFiles = false
        } else {
            fromReceivedFiles = false
        }

        Log.e("appLaunchTrack", "MainActivity")
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            val white = resources.getColor(R.color.white)
            toolbar!!.setTitleTextColor(white)
            actionBar.setTitle(getString(R.string.sendpage_title))
        }

        tabLayout = findViewById<View>(R.id.tabLayout) as TabLayout
        pager = findViewById<View>(R.id.pager) as ViewPager
        clearButton = findViewById<View>(R.id.btn_cancel) as Button
        sendButton = findViewById<View>(R.id.btn_send) as LinearLayout
        animateView = findViewById<View>(R.id.iv_animate_view) as ImageView
        countText = findViewById<View>(R.id.txt_count) as TextView
        sendLayout = findViewById<View>(R.id.ll_send) as LinearLayout
        // The shake animation is shared by every shakeSendButton call.
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake)
        bottomLayout = findViewById<View>(R.id.rl_bottom) as RelativeLayout
        filterIcon = toolbar!!.findViewById<View>(R.id.iv_filter) as ImageView
        sendButton!!.setOnClickListener(this)
        clearButton!!.setOnClickListener(this)
        filterIcon!!.setOnClickListener(this)

        // The filter icon and its ripple appear only for received files. The preference flag
        // records the first showing, yet the ripple starts on either branch.
        if (fromReceivedFiles) {
            filterIcon!!.visibility = View.VISIBLE

            val pref = AppPreference.getInstance(this)
            if (!pref.preferences.getBoolean("received_files", false)) {
                locationRipple!!.startRippleAnimation()
                val pref2 = AppPreference.getInstance(this)
                pref2.preferences.edit().putBoolean("received_files", true).apply()
            } else {
                locationRipple!!.startRippleAnimation()
            }
        } else {
            filterIcon!!.visibility = View.GONE
        }

        // The pager is built here only when storage access is already granted. Otherwise
        // setupViewPager waits for onRequestPermissionsResult, and a denial leaves the screen via
        // onBackPressed.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), storagePermissionRequest
            )
        } else {
            setupViewPager()
        }

        // Receiver lifetime matches the activity: registered here, unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            selectionReceiver, IntentFilter("custom-event-name")
        )
    }


    /**
     * Stores the search and delete items for later visibility and title changes. It also styles
     * the search field and sends every text change to launchSearch.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_search, menu)
        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager

        searchItem = menu.findItem(R.id.search)
        deleteItem = menu.findItem(R.id.delete)

        // Starts with the apps title because page 0 is apps in received-files mode;
        // setDeleteAllTitle changes it when the page changes.
        deleteAllItem = menu.findItem(R.id.delete_all_section)
        deleteAllItem!!.setTitle(getString(R.string.delete_all_apps))


        val deleteAll2Item = menu.findItem(R.id.delete_all_files)

        // Both delete-all actions are offered only for received files; the single delete item is
        // shown later by setDeleteVisible once something is selected.
        if (fromReceivedFiles) {
            deleteAllItem!!.setVisible(true)
            deleteAll2Item.setVisible(true)
        } else {
            deleteAllItem!!.setVisible(false)
            deleteAll2Item.setVisible(false)
        }
        searchView = searchItem!!.actionView as SearchView
        searchView!!.setSearchableInfo(searchManager.getSearchableInfo(componentName))

        // Styling failures, such as a missing view id or a missing hidden field, are printed and
        // ignored so the menu still appears.
        try {
            val editText = searchView!!.findViewById<View>(R.id.search_src_text) as EditText
            editText.setTextColor(resources.getColor(R.color.white))
            editText.setHintTextColor(resources.getColor(R.color.white))

            // API 29 added a public setter for the cursor drawable.
            if (android.os.Build.VERSION.SDK_INT >= 29) {
                editText.textCursorDrawable = getDrawable(R.drawable.custom_cursor_drawable)
            } else {
                // Older platforms expose the cursor drawable only through this hidden field
                val field = TextView::class.java
                    .getDeclaredField("mCursorDrawableRes")
                field.isAccessible = true
                field[editText] = R.drawable.custom_cursor_drawable
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Every keystroke, not only submit, launches the search screen; returning false keeps
            // the default handling.
            override fun onQueryTextChange(newText: String): Boolean {
                launchSearch(newText)
                return false
            }
        })
        return true
    }

    /**
     * Clears the companion-level selection lists, which otherwise would carry over into the next
     * instance and other screens.
     */
    override fun onDestroy() {
        Log.e(
            "activity_lifecycle",
            "onDestroy - backstackcount - " + supportFragmentManager.backStackEntryCount
        )
        clearSelections()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(selectionReceiver)
        super.onDestroy()
    }

    /**
     * Search submissions routed through the system search framework arrive here with the text
     * under the "query" extra, the value of SearchManager.QUERY.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (Intent.ACTION_SEARCH == intent.action) {
            val query = intent.getStringExtra("query")!!
            launchSearch(query)
        }
    }

    /**
     * The delete actions only build confirmation dialogs; the listener classes do the deleting.
     * Every path falls through to the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            android.R.id.home -> finish()
            // Counts files and contacts together; with nothing selected no dialog appears. The
            // count is formatted into the confirmation text as a string.
            R.id.delete -> {
                val count = selectedFiles.size + selectedContacts.size
                if (count > 0) {
                    val alertDialogBuilder = AlertDialog.Builder(this)
                    alertDialogBuilder.setCancelable(false)
                    val content = getString(R.string.want_to_delete_files)
                    val msg3 = String.format(content, count.toString())
                    alertDialogBuilder.setMessage(msg3)
                    alertDialogBuilder.setPositiveButton(
                        getString(R.string.yes),
                        DeleteSelectedListener(this)
                    )
                    alertDialogBuilder.setNegativeButton(
                        getString(R.string.no),
                        CancelDeleteListener()
                    )
                    alertDialogBuilder.show()
                }
            }
            // Asks without checking whether any received files exist.
            R.id.delete_all_files -> {
                val alertDialogBuilder = AlertDialog.Builder(
                    this
                )
                alertDialogBuilder.setCancelable(false)
                alertDialogBuilder.setMessage(
                    getString(
                        R.string.delete_all_received_files
                    )
                )
                alertDialogBuilder.setPositiveButton(
                    getString(R.string.yes),
                    DeleteAllFilesListener(this)
                )
                alertDialogBuilder.setNegativeButton(
                    getString(R.string.no),
                    CancelDeleteAllFilesListener()
                )
                alertDialogBuilder.show()
            }
            // Page indices 0 to 5 map to apps, images, videos, music, docs and contacts. That
            // order matches the pager only when the files page is absent, which holds in
            // received-files mode, the only mode showing this item. With a files page the casts
            // would not line up.
            R.id.delete_all_section -> {
                val selected = pager!!.getCurrentItem()
                var list: List<Any?> = ArrayList()
                var title = ""
                var frag: Any? = pagerAdapter!!.getItem(selected)
                if (selected == 0) {
                    list = (frag as AppsFragmentRecyleSection).getAllItems()
                    title = getString(R.string.delete_all_apps)
                } else if (selected == 1) {
                    list = (frag as ImagesFragment).bucketFragment!!.getAllItems()
                    title = getString(R.string.delete_all_images)
                } else if (selected == 2) {
                    list = (frag as VideosFragment).bucketFragment!!.getAllItems()
                    title = getString(R.string.delete_all_videos)
                } else if (selected == 3) {
                    list = (frag as MusicFragment).getAllItems()
                    title = getString(R.string.delete_all_music)
                } else if (selected == 4) {
                    list = (frag as DocsFragment).getAllItems()
                    title = getString(R.string.delete_all_docs)
                } else if (selected == 5) {
                    list = (frag as ContactsFragment).getAllItems()
                    title = getString(R.string.delete_all_contacts)
                }
                // An empty page gives a toast instead of a dialog. The page title is lowercased to
                // fit inside the do_you_want_to sentence.
                if (list.size > 0) {
                    val alertDialogBuilder = AlertDialog.Builder(this)
                    alertDialogBuilder.setCancelable(false)
                    val content = getString(R.string.do_you_want_to)
                    val msg3 = String.format(content, title.lowercase(Locale.getDefault()))
                    alertDialogBuilder.setMessage(
                        msg3
                    )
                    alertDialogBuilder.setPositiveButton(
                        getString(R.string.yes),
                        DeleteSectionListener(this, list)
                    )
                    alertDialogBuilder.setNegativeButton(
                        getString(R.string.no),
                        CancelDeleteSectionListener()
                    )
                    alertDialogBuilder.show()
                } else {
                    Toast.makeText(
                        this, getString(R.string.no_files_to_delete),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Storage grant builds the pager, while denial leaves the screen. A contacts grant reloads the
     * current page.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == storagePermissionRequest) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                FirebaseAnalyticsLogger.logEvent(
                    this@MainActivity,
                    "FIREBASE_SendPage_Storage_Permision_Granted"
                )
                setupViewPager()
            } else onBackPressed()
        } else if (requestCode == contactPermissionRequest) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                FirebaseAnalyticsLogger.logEvent(
                    this@MainActivity,
                    "FIREBASE_SendPage_Contact_Permission_Granted"
                )
                // The cast needs the current page to be the contacts fragment when the answer
                // arrives.
                val frag = pagerAdapter!!.getItem(pager!!.getCurrentItem())
                (frag as ContactsFragment).loadContacts(false)
            }
        }
    }

    /**
     * Unlike the Clear button, this also empties selectedFolders. It touches only lists, so
     * callers must run updateCount and refresh pages afterwards.
     */
    fun clearSelections() {
        selectedFiles.clear()
        selectedFolders.clear()

        selectedContacts.clear()
        selectedOthers.clear()
        selectedMedia.clear()
        selectedApps.clear()
    }

    /**
     * Shows the send bar and delete item for a count above zero and hides both at zero; the count
     * text itself is set by updateCount.
     */
    fun updateSelectionUi() {
        selectedCount = selectedFiles.size + selectedContacts.size

        if (selectedCount > 0) {
            sendLayout!!.visibility = View.VISIBLE
            setDeleteVisible(View.VISIBLE)
        }

        if (selectedCount == 0) {
            sendLayout!!.visibility = View.GONE
            setDeleteVisible(View.GONE)
        }
    }

    /**
     * Builds the pager first if it does not exist yet, which can happen when this runs before
     * storage permission was granted.
     */
    fun refreshAdapters() {
        if (pagerAdapter == null) setupViewPager()
        if (pagerAdapter != null) {
            val cnt = pagerAdapter!!.getCount()

            for (x in 0 until cnt) {
                val frag = pagerAdapter!!.getItem(x)
                if (frag != null) {
                    if (frag is AppsFragmentRecyleSection) {
                        frag.adapter?.notifyDataSetChanged()
                    } else if (frag is DocsFragment) {
                        frag.adapter?.notifyDataSetChanged()
                    } else if (frag is ImagesFragment) {
                        frag.refreshAdapter();
                    } else if (frag is MusicFragment) {
                        MusicFragment.adapter?.notifyDataSetChanged()
                    } else if (frag is VideosFragment) {
                        frag.refreshAdapter();
                    } else if (frag is FilesFragment) {
                        FilesFragment.adapter?.notifyDataSetChanged()
                    } else if (frag is ContactsFragment) {
                        frag.adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Asks each page to re-read which of its items are selected rather than just redraw. The files
     * page is not in this chain, and contacts reload fully.
     */
    fun refreshCheckedFragments() {
        if (pagerAdapter == null) setupViewPager()
        if (pagerAdapter != null) {
            val cnt = pagerAdapter!!.getCount()

            for (x in 0 until cnt) {
                val frag = pagerAdapter!!.getItem(x)
                if (frag != null) {
                    if (frag is AppsFragmentRecyleSection) {
                        frag.refreshSelection()
                    } else if (frag is DocsFragment) {
                        frag.refreshSelection()
                    } else if (frag is ImagesFragment) {
                        frag.bucketFragment?.refreshSelection()
                    } else if (frag is MusicFragment) {
                        frag.refreshSelection()
                    } else if (frag is VideosFragment) {
                        frag.bucketFragment?.refreshSelection()
                    } else if (frag is ContactsFragment) {
                        frag.loadContacts(true)
                    }
                }
            }
        }
    }

    /**
     * Page order here fixes the tab order that createTabIcons, setDeleteAllTitle and the
     * delete-all menu rely on: an optional files page first, then apps, images, videos, music,
     * docs and contacts.
     */
    fun setupViewPager() {
        pagerAdapter = SectionsPagerAdapter(supportFragmentManager)
        if (!fromReceivedFiles) {
            Log.e(
                "TAB_ISSUE", "setupViewPager - "
            )

            val filesFragment = FilesFragment()
            // The files page receives the incoming directory path only when the launching intent
            // carried one.
            if (intent.hasExtra(directoryExtraKey)) {
                val bundle = Bundle()
                bundle.putString(directoryExtraKey, intent.getStringExtra(directoryExtraKey))
                filesFragment.arguments = bundle
            }
            pagerAdapter!!.addFragment(filesFragment, getString(R.string.frag_files))
        }
        pagerAdapter!!.addFragment(AppsFragmentRecyleSection(), getString(R.string.frag_apps))
        pagerAdapter!!.addFragment(ImagesFragment(), getString(R.string.frag_images))
        pagerAdapter!!.addFragment(VideosFragment(), getString(R.string.frag_video))
        pagerAdapter!!.addFragment(MusicFragment(), getString(R.string.frag_music))
        pagerAdapter!!.addFragment(DocsFragment(), getString(R.string.frag_docs))
        pagerAdapter!!.addFragment(ContactsFragment(), getString(R.string.frag_contacts))
        pager!!.adapter = pagerAdapter
        // An offscreen limit equal to the page count keeps every page's fragment alive. That lets
        // pages the user has not visited receive refresh calls.
        pager!!.offscreenPageLimit = pagerAdapter!!.count
        pager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                i: Int,
                v: Float,
                i1: Int
            ) {
            }

            override fun onPageSelected(i: Int) {
                Log.e("onPageSelected", "" + i)
                // Keeps the delete-all menu title in step with the page now shown.
                setDeleteAllTitle(this@MainActivity, i)
            }

            override fun onPageScrollStateChanged(i: Int) {
                // NOP
            }
        })
        // Linking the tabs to the pager creates one tab per page; createTabIcons then replaces
        // each tab's view, so it must run afterwards.
        tabLayout!!.setupWithViewPager(pager)
        createTabIcons()
    }

    private fun createTabIcons() {
        // Counts through tabs in the same order pages were added; skipping the files tab shifts
        // every later tab down by one.
        var tabPos = 0

        if (!fromReceivedFiles) {
            Log.e(
                "TAB_ISSUE", "createTabIcons - 0"
            )

            var tabOne = LayoutInflater.from(this)
                .inflate(R.layout.custom_tab, null) as TextView
            tabOne.text = getString(R.string.frag_files)
            tabLayout!!.getTabAt(tabPos++)!!.customView = tabOne
        }

        // Each tab gets a fresh inflated custom view; the texts mirror the page titles passed to
        // addFragment.
        var tabOne = LayoutInflater.from(this).inflate(R.layout.custom_tab, null) as TextView
        tabOne.text = getString(R.string.frag_apps)
        tabLayout!!.getTabAt(tabPos++)!!.customView = tabOne
        tabOne = LayoutInflater.from(this).inflate(R.layout.custom_tab, null) as TextView
        tabOne.text = getString(R.string.frag_images)
        tabLayout!!.getTabAt(tabPos++)!!.customView = tabOne
        tabOne = LayoutInflater.from(this).inflate(R.layout.custom_tab, null) as TextView
        tabOne.text = getString(R.string.frag_video)
        tabLayout!!.getTabAt(tabPos++)!!.customView = tabOne
        tabOne = LayoutInflater.from(this).inflate(R.layout.custom_tab, null) as TextView
        tabOne.text = getString(R.string.frag_music)
        tabLayout!!.getTabAt(tabPos++)!!.customView = tabOne
        tabOne = LayoutInflater.from(this).inflate(R.layout.custom_tab, null) as TextView
        tabOne.text = getString(R.string.frag_docs)
        tabLayout!!.getTabAt(tabPos++)!!.customView = tabOne
        tabOne = LayoutInflater.from(this).inflate(R.layout.custom_tab, null) as TextView
        tabOne.text = getString(R.string.frag_contacts)
        tabLayout!!.getTabAt(tabPos++)!!.customView = tabOne
    }

    /**
     * Plays the shared shake animation on the send button. The listener is set after the animation
     * starts and replaces any listener from an earlier call.
     */
    fun shakeSendButton() {
        sendButton!!.startAnimation(shakeAnimation)
        shakeAnimation!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                val scaleAnimation = ScaleAnimation(
                    0f,
                    1f,
                    0f,
                    1f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                )
                scaleAnimation.duration = 500
                scaleAnimation.interpolator = OvershootInterpolator()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
    }

    /**
     * Writes the count as "(n)", for example "(3)" with two files and one contact, then updates
     * visibility through updateSelectionUi.
     */
    fun updateCount() {
        selectedCount = selectedFiles.size + selectedContacts.size
        val cnt = String.format("(" + selectedCount + ")")
        countText!!.text = cnt
        updateSelectionUi()
    }

    /**
     * Toggles one item and updates the screen. updateSelection changes the type-specific list,
     * then selectFile flips the file in selectedFiles. The result is true only when the file was
     * newly added, which also shakes the send button. A missing file returns false and changes
     * nothing.
     */
    fun toggleItem(file: File, item: Any, ignoreUnselect: Boolean, silent: Boolean): Boolean {
        var added: Boolean = updateSelection(file, item, ignoreUnselect, silent)
        if (added) {
            added = false
            // With ignoreUnselect true an already selected file stays selected and the result is
            // false, so callers can re-add without risk of removing.
            if (selectedFiles.contains(file)) {
                selectFile(file, ignoreUnselect)
            } else {
                added = selectFile(file, ignoreUnselect)
                shakeSendButton()
            }
            updateCount()
            updateSelectionUi()
        }
        return added
    }

    fun isFileSelected(file: File): Boolean {
        return selectedFiles.contains(file)
    }

    /**
     * Adds the object to the list for its type or removes it, unless ignoreUnselect keeps it. It
     * returns false only when the backing file is missing or empty. Objects of other types,
     * including null, change no list and still return true.
     */
    fun updateSelection(
        file: File,
        `object`: Any?,
        ignoreUnselect: Boolean,
        silent: Boolean
    ): Boolean {
        var updated = false
        // App entries are checked by recorded size only, not by a file on disk.
        if (`object` is AppFileInfo) {
            if (`object`.size <= 0) {
                showToast(R.string.file_not_exist)
                return false
            }
            if (selectedApps.contains(`object`)) {
                if (!ignoreUnselect) {
                    selectedApps.remove(`object`)
                }
            } else {
                selectedApps.add(`object`)
            }
        } else if (`object` is MediaData) {
            // Media needs both the given file to exist and a positive recorded size.
            if (!file.exists() || `object`.size <= 0) {
                showToast(R.string.file_not_exist)
                return false
            }
            if (selectedMedia.contains(`object`)) {
                if (!ignoreUnselect) {
                    selectedMedia.remove(`object`)
                }
            } else {
                selectedMedia.add(`object`)
            }
        } else if (`object` is File) {
            // silent only suppresses the toast in this branch; app and media failures always
            // toast.
            if (!`object`.exists() || `object`.length() <= 0) {
                if (!silent) showToast(R.string.file_not_exist)
                return false
            }
            if (selectedOthers.contains(`object`)) {
                if (!ignoreUnselect) {
                    selectedOthers.remove(`object`)
                }
            } else {
                selectedOthers.add(`object`)
            }
        }
        updated = true
        return updated
    }

    /**
     * Uses the application context so the toast survives the activity finishing, and skips
     * resources that resolve to empty text.
     */
    fun showToast(resId: Int) {
        val message = resources.getString(resId)
        if (!android.text.TextUtils.isEmpty(message)) {
            Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun launchSearch(query: String) {
        // Trimming removes every character up to and including space, so a query of only spaces or
        // control characters counts as empty.
        if (android.text.TextUtils.isEmpty(query.trim { it <= ' ' })) {
            showToast(R.string.enter_text)
            return
        }
        // The search screen gets the query, the received-files mode and the current filter so it
        // can apply the same view.
        val searchIntent = Intent(this, SearchActivityNew::class.java)
        searchIntent.putExtra("query", query)
        searchIntent.putExtra("from_received_files", fromReceivedFiles)
        searchIntent.putExtra("filter_type", filterType)
        startActivity(searchIntent)
        // Collapses and clears the search field after launching so returning shows the pager
        // again.
        if (searchView != null && searchItem != null) {
            searchItem!!.collapseActionView()
            searchView!!.setQuery("", false)
        }
    }

    /**
     * Same two-step update as toggleItem but with no shake and no count or visibility update, so
     * callers must call updateCount themselves. Returns true only for a newly added file.
     */
    fun selectItem(
        file: File,
        fileItem: Any,
        ignoreUnselect: Boolean,
        silent: Boolean
    ): Boolean {
        var added: Boolean = updateSelection(file, fileItem, ignoreUnselect, silent)
        if (added) {
            added = false
            if (selectedFiles.contains(file)) {
                selectFile(file, ignoreUnselect)
            } else {
                added = selectFile(file, ignoreUnselect)
            }
        }
        return added
    }

    /**
     * Removes the given contacts from every vCard file in the shared Contacts folder, matching on
     * exact number equality. It returns the input list size, not the number removed.
     */
    fun syncContacts(contactList: List<VCardItem>): Int {
        val folder =
            AdsSdkInitializer.getSharedDirectory(
                "GlobalSharedFiles", "Contacts"
            )
        if (folder.isDirectory) {
            if (folder.listFiles() != null) {
                for (file in folder.listFiles()) {
                    var contacts: MutableList<VCardItem>? = null
                    // A file that fails to parse with an IOException is skipped and left as is.
                    try {
                        contacts =
                            ArrayList()
                        val vcards = Ezvcard.parse(
                            file
                        ).all()
                        for (i in vcards.indices) {
                            val vCard = vcards[i]
                            val newContact = AdsSdkInitializer.toVCardItem(vCard)
                            (contacts as ArrayList<VCardItem>).add(newContact)
                        }
                    } catch (ex: IOException) {
                        ex.printStackTrace()
                        continue
                    }

                    // Works on a copy so cards can be removed while iterating the parsed list.
                    // Example: a file of 3 cards where 2 numbers match keeps 1 card.
                    val finalCopy = ArrayList(contacts!!)
                    val path = file.absolutePath

                    for (card in contacts) {
                        for (contact in contactList) {
                            if (card.number == contact.number) finalCopy.remove(card)
                        }
                    }
                    // A file is rewritten only when at least one card was dropped: the old file is
                    // deleted and the rest saved to the same path.
                    if (finalCopy.size != contacts.size) {
                        file.delete()
                        AdsSdkInitializer.saveContacts(this, finalCopy, path)
                    }
                }
            }
        }
        return contactList.size
    }

    /**
     * Toggles the file in selectedFiles. An existing entry is removed unless ignoreUnselect is set
     * and returns false; a new entry is added and returns ArrayList.add's result, true.
     */
    fun selectFile(file: File?, ignoreUnselect: Boolean): Boolean {
        return if (selectedFiles.contains(file)) {
            if (!ignoreUnselect) {
                selectedFiles.remove(file)
            }
            false
        } else {
            selectedFiles.add(file!!)
        }
    }

    /**
     * Instance lists, unlike the companion ones, so they start empty for each new activity.
     */
    val selectedApps = ArrayList<AppFileInfo>()

    val selectedOthers: ArrayList<File> = ArrayList<File>()

    /**
     * Refuses paths that do not exist with a toast; otherwise toggles with unselect allowed and
     * toasts shown.
     */
    fun addPathItem(path: String, item: Any): Boolean {
        val file = File(path)
        if (!file.exists()) {
            showToast(R.string.file_not_exist)
            return false
        }
        return toggleItem(file, item, false, false)
    }

    /**
     * Contacts match by number ignoring case. The stored card is the one removed, so a different
     * instance with the same number still unselects it. Adding shakes the send button, and the
     * count updates either way.
     */
    fun toggleContact(contact: VCardItem): Boolean {
        var isAdded = true

        var selectedContact: VCardItem? = null
        var isExisting = false
        for (card in selectedContacts) {
            if (card.number.equals(contact.number, ignoreCase = true)) {
                isExisting = true
                selectedContact = card
                break
            }
        }
        if (isExisting) {
            selectedContacts.remove(selectedContact)
            isAdded = false
        } else {
            selectedContacts.add(contact)
            shakeSendButton()
        }

        Log.e(
            "contact_issue", "isAdded - " + isAdded + " contact name - " + contact.name
                    + " contactlist size - " + selectedContacts.size + " contact - " + contact
        )
        updateCount()

        return isAdded
    }

    /**
     * selected 1 opens an image bucket and 2 a video bucket; other values do nothing. The pager is
     * searched for the matching page fragment.
     */
    override fun onBucketSelected(selected: Int, bucketName: String) {
        var bucketListFragment: Fragment? = null
        var position = 0

        if (selected == 1) {
            for (fragment in pagerAdapter!!.fragment) {
                if (fragment is ImagesFragment) {
                    position = pagerAdapter!!.fragment.indexOf(fragment)
                    break
                }
            }
            bucketListFragment = pagerAdapter!!.getItem(position)
            if (bucketListFragment != null) {
                val imagesFragment = bucketListFragment as ImagesFragment?
                System.out.println("here is the bucket name " + bucketName)
                // The bucket name goes into a static field on SearchTask that the bucket fragment
                // works from.
                SearchTask.imageBucket = bucketName
                // A new bucket fragment is created for each selection, with loadBucket set, and
                // shown inside the parent page.
                imagesFragment!!.childFragment =
                    ImagesBucketFragment(
                        imagesFragment
                    )
                val args = Bundle()
                args.putBoolean("loadBucket", true)
                imagesFragment.childFragment!!.arguments = args
                imagesFragment.showChildFragment(true, imagesFragment.childFragment)
            }
        } else if (selected == 2) {
            for (fragment in pagerAdapter!!.fragment) {
                if (fragment is VideosFragment) {
                    position = pagerAdapter!!.fragment.indexOf(fragment)
                    break
                }
            }
            bucketListFragment = pagerAdapter!!.getItem(position)
            if (bucketListFragment != null) {
                val videosFragment = bucketListFragment as VideosFragment?
                SearchTask.videoBucket = bucketName
                videosFragment!!.childFragment =
                    VideosBucketFragment(
                        videosFragment
                    )
                val args2 = Bundle()
                args2.putBoolean("loadBucket", true)
                videosFragment.childFragment!!.arguments = args2
                videosFragment.showChildFragment(true, videosFragment.childFragment)
            }
        }
    }

    /**
     * Removes a deleted item from its type-specific list and from selectedFiles, then updates the
     * count, notifies the optional listener and redraws all pages.
     */
    override fun onFileRemoved(`object`: Any?, countListener: ItemCountListener?) {
        Log.e("onRemoveFile", "file removed")
        if (`object` is AppFileInfo) {
            if (File(`object`.path).exists()) {
                // Slashes in the app name become spaces, as restoreSelection does, so the rebuilt
                // selection entry matches the stored one.
                if (`object`.name!!.contains("/")) {
                    `object`.name = `object`.name!!.replace('/', ' ')
                }

                // The selectedFiles entry for an app is rebuilt from name, path and package
                // through toFilePath.
                val oldFile = File(
                    AdsSdkInitializer.toFilePath(
                        `object`.name.toString(),
                        `object`.path.toString(),
                        `object`.packageName
                    )
                )

                println(
                    "onRemoveFile11111..." + `object` + "  " + selectedFiles.size + "  " + selectedApps.contains(
                        `object`
                    ) + "   " + selectedFiles.contains(oldFile) + "   " + selectedApps + "  "
                            + selectedFiles + "   " + oldFile.exists()
                )

                if (selectedApps.contains(`object`)) selectedApps.remove(`object`)

                // With ignoreUnselect false this removes the entry when present.
                selectFile(oldFile, false)
            }
        } else if (`object` is File) {
            println("onRemoveFile22222..." + `object` + "  " + selectedFiles.size + "  " + selectedOthers)

            if (selectedOthers.contains(`object`)) selectedOthers.remove(`object`)

            selectFile(File(`object`.getAbsolutePath()), false)

            // After unselecting a plain file, parent folders are unselected too.
            cleanupFolder(`object`)
        } else if (`object` is MediaData) {
            println("onRemoveFile33333..." + `object` + "  " + selectedFiles.size)

            if (selectedMedia.contains(`object`)) selectedMedia.remove(`object`)
            selectFile(File(`object`.path), false)
        } else if (`object` is VCardItem) {
            if (selectedContacts.contains(`object`)) selectedContacts.remove(`object`)
        }

        updateCount()

        countListener?.onCountChanged(`object`!!, selectedFiles.size - 1)

        refreshAdapters()
    }

    /**
     * Walks up from a file: unselects its parent folder if selected, and climbs again while a
     * folder holds exactly one entry. Example: removing /a/b/c.txt with c.txt alone in /a/b checks
     * /a/b, then moves to /a. The walk stops at a folder that cannot be listed or holds more
     * entries.
     */
    fun cleanupFolder(`object`: File) {
        val parentFile = `object`.getParentFile()
        val parentFolder = parentFile.absolutePath
        val folder = File(parentFolder)
        val files = folder.listFiles(null as FileFilter?)
        if (files != null) {
            if (isFolderSelected(folder)) {
                toggleFolderSelection(folder)

                updateSelectionUi()
            }
            if (files.size == 1) cleanupFolder(folder)
        }
    }

    /**
     * Deletes each item through its path; entries that are neither apps nor media are cast to
     * File. Returns the list size whether or not each delete succeeded.
     */
    fun deleteFiles(list: List<Any?>): Int {
        for (`object` in list) {
            if (`object` is AppFileInfo) {
                File(`object`.path).delete()
            } else if (`object` is MediaData) {
                File(`object`.path).delete()
            } else {
                (`object` as File).delete()
            }
        }
        return list.size
    }

    companion object {
        @JvmField
        var fromReceivedFiles: Boolean = false
        @JvmField
        var filterAll: Int = 1
        @JvmField
        var maxItems: Int = 10
        @JvmField
        var minItems: Int = 3
        @JvmField
        var defaultItems: Int = 2
        /**
         * Computed once when the companion is first loaded, from the external storage root plus
         * the shared folder name.
         */
        @JvmField
        var sharedFolderPath: String = Environment.getExternalStorageDirectory()
            .toString() + File.separator + FileUtils2.sharedFolderName
        @JvmField
        var selectedFiles: ArrayList<File> = ArrayList<File>()

        @JvmField
        var selectedMedia: ArrayList<MediaData> = ArrayList<MediaData>()

        /**
         * The reference is fixed but the contents change through toggleFolderSelection and
         * clearSelections.
         */
        @JvmField
        val selectedFolders: ArrayList<File> =
            ArrayList<File>()

        @JvmField
        var selectedContacts: ArrayList<VCardItem> = ArrayList<VCardItem>()

        /**
         * Current received-files filter: 1 all, 2 local, 3 global, as read by the filter dialog.
         * It is reset to 1 when backing out with nothing selected.
         */
        @JvmField
        var filterType: Int = 1

        /**
         * Deletes the file behind each selected entry, using the path toFilePath gives, and strips
         * selected contacts from saved vCards. It then clears all selections and re-reads
         * selection on every page.
         */
        @JvmStatic
        fun deleteSelectedFiles(MainActivity: MainActivity) {
            if (selectedFiles.size > 0) {
                // Iterates a snapshot so the shared list is not walked directly while deleting.
                val oldSelectedList = ArrayList<File>(selectedFiles)
                for (oldSelectedFile in oldSelectedList) {
                    File(AdsSdkInitializer.toFilePath(oldSelectedFile)).delete()
                }
            }

            if (selectedContacts.size > 0) {
                MainActivity.syncContacts(selectedContacts)
            }
            MainActivity.clearSelections()
            MainActivity.updateCount()
            MainActivity.refreshCheckedFragments()
        }


        /**
         * Uses the same 0-to-5 page order as the delete-all menu action. Other positions set an
         * empty title, and the call is ignored until the menu exists.
         */
        @JvmStatic
        fun setDeleteAllTitle(MainActivity: MainActivity, position: Int) {
            var title = ""
            if (position == 0) title = MainActivity.getString(R.string.delete_all_apps)
            else if (position == 1) title = MainActivity.getString(R.string.delete_all_images)
            else if (position == 2) title = MainActivity.getString(R.string.delete_all_videos)
            else if (position == 3) title = MainActivity.getString(R.string.delete_all_music)
            else if (position == 4) title = MainActivity.getString(R.string.delete_all_docs)
            else if (position == 5) title = MainActivity.getString(R.string.delete_all_contacts)
            if (MainActivity.deleteAllItem != null) MainActivity.deleteAllItem!!.setTitle(title)
        }

        /**
         * Re-selects items returned from another screen, mostly add-only. Files go through
         * toggleItem with ignoreUnselect true, so selected ones stay selected. Contacts go through
         * toggleContact, which removes an already selected contact.
         */
        @JvmStatic
        fun restoreSelection(MainActivity: MainActivity, selectedItems: ArrayList<MediaData?>) {
            for (selectedItem in selectedItems) {
                // Type 4 entries are resolved against the apps page's loaded list by path,
                // ignoring case; without a match nothing is selected.
                if (selectedItem!!.type == 4) {
                    val appsList = AppsFragmentRecyleSection.appList!!
                    for (fileInfo in appsList) {
                        if (fileInfo.path
                                .equals(selectedItem.path, ignoreCase = true)
                        ) {
                            val file = File(fileInfo.path)
                            if (file.exists()) {
                                if (fileInfo.name!!.contains("/")) {
                                    fileInfo.name = fileInfo.name!!.replace('/', ' ')
                                }
                                // App entries are keyed in selectedFiles as "app:" name, path and
                                // package joined by colons, not by the apk path itself.
                                val appFItem =
                                    File("app:" + fileInfo.name!! + ":" + fileInfo.path + ":" + fileInfo.packageName)
                                MainActivity.toggleItem(appFItem, fileInfo, true, false)
                            }
                            break
                        }
                    }
                } else if (selectedItem.type == 16) {
                    MainActivity.toggleContact(selectedItem.contact!!)
                } else {
                    MainActivity.toggleItem(File(selectedItem.path), selectedItem, true, false)
                }
            }
            // One redraw after the whole batch instead of per item.
            MainActivity.refreshAdapters()
        }

        /**
         * Requires a non-empty list, because element 0 is read unchecked. Its type decides whether
         * the whole list is treated as contacts or as files. Only the current page is refreshed
         * afterwards.
         */
        @JvmStatic
        fun applySelection(MainActivity: MainActivity, originalSelectedList: List<Any?>) {
            if (originalSelectedList[0] is VCardItem) {
                MainActivity.syncContacts(originalSelectedList as List<VCardItem>)
            } else {
                MainActivity.deleteFiles(originalSelectedList)
            }
            MainActivity.clearSelections()
            MainActivity.updateCount()

            // Only the page on screen re-reads its selection; other pages keep their state until
            // refreshed elsewhere.
            val frag =
                MainActivity.pagerAdapter!!.getItem(MainActivity.pager!!.getCurrentItem())
            if (frag is AppsFragmentRecyleSection) {
                frag.refreshSelection()
            } else if (frag is ImagesFragment) {
                frag.bucketFragment?.refreshSelection()
            } else if (frag is VideosFragment) {
                frag.bucketFragment?.refreshSelection()
            } else if (frag is MusicFragment) {
                frag.refreshSelection()
            } else if (frag is DocsFragment) {
                frag.refreshSelection()
            } else if (frag is ContactsFragment) {
                frag.loadContacts(true)
            }
        }
    }
}

/*
 * Shows the files named in a received JSON payload and downloads them one at a time into folders
 * under StoragePaths.ROOT_PATH. onCreate builds one MediaItem per path; once storage write
 * permission is held, it starts the first download and attaches the adapter. Each DownloadListener
 * callback updates the item at currentDownloadPosition, and completion or error advances that
 * index and starts the next download, so the index, mediaFilesList and the adapter's list must
 * stay in step. After the last file, a downloaded .vcf is expanded into one row per contact, and
 * taps either remove a row (cancelling it if active) or open its saved file.
 */
package com.galrifen.poleshare.ui.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import b.h.h_2
import b.h.i_2
import b.h.o.d
import b.m.a.a0.b.BaseActivity
import b.m.a.a0.c.MediaAdapter
import b.m.a.b0.DownloadFileUtils
import b.m.a.b0.FileUtils2
import b.m.a.b0.Utils
import b.m.a.q.MediaItem
import b.m.a.q.ReceivedFileData
import b.m.a.t.StoragePaths

import butterknife.ButterKnife

import com.google.gson.Gson
import com.galrifen.poleshare.R

import i.a0.s_2
import i.i.j.ActivityCompat
import i.i.k.ContextCompat

import j.d.AdManager

import java.io.File
import java.util.ArrayList

class ShowReceivedFileActivity : BaseActivity(), DownloadFileUtils.DownloadListener {

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult acts only on results
     * carrying this same value.
     */
    val permissionRequestCode = 101

    var receiverUserName: TextView? = null
    var recyclerView: RecyclerView? = null
    var adapter: MediaAdapter? = null
    var noDataText: TextView? = null
    val downloadFileUtils = DownloadFileUtils()
    val mediaFilesList = ArrayList<MediaItem>()
    /**
     * Index into mediaFilesList of the item whose download is running. Downloads are strictly
     * sequential, and row removals shift this index to keep it on the same item.
     */
    var currentDownloadPosition = 0
    /**
     * Index of the most recent completed download whose name contains ".vcf". If several such
     * files complete, only the last one is recorded and expanded.
     */
    var vcfFilePosition : Int? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on while the activity is shown, so the sequence of downloads runs in
        // the foreground.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_show_received_file)

        ButterKnife.bind(this)

        setupToolbar(getString(R.string.received_files))
        receiverUserName = findViewById(R.id.txtReceiverUserName)
        recyclerView = findViewById(R.id.recycler_view)
        noDataText = findViewById(R.id.txt_nodata)

        recyclerView!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val container : LinearLayout = findViewById(R.id.adsbanner)
        container.addView(createBannerAd())
        // The extra holds a ReceivedFileData as JSON. Each entry of its files list becomes a row
        // with zeroed byte counts and progress until its download reports.
        val receivedFileDataJson = intent!!.extras!!.getString("received_file_data")
        val receivedFileData = Gson().fromJson(receivedFileDataJson, ReceivedFileData::class.java)

        if (receivedFileData != null) {
            for (filePath in receivedFileData.files!!) {
                val item = MediaItem()
                item.path = filePath
                item.currentBytes = 0
                item.totalBytes = 0
                item.progress = 0
                mediaFilesList.add(item)
            }
        }

        // Downloading and the adapter are started only with write permission. Otherwise the same
        // two calls run from onRequestPermissionsResult after a grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), permissionRequestCode)
        } else {
            downloadCurrentMedia()
            setupAdapter()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadCurrentMedia()
                setupAdapter()
            } else {
                // A denial or an empty result array closes the screen, since nothing can be saved.
                onBackPressed()
            }
        }
    }

    /**
     * Does nothing once the index has passed the end of the list, which is how the sequence stops.
     */
    fun downloadCurrentMedia() {
        if (currentDownloadPosition < mediaFilesList.size) {
            val path = mediaFilesList[currentDownloadPosition].path
            val fileName = mediaFilesList[currentDownloadPosition].path.split("/")
            Log.e("ShowReceivedFileActivi", "downloadFileUtils - download media - $path")
            println("DownloadFileUtils.downloadMedia olaolaaaa  $path")
            // Cleared before each start, so the cancel branch in setupAdapter acts only on an id
            // recorded after this point.
            downloadFileUtils.currentDownloadId = null
            // The save name comes from the last "/" segment, e.g. "a/b/photo.jpg" yields
            // "photo.jpg" before Utils.getFileName handles it.
            val saveFileName = Utils.getFileName(fileName[fileName.size-1])
            if (path != null) {
                try {
                    // Target folder is chosen from the file extension
                    val dirPath = if (!path.endsWith(".jpg") && !path.contains(".jpeg")
                        && !path.contains(".JPG") && !path.contains(".JPEG")) {
                        // Picks the folder by suffix in this order. A ".vcf" anywhere in the path
                        // selects Contacts, and an unmatched suffix falls back to Documents. The
                        // folder names matter later, because item clicks route on "/Images/",
                        // "/Videos/" and "/Apps/".
                        when {
                            path.endsWith(".txt") -> StoragePaths.ROOT_PATH + "/Documents"
                            path.endsWith(".PNG") || path.endsWith(".png") -> StoragePaths.ROOT_PATH + "/Images"
                            path.endsWith(".pdf") -> StoragePaths.ROOT_PATH + "/Documents"
                            path.endsWith(".apk") -> StoragePaths.ROOT_PATH + "/Apps"
                            path.endsWith(".xml") -> StoragePaths.ROOT_PATH + "/Other"
                            path.endsWith(".wav") -> StoragePaths.ROOT_PATH + "/Audios"
                            path.endsWith(".amr") -> StoragePaths.ROOT_PATH + "/Audios"
                            path.endsWith(".mp3") -> StoragePaths.ROOT_PATH + "/Audios"
                            path.endsWith(".mp4") -> StoragePaths.ROOT_PATH + "/Videos"
                            path.endsWith(".zip") -> StoragePaths.ROOT_PATH + "/Documents"
                            path.contains(".vcf") -> StoragePaths.ROOT_PATH + "/Contacts"
                            else -> StoragePaths.ROOT_PATH + "/Documents"
                        }
                    } else {
                        StoragePaths.ROOT_PATH + "/Images"
                    }
                    val dir = File(dirPath)
                    if (!dir.exists()) {
                        // mkdir creates only the last folder, so ROOT_PATH itself must already
                        // exist for this to succeed.
                        dir.mkdir()
                    }
                    if (saveFileName != null) {
                        downloadFileUtils.startDownload(path, dirPath, saveFileName, this)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onDownloadProgress(progress: h_2) {
        Log.e("ShowReceivedFileActivi"," total bytes - ${progress.b_4} current bytes - ${progress.a_4}")
        if (currentDownloadPosition < mediaFilesList.size) {
            val item = mediaFilesList[currentDownloadPosition]
            // Percentage of the row, e.g. a_4 = 512 and b_4 = 2048 give 512*100/2048 = 25.
            item.progress = ((progress.a_4 * 100) / progress.b_4).toInt()
            item.currentBytes = progress.a_4
            item.totalBytes = progress.b_4
            adapter!!.updateItem(currentDownloadPosition, item)
        }
    }


    override fun onDownloadComplete(fileName: String) {
        Log.d("ShowReceivedFileActiv","Hello onDownloadComplete saved in gallery")
        // Checked on the saved name reported by the listener, not on the source path.
        if(fileName.contains(".vcf")){
            vcfFilePosition = currentDownloadPosition
        }
        // For every item except the last, the row keeps its saved path, the index advances and the
        // next download starts. The last item takes the else branch, which finishes the whole
        // batch.
        if (currentDownloadPosition < mediaFilesList.size - 1) {
            val item = mediaFilesList[currentDownloadPosition]
            item.localPath = fileName
            adapter!!.updateItem(currentDownloadPosition, item)
            currentDownloadPosition++
            recyclerView!!.scrollToPosition(currentDownloadPosition)
            downloadCurrentMedia()
        } else {
            Toast.makeText(this, getString(R.string.files_downloaded_successfully), Toast.LENGTH_SHORT).show()
            val item = mediaFilesList[currentDownloadPosition]
            item.localPath = fileName
            adapter!!.updateItem(currentDownloadPosition, item)
            // The media scan runs once, over the whole adapter list, after the final file.
            Utils.scanMediaFiles(this, adapter!!.mediaList, 2)
            if(vcfFilePosition!=null){
                val vcfItem = mediaFilesList[vcfFilePosition!!]
                // The .vcf row must have its localPath by now, because this branch runs only after
                // that row's own completion callback.
                val contacts = Utils.readVCFFile(File(vcfItem.localPath))
                if(contacts.isNotEmpty()){
                    // Replace the vcf entry with one entry per contact
                    for(vcard in contacts){
                        val vcardItem = Utils.toVCardItem(vcard)
                        val contactItem = MediaItem().apply {
                            currentBytes = vcfItem.currentBytes
                            totalBytes = vcfItem.totalBytes
                            progress = vcfItem.progress
                            path = vcfItem.path
                            localPath = vcfItem.localPath
                            vCardItem = vcardItem
                        }
                        mediaFilesList.add(contactItem)
                    }
                    mediaFilesList.removeAt(vcfFilePosition!!)
                }
                adapter!!.mediaList = mediaFilesList
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun onDownloadError(error: b.h.a) {
        println("ShowReceivedFileActivity.onError gsdfxgjkabsgak ")
        Toast.makeText(this, getString(R.string.download_failed), Toast.LENGTH_SHORT).show()
        // A failed item keeps no localPath and is skipped. A failure on the last item shows the
        // toast but not the success toast or the .vcf expansion.
        if (currentDownloadPosition < mediaFilesList.size - 1) {
            currentDownloadPosition++
            recyclerView!!.scrollToPosition(currentDownloadPosition)
            downloadCurrentMedia()
        }
    }

    fun setupAdapter() {
        // The adapter is given mediaFilesList itself, so removals below change the adapter's data
        // directly before notifyDataSetChanged.
        adapter = MediaAdapter(this, mediaFilesList)
        recyclerView!!.adapter = adapter
        adapter!!.onItemClickListener = object : AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A tap on the row's img_cross view removes the row. A tap anywhere else opens the
                // downloaded file.
                if(view!!.id == R.id.img_cross) {
                    mediaFilesList.removeAt(position)
                    adapter!!.mediaList = mediaFilesList
                    adapter!!.notifyDataSetChanged()

                    // The empty-state text is shown here but never hidden again in this class.
                    if (mediaFilesList.size == 0) {
                        noDataText!!.visibility = View.VISIBLE
                    }
                    // After removeAt, the same index now addresses the following item. For
                    // example, with 4 rows downloading index 1, removing row 1 moves the old row 2
                    // to index 1, and downloadCurrentMedia starts it.
                    if (position == currentDownloadPosition) {
                        // Cancel the running download of the removed item
                        downloadFileUtils.currentDownloadId?.let {
                            // This runs only when a download id has been recorded since the last
                            // start. With no id, only the next download is started.
                            var downloadIdOne = it.toInt()
                            val prDownloader = b.h.n.b_2.a()
                            val downloadRequest = prDownloader.a[downloadIdOne]
                            if (downloadRequest != null) {
                                downloadRequest.t = i_2.CANCELLED
                                downloadRequest.g?.cancel(true)
                                (b.h.j.a.a().a as b.h.j.b_2).c.execute(
                                    d(downloadRequest)
                                )
                                val tempPath = s_2.c(
                                    downloadRequest.d,
                                    downloadRequest.e
                                )
                                val id = downloadRequest.r
                                val command: Runnable = b.h.p.a(id, tempPath)
                                (b.h.j.a.a().a as b.h.j.b_2).b.execute(
                                    command
                                )
                                prDownloader.a.remove(downloadRequest.r)
                            }
                        }

                        downloadCurrentMedia()
                    } else if (position < currentDownloadPosition) {
                        // A removal before the running item shifts it down by one. For example,
                        // downloading index 3 and removing row 0 moves that item to index 2.
                        currentDownloadPosition--
                    }
                }else{
                    var item = adapter!!.mediaList[position]
                    // Rows whose download has not completed have no localPath, so tapping them
                    // does nothing.
                    if (item.localPath == null) return
                    // Routes by the folder chosen in downloadCurrentMedia. Images open the
                    // preview, Videos open the player followed by a full-screen ad, and Apps are
                    // opened by package name. Contacts, Documents, Audios and Other go to openFile
                    // with the file's MIME type.
                    if(item.localPath!!.contains("/Images/")){
                        val intent = Intent(this@ShowReceivedFileActivity, ImagePreviewActivity::class.java)
                        intent.putExtra("fileuri", item.localPath!!)
                        intent.putExtra("Is", item.localPath!!)
                        intent.putExtra("isCheckBoxVisibility", false)
                        startActivity(intent)
                    }else if(item.localPath!!.contains("/Videos/")){
                        val intent = Intent(this@ShowReceivedFileActivity, VideoPlayerActivity::class.java)
                        intent.putExtra("boolean_videogallery", true)
                        intent.putExtra("isCheckBoxVisibility", false)
                        intent.putExtra("video", item.localPath!!)
                        startActivity(intent)
                        AdManager.getInstance().showFullAds(this@ShowReceivedFileActivity, false)
                    }else if(item.localPath!!.contains("/Apps/")){
                        FileUtils2.openApp(this@ShowReceivedFileActivity, s_2.a(item.localPath!!,this@ShowReceivedFileActivity).packageName,item.localPath)
                    }else{
                        FileUtils2.openFile(this@ShowReceivedFileActivity, item.localPath!!, Utils.getMimeType(File(item.localPath!!)))
                    }
                }
            }
        }
    }

}

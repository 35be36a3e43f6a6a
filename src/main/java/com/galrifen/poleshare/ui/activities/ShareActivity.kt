/*
 * Turns the files held in MainActivity.selectedFiles into ShareFileModel rows, lists them in a
 * RecyclerView and uploads the first one with FileUploader. The activity is its own adapter
 * listener, and the uploader's listener reports errors and server responses to the user through
 * showMessage dialogs.
 */
package com.galrifen.poleshare.ui.activities

import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.share.core.beans.ShareFileModel
import app.share.core.ui.adapters.ShareFileAdapter
import app.share.core.upload.FileUploader

import com.galrifen.poleshare.R

class ShareActivity : AppCompatActivity(), ShareFileAdapter.Listener {

    /**
     * Backs the adapter directly; it is created as an ArrayList, which is what lets the cast
     * passed to ShareFileAdapter succeed.
     */
    val shareFiles: MutableList<ShareFileModel> = ArrayList()
    var adapter: ShareFileAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share)

        val files = MainActivity.selectedFiles
        Log.e("files", "" + files.size)

        // Each selected file becomes one model with type 1, keeping the selection order.
        files.forEach {
            val shareFileModel = ShareFileModel()
            shareFileModel.file = it
            shareFileModel.type = 1
            shareFiles.add(shareFileModel)
        }

        val recyclerView: RecyclerView = findViewById(R.id.recycler_view)
        val linearLayoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = linearLayoutManager
        adapter = ShareFileAdapter(this, shareFiles as ArrayList<ShareFileModel>, this)
        recyclerView.adapter = adapter

        val fileUploader = FileUploader()
        // Only index 0 is uploaded; with no selected files this call throws
        // IndexOutOfBoundsException.
        fileUploader.upload(shareFiles[0].file, this, "", false)
        fileUploader.listener = object : FileUploader.Listener {
            override fun onStart() {

            }

            override fun onError() {
                showMessage(this@ShareActivity, "Error")
            }

            override fun onProgress(status: Long, uploadedBytes: Long) {

            }

            override fun onFinish() {

            }

            override fun onResponse(responses: String) {
                showMessage(this@ShareActivity, responses)
            }
        }
    }


    companion object {
        @JvmStatic
        fun showMessage(activity: ShareActivity, message: String) {
            val builder = AlertDialog.Builder(activity)
            builder.setMessage(message)
            builder.setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
            builder.show()
        }

    }
}

/*
 * Shows the end-of-transfer summary. onCreate reads the side flag and the size text from the
 * intent, and init fills the texts for the sending or receiving side and wires the buttons. A
 * click then closes the whole task, opens the received files for the latest history entry, or
 * simply finishes, depending on the button and the side.
 */
package com.ralrovo.phoneswitch.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.galrifen.poleshare.R
import com.galrifen.poleshare.databinding.ActivityTransferCompleteBinding
import com.evdadex.share.Helper.DataShare
import engine.app.adshandler.AHandler

class TransferCompleteActivity : BaseActivity(), View.OnClickListener {
    private var _binding: ActivityTransferCompleteBinding? = null
    private val binding get() = _binding!!
    private var isSender: Boolean = false
    private var totalFileSize: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityTransferCompleteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // When the extra is missing, the page defaults to the sender side and shows the sent
        // texts.
        isSender = intent.getBooleanExtra("IS_SENDER", true)
        // When this extra is absent, the string template in init appends the text "null" after the
        // detail label.
        totalFileSize = intent.getStringExtra("TOTAL_FILE_SIZE")
        init()
        AHandler.getInstance()
            .showFullAds(this, true)
    }

    private fun init() {
        if (isSender) {
            binding.txtFileTransferStatus?.text = resources.getString(com.evdadex.R.string.file_sent)
            binding.txtTransferDetail?.text =
                resources.getString(com.evdadex.R.string.file_transfer_data) + " $totalFileSize"
        } else {
            binding.txtFileTransferStatus?.text = resources.getString(com.evdadex.R.string.file_received)
            binding.txtTransferDetail?.text =
                resources.getString(com.evdadex.R.string.file_receive_data) + " $totalFileSize"
            // Only the receiving side relabels the home button. This matches onClick, where on
            // that side the button opens the received-files list instead of just finishing.
            binding.txtHome?.text = resources.getString(com.evdadex.R.string.received_files)
        }
        binding.nativeAdsbanner?.addView(
            AHandler.getInstance().getBannerRectangle(this, "transfer")
        )
        binding.txtExitApp?.setOnClickListener(this)
        binding.txtHome?.setOnClickListener(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        // Home finishes the page and is still passed to super, whose result is returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.txt_exit_app) {
            // Closes this activity and every activity below it in the same task.
            finishAffinity()
        } else if (v?.id == R.id.txt_home) {
            if (!isSender) {
                // The most recent history key tells ReceivedFilesActivity which received batch to
                // show; it travels as the "key" extra.
                val lastKey = DataShare.getInstance(this).getLastHistoryKey()
                startActivity(
                    Intent(
                        this@TransferCompleteActivity, ReceivedFilesActivity::class.java
                    ).putExtra("key", lastKey)
                )
                finish()
            } else {
                finish()
            }
        } else if (v?.id == android.R.id.home) {
            finish()
        }
    }

}

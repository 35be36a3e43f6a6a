/*
 * Displays the code, link, QR image and expiry countdown for one shared link, and lets the user
 * share the link text or copy the code. onCreate parses the "response" extra as a JSON array, uses
 * only its first ShareLinkData, fills the views, starts a CountDownTimer and renders the link into
 * a QR bitmap. The share button and the copy actions later read back what those views show.
 * timerActive is written by the timer callbacks and read in onDestroy to decide whether to cancel.
 */
package com.galrifen.poleshare.ui.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import app.share.core.beans.ShareLinkData
import app.share.core.ui.base.BaseActivity

import butterknife.ButterKnife

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.galrifen.poleshare.R

import kotlinx.android.synthetic.main.activity_share_details.*

import qr.generator.encoder.QrEncoder
import util.time.DateUtils

import java.util.EnumMap

class ShareDetailsActivity : BaseActivity(), View.OnClickListener {


    /**
     * Becomes true on the first tick and false when the countdown ends; onDestroy cancels the
     * timer only while it is true.
     */
    var timerActive: Boolean = false
    var countDownTimer: CountDownTimer? = null
    var shareLink: String = ""
    /**
     * Selects how shareLink is built: when true the link is used as received, otherwise the code
     * is appended to it.
     */
    var fromMyLinks: Boolean = false
    var copyButton: ImageView? = null
    var clipboardManager: ClipboardManager? = null
    var clipData: ClipData? = null

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.img_copy_code -> {
                copyCode()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_details)
        ButterKnife.bind(this)

        val linearLayout = findViewById<LinearLayout>(R.id.adsbanner)
        linearLayout.addView(createBannerView())

        setToolbarTitle(getString(R.string.share))


        clipboardManager =
            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager


        val imgQRCode = findViewById<ImageView>(R.id.imgQRCode)
        val rlShare = findViewById<RelativeLayout>(R.id.tv_share)
        val txtCode = findViewById<TextView>(R.id.txtCode)
        val txtExpireTime = findViewById<TextView>(R.id.txt_expire_time)
        // Both extras are read unchecked, so the activity must be started with an extras bundle or
        // these lines throw.
        val data = intent.extras!!.getString("response")

        fromMyLinks = intent.extras!!.getBoolean("from_my_links")

        copyButton = findViewById(R.id.img_copy_code)
        copyButton!!.setOnClickListener(this)

        val type = object : TypeToken<ArrayList<ShareLinkData>>() {}.type

        // A null or empty response, or an empty array, leaves shareLinkData null; then no views
        // are filled and sharing only shows a toast.
        val shareLinkData: ShareLinkData? =
            Gson().fromJson<ArrayList<ShareLinkData>>(data, type)?.getOrNull(0)


        if (shareLinkData != null) {
            txtCode.text = shareLinkData.code

            // expiresIn is a numeric string taken as milliseconds, so a non-numeric value throws
            // NumberFormatException here. The countdown ticks every 1000 ms and rewrites the label
            // with the time left.
            if (!TextUtils.isEmpty(shareLinkData.expiresIn)) {
                txtExpireTime.text = DateUtils.formatTime(shareLinkData.expiresIn!!.toLong())
                countDownTimer = object : CountDownTimer(shareLinkData.expiresIn!!.toLong(), 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        timerActive = true
                        txtExpireTime.text = DateUtils.formatTime(millisUntilFinished)
                    }

                    override fun onFinish() {
                        timerActive = false
                        txtExpireTime.text = "0 sec"

                    }

                }.start()
            }

            // For example link L and code C give L/C unless the screen was opened from the user's
            // own links.
            shareLink = if (fromMyLinks)
                shareLinkData.link!!
            else shareLinkData.link + "/" + shareLinkData.code

            // The encoder's dimension, 400 here, is used below as both the width and the height
            // requested from the writer.
            val qrgEncoder =
                QrEncoder(shareLink, null, "TEXT_TYPE", 400)
            qrgEncoder.colorBlack = Color.BLACK
            qrgEncoder.colorWhite = Color.WHITE

            var bitmap: Bitmap? = null
            if (qrgEncoder.isValid) {
                try {
                    val result: BitMatrix
                    val contents = qrgEncoder.contents
                    // UTF-8 is only requested when the text has characters beyond Latin-1
                    var charset: String? = null
                    run {
                        for (indexA in 0 until contents.length) {
                            if (contents[indexA] > 0xFF.toChar()) {
                                charset = "UTF-8"
                                break
                            }
                        }
                    }
                    // Without hints the writer uses its default character set, so hints are only
                    // built when UTF-8 was chosen above.
                    val hints: EnumMap<EncodeHintType, Any>?
                    if (charset != null) {
                        hints = EnumMap(EncodeHintType::class.java)
                        hints[EncodeHintType.CHARACTER_SET] = charset
                    } else {
                        hints = null
                    }
                    result = MultiFormatWriter().encode(
                        qrgEncoder.contents, qrgEncoder.format,
                        qrgEncoder.dimension, qrgEncoder.dimension, hints
                    )
                    val width = result.width
                    val height = result.height
                    // Pixels are stored row by row: with a width of 400 the module at x 3, y 2
                    // lands at index 2*400+3 = 803.
                    val pixels = IntArray(width * height)
                    var offset = 0
                    for (y in 0 until height) {
                        offset = y * width
                        for (x in 0 until width) {
                            pixels[offset + x] =
                                if (result[x, y]) qrgEncoder.colorBlack else qrgEncoder.colorWhite
                        }
                    }
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    // setPixels copies the whole array with a stride equal to the width, matching
                    // the row layout built above.
                    bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            // bitmap stays null if the encoder reports invalid contents or encoding throws, which
            // leaves the image view empty.
            imgQRCode.setImageBitmap(bitmap)
        }


        rlShare.setOnClickListener(View.OnClickListener {
            try {
                if (shareLinkData != null) {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        getString(R.string.app_name)
                    )


                    // The expiry part is read from the label at click time, so it carries whatever
                    // the countdown last displayed.
                    val shareMessage =
                        getString(R.string.click_link_to_download) + "\n\n" + shareLink + "\n\n" +
                                getString(R.string.expires_in) + " " + txtExpireTime.text.toString() + "\n\n" +
                                getString(R.string.code_text) + " " + txtCode.text.toString()


                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                    startActivity(
                        Intent.createChooser(
                            shareIntent,
                            getString(R.string.share_link)
                        )
                    )
                } else {
                    // Reached when no link data was parsed.
                    Toast.makeText(
                        this@ShareDetailsActivity,
                        getString(R.string.share_link_not_available),
                        Toast.LENGTH_SHORT
                    ).show()
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }
        })

        // Long-pressing the code copies it like the copy icon; returning true consumes the event
        // so no normal click follows.
        txtCode.setOnLongClickListener {
            copyCode()
            return@setOnLongClickListener true
        }
    }

    /**
     * A timer that is still running is cancelled before teardown so its callbacks stop writing to
     * this activity's views.
     */
    override fun onDestroy() {
        if (countDownTimer != null) {
            if (timerActive) {
                countDownTimer!!.cancel()
            }
        }
        super.onDestroy()
    }

    fun copyCode() {
        // Copies whatever the code label currently shows, under the clip label "text";
        // clipboardManager is set in onCreate, so this must not run before it.
        clipData = ClipData.newPlainText("text", txtCode.text.toString())
        clipboardManager!!.setPrimaryClip(clipData!!)
        Toast.makeText(this, getString(R.string.code_copied), Toast.LENGTH_SHORT).show()
    }
}

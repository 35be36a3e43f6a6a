/*
 * Wires two views of ShareDetailsActivity's layout by hand: the back icon finishes the activity,
 * and tapping the QR image opens a fullscreen translucent dialog showing the same bitmap. Both
 * listeners debounce repeated taps. unbind detaches them and clears every reference, so it may be
 * called only once.
 */
package com.galrifen.poleshare.ui.activities

import android.app.Dialog
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

import com.galrifen.poleshare.R

import kotlinx.android.synthetic.main.activity_share_details.*

class ShareDetailsActivity_ViewBinding(target: ShareDetailsActivity, view: View) : Unbinder {
    var target: ShareDetailsActivity? = null

    var imgBackView: View? = null

    var imgQRCodeView: View? = null

    init {
        this.target = target

        var boundView: View
        // findRequiredView throws if the id is absent from the view; the description string only
        // feeds that error message.
        boundView = Utils.findRequiredView(view, R.id.img_back, "method 'onBackClicked'")
        imgBackView = boundView
        boundView.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.finish()
            }
        })
        boundView = Utils.findRequiredView(view, R.id.imgQRCode, "method 'onQRImgClicked'")
        imgQRCodeView = boundView
        boundView.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {

                val mDialog = Dialog(target, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
                val vg = target.findViewById<View>(android.R.id.content) as ViewGroup
                val layoutInflater = LayoutInflater.from(mDialog.getContext())
                // vg only supplies layout parameters for the inflated view; it is not attached
                // because attachToRoot is false.
                val view = layoutInflater.inflate(R.layout.dialog_qr_code, vg, false)
                val qrImg = view.findViewById<ImageView>(R.id.imgQR)
                val img: ImageView = target.imgQRCode
                val drawable: Drawable? = img.getDrawable()
                // The QR image must already hold a BitmapDrawable; if no bitmap was set, the cast
                // throws.
                val bitmap = (drawable as BitmapDrawable).getBitmap()
                qrImg.setImageBitmap(bitmap)
                mDialog.setContentView(view)
                mDialog.show()
            }
        })
    }

    override fun unbind() {
        // A second call finds target null and throws.
        if ((target == null)) throw IllegalStateException("Bindings already cleared.")
        target = null

        imgBackView!!.setOnClickListener(null)
        imgBackView = null
        imgQRCodeView!!.setOnClickListener(null)
        imgQRCodeView = null
    }
}

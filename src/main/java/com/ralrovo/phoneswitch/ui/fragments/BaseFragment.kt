/*
 * Base class for fragments hosted in a BaseActivity. Navigation and the storage permission check
 * go to the host activity by casting it. A sharing status is copied from DataHelper. One progress
 * dialog at a time is kept in mProgressDialog: showing a new one first dismisses the old one.
 */
package com.ralrovo.phoneswitch.ui.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import com.ralrovo.phoneswitch.ui.activities.BaseActivity
import com.ralrovo.phoneswitch.util.DataHelper
import com.galrifen.poleshare.R

abstract class BaseFragment : Fragment() {

    var status = 0

    var isReceivedDeletion = false

    private var mProgressDialog: Dialog? = null

    /**
     * Every helper that casts activity throws if the fragment is detached or its host is not a
     * BaseActivity.
     */
    fun replaceFragment(fragment: Fragment) {
        (activity as BaseActivity).replaceFragment(fragment)
    }

    fun addFragment(fragment: Fragment) {
        (activity as BaseActivity).addFragment(fragment)
    }

    fun removeTopFragment() {
        (activity as BaseActivity).removeTopFragment(this)
    }

    fun getStatus() {
        // When DataHelper holds no value, status keeps what it had, 0 at first.
        DataHelper.sharingStatus.value?.let {
            status = it
        }
    }

    open fun showProgressDialog() {
        showProgressDialog(null)
    }

    open fun showProgressDialog(onCancelListener: DialogInterface.OnCancelListener?) {
        try {
            if (mProgressDialog != null) {
                mProgressDialog!!.dismiss()
            }
        } catch (ignore: Exception) {
        }
        try {
            // requireContext throws while detached; the catch below only prints it, and the old
            // dismissed dialog stays referenced.
            mProgressDialog = Dialog(requireContext(), R.style.TransDialog)
            mProgressDialog?.setContentView(R.layout.progress_dialog)
            mProgressDialog?.setCancelable(false)
            if (onCancelListener != null) {
                // Releasing the back key cancels through the given listener
                mProgressDialog?.setOnKeyListener({ _, keyCode, event ->
                    if (event.action == KeyEvent.ACTION_UP) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            onCancelListener.onCancel(mProgressDialog)
                        }
                    }
                    // Returning true consumes every key, so setCancelable(false) plus this
                    // listener leave the back key as the only way out.
                    true
                })
            }
            mProgressDialog?.show()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun hideProgressDialog() {
        try {
            if (mProgressDialog != null) {
                if (mProgressDialog!!.isShowing) {
                    mProgressDialog!!.dismiss()
                }
            }
        } catch (ignore: Exception) {
        }
    }

    fun checkStoragePermission(): Boolean {
        return (activity as BaseActivity).checkStoragePermission()
    }
}

/*
 * Two no-argument callbacks that signal granted permissions, with a separate one for sending.
 */
package com.ralrovo.phoneswitch.ui.interfaces

interface OnPermissionListener {

    fun onPermissionGranted()

    fun onSendPermissionGranted()
}

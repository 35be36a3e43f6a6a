/*
 * Click listener that dismisses the Dialog passed to its constructor, whatever view was clicked.
 */
package com.galrifen.poleshare.ui.activities

import android.app.Dialog
import android.view.View

class DismissOnClickListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()
    }
}

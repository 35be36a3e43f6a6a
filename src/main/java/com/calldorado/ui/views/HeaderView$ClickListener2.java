/*
 * Click listener whose handler takes no action for any clicked view.
 */
package com.calldorado.ui.views;

import android.view.View;

public class HeaderView$ClickListener2 implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}

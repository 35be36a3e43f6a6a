/*
 * Click listener whose empty onClick leaves every click without effect.
 */
package com.calldorado.ui.views;

import android.view.View;

public class HeaderView$ClickListener4 implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}

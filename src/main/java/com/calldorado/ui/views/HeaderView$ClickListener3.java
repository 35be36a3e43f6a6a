package com.calldorado.ui.views;

import android.view.View;

public class HeaderView$ClickListener3 implements View.OnClickListener {

    /**
     * Unlike ClickListener1, nothing is read first; every click ends in the exception.
     */
    @Override
    public void onClick(View v) {
        // Always fails with a NullPointerException
        throw null;
    }
}

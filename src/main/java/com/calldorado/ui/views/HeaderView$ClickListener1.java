/*
 * Click handler that reads a static HeaderView field and then throws on each click.
 */
package com.calldorado.ui.views;

import android.view.View;

public class HeaderView$ClickListener1 implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        int value = HeaderView.b;
        // Always fails with a NullPointerException
        throw null;
    }
}

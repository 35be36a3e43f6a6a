/*
 * Wires two views of a TransferHistoryActivity. Clicking txt_clear opens a confirmation dialog,
 * and clicking img_back finishes the activity. The Clear button goes to a
 * ClearHistoryClickListener built with the activity. The cancel button goes to the shared
 * CancelClickListener.INSTANCE. unbind may run only once: it clears target and removes both click
 * listeners.
 */
package com.galrifen.poleshare.ui.activities;

import android.view.View;

import butterknife.Unbinder;

import com.galrifen.poleshare.R;

import i.b.k.l_2;

import l.b.b_2;
import l.b.c_2;

public final class TransferHistoryActivity_ViewBinding implements Unbinder {

    public TransferHistoryActivity target;
    public View txtClearView;
    public View imgBackView;

    public TransferHistoryActivity_ViewBinding(TransferHistoryActivity target, View source) {
        this.target = target;

        View view;
        view = c_2.a(source, R.id.txt_clear, "method 'onClearButtonClicked'");
        txtClearView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View clicked) {
                /* ask for confirmation before clearing the transfer history */
                l_2.a builder = new l_2.a(target);
                // Built with cancelable off, so the confirmation is answered through the Clear or
                // cancel button.
                builder.setCancelable(false);
                builder.setTitle(target.getString(R.string.clear_history));
                builder.setMessage(target.getString(R.string.clear_history_message));
                // The listener is given the activity itself, captured when this binding was
                // created.
                builder.setPositiveButton(target.getString(R.string.Clear), new ClearHistoryClickListener(target));
                builder.setNegativeButton(target.getString(R.string.cancel), CancelClickListener.INSTANCE);
                builder.show();
            }
        });
        view = c_2.a(source, R.id.img_back, "method 'onBackClicked'");
        imgBackView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View clicked) {
                target.finish();
            }
        });
    }

    @Override
    public void unbind() {
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            // Removing the listeners stops the views from holding callbacks that still capture the
            // activity.
            txtClearView.setOnClickListener(null);
            txtClearView = null;
            imgBackView.setOnClickListener(null);
            imgBackView = null;
        }
    }
}

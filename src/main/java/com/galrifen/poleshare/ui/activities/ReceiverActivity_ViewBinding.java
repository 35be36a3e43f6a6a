/*
 * Binds three views of ReceiverActivity: a download button that checks the entered code before
 * fetching, a share control that starts a barcode scan, and a back image that finishes the
 * activity. Each listener is debounced. unbind clears all three listeners and references and
 * throws on a second call.
 */
package com.galrifen.poleshare.ui.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.zxing.integration.android.IntentIntegrator;
import com.galrifen.poleshare.R;

public final class ReceiverActivity_ViewBinding implements Unbinder {
   public ReceiverActivity target;
   public View downloadView;
   public View shareView;
   public View backView;

   public ReceiverActivity_ViewBinding(final ReceiverActivity target, View source) {
      this.target = target;
      View view = Utils.findRequiredView(source, R.id.img_download, "method \'onDownloadClick\'");
      this.downloadView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            ReceiverActivity activity = target;
            // Reads the activity's field at click time, so the field must already be bound when
            // the first click arrives.
            EditText codeField = activity.downCodeField;
            // Empty input gets one error and fewer than six characters another. For example,
            // "AB12C" has length 5 and is rejected without a fetch, while any six or more
            // characters are passed on.
            if(codeField.getText().toString().length() == 0) {
               codeField.setError(activity.getString(R.string.enter_download_code));
            } else if(codeField.getText().toString().length() < 6) {
               codeField.setError(activity.getString(R.string.wrong_download_code));
            } else {
               // The false flag is handed unchanged to fetchFileData.
               activity.fetchFileData(codeField.getText().toString(), false);
            }
         }
      });
      view = Utils.findRequiredView(source, R.id.tv_share, "method \'onShareButtonClick\'");
      this.shareView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            // Starts a ZXing scan; its result returns through the target activity's
            // onActivityResult.
            new IntentIntegrator(target).initiateScan();
         }
      });
      view = Utils.findRequiredView(source, R.id.img_back, "method \'onBackClicked\'");
      this.backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.finish();
         }
      });
   }

   public void unbind() {
      ReceiverActivity boundTarget = this.target;
      if(boundTarget == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         this.downloadView.setOnClickListener(null);
         this.downloadView = null;
         this.shareView.setOnClickListener(null);
         this.shareView = null;
         this.backView.setOnClickListener(null);
         this.backView = null;
      }
   }
}

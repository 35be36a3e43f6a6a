/*
 * Binds MyLinksActivity's back image so that a debounced click finishes the activity directly,
 * without going through onBackPressed. unbind clears the listener and both references and throws
 * if called a second time.
 */
package com.galrifen.poleshare.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrifen.poleshare.R;

public final class MyLinksActivity_ViewBinding implements Unbinder {
   public MyLinksActivity target;
   public View backView;

   public MyLinksActivity_ViewBinding(final MyLinksActivity target, View source) {
      this.target = target;
      // Fails fast if the layout has no img_back; the string only names the target in the error
      // message.
      View view = Utils.findRequiredView(source, R.id.img_back, "method \'onBackClicked\'");
      this.backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.finish();
         }
      });
   }

   public void unbind() {
      MyLinksActivity boundTarget = this.target;
      if(boundTarget == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         this.backView.setOnClickListener(null);
         this.backView = null;
      }
   }
}

/*
 * Wires the back image in MainActivity's layout to the activity's back handling through a
 * debounced click listener. unbind removes that listener and drops both references. unbind may be
 * called only once; a second call throws.
 */
package com.galrifen.poleshare.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrifen.poleshare.R;

public final class MainActivity_ViewBinding implements Unbinder {
   public MainActivity target;
   public View backView;

   public MainActivity_ViewBinding(final MainActivity target, View source) {
      this.target = target;
      // findRequiredView throws if img_back is absent from the layout; the string only labels that
      // error.
      View view = Utils.findRequiredView(source, R.id.img_back, "method \'onBackClicked\'");
      this.backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onBackPressed();
         }
      });
   }

   public void unbind() {
      MainActivity boundTarget = this.target;
      if(boundTarget == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         this.backView.setOnClickListener(null);
         this.backView = null;
      }
   }
}

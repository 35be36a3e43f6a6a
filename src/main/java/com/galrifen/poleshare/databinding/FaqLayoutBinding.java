/*
 * Wraps the FAQ screen layout: a RelativeLayout root with a WebView, a Material toolbar, a
 * ProgressBar, a TextView and a bottom RelativeLayout beneath it. inflate loads
 * R.layout.faq_layout and forwards the root to bind. bind fetches those five views by id, in
 * order, and passes them to the private constructor. The first one not found makes bind throw a
 * NullPointerException naming its resource, so code holding an instance can use every field
 * without null checks.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.galrifen.poleshare.R;

public final class FaqLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomView;

  /**
   * Typed as WebView, so the layout's faq_webView view must be a WebView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WebView faqWebView;

  /**
   * MaterialToolbar comes from the Material Components library; the layout's mToolbar view must be
   * that class or a subclass of it.
   */
  @NonNull
  public final MaterialToolbar mToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtSendData;

  private FaqLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bottomView,
      @NonNull WebView faqWebView, @NonNull MaterialToolbar mToolbar,
      @NonNull ProgressBar progressBar, @NonNull TextView txtSendData) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.faqWebView = faqWebView;
    this.mToolbar = mToolbar;
    this.progressBar = progressBar;
    this.txtSendData = txtSendData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to build the root's LayoutParams; attachToRoot stays false, so
    // faq_layout's own root is returned for bind.
    View root = inflater.inflate(R.layout.faq_layout, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException at addView,
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A break out of this block skips the return and reports the id set just before it. For
    // example, a missing progressBar is named even if txt_send_data is also absent.
    missingId: {
      id = R.id.bottom_view;
      RelativeLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.faq_webView;
      WebView faqWebView = ViewBindings.findChildViewById(rootView, id);
      if (faqWebView == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      MaterialToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txt_send_data;
      TextView txtSendData = ViewBindings.findChildViewById(rootView, id);
      if (txtSendData == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view. The cast then needs faq_layout's root to
      // be a RelativeLayout.
      return new FaqLayoutBinding((RelativeLayout) rootView, bottomView, faqWebView, mToolbar,
          progressBar, txtSendData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

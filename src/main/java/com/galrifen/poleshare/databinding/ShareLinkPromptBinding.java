/*
 * Wraps the inflated share_link_prompt layout, exposing its root FrameLayout and four required
 * children: a header, an image, a message and the share action text. inflate builds the tree and
 * always passes it to bind, which looks the four ids up in order and throws on the first one
 * missing. Once constructed, every field is non-null and fixed to that tree.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.poleshare.R;

public final class ShareLinkPromptBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView promptHeader;

  @NonNull
  public final ImageView promptImage;

  @NonNull
  public final TextView promptMassage;

  @NonNull
  public final TextView shareNow;

  /**
   * Private, so only bind, after its null checks, can create an instance.
   */
  private ShareLinkPromptBinding(@NonNull FrameLayout rootView, @NonNull TextView promptHeader,
      @NonNull ImageView promptImage, @NonNull TextView promptMassage,
      @NonNull TextView shareNow) {
    this.rootView = rootView;
    this.promptHeader = promptHeader;
    this.promptImage = promptImage;
    this.promptMassage = promptMassage;
    this.shareNow = shareNow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareLinkPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareLinkPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's root as the return value for bind; the parent only shapes layout
    // params, and attachment happens below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.share_link_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareLinkPromptBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before every lookup, so a break leaves it naming the first view not found.
    // Example: with prompt_header and prompt_image present but prompt_massage absent, id is
    // R.id.prompt_massage.
    missingId: {
      id = R.id.prompt_header;
      TextView promptHeader = ViewBindings.findChildViewById(rootView, id);
      if (promptHeader == null) {
        break missingId;
      }

      id = R.id.prompt_image;
      ImageView promptImage = ViewBindings.findChildViewById(rootView, id);
      if (promptImage == null) {
        break missingId;
      }

      id = R.id.prompt_massage;
      TextView promptMassage = ViewBindings.findChildViewById(rootView, id);
      if (promptMassage == null) {
        break missingId;
      }

      id = R.id.share_now;
      TextView shareNow = ViewBindings.findChildViewById(rootView, id);
      if (shareNow == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type passed to bind fails with
      // ClassCastException.
      return new ShareLinkPromptBinding((FrameLayout) rootView, promptHeader, promptImage,
          promptMassage, shareNow);
    }
    // getResourceName converts the numeric id into its package:type/entry name for a readable
    // failure message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

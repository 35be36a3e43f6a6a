/*
 * Binds the three views of the audio preview layout that callers use: the banner container, the
 * play button and the toolbar. It holds them as fields next to the root RelativeLayout. inflate
 * builds the layout and passes it to bind, which looks up each view by id and throws if any one is
 * missing.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.poleshare.R;

public final class ActivityAudioPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adsbanner;

  @NonNull
  public final ImageView recordingPlayerPlay;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAudioPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adsbanner, @NonNull ImageView recordingPlayerPlay,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adsbanner = adsbanner;
    this.recordingPlayerPlay = recordingPlayerPlay;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply only the layout parameters. The
    // root is added to the parent afterwards, only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_audio_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id looked up. After a break out of this block, the exception below names
    // exactly the view that was not found.
    missingId: {
      id = R.id.adsbanner;
      LinearLayout adsbanner = ViewBindings.findChildViewById(rootView, id);
      if (adsbanner == null) {
        break missingId;
      }

      id = R.id.recording_player_play;
      ImageView recordingPlayerPlay = ViewBindings.findChildViewById(rootView, id);
      if (recordingPlayerPlay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a RelativeLayout.
      return new ActivityAudioPreviewBinding((RelativeLayout) rootView, adsbanner,
          recordingPlayerPlay, toolbar);
    }
    // getResourceName gives the full resource name of the missing id, with its package, type and
    // entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

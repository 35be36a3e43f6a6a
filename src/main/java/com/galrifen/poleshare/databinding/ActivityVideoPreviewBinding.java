/*
 * Gives the video preview screen's eleven views, the player, media controls, seek bar, toolbar and
 * banner ad areas, as non-null typed fields. inflate creates the layout and forwards its root to
 * bind, and bind can also wrap an existing root. bind looks up each id beneath the root in a fixed
 * order and returns a holder only when all are found. Otherwise it throws NullPointerException
 * with the first missing id's name.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrovo.phoneswitch.customviews.CustomFullScreenVideoLayout;
import com.galrifen.poleshare.R;

/**
 * Only bind calls the private constructor, so a returned instance has every field set.
 */
public final class ActivityVideoPreviewBinding implements ViewBinding {
  /**
   * This is the view given to bind, kept as RelativeLayout so getRoot can return that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutMediaActions;

  @NonNull
  public final RelativeLayout layoutPlayer;

  @NonNull
  public final ImageView recordingNext;

  @NonNull
  public final ImageView recordingPlayerPlay;

  @NonNull
  public final SeekBar recordingPlayerSeek;

  @NonNull
  public final ImageView recordingPrevious;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout videoBannerAds;

  @NonNull
  public final LinearLayout videoBannerAdsLay;

  @NonNull
  public final RelativeLayout videoControlsView;

  /**
   * This field is declared as the custom layout class, so the view under videoview must be of that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final CustomFullScreenVideoLayout videoview;

  private ActivityVideoPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutMediaActions, @NonNull RelativeLayout layoutPlayer,
      @NonNull ImageView recordingNext, @NonNull ImageView recordingPlayerPlay,
      @NonNull SeekBar recordingPlayerSeek, @NonNull ImageView recordingPrevious,
      @NonNull Toolbar toolbar, @NonNull LinearLayout videoBannerAds,
      @NonNull LinearLayout videoBannerAdsLay, @NonNull RelativeLayout videoControlsView,
      @NonNull CustomFullScreenVideoLayout videoview) {
    this.rootView = rootView;
    this.layoutMediaActions = layoutMediaActions;
    this.layoutPlayer = layoutPlayer;
    this.recordingNext = recordingNext;
    this.recordingPlayerPlay = recordingPlayerPlay;
    this.recordingPlayerSeek = recordingPlayerSeek;
    this.recordingPrevious = recordingPrevious;
    this.toolbar = toolbar;
    this.videoBannerAds = videoBannerAds;
    this.videoBannerAdsLay = videoBannerAdsLay;
    this.videoControlsView = videoControlsView;
    this.videoview = videoview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching happens below when requested.
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPreviewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    // id changes before every lookup, so the error path sees the id that failed. If
    // recording_player_seek is absent, four earlier lookups pass and the message names
    // recording_player_seek.
    missingId: {
      id = R.id.layout_media_actions;
      RelativeLayout layoutMediaActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutMediaActions == null) {
        break missingId;
      }

      id = R.id.layout_player;
      RelativeLayout layoutPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayer == null) {
        break missingId;
      }

      id = R.id.recording_next;
      ImageView recordingNext = ViewBindings.findChildViewById(rootView, id);
      if (recordingNext == null) {
        break missingId;
      }

      id = R.id.recording_player_play;
      ImageView recordingPlayerPlay = ViewBindings.findChildViewById(rootView, id);
      if (recordingPlayerPlay == null) {
        break missingId;
      }

      id = R.id.recording_player_seek;
      // The returned view takes the declared type. A view under this id that is not a SeekBar
      // fails the assignment with ClassCastException.
      SeekBar recordingPlayerSeek = ViewBindings.findChildViewById(rootView, id);
      if (recordingPlayerSeek == null) {
        break missingId;
      }

      id = R.id.recording_previous;
      ImageView recordingPrevious = ViewBindings.findChildViewById(rootView, id);
      if (recordingPrevious == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.video_banner_ads;
      LinearLayout videoBannerAds = ViewBindings.findChildViewById(rootView, id);
      if (videoBannerAds == null) {
        break missingId;
      }

      id = R.id.video_banner_ads_lay;
      LinearLayout videoBannerAdsLay = ViewBindings.findChildViewById(rootView, id);
      if (videoBannerAdsLay == null) {
        break missingId;
      }

      id = R.id.videoControlsView;
      RelativeLayout videoControlsView = ViewBindings.findChildViewById(rootView, id);
      if (videoControlsView == null) {
        break missingId;
      }

      id = R.id.videoview;
      // As with the other lookups, a view of another class under videoview throws
      // ClassCastException here, not a missing-view error.
      CustomFullScreenVideoLayout videoview = ViewBindings.findChildViewById(rootView, id);
      if (videoview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all eleven
      // lookups have passed.
      return new ActivityVideoPreviewBinding((RelativeLayout) rootView, layoutMediaActions,
          layoutPlayer, recordingNext, recordingPlayerPlay, recordingPlayerSeek, recordingPrevious,
          toolbar, videoBannerAds, videoBannerAdsLay, videoControlsView, videoview);
    }
    // getResourceName turns the integer id into its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

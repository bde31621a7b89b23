/*
 * Wraps a layout whose root view is itself a PlayerView, so getRoot and playerView return the same
 * object. Callers either use inflate to build the layout and optionally add it to a parent, or
 * pass an already inflated view to bind, which only casts it.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ui.PlayerView;
import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudFragmentVideoPlayerBinding {
  @NonNull
  private final PlayerView rootView;

  @NonNull
  public final PlayerView playerView;

  private CloudFragmentVideoPlayerBinding(@NonNull PlayerView rootView,
      @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @NonNull
  public PlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudFragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudFragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout params. Adding happens
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.cloud_fragment_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudFragmentVideoPlayerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the player itself, so no child lookup is done. A root of any other type fails
    // this cast with ClassCastException.
    PlayerView playerView = (PlayerView) rootView;

    return new CloudFragmentVideoPlayerBinding((PlayerView) rootView, playerView);
  }
}

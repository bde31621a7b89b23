/*
 * Binds VideoPlayerFragment's simpleExoPlayerView field to the player_view view, failing if that
 * view is missing or is not a SimpleExoPlayerView.
 */
package com.meltarix.portal.android.onlinestorage.imageviewer.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.meltarix.portal.android.onlinestorage.module.R;

public class VideoPlayerFragment_ViewBinding implements Unbinder {
  private VideoPlayerFragment target;

  public VideoPlayerFragment_ViewBinding(VideoPlayerFragment target, View source) {
    this.target = target;

    target.simpleExoPlayerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'simpleExoPlayerView'", SimpleExoPlayerView.class);
  }

  @Override
  public void unbind() {
    VideoPlayerFragment target = this.target;
    // target is cleared and the field is nulled on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleExoPlayerView = null;
  }
}

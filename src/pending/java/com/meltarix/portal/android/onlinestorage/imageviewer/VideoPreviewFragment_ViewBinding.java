/*
 * ButterKnife binding for VideoPreviewFragment that looks up the four views by id, assigns them to
 * its fields, and attaches debouncing click listeners that call onClickBackground and onClickPlay.
 * unbind reverses all of this exactly once, nulling the fields and removing both listeners.
 */
package com.meltarix.portal.android.onlinestorage.imageviewer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltarix.portal.android.onlinestorage.module.R;

public class VideoPreviewFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind detectable.
   */
  private VideoPreviewFragment target;

  /**
   * Keeps the image_preview view so unbind can detach its click listener.
   */
  private View view2131493171;

  /**
   * Keeps the play_arrow view for the same reason.
   */
  private View view2131493301;

  public VideoPreviewFragment_ViewBinding(final VideoPreviewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.image_preview, "field 'imagePreview' and method 'onClickBackground'");
    target.imagePreview = Utils.castView(view, R.id.image_preview, "field 'imagePreview'", ImageView.class);
    view2131493171 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not start
    // playback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBackground();
      }
    });
    view = Utils.findRequiredView(source, R.id.play_arrow, "field 'playArrowImageView' and method 'onClickPlay'");
    target.playArrowImageView = Utils.castView(view, R.id.play_arrow, "field 'playArrowImageView'", ImageView.class);
    view2131493301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickPlay();
      }
    });
    // These two views have no click handler, so they are assigned without keeping a separate
    // reference.
    target.videoFrame = Utils.findRequiredViewAsType(source, R.id.exo_container, "field 'videoFrame'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    VideoPreviewFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagePreview = null;
    target.playArrowImageView = null;
    target.videoFrame = null;
    target.progressBar = null;

    // Removing the listeners stops the views from holding references back to the fragment through
    // the anonymous classes.
    view2131493171.setOnClickListener(null);
    view2131493171 = null;
    view2131493301.setOnClickListener(null);
    view2131493301 = null;
  }
}

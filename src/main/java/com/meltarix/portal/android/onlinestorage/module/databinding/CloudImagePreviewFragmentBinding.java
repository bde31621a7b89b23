/*
 * Binds the image preview layout: a FrameLayout root holding a zoomable PhotoView and a
 * description text. inflate builds the view tree and passes it to bind. bind finds the image first
 * and the text second. It returns a binding only when both lookups succeed, and otherwise throws
 * with the name of the first missing id.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudImagePreviewFragmentBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as PhotoView, so the layout must declare image_preview with that class. Otherwise the
   * typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PhotoView imagePreview;

  @NonNull
  public final TextView mediaDescription;

  private CloudImagePreviewFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView imagePreview, @NonNull TextView mediaDescription) {
    this.rootView = rootView;
    this.imagePreview = imagePreview;
    this.mediaDescription = mediaDescription;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudImagePreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudImagePreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only contributes layout params. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.cloud_image_preview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudImagePreviewFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If both children are missing, the block is left here with id set to R.id.image_preview, so
      // the message names the image rather than the text.
      id = R.id.image_preview;
      PhotoView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.media_description;
      TextView mediaDescription = ViewBindings.findChildViewById(rootView, id);
      if (mediaDescription == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after both lookups
      // succeeded.
      return new CloudImagePreviewFragmentBinding((FrameLayout) rootView, imagePreview,
          mediaDescription);
    }
    // id holds the resource of the view whose lookup returned null. It is turned into its full
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

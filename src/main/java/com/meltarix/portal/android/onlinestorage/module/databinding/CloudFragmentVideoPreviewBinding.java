/*
 * Binds the video preview layout: a FrameLayout root holding a container, a preview image, a
 * loading spinner and a description text. inflate builds the view tree and passes it to bind. bind
 * looks up each child by id in a fixed order. It either returns a binding that holds all four
 * children or throws an exception naming the first id it could not find, so the final fields are
 * set only from a complete lookup.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudFragmentVideoPreviewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout exoContainer;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final TextView mediaDescription;

  private CloudFragmentVideoPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout exoContainer, @NonNull ImageView imagePreview,
      @NonNull ProgressBar loadingSpinner, @NonNull TextView mediaDescription) {
    this.rootView = rootView;
    this.exoContainer = exoContainer;
    this.imagePreview = imagePreview;
    this.loadingSpinner = loadingSpinner;
    this.mediaDescription = mediaDescription;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudFragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudFragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created unattached so that bind runs on the root before any optional addView.
    View root = inflater.inflate(R.layout.cloud_fragment_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudFragmentVideoPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order decides which id is reported. If image_preview and media_description are
    // both absent, the block is left with id still holding R.id.image_preview, so that name
    // appears in the message.
    missingId: {
      id = R.id.exo_container;
      FrameLayout exoContainer = ViewBindings.findChildViewById(rootView, id);
      if (exoContainer == null) {
        break missingId;
      }

      id = R.id.image_preview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.media_description;
      TextView mediaDescription = ViewBindings.findChildViewById(rootView, id);
      if (mediaDescription == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Any other root type throws ClassCastException here, after
      // all four children were found.
      return new CloudFragmentVideoPreviewBinding((FrameLayout) rootView, exoContainer,
          imagePreview, loadingSpinner, mediaDescription);
    }
    // Reached only through a break. id holds the resource of the missing view and is turned into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the five child views of the attachment_item_view layout, whose root is
 * a ConstraintLayout. Callers either inflate the layout, optionally attaching it to a parent, or
 * bind a view tree that already exists; both paths end in bind. bind returns a binding only when
 * every child is present and otherwise throws a NullPointerException naming the missing resource
 * id. The layout must therefore keep the same ids and view types that this class looks up.
 */
package com.meltarix.portal.mailview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mailview.R;

public final class AttachmentItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView fileNameTextView;

  @NonNull
  public final MaterialTextView fileSizeTextView;

  @NonNull
  public final ImageButton saveToCloudImageButton;

  @NonNull
  public final ImageButton saveToFileImageButton;

  @NonNull
  public final ImageView thumbIconImageView;

  private AttachmentItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView fileNameTextView, @NonNull MaterialTextView fileSizeTextView,
      @NonNull ImageButton saveToCloudImageButton, @NonNull ImageButton saveToFileImageButton,
      @NonNull ImageView thumbIconImageView) {
    this.rootView = rootView;
    this.fileNameTextView = fileNameTextView;
    this.fileSizeTextView = fileSizeTextView;
    this.saveToCloudImageButton = saveToCloudImageButton;
    this.saveToFileImageButton = saveToFileImageButton;
    this.thumbIconImageView = thumbIconImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root gets no layout params resolved against
    // a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be built for that container. Attaching is
    // always false here, because with true the inflater would return the parent, and bind must
    // receive the root itself.
    View root = inflater.inflate(R.layout.attachment_item_view, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; a null parent with true throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentItemViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      id = R.id.fileNameTextView;
      MaterialTextView fileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTextView == null) {
        break missingId;
      }

      id = R.id.fileSizeTextView;
      MaterialTextView fileSizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeTextView == null) {
        break missingId;
      }

      id = R.id.saveToCloudImageButton;
      ImageButton saveToCloudImageButton = ViewBindings.findChildViewById(rootView, id);
      if (saveToCloudImageButton == null) {
        break missingId;
      }

      id = R.id.saveToFileImageButton;
      ImageButton saveToFileImageButton = ViewBindings.findChildViewById(rootView, id);
      if (saveToFileImageButton == null) {
        break missingId;
      }

      id = R.id.thumbIconImageView;
      ImageView thumbIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (thumbIconImageView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException even after all five children were found.
      return new AttachmentItemViewBinding((ConstraintLayout) rootView, fileNameTextView,
          fileSizeTextView, saveToCloudImageButton, saveToFileImageButton, thumbIconImageView);
    }
    // id still holds the last id tried, which is the one whose lookup returned null. For example,
    // if only saveToFileImageButton is absent, the first three lookups pass and the name of
    // R.id.saveToFileImageButton is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

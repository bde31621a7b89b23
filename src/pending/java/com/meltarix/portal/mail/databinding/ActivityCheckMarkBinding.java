/*
 * Connects the check mark layout to typed fields. Its ConstraintLayout root holds an image, a
 * loading group with its own image and progress bar, a result group, and a title and subtitle
 * text. inflate builds the tree and passes it to bind, which resolves the seven children in field
 * order and stops at the first one that is absent. The root is exposed twice, through getRoot and
 * as checkMarkConstraintLayout.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class ActivityCheckMarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout checkMarkConstraintLayout;

  @NonNull
  public final ImageView checkMarkImageView;

  /**
   * Group is a ConstraintLayout helper that sets the visibility of the views it references
   * together; it is found by ID like any other child.
   */
  @NonNull
  public final Group checkMarkLoadingGroup;

  @NonNull
  public final ImageView checkMarkLoadingImageView;

  @NonNull
  public final ProgressBar checkMarkLoadingProgressBar;

  @NonNull
  public final Group checkMarkResultGroup;

  @NonNull
  public final TextView checkMarkSubTitleTextView;

  @NonNull
  public final TextView checkMarkTitleTextView;

  private ActivityCheckMarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout checkMarkConstraintLayout, @NonNull ImageView checkMarkImageView,
      @NonNull Group checkMarkLoadingGroup, @NonNull ImageView checkMarkLoadingImageView,
      @NonNull ProgressBar checkMarkLoadingProgressBar, @NonNull Group checkMarkResultGroup,
      @NonNull TextView checkMarkSubTitleTextView, @NonNull TextView checkMarkTitleTextView) {
    this.rootView = rootView;
    this.checkMarkConstraintLayout = checkMarkConstraintLayout;
    this.checkMarkImageView = checkMarkImageView;
    this.checkMarkLoadingGroup = checkMarkLoadingGroup;
    this.checkMarkLoadingImageView = checkMarkLoadingImageView;
    this.checkMarkLoadingProgressBar = checkMarkLoadingProgressBar;
    this.checkMarkResultGroup = checkMarkResultGroup;
    this.checkMarkSubTitleTextView = checkMarkSubTitleTextView;
    this.checkMarkTitleTextView = checkMarkTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that attachToParent can be applied separately; if it is
    // true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.activity_check_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckMarkBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast first, with no check and no update to id, because findChildViewById
      // searches only below rootView. A root that is not a ConstraintLayout throws
      // ClassCastException before any lookup runs.
      ConstraintLayout checkMarkConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.checkMarkImageView;
      ImageView checkMarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkMarkImageView == null) {
        break missingId;
      }

      id = R.id.checkMarkLoadingGroup;
      // Both Group lookups use the same null check as the plain views, so a layout without a group
      // fails to bind.
      Group checkMarkLoadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkMarkLoadingGroup == null) {
        break missingId;
      }

      id = R.id.checkMarkLoadingImageView;
      ImageView checkMarkLoadingImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkMarkLoadingImageView == null) {
        break missingId;
      }

      id = R.id.checkMarkLoadingProgressBar;
      ProgressBar checkMarkLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (checkMarkLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.checkMarkResultGroup;
      Group checkMarkResultGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkMarkResultGroup == null) {
        break missingId;
      }

      id = R.id.checkMarkSubTitleTextView;
      TextView checkMarkSubTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkMarkSubTitleTextView == null) {
        break missingId;
      }

      id = R.id.checkMarkTitleTextView;
      TextView checkMarkTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkMarkTitleTextView == null) {
        break missingId;
      }

      // rootView is passed alongside checkMarkConstraintLayout, so these two fields always hold
      // the same reference.
      return new ActivityCheckMarkBinding((ConstraintLayout) rootView, checkMarkConstraintLayout,
          checkMarkImageView, checkMarkLoadingGroup, checkMarkLoadingImageView,
          checkMarkLoadingProgressBar, checkMarkResultGroup, checkMarkSubTitleTextView,
          checkMarkTitleTextView);
    }
    // Example: if the progress bar is missing, the image and both earlier lookups succeed, and id
    // holds R.id.checkMarkLoadingProgressBar at the break. getResourceName turns it into
    // package:type/entry form ending in id/checkMarkLoadingProgressBar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

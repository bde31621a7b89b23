/*
 * Inflates one layout and binds it to typed fields. The root is a ConstraintLayout, and a button,
 * a divider, an image, a text view and a Barrier are found by id beneath it. Both inflate
 * overloads end in bind, and bind is the only caller of the private constructor. bind either
 * resolves every required view or throws, so a built instance never holds a null field.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;

public final class MailListEmptyFolderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton emptyFolderButton;

  @NonNull
  public final View emptyFolderDivider;

  @NonNull
  public final ImageView emptyFolderImage;

  @NonNull
  public final MaterialTextView emptyFolderText;

  /**
   * A Barrier is a ConstraintLayout helper, but it is still a View with an id, so bind looks it up
   * and requires it like any other child.
   */
  @NonNull
  public final Barrier horizontalBarrier;

  private MailListEmptyFolderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton emptyFolderButton, @NonNull View emptyFolderDivider,
      @NonNull ImageView emptyFolderImage, @NonNull MaterialTextView emptyFolderText,
      @NonNull Barrier horizontalBarrier) {
    this.rootView = rootView;
    this.emptyFolderButton = emptyFolderButton;
    this.emptyFolderDivider = emptyFolderDivider;
    this.emptyFolderImage = emptyFolderImage;
    this.emptyFolderText = emptyFolderText;
    this.horizontalBarrier = horizontalBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailListEmptyFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not turned into LayoutParams, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailListEmptyFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the inflated root rather than the parent. A
    // non-null parent still supplies LayoutParams, and attaching, when asked for, is done by
    // addView below.
    View root = inflater.inflate(R.layout.mail_list_empty_folder_item, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, because this call is made on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailListEmptyFolderItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order, so only the earliest absent view is reported. For example, if
    // both empty_folder_divider and empty_folder_text are missing, the block exits at the divider
    // and the message names only that id.
    missingId: {
      id = R.id.empty_folder_button;
      MaterialButton emptyFolderButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyFolderButton == null) {
        break missingId;
      }

      id = R.id.empty_folder_divider;
      View emptyFolderDivider = ViewBindings.findChildViewById(rootView, id);
      if (emptyFolderDivider == null) {
        break missingId;
      }

      id = R.id.empty_folder_image;
      ImageView emptyFolderImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyFolderImage == null) {
        break missingId;
      }

      id = R.id.empty_folder_text;
      MaterialTextView emptyFolderText = ViewBindings.findChildViewById(rootView, id);
      if (emptyFolderText == null) {
        break missingId;
      }

      id = R.id.horizontalBarrier;
      Barrier horizontalBarrier = ViewBindings.findChildViewById(rootView, id);
      if (horizontalBarrier == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed. A root of another type throws
      // ClassCastException here, not the missing-view exception.
      return new MailListEmptyFolderItemBinding((ConstraintLayout) rootView, emptyFolderButton,
          emptyFolderDivider, emptyFolderImage, emptyFolderText, horizontalBarrier);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

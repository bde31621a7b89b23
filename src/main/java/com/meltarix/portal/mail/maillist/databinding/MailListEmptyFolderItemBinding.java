/*
 * Inflates the empty-folder list item and holds typed references to its five child views, with the
 * layout's own ConstraintLayout as root. Both inflate overloads build the view tree without
 * attaching it, attach it afterwards only when asked, and then pass the new root to bind. bind
 * looks each child up by id in a fixed order and throws on the first one it cannot find, so a
 * returned binding never holds a null view.
 */
package com.meltarix.portal.mail.maillist.databinding;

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
import com.meltarix.portal.mail.maillist.R;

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
    // A null parent means no parent layout params are applied to the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailListEmptyFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build layout params for the root from parent
    // without adding it, which keeps attaching a separate, optional step.
    View root = inflater.inflate(R.layout.mail_list_empty_folder_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly; a
    // null parent here throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailListEmptyFolderItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the error names the first missing view.
    int id;
    // A break skips the constructor and reaches the throw with id naming the lookup that failed;
    // if the button is found but the divider is not, the message names empty_folder_divider.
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

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new MailListEmptyFolderItemBinding((ConstraintLayout) rootView, emptyFolderButton,
          emptyFolderDivider, emptyFolderImage, emptyFolderText, horizontalBarrier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the five views of the cloud_dialog_resource_name layout, rooted in a
 * ConstraintLayout. These are an image button, a button, a text view, and a TextInputEditText
 * inside a TextInputLayout. Both inflate overloads create the tree and delegate to bind. bind
 * resolves every child by id, reports the first absent one through an exception, and otherwise
 * returns a fully populated binding.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudDialogResourceNameBinding implements ViewBinding {
  /**
   * Root of the tree, handed out by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton foldernameBtnClose;

  @NonNull
  public final Button foldernameDialogConfirm;

  @NonNull
  public final TextView foldernameDialogTitle;

  @NonNull
  public final TextInputLayout foldernameEdittextContainer;

  @NonNull
  public final TextInputEditText foldernameTextfield;

  /**
   * Private; bind is the only caller and passes it views already checked for null.
   */
  private CloudDialogResourceNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton foldernameBtnClose, @NonNull Button foldernameDialogConfirm,
      @NonNull TextView foldernameDialogTitle,
      @NonNull TextInputLayout foldernameEdittextContainer,
      @NonNull TextInputEditText foldernameTextfield) {
    this.rootView = rootView;
    this.foldernameBtnClose = foldernameBtnClose;
    this.foldernameDialogConfirm = foldernameDialogConfirm;
    this.foldernameDialogTitle = foldernameDialogTitle;
    this.foldernameEdittextContainer = foldernameEdittextContainer;
    this.foldernameTextfield = foldernameTextfield;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDialogResourceNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and no container-specific layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDialogResourceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here. attachToRoot is false so
    // the call returns the layout root itself, which bind needs.
    View root = inflater.inflate(R.layout.cloud_dialog_resource_name, parent, false);
    // Callers that request attachment must pass a non-null parent, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDialogResourceNameBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in a fixed order and each one updates id first. A null result breaks out with id
    // still pointing at the view that failed. Example: with foldername_btn_close and
    // foldername_dialog_confirm found but foldername_dialog_title missing, id ends as
    // R.id.foldername_dialog_title and the remaining two lookups never run.
    missingId: {
      id = R.id.foldername_btn_close;
      ImageButton foldernameBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (foldernameBtnClose == null) {
        break missingId;
      }

      id = R.id.foldername_dialog_confirm;
      Button foldernameDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (foldernameDialogConfirm == null) {
        break missingId;
      }

      id = R.id.foldername_dialog_title;
      TextView foldernameDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (foldernameDialogTitle == null) {
        break missingId;
      }

      id = R.id.foldername_edittext_container;
      TextInputLayout foldernameEdittextContainer = ViewBindings.findChildViewById(rootView, id);
      if (foldernameEdittextContainer == null) {
        break missingId;
      }

      id = R.id.foldername_textfield;
      TextInputEditText foldernameTextfield = ViewBindings.findChildViewById(rootView, id);
      if (foldernameTextfield == null) {
        break missingId;
      }

      // Only reached with all five views found. Casting requires the bound root to be a
      // ConstraintLayout, or a ClassCastException is thrown.
      return new CloudDialogResourceNameBinding((ConstraintLayout) rootView, foldernameBtnClose,
          foldernameDialogConfirm, foldernameDialogTitle, foldernameEdittextContainer,
          foldernameTextfield);
    }
    // Reports the missing view by its full resource name rather than its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

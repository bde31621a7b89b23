/*
 * Binds the cloud_transfer_item layout: it inflates the layout or takes an already inflated root,
 * looks up ten required child views by id, and holds them as final fields next to the LinearLayout
 * root. Both inflate overloads end in bind, and bind is the only caller of the private
 * constructor, so every instance has all of its views set. If any lookup misses, binding stops and
 * a NullPointerException names the resource of the missing id.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudTransferItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonCancel;

  @NonNull
  public final LinearLayout ctrError;

  @NonNull
  public final LinearLayout ctrPaused;

  @NonNull
  public final TextView error;

  @NonNull
  public final ImageView fileEntryIcon;

  @NonNull
  public final TextView fileEntryName;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView target;

  @NonNull
  public final TextView username;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it just stores the
   * references it is given.
   */
  private CloudTransferItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView buttonCancel,
      @NonNull LinearLayout ctrError, @NonNull LinearLayout ctrPaused, @NonNull TextView error,
      @NonNull ImageView fileEntryIcon, @NonNull TextView fileEntryName,
      @NonNull ProgressBar progress, @NonNull TextView progressText, @NonNull TextView target,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.ctrError = ctrError;
    this.ctrPaused = ctrPaused;
    this.error = error;
    this.fileEntryIcon = fileEntryIcon;
    this.fileEntryName = fileEntryName;
    this.progress = progress;
    this.progressText = progressText;
    this.target = target;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudTransferItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no container to be resolved against, and
    // the root stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudTransferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching is always
    // false here and is done by addView below instead, so bind receives the inflated root rather
    // than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.cloud_transfer_item, parent, false);
    // Precondition: attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudTransferItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and id is updated before each one. For example, if both
      // ctr_error and error are absent, the exception names ctr_error.
      id = R.id.button_cancel;
      ImageView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.ctr_error;
      LinearLayout ctrError = ViewBindings.findChildViewById(rootView, id);
      if (ctrError == null) {
        break missingId;
      }

      id = R.id.ctr_paused;
      LinearLayout ctrPaused = ViewBindings.findChildViewById(rootView, id);
      if (ctrPaused == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.file_entry_icon;
      ImageView fileEntryIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileEntryIcon == null) {
        break missingId;
      }

      id = R.id.file_entry_name;
      TextView fileEntryName = ViewBindings.findChildViewById(rootView, id);
      if (fileEntryName == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.target;
      TextView target = ViewBindings.findChildViewById(rootView, id);
      if (target == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CloudTransferItemBinding((LinearLayout) rootView, buttonCancel, ctrError,
          ctrPaused, error, fileEntryIcon, fileEntryName, progress, progressText, target,
          username);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

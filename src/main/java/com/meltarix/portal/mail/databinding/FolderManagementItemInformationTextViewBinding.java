/*
 * Binds the folder information layout, a ConstraintLayout holding four MaterialTextView children,
 * to typed final fields. Every inflate path goes through bind. bind finds each child by ID in the
 * order expire days, name, subfolders, sync text. It stops at the first one absent and reports it
 * by resource name in a NullPointerException.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;

public final class FolderManagementItemInformationTextViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView folderExpireDays;

  @NonNull
  public final MaterialTextView foldername;

  @NonNull
  public final MaterialTextView subfolders;

  @NonNull
  public final MaterialTextView syncText;

  private FolderManagementItemInformationTextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView folderExpireDays, @NonNull MaterialTextView foldername,
      @NonNull MaterialTextView subfolders, @NonNull MaterialTextView syncText) {
    this.rootView = rootView;
    this.folderExpireDays = folderExpireDays;
    this.foldername = foldername;
    this.subfolders = subfolders;
    this.syncText = syncText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderManagementItemInformationTextViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, so whatever code
    // adds it to a parent later has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderManagementItemInformationTextViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.folder_management_item_information_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderManagementItemInformationTextViewBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.folder_expire_days;
      // findChildViewById searches only below the root, never the root itself. If the root is not
      // a ViewGroup, this first lookup returns null and bind throws for folder_expire_days.
      MaterialTextView folderExpireDays = ViewBindings.findChildViewById(rootView, id);
      if (folderExpireDays == null) {
        break missingId;
      }

      id = R.id.foldername;
      MaterialTextView foldername = ViewBindings.findChildViewById(rootView, id);
      if (foldername == null) {
        break missingId;
      }

      id = R.id.subfolders;
      MaterialTextView subfolders = ViewBindings.findChildViewById(rootView, id);
      if (subfolders == null) {
        break missingId;
      }

      id = R.id.sync_text;
      MaterialTextView syncText = ViewBindings.findChildViewById(rootView, id);
      if (syncText == null) {
        break missingId;
      }

      // Reaching this line means all four lookups returned non-null. The cast still throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FolderManagementItemInformationTextViewBinding((ConstraintLayout) rootView,
          folderExpireDays, foldername, subfolders, syncText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the cloud_row_base_file_list layout, a file-list row, in typed final fields so callers can
 * reach its views without repeated id lookups. Either inflate overload inflates the layout and
 * passes the root to bind. bind casts the root to ConstraintLayout, looks up ten child views by id
 * in a fixed order, and builds the instance only when every one is found. If a child is missing,
 * it throws a NullPointerException that names that id.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudRowBaseFileListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView fileEntryIcon;

  @NonNull
  public final TextView fileEntryInfo;

  @NonNull
  public final TextView fileEntryName;

  @NonNull
  public final ImageView fileInfectedStatus;

  @NonNull
  public final ImageView fileShareStatus;

  /**
   * Guideline is looked up like any other child, so if it is absent from the layout, bind throws
   * as well.
   */
  @NonNull
  public final Guideline guideNormalContentStart;

  @NonNull
  public final ImageView moreVert;

  @NonNull
  public final View selectedCellBackground;

  @NonNull
  public final ImageView selectionCheckbox;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private CloudRowBaseFileListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull View divider,
      @NonNull ImageView fileEntryIcon, @NonNull TextView fileEntryInfo,
      @NonNull TextView fileEntryName, @NonNull ImageView fileInfectedStatus,
      @NonNull ImageView fileShareStatus, @NonNull Guideline guideNormalContentStart,
      @NonNull ImageView moreVert, @NonNull View selectedCellBackground,
      @NonNull ImageView selectionCheckbox) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.divider = divider;
    this.fileEntryIcon = fileEntryIcon;
    this.fileEntryInfo = fileEntryInfo;
    this.fileEntryName = fileEntryName;
    this.fileInfectedStatus = fileInfectedStatus;
    this.fileShareStatus = fileShareStatus;
    this.guideNormalContentStart = guideNormalContentStart;
    this.moreVert = moreVert;
    this.selectedCellBackground = selectedCellBackground;
    this.selectionCheckbox = selectionCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot resolve the root's XML layout_* attributes against a
   * container, so they are not applied.
   */
  @NonNull
  public static CloudRowBaseFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudRowBaseFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it supplies layout parameters, and attaching
    // is done by hand below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.cloud_row_base_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated root goes through the same checks as a view bound directly.
    return bind(root);
  }

  @NonNull
  public static CloudRowBaseFileListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // A cast, not a lookup: a root of any other type throws ClassCastException before any child
      // is searched for.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      // Lookups run in this order. If both file_entry_info and more_vert are absent, id still
      // holds file_entry_info when the first break happens, so only that one is named.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.file_entry_icon;
      ImageView fileEntryIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileEntryIcon == null) {
        break missingId;
      }

      id = R.id.file_entry_info;
      TextView fileEntryInfo = ViewBindings.findChildViewById(rootView, id);
      if (fileEntryInfo == null) {
        break missingId;
      }

      id = R.id.file_entry_name;
      TextView fileEntryName = ViewBindings.findChildViewById(rootView, id);
      if (fileEntryName == null) {
        break missingId;
      }

      id = R.id.file_infected_status;
      ImageView fileInfectedStatus = ViewBindings.findChildViewById(rootView, id);
      if (fileInfectedStatus == null) {
        break missingId;
      }

      id = R.id.file_share_status;
      ImageView fileShareStatus = ViewBindings.findChildViewById(rootView, id);
      if (fileShareStatus == null) {
        break missingId;
      }

      id = R.id.guide_normal_content_start;
      Guideline guideNormalContentStart = ViewBindings.findChildViewById(rootView, id);
      if (guideNormalContentStart == null) {
        break missingId;
      }

      id = R.id.more_vert;
      ImageView moreVert = ViewBindings.findChildViewById(rootView, id);
      if (moreVert == null) {
        break missingId;
      }

      id = R.id.selected_cell_background;
      View selectedCellBackground = ViewBindings.findChildViewById(rootView, id);
      if (selectedCellBackground == null) {
        break missingId;
      }

      id = R.id.selection_checkbox;
      ImageView selectionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selectionCheckbox == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null.
      return new CloudRowBaseFileListBinding((ConstraintLayout) rootView, contentContainer, divider,
          fileEntryIcon, fileEntryInfo, fileEntryName, fileInfectedStatus, fileShareStatus,
          guideNormalContentStart, moreVert, selectedCellBackground, selectionCheckbox);
    }
    // getResourceName turns the numeric id held in id into its package:type/entry text. The
    // resulting message reads "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

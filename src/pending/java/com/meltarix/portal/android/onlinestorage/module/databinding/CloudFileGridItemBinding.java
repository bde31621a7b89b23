/*
 * Binds the cloud_file_grid_item layout, whose SquareRelativeLayout root holds a file's icon,
 * preview, name, status images, an overflow image and a selection overlay. Both inflate overloads
 * inflate the layout and call bind, which can also take an existing view of that layout. bind
 * resolves ten children in a fixed order and stops at the first absent id with an exception, so
 * later lookups are skipped. The root is cast only when the binding is built, after every child
 * has been found.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.widget.SquareRelativeLayout;

public final class CloudFileGridItemBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final ImageView fileEntryIcon;

  /**
   * FrameLayout looked up separately from fileEntryIcon; both ids must be present.
   */
  @NonNull
  public final FrameLayout fileEntryIconLayout;

  @NonNull
  public final TextView fileEntryName;

  @NonNull
  public final ImageView fileEntryPreview;

  @NonNull
  public final ImageView fileInfectedStatus;

  @NonNull
  public final ImageView fileShareStatus;

  @NonNull
  public final ImageView fileVideoIndicatorIcon;

  @NonNull
  public final ImageView moreVert;

  /**
   * Typed as a plain View, so bind accepts any view class under the selection_overlay id.
   */
  @NonNull
  public final View selectionOverlay;

  @NonNull
  public final ImageView selectionOverlayIcon;

  private CloudFileGridItemBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull ImageView fileEntryIcon, @NonNull FrameLayout fileEntryIconLayout,
      @NonNull TextView fileEntryName, @NonNull ImageView fileEntryPreview,
      @NonNull ImageView fileInfectedStatus, @NonNull ImageView fileShareStatus,
      @NonNull ImageView fileVideoIndicatorIcon, @NonNull ImageView moreVert,
      @NonNull View selectionOverlay, @NonNull ImageView selectionOverlayIcon) {
    this.rootView = rootView;
    this.fileEntryIcon = fileEntryIcon;
    this.fileEntryIconLayout = fileEntryIconLayout;
    this.fileEntryName = fileEntryName;
    this.fileEntryPreview = fileEntryPreview;
    this.fileInfectedStatus = fileInfectedStatus;
    this.fileShareStatus = fileShareStatus;
    this.fileVideoIndicatorIcon = fileVideoIndicatorIcon;
    this.moreVert = moreVert;
    this.selectionOverlay = selectionOverlay;
    this.selectionOverlayIcon = selectionOverlayIcon;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudFileGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudFileGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; attaching happens below, and with
    // attachToParent true it needs a non-null parent.
    View root = inflater.inflate(R.layout.cloud_file_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudFileGridItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id breaks out to the error below.
    int id;
    missingId: {
      id = R.id.file_entry_icon;
      ImageView fileEntryIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileEntryIcon == null) {
        break missingId;
      }

      id = R.id.file_entry_icon_layout;
      FrameLayout fileEntryIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileEntryIconLayout == null) {
        break missingId;
      }

      id = R.id.file_entry_name;
      TextView fileEntryName = ViewBindings.findChildViewById(rootView, id);
      if (fileEntryName == null) {
        break missingId;
      }

      id = R.id.file_entry_preview;
      ImageView fileEntryPreview = ViewBindings.findChildViewById(rootView, id);
      if (fileEntryPreview == null) {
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

      id = R.id.file_video_indicator_icon;
      ImageView fileVideoIndicatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileVideoIndicatorIcon == null) {
        break missingId;
      }

      id = R.id.more_vert;
      ImageView moreVert = ViewBindings.findChildViewById(rootView, id);
      if (moreVert == null) {
        break missingId;
      }

      id = R.id.selection_overlay;
      View selectionOverlay = ViewBindings.findChildViewById(rootView, id);
      if (selectionOverlay == null) {
        break missingId;
      }

      id = R.id.selection_overlay_icon;
      ImageView selectionOverlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectionOverlayIcon == null) {
        break missingId;
      }

      // The root cast happens only here, after all ten lookups, so a root of another type throws
      // ClassCastException only when every child is present.
      return new CloudFileGridItemBinding((SquareRelativeLayout) rootView, fileEntryIcon,
          fileEntryIconLayout, fileEntryName, fileEntryPreview, fileInfectedStatus, fileShareStatus,
          fileVideoIndicatorIcon, moreVert, selectionOverlay, selectionOverlayIcon);
    }
    // Turns the id of the first missing child into its resource name; with moreVert and
    // selectionOverlay both absent, the message names more_vert, since lookups stop there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a drop-down item layout: a ConstraintLayout root holding an arrow image, a leading image
 * and a label. inflate builds the tree and calls bind. bind looks up the three children in the
 * order arrow, image, label. It either returns a binding holding all of them or throws a
 * NullPointerException naming the first id that was not found.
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
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudItemDropDownBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDropdownArrow;

  @NonNull
  public final ImageView ivDropdownImage;

  @NonNull
  public final TextView tvDropdownLabel;

  private CloudItemDropDownBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDropdownArrow, @NonNull ImageView ivDropdownImage,
      @NonNull TextView tvDropdownLabel) {
    this.rootView = rootView;
    this.ivDropdownArrow = ivDropdownArrow;
    this.ivDropdownImage = ivDropdownImage;
    this.tvDropdownLabel = tvDropdownLabel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudItemDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudItemDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that bind runs before any addView. Callers passing
    // attachToParent true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.cloud_item_drop_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudItemDropDownBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order sets the reported id. If the arrow and the label are both absent, the loop
      // breaks here with R.id.iv_dropdown_arrow, and the label is never checked.
      id = R.id.iv_dropdown_arrow;
      ImageView ivDropdownArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropdownArrow == null) {
        break missingId;
      }

      id = R.id.iv_dropdown_image;
      ImageView ivDropdownImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDropdownImage == null) {
        break missingId;
      }

      id = R.id.tv_dropdown_label;
      // Reached only after both images were found, so a missing label reports
      // R.id.tv_dropdown_label.
      TextView tvDropdownLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDropdownLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here.
      return new CloudItemDropDownBinding((ConstraintLayout) rootView, ivDropdownArrow,
          ivDropdownImage, tvDropdownLabel);
    }
    // Only a break reaches this line, and id names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the cloud_dialog_sort_order layout, whose root is a LinearLayout, and exposes the root
 * plus one child LinearLayout found by id. inflate creates the tree and hands it to bind. bind
 * throws if the child is absent, so a returned binding always has both fields set.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudDialogSortOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheetNavigationRoot;

  @NonNull
  public final LinearLayout container;

  private CloudDialogSortOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetNavigationRoot, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.bottomSheetNavigationRoot = bottomSheetNavigationRoot;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDialogSortOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDialogSortOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cloud_dialog_sort_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDialogSortOrderBinding bind(@NonNull View rootView) {
    // Taken by casting the root rather than by lookup, so this field and getRoot return the same
    // object.
    LinearLayout bottomSheetNavigationRoot = (LinearLayout) rootView;

    // The only lookup, so no id variable is needed to track which view failed.
    LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
    if (container == null) {
      // Names the missing view by its full resource name, such as package:id/container.
      String missingId = rootView.getResources().getResourceName(R.id.container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView is cast again here. A root that is not a LinearLayout has already failed at the
    // earlier cast.
    return new CloudDialogSortOrderBinding((LinearLayout) rootView, bottomSheetNavigationRoot,
        container);
  }
}

/*
 * Binds the cloud_fragment_transfer layout, a FrameLayout root holding a TextView and a
 * RecyclerViewEmptySupport list, to final typed fields. inflate creates the layout and passes its
 * root to bind, which finds both children by id and throws, naming the first one missing.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.transfer.ui.RecyclerViewEmptySupport;

public final class CloudFragmentTransferBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyTransferList;

  @NonNull
  public final RecyclerViewEmptySupport transferList;

  private CloudFragmentTransferBinding(@NonNull FrameLayout rootView,
      @NonNull TextView emptyTransferList,
      @NonNull RecyclerViewEmptySupport transferList) {
    this.rootView = rootView;
    this.emptyTransferList = emptyTransferList;
    this.transferList = transferList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudFragmentTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudFragmentTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind gets the layout root. The manual addView requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cloud_fragment_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudFragmentTransferBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Checked first, so if both children are absent the message names empty_transfer_list.
      id = R.id.empty_transfer_list;
      TextView emptyTransferList = ViewBindings.findChildViewById(rootView, id);
      if (emptyTransferList == null) {
        break missingId;
      }

      id = R.id.transfer_list;
      RecyclerViewEmptySupport transferList = ViewBindings.findChildViewById(rootView, id);
      if (transferList == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a FrameLayout throws ClassCastException
      // after both lookups succeed.
      return new CloudFragmentTransferBinding((FrameLayout) rootView, emptyTransferList,
          transferList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

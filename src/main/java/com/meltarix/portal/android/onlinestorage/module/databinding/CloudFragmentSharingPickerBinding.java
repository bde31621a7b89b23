/*
 * Binds the cloud_fragment_sharing_picker layout: a CoordinatorLayout root with a TabLayout, a
 * RecyclerView and a header view whose own views are wrapped in a nested
 * CloudHeaderSharingPickerBinding. Inflating creates the layout and passes its root to bind. bind
 * finds the three children by id, builds the nested binding from the header view, and throws
 * naming the first id it cannot find.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudFragmentSharingPickerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout cloudSharingPickerTabLayout;

  @NonNull
  public final RecyclerView rvAppsList;

  /**
   * Nested binding for the header; the header's views are reached through this object, not through
   * fields of this class.
   */
  @NonNull
  public final CloudHeaderSharingPickerBinding sharingPickerHeader;

  private CloudFragmentSharingPickerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TabLayout cloudSharingPickerTabLayout, @NonNull RecyclerView rvAppsList,
      @NonNull CloudHeaderSharingPickerBinding sharingPickerHeader) {
    this.rootView = rootView;
    this.cloudSharingPickerTabLayout = cloudSharingPickerTabLayout;
    this.rvAppsList = rvAppsList;
    this.sharingPickerHeader = sharingPickerHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudFragmentSharingPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudFragmentSharingPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives layout params suited to parent while returning the
    // layout root that bind expects. attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.cloud_fragment_sharing_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudFragmentSharingPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cloud_sharing_picker_tab_layout;
      TabLayout cloudSharingPickerTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (cloudSharingPickerTabLayout == null) {
        break missingId;
      }

      id = R.id.rv_apps_list;
      RecyclerView rvAppsList = ViewBindings.findChildViewById(rootView, id);
      if (rvAppsList == null) {
        break missingId;
      }

      id = R.id.sharing_picker_header;
      // Looked up as a plain View because only its subviews are exposed, through the nested
      // binding built next.
      View sharingPickerHeader = ViewBindings.findChildViewById(rootView, id);
      if (sharingPickerHeader == null) {
        break missingId;
      }
      // Any exception raised by the nested bind is not caught here and leaves this method
      // unchanged.
      CloudHeaderSharingPickerBinding binding_sharingPickerHeader = CloudHeaderSharingPickerBinding.bind(sharingPickerHeader);

      // The root cast happens only here, so a root that is not a CoordinatorLayout fails with
      // ClassCastException after all lookups succeed.
      return new CloudFragmentSharingPickerBinding((CoordinatorLayout) rootView,
          cloudSharingPickerTabLayout, rvAppsList, binding_sharingPickerHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the cloud_external_share_fragment layout, a CoordinatorLayout root holding share details,
 * a swipe-refresh wrapper with a RecyclerView, a bottom sheet container and a floating action
 * button. Either inflate overload inflates the layout and delegates to bind, which can also wrap a
 * view inflated elsewhere. bind resolves eight children one after another, stops at the first
 * absent id and throws, so any later lookups are skipped. The root also fills containerLayout, so
 * a returned binding has every field non-null.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.widget.ThemedSwipeRefreshLayoutWithEmptyViewFix;

public final class CloudExternalShareFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonShareGotoShares;

  @NonNull
  public final FrameLayout containerBottomsheet;

  /**
   * Same object as rootView; it is taken from the root by a cast, not found by id.
   */
  @NonNull
  public final CoordinatorLayout containerLayout;

  /**
   * A second CoordinatorLayout nested under the root, distinct from containerLayout.
   */
  @NonNull
  public final CoordinatorLayout containerShareContent;

  @NonNull
  public final LinearLayout containerShareDetails;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Found under the platform id android.R.id.list, not an id from the module's own resources.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ThemedSwipeRefreshLayoutWithEmptyViewFix pullRefreshList;

  @NonNull
  public final TextView textviewShareInfo;

  private CloudExternalShareFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonShareGotoShares, @NonNull FrameLayout containerBottomsheet,
      @NonNull CoordinatorLayout containerLayout, @NonNull CoordinatorLayout containerShareContent,
      @NonNull LinearLayout containerShareDetails, @NonNull FloatingActionButton fab,
      @NonNull RecyclerView list,
      @NonNull ThemedSwipeRefreshLayoutWithEmptyViewFix pullRefreshList,
      @NonNull TextView textviewShareInfo) {
    this.rootView = rootView;
    this.buttonShareGotoShares = buttonShareGotoShares;
    this.containerBottomsheet = containerBottomsheet;
    this.containerLayout = containerLayout;
    this.containerShareContent = containerShareContent;
    this.containerShareDetails = containerShareDetails;
    this.fab = fab;
    this.list = list;
    this.pullRefreshList = pullRefreshList;
    this.textviewShareInfo = textviewShareInfo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudExternalShareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudExternalShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params; attaching happens below when attachToParent is true, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.cloud_external_share_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudExternalShareFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id breaks out to the error below.
    int id;
    missingId: {
      id = R.id.button_share_goto_shares;
      Button buttonShareGotoShares = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareGotoShares == null) {
        break missingId;
      }

      id = R.id.container_bottomsheet;
      FrameLayout containerBottomsheet = ViewBindings.findChildViewById(rootView, id);
      if (containerBottomsheet == null) {
        break missingId;
      }

      // This cast runs after the button and bottom sheet lookups, so a root that is not a
      // CoordinatorLayout throws ClassCastException only once those two are found.
      CoordinatorLayout containerLayout = (CoordinatorLayout) rootView;

      id = R.id.container_share_content;
      CoordinatorLayout containerShareContent = ViewBindings.findChildViewById(rootView, id);
      if (containerShareContent == null) {
        break missingId;
      }

      id = R.id.container_share_details;
      LinearLayout containerShareDetails = ViewBindings.findChildViewById(rootView, id);
      if (containerShareDetails == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // Uses the framework's id table, so the error message below would name an android:id
      // resource if this view were missing.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.pull_refresh_list;
      ThemedSwipeRefreshLayoutWithEmptyViewFix pullRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshList == null) {
        break missingId;
      }

      id = R.id.textview_share_info;
      TextView textviewShareInfo = ViewBindings.findChildViewById(rootView, id);
      if (textviewShareInfo == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so none of the nine fields can be null.
      return new CloudExternalShareFragmentBinding((CoordinatorLayout) rootView,
          buttonShareGotoShares, containerBottomsheet, containerLayout, containerShareContent,
          containerShareDetails, fab, list, pullRefreshList, textviewShareInfo);
    }
    // Names the first missing view in lookup order; if both fab and list were absent, only fab
    // would be reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

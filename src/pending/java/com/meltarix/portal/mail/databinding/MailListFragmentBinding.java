/*
 * Inflates a layout with a FrameLayout root and binds ten views from it. Nine are children found
 * by id, among them a RecyclerView, a custom empty view, a swipe-refresh container, a
 * CoordinatorLayout, and a floating action button inside a LinearLayout. The tenth, coordinator,
 * is the root itself and needs no lookup. inflate always ends in bind, which is the only path to
 * the private constructor, so no instance holds a null field.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltarix.portal.mail.R;
import com.meltarix.portal.ui.maillist.oneinbox.CategoriesHeaderLayout;
import com.meltarix.portal.ui.maillist.view.MailListEmptyView;
import com.meltarix.portal.ui.maillist.view.MailSwipeRefreshLayout;

public final class MailListFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adFragment;

  @NonNull
  public final CategoriesHeaderLayout categoriesHeaderLayout;

  /**
   * This is the same object as the private root. bind assigns it from the root directly instead of
   * searching the children.
   */
  @NonNull
  public final FrameLayout coordinator;

  @NonNull
  public final LinearLayout fabContainer;

  @NonNull
  public final MailListEmptyView mailListEmptyView;

  @NonNull
  public final CoordinatorLayout mailListSnackbarContainer;

  @NonNull
  public final RecyclerView mailListView;

  @NonNull
  public final FloatingActionButton newMailButton;

  @NonNull
  public final View shadowBelowCategoriesHeader;

  @NonNull
  public final MailSwipeRefreshLayout swipeContainer;

  private MailListFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adFragment,
      @NonNull CategoriesHeaderLayout categoriesHeaderLayout, @NonNull FrameLayout coordinator,
      @NonNull LinearLayout fabContainer, @NonNull MailListEmptyView mailListEmptyView,
      @NonNull CoordinatorLayout mailListSnackbarContainer, @NonNull RecyclerView mailListView,
      @NonNull FloatingActionButton newMailButton, @NonNull View shadowBelowCategoriesHeader,
      @NonNull MailSwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.adFragment = adFragment;
    this.categoriesHeaderLayout = categoriesHeaderLayout;
    this.coordinator = coordinator;
    this.fabContainer = fabContainer;
    this.mailListEmptyView = mailListEmptyView;
    this.mailListSnackbarContainer = mailListSnackbarContainer;
    this.mailListView = mailListView;
    this.newMailButton = newMailButton;
    this.shadowBelowCategoriesHeader = shadowBelowCategoriesHeader;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that the coordinator field holds.
    return rootView;
  }

  @NonNull
  public static MailListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from one and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated root is returned instead of the parent, while
    // a non-null parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.mail_list_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups follow a fixed order. If both fab_container and swipe_container are missing, the
    // block exits at fab_container and only that id is named.
    missingId: {
      id = R.id.ad_fragment;
      FrameLayout adFragment = ViewBindings.findChildViewById(rootView, id);
      if (adFragment == null) {
        break missingId;
      }

      id = R.id.categories_header_layout;
      CategoriesHeaderLayout categoriesHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoriesHeaderLayout == null) {
        break missingId;
      }

      // The root stands in for coordinator, so it is cast with no lookup and no null check. A root
      // that is not a FrameLayout throws ClassCastException here, after only two lookups have run.
      FrameLayout coordinator = (FrameLayout) rootView;

      id = R.id.fab_container;
      LinearLayout fabContainer = ViewBindings.findChildViewById(rootView, id);
      if (fabContainer == null) {
        break missingId;
      }

      id = R.id.mailListEmptyView;
      MailListEmptyView mailListEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (mailListEmptyView == null) {
        break missingId;
      }

      id = R.id.mail_list_snackbar_container;
      CoordinatorLayout mailListSnackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (mailListSnackbarContainer == null) {
        break missingId;
      }

      id = R.id.mail_list_view;
      RecyclerView mailListView = ViewBindings.findChildViewById(rootView, id);
      if (mailListView == null) {
        break missingId;
      }

      id = R.id.new_mail_button;
      FloatingActionButton newMailButton = ViewBindings.findChildViewById(rootView, id);
      if (newMailButton == null) {
        break missingId;
      }

      id = R.id.shadow_below_categories_header;
      View shadowBelowCategoriesHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowBelowCategoriesHeader == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      MailSwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The second cast of the same root cannot fail at this point, because the earlier cast
      // already succeeded.
      return new MailListFragmentBinding((FrameLayout) rootView, adFragment,
          categoriesHeaderLayout, coordinator, fabContainer, mailListEmptyView,
          mailListSnackbarContainer, mailListView, newMailButton, shadowBelowCategoriesHeader,
          swipeContainer);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

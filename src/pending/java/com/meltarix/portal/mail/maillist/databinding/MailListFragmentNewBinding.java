/*
 * Gives typed, non-null references to the views of the mail list fragment layout, so callers can
 * reach them without looking each one up again. Either inflate variant loads the layout and hands
 * its root to bind. bind looks up each required child by id in a fixed order and builds the
 * binding only when every one is found. Otherwise it throws an exception that names the first id
 * it could not find. All fields are set once in the private constructor and never change after
 * that.
 */
package com.meltarix.portal.mail.maillist.databinding;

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
import com.meltarix.portal.mail.maillist.R;
import com.meltarix.portal.mail.maillist.ui.MailListEmptyView;
import com.meltarix.portal.mail.maillist.ui.MailSwipeRefreshLayout;
import com.meltarix.portal.ui.maillist.oneinbox.CategoriesHeaderLayout;

public final class MailListFragmentNewBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed through getRoot so it satisfies the ViewBinding
   * contract.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adFragment;

  @NonNull
  public final CategoriesHeaderLayout categoriesHeaderLayout;

  /**
   * Not a separate lookup: bind passes the root view itself here, so this field and getRoot return
   * the same object.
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

  private MailListFragmentNewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adFragment, @NonNull CategoriesHeaderLayout categoriesHeaderLayout,
      @NonNull FrameLayout coordinator, @NonNull LinearLayout fabContainer,
      @NonNull MailListEmptyView mailListEmptyView,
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
    return rootView;
  }

  @NonNull
  public static MailListFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailListFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters that suit it, but attachToParent is
    // given as false so the inflater does not add the view. Adding is left to the explicit step
    // below, which keeps the returned root the inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.mail_list_fragment_new, parent, false);
    if (attachToParent) {
      // Calls parent directly, so a caller passing true must also pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailListFragmentNewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. The success path
    // only leaves by returning from inside, so reaching the code after the block always means a
    // view was missing.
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

      // The root is cast, not searched for. A root that is not a FrameLayout fails here with a
      // ClassCastException rather than the missing-view message.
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

      // The same cast root fills both rootView and coordinator.
      return new MailListFragmentNewBinding((FrameLayout) rootView, adFragment,
          categoriesHeaderLayout, coordinator, fabContainer, mailListEmptyView,
          mailListSnackbarContainer, mailListView, newMailButton, shadowBelowCategoriesHeader,
          swipeContainer);
    }
    // Turns the numeric id left in id into its full resource name so the message is readable.
    // Because lookups stop at the first null, only the first missing view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the mail list screen and holds typed references to its main views: the empty state, the
 * message RecyclerView, a swipe refresh container, an item and its swipe-to-dismiss layout, a
 * Compose host and the snackbar container. inflate builds the tree detached, attaches it only on
 * request and then binds it. bind looks the children up by id in a fixed order and throws on the
 * first missing one. The snackbar container is not looked up; it is the root FrameLayout itself.
 */
package com.meltarix.portal.mail.maillist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.android.pcl.ui.PCLItemView;
import com.meltarix.portal.mail.maillist.R;
import com.meltarix.portal.ui.maillist.view.MailListEmptyView;
import com.meltarix.portal.mail.maillist.ui.MailSwipeRefreshLayout;
import com.meltarix.portal.ui.maillist.view.SwipeToDismissLayout;

public final class MailListFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MailListEmptyView mailListEmptyView;

  /**
   * The same object as the root returned by getRoot, so views added here become children of the
   * root FrameLayout.
   */
  @NonNull
  public final FrameLayout mailListSnackbarContainer;

  @NonNull
  public final RecyclerView mailListView;

  @NonNull
  public final PCLItemView pclItem;

  @NonNull
  public final SwipeToDismissLayout pclSwipeLayout;

  @NonNull
  public final ComposeView premiumLookAndFeelDialogComposeView;

  @NonNull
  public final MailSwipeRefreshLayout swipeContainer;

  private MailListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull MailListEmptyView mailListEmptyView,
      @NonNull FrameLayout mailListSnackbarContainer, @NonNull RecyclerView mailListView,
      @NonNull PCLItemView pclItem, @NonNull SwipeToDismissLayout pclSwipeLayout,
      @NonNull ComposeView premiumLookAndFeelDialogComposeView,
      @NonNull MailSwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.mailListEmptyView = mailListEmptyView;
    this.mailListSnackbarContainer = mailListSnackbarContainer;
    this.mailListView = mailListView;
    this.pclItem = pclItem;
    this.pclSwipeLayout = pclSwipeLayout;
    this.premiumLookAndFeelDialogComposeView = premiumLookAndFeelDialogComposeView;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this point parent is used only for layout params; attaching is left to the flag below.
    View root = inflater.inflate(R.layout.mail_list_fragment, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the error names the first missing view.
    int id;
    // A break jumps to the throw with id holding the failed lookup; if the empty view is found but
    // pcl_item is missing, the message names pcl_item.
    missingId: {
      id = R.id.mailListEmptyView;
      MailListEmptyView mailListEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (mailListEmptyView == null) {
        break missingId;
      }

      // Taken from the root by cast instead of a lookup, so it can never be the missing view; a
      // root that is not a FrameLayout throws a ClassCastException here.
      FrameLayout mailListSnackbarContainer = (FrameLayout) rootView;

      id = R.id.mail_list_view;
      RecyclerView mailListView = ViewBindings.findChildViewById(rootView, id);
      if (mailListView == null) {
        break missingId;
      }

      id = R.id.pcl_item;
      PCLItemView pclItem = ViewBindings.findChildViewById(rootView, id);
      if (pclItem == null) {
        break missingId;
      }

      id = R.id.pcl_swipe_layout;
      SwipeToDismissLayout pclSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (pclSwipeLayout == null) {
        break missingId;
      }

      id = R.id.premium_look_and_feel_dialog_compose_view;
      ComposeView premiumLookAndFeelDialogComposeView = ViewBindings.findChildViewById(rootView, id);
      if (premiumLookAndFeelDialogComposeView == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      MailSwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so every field of the binding is non-null.
      return new MailListFragmentBinding((FrameLayout) rootView, mailListEmptyView,
          mailListSnackbarContainer, mailListView, pclItem, pclSwipeLayout,
          premiumLookAndFeelDialogComposeView, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

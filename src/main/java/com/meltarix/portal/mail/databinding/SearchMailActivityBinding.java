/*
 * Gives typed access to the search mail screen's views: two ComposeViews, a fragment container, a
 * LinearLayout and a themed swipe-refresh layout, all held under a CoordinatorLayout root. The
 * inflate overloads create the hierarchy and pass it to bind, which resolves each child by id in
 * field order and throws on the first one missing. hostContainer is taken from the root instead of
 * being looked up, so it and getRoot() return the same object.
 */
package com.meltarix.portal.mail.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.android.ui.ThemedSwipeRefreshLayout;
import com.meltarix.portal.mail.R;

public final class SearchMailActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ComposeView composeAiContextBox;

  @NonNull
  public final ComposeView composeContainerView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  /**
   * Same instance as rootView, so changes made through it, such as to layout params or children,
   * also show through getRoot().
   */
  @NonNull
  public final CoordinatorLayout hostContainer;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final ThemedSwipeRefreshLayout searchSwipeRefresh;

  private SearchMailActivityBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final ComposeView composeAiContextBox,
      @NonNull final ComposeView composeContainerView,
      @NonNull final FragmentContainerView fragmentContainerView,
      @NonNull final CoordinatorLayout hostContainer, @NonNull final LinearLayout linear,
      @NonNull final ThemedSwipeRefreshLayout searchSwipeRefresh) {
    this.rootView = rootView;
    this.composeAiContextBox = composeAiContextBox;
    this.composeContainerView = composeContainerView;
    this.fragmentContainerView = fragmentContainerView;
    this.hostContainer = hostContainer;
    this.linear = linear;
    this.searchSwipeRefresh = searchSwipeRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchMailActivityBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, the inflated root is neither attached anywhere nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchMailActivityBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attach set to false returns the CoordinatorLayout itself; had the inflater
    // attached it, the parent would be returned instead, and the casts in bind could fail.
    final View root = inflater.inflate(R.layout.search_mail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchMailActivityBinding bind(@NonNull final View rootView) {
    @SuppressLint("ResourceType")
    final ComposeView composeAiContextBox = (ComposeView) ViewBindings.findChildViewById(rootView, R.id.compose_ai_context_box);
    if (composeAiContextBox == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.compose_ai_context_box)));
    }
    @SuppressLint("ResourceType") final ComposeView composeContainerView = (ComposeView) ViewBindings.findChildViewById(rootView, R.id.compose_container_view);
    if (composeContainerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.compose_container_view)));
    }
    @SuppressLint("ResourceType") final FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.fragment_container_view);
    if (fragmentContainerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.fragment_container_view)));
    }
    // The root view itself is the host container
    @SuppressLint("ResourceType") final CoordinatorLayout hostContainer = (CoordinatorLayout) rootView;
    // Unlike the hostContainer cast above, this lookup searches rootView's descendants, so a
    // LinearLayout nested at any depth under the id is found.
    @SuppressLint("ResourceType") final LinearLayout linear = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linear);
    if (linear == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.linear)));
    }
    // The view under this id must be a ThemedSwipeRefreshLayout or a subclass of it, otherwise the
    // cast throws ClassCastException.
    @SuppressLint("ResourceType") final ThemedSwipeRefreshLayout searchSwipeRefresh = (ThemedSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.search_swipe_refresh);
    if (searchSwipeRefresh == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.search_swipe_refresh)));
    }

    // rootView is cast again here and passed alongside hostContainer, so both constructor
    // arguments are the same object.
    return new SearchMailActivityBinding((CoordinatorLayout) rootView, composeAiContextBox,
        composeContainerView, fragmentContainerView, hostContainer, linear, searchSwipeRefresh);
  }
}

/*
 * Binds the empty-folder screen: a ConstraintLayout root with two constraint helpers, an animation
 * view, title and subtitle texts, two custom header views and a ComposeView. inflate produces the
 * root and passes it to bind. bind resolves each child by id in a fixed order and stores the
 * results in final public fields. The root is exposed twice, through getRoot and through
 * folderEmptyLayoutRoot. The first missing child aborts binding with an exception that names its
 * resource.
 */
package com.meltarix.portal.mail.maillist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.maillist.R;
import com.meltarix.portal.mail.maillist.view.EmptyFolderHeaderView;
import com.meltarix.portal.mail.maillist.view.ExpireDaysHeaderView;

@SuppressWarnings("javadocreference")
public final class FolderEmptyLayoutBinding implements ViewBinding {
  /**
   * This is the same object as folderEmptyLayoutRoot; both refer to the layout's top
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Group are ConstraintLayout helper views, yet bind still finds them by id and
   * requires them like any visible child.
   */
  @NonNull
  public final Barrier emptyLayoutHeaderBarrier;

  @NonNull
  public final Group emptyViewState;

  @NonNull
  public final LottieAnimationView folderEmptyLayoutImageView;

  /**
   * Not found by id; bind fills it with the root itself, so it is always identical to what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout folderEmptyLayoutRoot;

  @NonNull
  public final MaterialTextView folderEmptyLayoutSubtitleView;

  @NonNull
  public final MaterialTextView folderEmptyLayoutTitleView;

  @NonNull
  public final EmptyFolderHeaderView mailListEmptyFolderLayoutNew;

  @NonNull
  public final ExpireDaysHeaderView mailListExpireDaysLayoutNew;

  /**
   * A ComposeView, so this part of the screen is drawn with Jetpack Compose content set on it, not
   * with child views from the layout.
   */
  @NonNull
  public final ComposeView suggestionsListComposeView;

  private FolderEmptyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier emptyLayoutHeaderBarrier, @NonNull Group emptyViewState,
      @NonNull LottieAnimationView folderEmptyLayoutImageView,
      @NonNull ConstraintLayout folderEmptyLayoutRoot,
      @NonNull MaterialTextView folderEmptyLayoutSubtitleView,
      @NonNull MaterialTextView folderEmptyLayoutTitleView,
      @NonNull EmptyFolderHeaderView mailListEmptyFolderLayoutNew,
      @NonNull ExpireDaysHeaderView mailListExpireDaysLayoutNew,
      @NonNull ComposeView suggestionsListComposeView) {
    this.rootView = rootView;
    this.emptyLayoutHeaderBarrier = emptyLayoutHeaderBarrier;
    this.emptyViewState = emptyViewState;
    this.folderEmptyLayoutImageView = folderEmptyLayoutImageView;
    this.folderEmptyLayoutRoot = folderEmptyLayoutRoot;
    this.folderEmptyLayoutSubtitleView = folderEmptyLayoutSubtitleView;
    this.folderEmptyLayoutTitleView = folderEmptyLayoutTitleView;
    this.mailListEmptyFolderLayoutNew = mailListEmptyFolderLayoutNew;
    this.mailListExpireDaysLayoutNew = mailListExpireDaysLayoutNew;
    this.suggestionsListComposeView = suggestionsListComposeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; adding the root manually keeps root as the ConstraintLayout,
    // and a null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.folder_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderEmptyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each block stores its id before looking the view up, so a break leaves id naming exactly the
    // first child that is absent in this order.
    missingId: {
      id = R.id.empty_layout_header_barrier;
      Barrier emptyLayoutHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayoutHeaderBarrier == null) {
        break missingId;
      }

      id = R.id.emptyViewState;
      Group emptyViewState = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewState == null) {
        break missingId;
      }

      id = R.id.folderEmptyLayoutImageView;
      // findChildViewById returns a generic type, so a view that has this id but another class
      // fails with ClassCastException at this assignment, not with the missing-id error.
      LottieAnimationView folderEmptyLayoutImageView = ViewBindings.findChildViewById(rootView, id);
      if (folderEmptyLayoutImageView == null) {
        break missingId;
      }

      // This cast comes after three successful lookups, so a root that is not a ConstraintLayout
      // shows up as ClassCastException only once those children exist.
      ConstraintLayout folderEmptyLayoutRoot = (ConstraintLayout) rootView;

      id = R.id.folderEmptyLayoutSubtitleView;
      MaterialTextView folderEmptyLayoutSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (folderEmptyLayoutSubtitleView == null) {
        break missingId;
      }

      id = R.id.folderEmptyLayoutTitleView;
      MaterialTextView folderEmptyLayoutTitleView = ViewBindings.findChildViewById(rootView, id);
      if (folderEmptyLayoutTitleView == null) {
        break missingId;
      }

      id = R.id.mail_list_empty_folder_layout_new;
      // The custom header view types must match the views in the layout; a mismatch fails at
      // assignment, as with the animation view.
      EmptyFolderHeaderView mailListEmptyFolderLayoutNew = ViewBindings.findChildViewById(rootView, id);
      if (mailListEmptyFolderLayoutNew == null) {
        break missingId;
      }

      id = R.id.mail_list_expire_days_layout_new;
      ExpireDaysHeaderView mailListExpireDaysLayoutNew = ViewBindings.findChildViewById(rootView, id);
      if (mailListExpireDaysLayoutNew == null) {
        break missingId;
      }

      id = R.id.suggestions_list_compose_view;
      ComposeView suggestionsListComposeView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsListComposeView == null) {
        break missingId;
      }

      // rootView is cast again here; this and folderEmptyLayoutRoot are the same object, passed in
      // two argument positions.
      return new FolderEmptyLayoutBinding((ConstraintLayout) rootView, emptyLayoutHeaderBarrier,
          emptyViewState, folderEmptyLayoutImageView, folderEmptyLayoutRoot,
          folderEmptyLayoutSubtitleView, folderEmptyLayoutTitleView, mailListEmptyFolderLayoutNew,
          mailListExpireDaysLayoutNew, suggestionsListComposeView);
    }
    // For example, if the ComposeView is missing after every other child is found, id is
    // R.id.suggestions_list_compose_view and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the fragment_mail_drawer_folders layout, whose root is a
 * ConstraintLayout. inflate creates the view tree and passes its root to bind, which resolves nine
 * required children by id in a fixed order and hands them to the private constructor. The children
 * are two RecyclerViews, one for folders and one for the smart inbox, plus their titles, buttons,
 * a divider and a Barrier. If any child is missing, bind throws a NullPointerException naming the
 * first missing id, so no partial binding is returned.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;

public final class FragmentMailDrawerFoldersBinding implements ViewBinding {
  /**
   * This field is private and returned by getRoot with the narrower ConstraintLayout type in place
   * of the plain View of the ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView folderNavigationDrawerRecyclerView;

  @NonNull
  public final MaterialTextView foldersTitleTextView;

  @NonNull
  public final MaterialButton foldersVisibilityButton;

  @NonNull
  public final ImageButton manageFoldersImageButton;

  @NonNull
  public final ImageButton refreshFoldersImageButton;

  /**
   * The Barrier is looked up and held like any other view, so removing it from the layout makes
   * bind fail even though it draws nothing itself.
   */
  @NonNull
  public final Barrier smartInboxBarrier;

  @NonNull
  public final View smartInboxDivider;

  @NonNull
  public final RecyclerView smartInboxNavigationDrawerRecyclerView;

  @NonNull
  public final MaterialTextView smartInboxTitleTextView;

  /**
   * The constructor is reachable only from bind, so every argument has passed a null check before
   * it is stored.
   */
  private FragmentMailDrawerFoldersBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView folderNavigationDrawerRecyclerView,
      @NonNull MaterialTextView foldersTitleTextView,
      @NonNull MaterialButton foldersVisibilityButton,
      @NonNull ImageButton manageFoldersImageButton, @NonNull ImageButton refreshFoldersImageButton,
      @NonNull Barrier smartInboxBarrier, @NonNull View smartInboxDivider,
      @NonNull RecyclerView smartInboxNavigationDrawerRecyclerView,
      @NonNull MaterialTextView smartInboxTitleTextView) {
    this.rootView = rootView;
    this.folderNavigationDrawerRecyclerView = folderNavigationDrawerRecyclerView;
    this.foldersTitleTextView = foldersTitleTextView;
    this.foldersVisibilityButton = foldersVisibilityButton;
    this.manageFoldersImageButton = manageFoldersImageButton;
    this.refreshFoldersImageButton = refreshFoldersImageButton;
    this.smartInboxBarrier = smartInboxBarrier;
    this.smartInboxDivider = smartInboxDivider;
    this.smartInboxNavigationDrawerRecyclerView = smartInboxNavigationDrawerRecyclerView;
    this.smartInboxTitleTextView = smartInboxTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMailDrawerFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMailDrawerFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout parameters for the root. attachToRoot set to
    // false keeps the root as the return value, so bind receives the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_mail_drawer_folders, parent, false);
    // A non-null parent is required whenever attachToParent is true, because parent is
    // dereferenced here without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMailDrawerFoldersBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.folderNavigationDrawerRecyclerView;
      // The search covers the root's descendants, not the root itself. Checks run top to bottom,
      // and the first miss ends the block.
      RecyclerView folderNavigationDrawerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (folderNavigationDrawerRecyclerView == null) {
        break missingId;
      }

      id = R.id.foldersTitleTextView;
      MaterialTextView foldersTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (foldersTitleTextView == null) {
        break missingId;
      }

      id = R.id.foldersVisibilityButton;
      MaterialButton foldersVisibilityButton = ViewBindings.findChildViewById(rootView, id);
      if (foldersVisibilityButton == null) {
        break missingId;
      }

      id = R.id.manageFoldersImageButton;
      ImageButton manageFoldersImageButton = ViewBindings.findChildViewById(rootView, id);
      if (manageFoldersImageButton == null) {
        break missingId;
      }

      id = R.id.refreshFoldersImageButton;
      ImageButton refreshFoldersImageButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshFoldersImageButton == null) {
        break missingId;
      }

      // The result is typed as Barrier, so a view with this id of another class fails the
      // assignment with ClassCastException instead of being reported as missing.
      id = R.id.smartInboxBarrier;
      Barrier smartInboxBarrier = ViewBindings.findChildViewById(rootView, id);
      if (smartInboxBarrier == null) {
        break missingId;
      }

      id = R.id.smartInboxDivider;
      View smartInboxDivider = ViewBindings.findChildViewById(rootView, id);
      if (smartInboxDivider == null) {
        break missingId;
      }

      id = R.id.smartInboxNavigationDrawerRecyclerView;
      RecyclerView smartInboxNavigationDrawerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (smartInboxNavigationDrawerRecyclerView == null) {
        break missingId;
      }

      id = R.id.smartInboxTitleTextView;
      MaterialTextView smartInboxTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (smartInboxTitleTextView == null) {
        break missingId;
      }

      // rootView is cast without a type check, so bind must be given the ConstraintLayout root of
      // this layout.
      return new FragmentMailDrawerFoldersBinding((ConstraintLayout) rootView,
          folderNavigationDrawerRecyclerView, foldersTitleTextView, foldersVisibilityButton,
          manageFoldersImageButton, refreshFoldersImageButton, smartInboxBarrier,
          smartInboxDivider, smartInboxNavigationDrawerRecyclerView, smartInboxTitleTextView);
    }
    // id still holds the failing lookup. If smartInboxDivider were absent, the message would be
    // the prefix followed by the package:id/smartInboxDivider resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

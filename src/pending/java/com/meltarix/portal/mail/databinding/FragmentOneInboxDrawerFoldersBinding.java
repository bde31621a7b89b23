/*
 * Holds typed references to the five required children of the fragment_one_inbox_drawer_folders
 * layout, whose root is a ConstraintLayout. The children are a folder RecyclerView, its title, a
 * visibility button, and the manage and refresh buttons. inflate builds the tree and passes its
 * root to bind. bind finds each child by id and either constructs the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;

public final class FragmentOneInboxDrawerFoldersBinding implements ViewBinding {
  /**
   * getRoot returns this as a ConstraintLayout, the same object bind received.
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
   * The constructor is private so bind is the only path in, which ensures every field is non-null.
   */
  private FragmentOneInboxDrawerFoldersBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView folderNavigationDrawerRecyclerView,
      @NonNull MaterialTextView foldersTitleTextView,
      @NonNull MaterialButton foldersVisibilityButton,
      @NonNull ImageButton manageFoldersImageButton,
      @NonNull ImageButton refreshFoldersImageButton) {
    this.rootView = rootView;
    this.folderNavigationDrawerRecyclerView = folderNavigationDrawerRecyclerView;
    this.foldersTitleTextView = foldersTitleTextView;
    this.foldersVisibilityButton = foldersVisibilityButton;
    this.manageFoldersImageButton = manageFoldersImageButton;
    this.refreshFoldersImageButton = refreshFoldersImageButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOneInboxDrawerFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container to produce layout parameters and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOneInboxDrawerFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout root itself. The parent,
    // when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_one_inbox_drawer_folders, parent, false);
    // With attachToParent set to true, a null parent throws NullPointerException on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOneInboxDrawerFoldersBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Only descendants of rootView are searched. A lookup that returns null leaves id set to
      // that view's id and skips straight to the throw after the block.
      id = R.id.folderNavigationDrawerRecyclerView;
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

      // The cast needs the root to be a ConstraintLayout. Binding a different root type fails here
      // with ClassCastException after all five lookups succeed.
      return new FragmentOneInboxDrawerFoldersBinding((ConstraintLayout) rootView,
          folderNavigationDrawerRecyclerView, foldersTitleTextView, foldersVisibilityButton,
          manageFoldersImageButton, refreshFoldersImageButton);
    }
    // For a missing refreshFoldersImageButton, the message would end with its full resource name
    // in package:id/refreshFoldersImageButton form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

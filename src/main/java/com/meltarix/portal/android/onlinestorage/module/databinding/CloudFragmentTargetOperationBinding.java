/*
 * Binds the cloud_fragment_target_operation layout, whose root is a LinearLayout, to eleven typed
 * child views: two FrameLayouts, two ImageViews, two LinearLayouts, two TextViews, a RecyclerView,
 * a ProgressBar and a CoordinatorLayout. inflate creates the layout and gives its root to bind.
 * bind checks the eleven ids in a fixed order and either returns a binding whose fields are all
 * non-null or throws, naming the first missing id. The resulting object only holds references and
 * has no behaviour beyond getRoot.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudFragmentTargetOperationBinding implements ViewBinding {
  /**
   * The layout root; no other field of this class refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout accountPicker;

  @NonNull
  public final ImageView btnCreateFolder;

  @NonNull
  public final LinearLayout btnCreateFolderContainer;

  @NonNull
  public final ImageView btnFolderUp;

  @NonNull
  public final TextView currentPathTextView;

  @NonNull
  public final TextView currentPathTextViewPrefix;

  @NonNull
  public final FrameLayout insertListFrag;

  /**
   * Found under the platform id android.R.id.list instead of a module id, so the layout must
   * declare that id for bind to succeed.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout listActions;

  @NonNull
  public final ProgressBar loadFolderProgress;

  @NonNull
  public final CoordinatorLayout snackbarContainer;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private CloudFragmentTargetOperationBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout accountPicker, @NonNull ImageView btnCreateFolder,
      @NonNull LinearLayout btnCreateFolderContainer, @NonNull ImageView btnFolderUp,
      @NonNull TextView currentPathTextView, @NonNull TextView currentPathTextViewPrefix,
      @NonNull FrameLayout insertListFrag, @NonNull RecyclerView list,
      @NonNull LinearLayout listActions, @NonNull ProgressBar loadFolderProgress,
      @NonNull CoordinatorLayout snackbarContainer) {
    this.rootView = rootView;
    this.accountPicker = accountPicker;
    this.btnCreateFolder = btnCreateFolder;
    this.btnCreateFolderContainer = btnCreateFolderContainer;
    this.btnFolderUp = btnFolderUp;
    this.currentPathTextView = currentPathTextView;
    this.currentPathTextViewPrefix = currentPathTextViewPrefix;
    this.insertListFrag = insertListFrag;
    this.list = list;
    this.listActions = listActions;
    this.loadFolderProgress = loadFolderProgress;
    this.snackbarContainer = snackbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudFragmentTargetOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudFragmentTargetOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent with attach set to false yields layout params suited to parent and still
    // returns the layout root, which bind expects. attachToParent true then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.cloud_fragment_target_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudFragmentTargetOperationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first null, so when several views are
    // absent only the earliest in this sequence is reported. For example, if both btnFolderUp and
    // listActions are missing, the message names btnFolderUp.
    missingId: {
      id = R.id.accountPicker;
      FrameLayout accountPicker = ViewBindings.findChildViewById(rootView, id);
      if (accountPicker == null) {
        break missingId;
      }

      id = R.id.btnCreateFolder;
      ImageView btnCreateFolder = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateFolder == null) {
        break missingId;
      }

      id = R.id.btnCreateFolderContainer;
      LinearLayout btnCreateFolderContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateFolderContainer == null) {
        break missingId;
      }

      id = R.id.btnFolderUp;
      ImageView btnFolderUp = ViewBindings.findChildViewById(rootView, id);
      if (btnFolderUp == null) {
        break missingId;
      }

      id = R.id.currentPathTextView;
      TextView currentPathTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentPathTextView == null) {
        break missingId;
      }

      id = R.id.currentPathTextViewPrefix;
      TextView currentPathTextViewPrefix = ViewBindings.findChildViewById(rootView, id);
      if (currentPathTextViewPrefix == null) {
        break missingId;
      }

      id = R.id.insert_list_frag;
      FrameLayout insertListFrag = ViewBindings.findChildViewById(rootView, id);
      if (insertListFrag == null) {
        break missingId;
      }

      // A platform id, so if this lookup fails getResourceName gives a name in the android
      // package.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.listActions;
      LinearLayout listActions = ViewBindings.findChildViewById(rootView, id);
      if (listActions == null) {
        break missingId;
      }

      id = R.id.loadFolderProgress;
      ProgressBar loadFolderProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadFolderProgress == null) {
        break missingId;
      }

      id = R.id.snackbar_container;
      CoordinatorLayout snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      // The root cast is done only here, so a root that is not a LinearLayout throws
      // ClassCastException after all eleven lookups pass.
      return new CloudFragmentTargetOperationBinding((LinearLayout) rootView, accountPicker,
          btnCreateFolder, btnCreateFolderContainer, btnFolderUp, currentPathTextView,
          currentPathTextViewPrefix, insertListFrag, list, listActions, loadFolderProgress,
          snackbarContainer);
    }
    // id still holds the value assigned just before the failing check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

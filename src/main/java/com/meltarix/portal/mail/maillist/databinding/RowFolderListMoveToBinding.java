/*
 * Holds direct references to the four child views of one inflated row layout, so callers do not
 * have to look them up again. Both inflate overloads end in bind. bind looks up each child by id
 * under the root, reports the first id it cannot find, and casts the root to LinearLayout.
 */
package com.meltarix.portal.mail.maillist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.maillist.R;

public final class RowFolderListMoveToBinding implements ViewBinding {
  /**
   * Root of the row; exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFolder;

  @NonNull
  public final LinearLayout layFolder;

  @NonNull
  public final TextView txtFolderName;

  @NonNull
  public final TextView txtFolderUnreadCount;

  private RowFolderListMoveToBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFolder,
      @NonNull LinearLayout layFolder, @NonNull TextView txtFolderName,
      @NonNull TextView txtFolderUnreadCount) {
    this.rootView = rootView;
    this.imgFolder = imgFolder;
    this.layFolder = layFolder;
    this.txtFolderName = txtFolderName;
    this.txtFolderUnreadCount = txtFolderUnreadCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFolderListMoveToBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFolderListMoveToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; passing parent only lets it build layout params for
    // the root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.row_folder_list_move_to, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFolderListMoveToBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id holding the first view not found, and the lookups after
    // it are skipped.
    missingId: {
      id = R.id.imgFolder;
      ImageView imgFolder = ViewBindings.findChildViewById(rootView, id);
      if (imgFolder == null) {
        break missingId;
      }

      id = R.id.layFolder;
      LinearLayout layFolder = ViewBindings.findChildViewById(rootView, id);
      if (layFolder == null) {
        break missingId;
      }

      id = R.id.txtFolderName;
      TextView txtFolderName = ViewBindings.findChildViewById(rootView, id);
      if (txtFolderName == null) {
        break missingId;
      }

      id = R.id.txtFolderUnreadCount;
      TextView txtFolderUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (txtFolderUnreadCount == null) {
        break missingId;
      }

      // Reached only when all four views exist; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new RowFolderListMoveToBinding((LinearLayout) rootView, imgFolder, layFolder,
          txtFolderName, txtFolderUnreadCount);
    }
    // getResourceName turns the numeric id into its full name for the message, in the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

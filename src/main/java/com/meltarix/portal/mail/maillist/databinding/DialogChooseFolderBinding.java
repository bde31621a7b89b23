/*
 * Wraps the dialog_choose_folder layout as a FrameLayout root holding one ListView. Both inflate
 * overloads produce the root and pass it to bind. bind resolves the list once and fails fast with
 * the resource name if it is missing.
 */
package com.meltarix.portal.mail.maillist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.maillist.R;

@SuppressWarnings("javadocreference")
public final class DialogChooseFolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView listView;

  private DialogChooseFolderBinding(@NonNull FrameLayout rootView, @NonNull ListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no attachment, so the caller decides where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually after inflating, which keeps root as the inflated FrameLayout;
    // attachToParent set to true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.dialog_choose_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseFolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because id is assigned before the lookup, it still names the list view when the break
      // below reaches the error path.
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new DialogChooseFolderBinding((FrameLayout) rootView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

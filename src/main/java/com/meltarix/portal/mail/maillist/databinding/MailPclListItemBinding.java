/*
 * Binds a layout made of a FrameLayout root holding one PCLItemView, which bind finds by ID.
 * Inflation builds the view unattached and adds it to the parent only on request. bind throws with
 * the resource name when the child is absent, and it casts the root to FrameLayout only after the
 * child is found.
 */
package com.meltarix.portal.mail.maillist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.meltarix.android.pcl.ui.PCLItemView;
import com.meltarix.portal.mail.maillist.R;

public final class MailPclListItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PCLItemView pcllistitem;

  private MailPclListItemBinding(@NonNull FrameLayout rootView, @NonNull PCLItemView pcllistitem) {
    this.rootView = rootView;
    this.pcllistitem = pcllistitem;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailPclListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailPclListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.mail_pcl_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailPclListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pcllistitem;
      // Only views below the root are searched, so the root itself carrying this ID would not
      // satisfy the lookup.
      PCLItemView pcllistitem = ViewBindings.findChildViewById(rootView, id);
      if (pcllistitem == null) {
        break missingId;
      }

      // Cast happens after the lookup, so a non-FrameLayout root fails with ClassCastException
      // only once the child has been found.
      return new MailPclListItemBinding((FrameLayout) rootView, pcllistitem);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

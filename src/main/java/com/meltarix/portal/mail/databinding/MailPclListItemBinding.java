/*
 * Binds the mail_pcl_list_item layout to typed fields: inflate builds the view tree and passes it
 * to bind. bind looks up the one PCLItemView child and wraps it together with the FrameLayout
 * root. The binding keeps only these two references, so each instance belongs to exactly one
 * inflated tree.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.android.pcl.ui.PCLItemView;
import com.meltarix.portal.mail.R;

public final class MailPclListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PCLItemView pcllistitem;

  private MailPclListItemBinding(@NonNull FrameLayout rootView, @NonNull PCLItemView pcllistitem) {
    this.rootView = rootView;
    this.pcllistitem = pcllistitem;
  }

  @Override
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
    // Passing false keeps the inflater from attaching, so it returns the inflated root instead of
    // the parent, which bind needs; parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.mail_pcl_list_item, parent, false);
    if (attachToParent) {
      // Attaching by hand needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailPclListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.pcllistitem;
      PCLItemView pcllistitem = ViewBindings.findChildViewById(rootView, id);
      if (pcllistitem == null) {
        break missingId;
      }

      // The root is cast, so a layout whose root is not a FrameLayout throws ClassCastException
      // after a successful lookup.
      return new MailPclListItemBinding((FrameLayout) rootView, pcllistitem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the one required child of the mail_pcl_list_item_new layout, a PCLItemView under a
 * FrameLayout root. It follows the same path as the other row binding: inflate builds the layout
 * without attaching, adds it to the parent on request, and passes it to bind, which throws with
 * the child's resource name when the child is absent.
 */
package com.meltarix.portal.mail.maillist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.android.pcl.ui.PCLItemView;
import com.meltarix.portal.mail.maillist.R;

public final class MailPclListItemNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PCLItemView pcllistitem;

  private MailPclListItemNewBinding(@NonNull FrameLayout rootView,
      @NonNull PCLItemView pcllistitem) {
    this.rootView = rootView;
    this.pcllistitem = pcllistitem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailPclListItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailPclListItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mail_pcl_list_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailPclListItemNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.pcllistitem;
      PCLItemView pcllistitem = ViewBindings.findChildViewById(rootView, id);
      if (pcllistitem == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new MailPclListItemNewBinding((FrameLayout) rootView, pcllistitem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

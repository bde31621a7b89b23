/*
 * Inflates the mail list footer and holds its root LinearLayout, progress bar and load-more
 * button. inflate builds the tree detached, attaches it only when asked and then binds it. bind
 * takes the root itself as the layBtnLoadMoreMessages container and looks up the other two views
 * by id, throwing on the first missing one.
 */
package com.meltarix.portal.mail.maillist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.meltarix.portal.mail.maillist.R;

public final class MailListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout layBtnLoadMoreMessages;

  @NonNull
  public final ProgressBar progressLoadingMoreMessages;

  @NonNull
  public final MaterialButton txtLoadMoreMessages;

  private MailListFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layBtnLoadMoreMessages,
      @NonNull ProgressBar progressLoadingMoreMessages,
      @NonNull MaterialButton txtLoadMoreMessages) {
    this.rootView = rootView;
    this.layBtnLoadMoreMessages = layBtnLoadMoreMessages;
    this.progressLoadingMoreMessages = progressLoadingMoreMessages;
    this.txtLoadMoreMessages = txtLoadMoreMessages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mail_list_footer, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailListFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the error names the first missing view.
    int id;
    missingId: {
      // No lookup is done for this one: the root view is cast and used directly, so it cannot be
      // missing, and a root of another type fails with a ClassCastException.
      LinearLayout layBtnLoadMoreMessages = (LinearLayout) rootView;

      // id is assigned here before any break can happen, so the throw below always has an id to
      // name.
      id = R.id.progressLoadingMoreMessages;
      ProgressBar progressLoadingMoreMessages = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingMoreMessages == null) {
        break missingId;
      }

      id = R.id.txtLoadMoreMessages;
      MaterialButton txtLoadMoreMessages = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadMoreMessages == null) {
        break missingId;
      }

      return new MailListFooterBinding((LinearLayout) rootView, layBtnLoadMoreMessages,
          progressLoadingMoreMessages, txtLoadMoreMessages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

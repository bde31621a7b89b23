/*
 * Gives typed access to the views of the progressbar_with_text_right layout. Either inflate
 * overload creates the hierarchy and hands it to bind. bind looks up the body container, the
 * progress bar and the message text by id, and throws if any of them is absent. The resulting
 * object only holds those references plus the FrameLayout root.
 */
package com.meltarix.portal.mail.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class ProgressbarWithTextRightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtMessage;

  private ProgressbarWithTextRightBinding(@NonNull final FrameLayout rootView,
      @NonNull final LinearLayout body, @NonNull final ProgressBar progressBar,
      @NonNull final TextView txtMessage) {
    this.rootView = rootView;
    this.body = body;
    this.progressBar = progressBar;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root is not attached anywhere and gets no layout params from a
   * container.
   */
  @NonNull
  public static ProgressbarWithTextRightBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressbarWithTextRightBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the new root rather than the
    // parent, and the parent still supplies layout params; attaching is done by hand afterwards,
    // so a true attachToParent needs a non-null parent.
    final View root = inflater.inflate(R.layout.progressbar_with_text_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressbarWithTextRightBinding bind(@NonNull final View rootView) {
    // Each lookup returns null when no view beneath rootView has the id, and the null becomes a
    // NullPointerException naming that resource; the checks run in field order, so the first
    // absent view is the one reported.
    @SuppressLint("ResourceType")
    final LinearLayout body = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.body);
    if (body == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.body)));
    }
    @SuppressLint("ResourceType") final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.progressBar)));
    }
    @SuppressLint("ResourceType") final TextView txtMessage = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtMessage);
    if (txtMessage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.txtMessage)));
    }

    // rootView must itself be a FrameLayout, otherwise this cast throws ClassCastException.
    return new ProgressbarWithTextRightBinding((FrameLayout) rootView, body, progressBar, txtMessage);
  }
}

/*
 * Binds the mail_view_activity layout: a LinearLayout root with a ViewPager and a ComposeView.
 * Both children are required. inflate creates the tree and delegates to bind, which returns the
 * binding only when both are found and otherwise throws a NullPointerException naming the missing
 * id.
 */
package com.meltarix.portal.mailview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.meltarix.portal.mailview.R;

public final class MailViewActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager mailFragmentPager;

  /**
   * Held as a plain ComposeView host; nothing here sets its content, so the caller must supply it
   * before anything shows.
   */
  @NonNull
  public final ComposeView toolbar;

  private MailViewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager mailFragmentPager, @NonNull ComposeView toolbar) {
    this.rootView = rootView;
    this.mailFragmentPager = mailFragmentPager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mail_view_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailViewActivityBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      // The pager is checked first, so if both children are missing the message names
      // mail_fragment_pager, and the missing toolbar is reported only after the pager is restored.
      id = R.id.mail_fragment_pager;
      ViewPager mailFragmentPager = ViewBindings.findChildViewById(rootView, id);
      if (mailFragmentPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ComposeView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new MailViewActivityBinding((LinearLayout) rootView, mailFragmentPager, toolbar);
    }
    // id is the value last assigned before the break, either the pager's id or the toolbar's, and
    // its resource name is placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

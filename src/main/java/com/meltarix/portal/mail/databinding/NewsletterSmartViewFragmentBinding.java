/*
 * Binds the newsletter_smart_view_fragment layout, whose root is itself a SmartInboxHeaderView, so
 * the holder's root and its one public field point to the same object. inflate builds the view
 * detached, adds it to parent only when attachToParent is true, and passes it to bind, which needs
 * no child lookups.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meltarix.portal.mail.R;
import com.meltarix.portal.smartinbox.ui.SmartInboxHeaderView;

public final class NewsletterSmartViewFragmentBinding implements ViewBinding {
  @NonNull
  private final SmartInboxHeaderView rootView;

  /**
   * Same instance as rootView, exposed under its own name so callers need not go through getRoot.
   */
  @NonNull
  public final SmartInboxHeaderView smartInboxHeaderView;

  private NewsletterSmartViewFragmentBinding(@NonNull SmartInboxHeaderView rootView,
      @NonNull SmartInboxHeaderView smartInboxHeaderView) {
    this.rootView = rootView;
    this.smartInboxHeaderView = smartInboxHeaderView;
  }

  @Override
  @NonNull
  public SmartInboxHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsletterSmartViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsletterSmartViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it just below.
    View root = inflater.inflate(R.layout.newsletter_smart_view_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsletterSmartViewFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findChildViewById call is made because the root itself is the target view, so a wrong
    // root type fails with ClassCastException rather than a missing-id error.
    SmartInboxHeaderView smartInboxHeaderView = (SmartInboxHeaderView) rootView;

    return new NewsletterSmartViewFragmentBinding((SmartInboxHeaderView) rootView,
        smartInboxHeaderView);
  }
}

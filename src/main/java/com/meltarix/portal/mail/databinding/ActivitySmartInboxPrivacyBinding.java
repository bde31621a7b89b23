/*
 * Binds the privacy screen's layout to typed public fields: a LinearLayout root holding a progress
 * bar, a FrameLayout content area and a WebView. inflate creates the view tree from the layout
 * resource and defers to bind, which checks the three children in order and throws
 * NullPointerException naming the first one missing. Only bind calls the private constructor, so
 * every field of a built instance refers to a view found in the tree.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class ActivitySmartInboxPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final FrameLayout siPrivacyContentLayout;

  @NonNull
  public final WebView webviewPrivacy;

  private ActivitySmartInboxPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressbar, @NonNull FrameLayout siPrivacyContentLayout,
      @NonNull WebView webviewPrivacy) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.siPrivacyContentLayout = siPrivacyContentLayout;
    this.webviewPrivacy = webviewPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartInboxPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and attachToParent false, which leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartInboxPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is done separately below, so bind
    // receives the layout root.
    View view = inflater.inflate(R.layout.activity_smart_inbox_privacy, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivitySmartInboxPrivacyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.progressbar;
      // ViewBindings.findChildViewById returns null when rootView is not a ViewGroup, so such a
      // root fails on this first lookup and the progressbar id is reported.
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.si_privacy_content_layout;
      FrameLayout siPrivacyContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (siPrivacyContentLayout == null) {
        break missingId;
      }

      id = R.id.webview_privacy;
      WebView webviewPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (webviewPrivacy == null) {
        break missingId;
      }

      // The cast happens after the lookups, so a wrong root type with all children present
      // surfaces as ClassCastException rather than as the missing-view message.
      return new ActivitySmartInboxPrivacyBinding((LinearLayout) rootView, progressbar,
          siPrivacyContentLayout, webviewPrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

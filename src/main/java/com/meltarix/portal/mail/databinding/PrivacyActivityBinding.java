/*
 * Binds the privacy_activity layout, keeping its LinearLayout root, a WebView and a FrameLayout.
 * bind looks the two children up in a fixed order, WebView first, and gives up at the first one
 * missing, so a layout lacking both reports only privacy_webview.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class PrivacyActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView privacyWebview;

  @NonNull
  public final FrameLayout webviewContainer;

  private PrivacyActivityBinding(@NonNull LinearLayout rootView, @NonNull WebView privacyWebview,
      @NonNull FrameLayout webviewContainer) {
    this.rootView = rootView;
    this.privacyWebview = privacyWebview;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false makes inflate return the LinearLayout root rather than the parent,
    // which is what bind needs for its cast.
    View root = inflater.inflate(R.layout.privacy_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.privacy_webview;
      WebView privacyWebview = ViewBindings.findChildViewById(rootView, id);
      if (privacyWebview == null) {
        break missingId;
      }

      // Reassigning id before this lookup is what lets the error branch name webview_container
      // when only it is missing.
      id = R.id.webview_container;
      FrameLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      return new PrivacyActivityBinding((LinearLayout) rootView, privacyWebview, webviewContainer);
    }
    // For example, if privacy_webview is found but webview_container is not, id holds
    // R.id.webview_container and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

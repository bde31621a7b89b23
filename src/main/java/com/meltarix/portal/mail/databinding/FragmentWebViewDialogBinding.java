/*
 * Gives the web view dialog layout a typed holder for its close button, loading progress bar and
 * web view, so callers don't look these views up themselves. Both inflate overloads end in bind.
 * bind checks that each of the three children exists in the inflated tree and casts the root to
 * FrameLayout before building the holder, whose fields are final.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class FragmentWebViewDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final ProgressBar pageLoadingProgress;

  @NonNull
  public final WebView webviewInterstitial;

  private FragmentWebViewDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton buttonClose, @NonNull ProgressBar pageLoadingProgress,
      @NonNull WebView webviewInterstitial) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.pageLoadingProgress = pageLoadingProgress;
    this.webviewInterstitial = webviewInterstitial;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching is done
    // by hand below, because inflating with attach set to true would return the parent, not the
    // layout root that bind needs. A caller that sets attachToParent must pass a non-null parent.
    View root = inflater.inflate(R.layout.fragment_web_view_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out leaves id holding the
    // first missing view. For example, with button_close present but pageLoadingProgress absent,
    // the message names pageLoadingProgress.
    missingId: {
      id = R.id.button_close;
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.pageLoadingProgress;
      ProgressBar pageLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (pageLoadingProgress == null) {
        break missingId;
      }

      id = R.id.webview_interstitial;
      WebView webviewInterstitial = ViewBindings.findChildViewById(rootView, id);
      if (webviewInterstitial == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with a ClassCastException, not with the
      // missing-view error.
      return new FragmentWebViewDialogBinding((FrameLayout) rootView, buttonClose,
          pageLoadingProgress, webviewInterstitial);
    }
    // The numeric ID is turned into its resource name only on failure, to make the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class DebugModuleNewsletterWebviewBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final EditText debugWebViewOverrideUrl;

  private DebugModuleNewsletterWebviewBinding(@NonNull GridLayout rootView,
      @NonNull EditText debugWebViewOverrideUrl) {
    this.rootView = rootView;
    this.debugWebViewOverrideUrl = debugWebViewOverrideUrl;
  }

  /**
   * Returns the GridLayout passed to bind, which is the object a caller must add to a container
   * after inflating without a parent.
   */
  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugModuleNewsletterWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugModuleNewsletterWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call because inflating with attach true would return parent
    // instead of the new root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.debug_module_newsletter_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugModuleNewsletterWebviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.debug_web_view_override_url;
      EditText debugWebViewOverrideUrl = ViewBindings.findChildViewById(rootView, id);
      if (debugWebViewOverrideUrl == null) {
        break missingId;
      }

      // Cast to GridLayout. bind accepts any View, so a root of another type fails here with a
      // ClassCastException.
      return new DebugModuleNewsletterWebviewBinding((GridLayout) rootView, debugWebViewOverrideUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

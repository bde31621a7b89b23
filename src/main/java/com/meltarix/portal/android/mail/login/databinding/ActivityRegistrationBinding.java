/*
 * Binds the registration activity layout to typed fields. inflate() inflates the layout and passes
 * its root to bind(), which looks up the progress bar, web view, toolbar and app bar by ID. The
 * binding is built only when all four are found, so callers never get one with null fields. A
 * missing view instead throws a NullPointerException naming its resource.
 */
package com.meltarix.portal.android.mail.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.meltarix.portal.android.mail.login.R;

public final class ActivityRegistrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView registrationWebview;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarWrapperAppbar;

  private ActivityRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull WebView registrationWebview,
      @NonNull MaterialToolbar toolbar, @NonNull AppBarLayout toolbarWrapperAppbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.registrationWebview = registrationWebview;
    this.toolbar = toolbar;
    this.toolbarWrapperAppbar = toolbarWrapperAppbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the root rather than the parent, and
    // bind() receives the root. A parent, if given, still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_registration, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationBinding bind(@NonNull View rootView) {
    // id holds the view that is looked up last, so a failure can report which one is missing.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.registration_webview;
      WebView registrationWebview = ViewBindings.findChildViewById(rootView, id);
      if (registrationWebview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_wrapper_appbar;
      AppBarLayout toolbarWrapperAppbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapperAppbar == null) {
        break missingId;
      }

      // The cast means bind() on a root that is not a LinearLayout throws ClassCastException.
      return new ActivityRegistrationBinding((LinearLayout) rootView, progressBar,
          registrationWebview, toolbar, toolbarWrapperAppbar);
    }
    // For example, if the toolbar lookup failed, id still holds R.id.toolbar, and the message
    // carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

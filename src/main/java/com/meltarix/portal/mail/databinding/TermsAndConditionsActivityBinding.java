/*
 * Binds a layout whose LinearLayout root holds one required WebView. inflate loads the layout and
 * passes it to bind. bind looks up the web view by id, casts the root and builds the binding. If
 * the web view is absent, bind throws a NullPointerException naming the id.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class TermsAndConditionsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView termsAndConditionsWebview;

  private TermsAndConditionsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull WebView termsAndConditionsWebview) {
    this.rootView = rootView;
    this.termsAndConditionsWebview = termsAndConditionsWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsAndConditionsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent layout params; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsAndConditionsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards means bind always gets the layout's own root.
    // With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.terms_and_conditions_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsAndConditionsActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.terms_and_conditions_webview;
      // The found view is cast to WebView; a view with this id of another class throws
      // ClassCastException.
      WebView termsAndConditionsWebview = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsWebview == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new TermsAndConditionsActivityBinding((LinearLayout) rootView,
          termsAndConditionsWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

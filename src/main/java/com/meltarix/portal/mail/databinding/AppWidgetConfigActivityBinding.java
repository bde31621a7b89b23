/*
 * Binds a layout with a LinearLayout root that holds an abort button, a RelativeLayout content
 * area, a divider and a FrameLayout container. inflate produces the root and passes it to bind.
 * bind resolves the four children in declaration order and returns a holder only when all of them
 * exist; otherwise it throws with the resource name of the first missing id.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.meltarix.portal.mail.R;

public final class AppWidgetConfigActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton abortButton;

  @NonNull
  public final RelativeLayout appWidgetConfigContent;

  /**
   * Typed as plain View, so any widget that carries the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout fragmentContainer;

  private AppWidgetConfigActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton abortButton, @NonNull RelativeLayout appWidgetConfigContent,
      @NonNull View divider, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.abortButton = abortButton;
    this.appWidgetConfigContent = appWidgetConfigContent;
    this.divider = divider;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetConfigActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetConfigActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent's layout params but not attached. Attaching happens only
    // through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.app_widget_config_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetConfigActivityBinding bind(@NonNull View rootView) {
    // id always holds the view id looked up last, so a missing view can be reported by name.
    int id;
    // Example: with abortButton and app_widget_config_content present but divider absent, control
    // leaves the block with id set to R.id.divider. fragment_container is never searched, and the
    // message names divider.
    missingId: {
      id = R.id.abortButton;
      MaterialButton abortButton = ViewBindings.findChildViewById(rootView, id);
      if (abortButton == null) {
        break missingId;
      }

      id = R.id.app_widget_config_content;
      RelativeLayout appWidgetConfigContent = ViewBindings.findChildViewById(rootView, id);
      if (appWidgetConfigContent == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new AppWidgetConfigActivityBinding((LinearLayout) rootView, abortButton,
          appWidgetConfigContent, divider, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

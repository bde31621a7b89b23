/*
 * Binds the package-tracking settings layout to typed public fields: a LinearLayout root holding a
 * scroll view, a SmartInboxSettingsView and a toolbar container. Both inflate overloads inflate
 * the layout resource and pass the result to bind. bind resolves the three required children in a
 * fixed order and throws NullPointerException naming the first absent one. The instance is built
 * only after every lookup succeeds, so no field is ever null.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;
import com.meltarix.portal.ui.smartinbox.SmartInboxSettingsView;

public final class ActivitySmartInboxPackageTrackingSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView packageTrackingScrollView;

  @NonNull
  public final SmartInboxSettingsView packageTrackingSmartInboxSettingsView;

  @NonNull
  public final View toolbarContainer;

  private ActivitySmartInboxPackageTrackingSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView packageTrackingScrollView,
      @NonNull SmartInboxSettingsView packageTrackingSmartInboxSettingsView,
      @NonNull View toolbarContainer) {
    this.rootView = rootView;
    this.packageTrackingScrollView = packageTrackingScrollView;
    this.packageTrackingSmartInboxSettingsView = packageTrackingSmartInboxSettingsView;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartInboxPackageTrackingSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartInboxPackageTrackingSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; attaching happens in the next step, so the root
    // view, not the parent, is what reaches bind.
    View view = inflater.inflate(R.layout.activity_smart_inbox_package_tracking_settings, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivitySmartInboxPackageTrackingSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.packageTrackingScrollView;
      ScrollView packageTrackingScrollView = ViewBindings.findChildViewById(rootView, id);
      if (packageTrackingScrollView == null) {
        break missingId;
      }

      id = R.id.packageTrackingSmartInboxSettingsView;
      SmartInboxSettingsView packageTrackingSmartInboxSettingsView = ViewBindings.findChildViewById(rootView, id);
      if (packageTrackingSmartInboxSettingsView == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      // Declared only as View, so a child of any view class with this id satisfies the lookup.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Calling bind on a view of another type
      // fails here with ClassCastException even though all three children were found.
      return new ActivitySmartInboxPackageTrackingSettingsBinding((LinearLayout) rootView,
          packageTrackingScrollView, packageTrackingSmartInboxSettingsView, toolbarContainer);
    }
    // Example: if toolbar_container is absent, id still holds R.id.toolbar_container from the last
    // assignment, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

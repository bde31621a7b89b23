/*
 * Binds the Smart Inbox settings layout to typed public fields: a LinearLayout root, a scroll
 * view, two SmartInboxSettingsView instances and a toolbar container. Inflation goes through the
 * three-argument inflate, which creates the layout and then calls bind. bind resolves the four
 * children in declaration order and throws NullPointerException naming the first absent id.
 * Because the two settings views share one class, each field is tied to its own id, so the id, not
 * the type, decides which view lands in which field.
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

public final class ActivitySmartInboxSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same class as smartInboxSettingsView; the two differ only by the id used in bind.
   */
  @NonNull
  public final SmartInboxSettingsView qualitySmartInboxSettingsView;

  @NonNull
  public final ScrollView smartInboxScrollView;

  @NonNull
  public final SmartInboxSettingsView smartInboxSettingsView;

  @NonNull
  public final View toolbarContainer;

  private ActivitySmartInboxSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SmartInboxSettingsView qualitySmartInboxSettingsView,
      @NonNull ScrollView smartInboxScrollView,
      @NonNull SmartInboxSettingsView smartInboxSettingsView, @NonNull View toolbarContainer) {
    this.rootView = rootView;
    this.qualitySmartInboxSettingsView = qualitySmartInboxSettingsView;
    this.smartInboxScrollView = smartInboxScrollView;
    this.smartInboxSettingsView = smartInboxSettingsView;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartInboxSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and its layout params are not taken from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartInboxSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.activity_smart_inbox_settings, parent, false);
    // Attaching after inflation keeps the inflated root as the returned view; with a null parent
    // this throws NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivitySmartInboxSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      // Looked up first, so if both settings views are missing, the message names
      // qualitySmartInboxSettingsView.
      id = R.id.qualitySmartInboxSettingsView;
      SmartInboxSettingsView qualitySmartInboxSettingsView = ViewBindings.findChildViewById(rootView, id);
      if (qualitySmartInboxSettingsView == null) {
        break missingId;
      }

      id = R.id.smartInboxScrollView;
      ScrollView smartInboxScrollView = ViewBindings.findChildViewById(rootView, id);
      if (smartInboxScrollView == null) {
        break missingId;
      }

      id = R.id.smartInboxSettingsView;
      SmartInboxSettingsView smartInboxSettingsView = ViewBindings.findChildViewById(rootView, id);
      if (smartInboxSettingsView == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast then requires the root to be a
      // LinearLayout, else ClassCastException.
      return new ActivitySmartInboxSettingsBinding((LinearLayout) rootView,
          qualitySmartInboxSettingsView, smartInboxScrollView, smartInboxSettingsView,
          toolbarContainer);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the preference_alert_center_notification layout, holding its ConstraintLayout root and a
 * ComposeView that can host Compose content. Inflation and binding share one path: both inflate
 * overloads return bind's result, and bind refuses to build the object unless compose_view_alert
 * is present.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class PreferenceAlertCenterNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeViewAlert;

  private PreferenceAlertCenterNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeViewAlert) {
    this.rootView = rootView;
    this.composeViewAlert = composeViewAlert;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceAlertCenterNotificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceAlertCenterNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; the call returns the
    // inflated ConstraintLayout because attach is false.
    View root = inflater.inflate(R.layout.preference_alert_center_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceAlertCenterNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.compose_view_alert;
      ComposeView composeViewAlert = ViewBindings.findChildViewById(rootView, id);
      if (composeViewAlert == null) {
        break missingId;
      }

      // A root other than ConstraintLayout throws ClassCastException at this cast, after the child
      // lookup has already passed.
      return new PreferenceAlertCenterNotificationBinding((ConstraintLayout) rootView,
          composeViewAlert);
    }
    // id here is always R.id.compose_view_alert, since that is the only lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

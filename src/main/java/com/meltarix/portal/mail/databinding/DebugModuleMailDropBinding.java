package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.meltarix.portal.mail.R;

public final class DebugModuleMailDropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat debugEnableMailDrop;

  @NonNull
  public final Button debugMailDropLiveNotification;

  @NonNull
  public final TextView isMailDropEligibleText;

  @NonNull
  public final TextView mailDropUploadSizeText;

  /**
   * Only the reference is stored; the binding sets no value, range or listener on the slider.
   */
  @NonNull
  public final Slider mailDropUploadSpeedSlider;

  @NonNull
  public final Button refreshMailDropEligibilityButton;

  private DebugModuleMailDropBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat debugEnableMailDrop, @NonNull Button debugMailDropLiveNotification,
      @NonNull TextView isMailDropEligibleText, @NonNull TextView mailDropUploadSizeText,
      @NonNull Slider mailDropUploadSpeedSlider,
      @NonNull Button refreshMailDropEligibilityButton) {
    this.rootView = rootView;
    this.debugEnableMailDrop = debugEnableMailDrop;
    this.debugMailDropLiveNotification = debugMailDropLiveNotification;
    this.isMailDropEligibleText = isMailDropEligibleText;
    this.mailDropUploadSizeText = mailDropUploadSizeText;
    this.mailDropUploadSpeedSlider = mailDropUploadSpeedSlider;
    this.refreshMailDropEligibilityButton = refreshMailDropEligibilityButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and attachToParent false, so the root has no
   * layout params from a parent until some container adds it.
   */
  @NonNull
  public static DebugModuleMailDropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugModuleMailDropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because inflate with attach true would return parent instead of the root.
    // The explicit addView below does the attaching, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.debug_module_mail_drop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugModuleMailDropBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup reassigns id before it searches, so a break always reports the view that failed.
    // For example, if the slider is absent, the first four lookups succeed and
    // mail_drop_upload_speed_slider is named. refresh_mail_drop_eligibility_button is then never
    // looked up.
    missingId: {
      id = R.id.debug_enable_mail_drop;
      SwitchCompat debugEnableMailDrop = ViewBindings.findChildViewById(rootView, id);
      if (debugEnableMailDrop == null) {
        break missingId;
      }

      id = R.id.debug_mail_drop_live_notification;
      Button debugMailDropLiveNotification = ViewBindings.findChildViewById(rootView, id);
      if (debugMailDropLiveNotification == null) {
        break missingId;
      }

      id = R.id.is_mail_drop_eligible_text;
      TextView isMailDropEligibleText = ViewBindings.findChildViewById(rootView, id);
      if (isMailDropEligibleText == null) {
        break missingId;
      }

      id = R.id.mail_drop_upload_size_text;
      TextView mailDropUploadSizeText = ViewBindings.findChildViewById(rootView, id);
      if (mailDropUploadSizeText == null) {
        break missingId;
      }

      id = R.id.mail_drop_upload_speed_slider;
      Slider mailDropUploadSpeedSlider = ViewBindings.findChildViewById(rootView, id);
      if (mailDropUploadSpeedSlider == null) {
        break missingId;
      }

      id = R.id.refresh_mail_drop_eligibility_button;
      Button refreshMailDropEligibilityButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshMailDropEligibilityButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of any other type raises a
      // ClassCastException here rather than the missing-view error.
      return new DebugModuleMailDropBinding((LinearLayout) rootView, debugEnableMailDrop,
          debugMailDropLiveNotification, isMailDropEligibleText, mailDropUploadSizeText,
          mailDropUploadSpeedSlider, refreshMailDropEligibilityButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing at bind time means a layout that lacks any of the six ids fails at once, not later
    // when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

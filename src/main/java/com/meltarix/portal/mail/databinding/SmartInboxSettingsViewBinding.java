/*
 * Binds a layout that is inflated directly into a container the caller supplies, so the binding's
 * root is that container and not a view of its own. inflate attaches the inflated content to
 * parent and then calls bind on parent. bind looks up seven required views by id and stores them
 * with parent as the root. bind makes no cast on the root, so any View can serve as root, as long
 * as the seven ids are found beneath it. A missing id ends in a NullPointerException that names
 * it.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;

public final class SmartInboxSettingsViewBinding implements ViewBinding {
  /**
   * Typed only as View because the root is whatever view was handed to bind, usually the parent
   * the content was inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCheckBox smartInboxSettingsCheckbox;

  @NonNull
  public final ConstraintLayout smartInboxSettingsHeaderWrapper;

  @NonNull
  public final MaterialButton smartInboxSettingsLinkButton;

  @NonNull
  public final MaterialTextView smartInboxSettingsMessageTextView;

  @NonNull
  public final ProgressBar smartInboxSettingsProgressBar;

  @NonNull
  public final MaterialTextView smartInboxSettingsSubtitleTextView;

  @NonNull
  public final MaterialTextView smartInboxSettingsTitleTextView;

  private SmartInboxSettingsViewBinding(@NonNull View rootView,
      @NonNull MaterialCheckBox smartInboxSettingsCheckbox,
      @NonNull ConstraintLayout smartInboxSettingsHeaderWrapper,
      @NonNull MaterialButton smartInboxSettingsLinkButton,
      @NonNull MaterialTextView smartInboxSettingsMessageTextView,
      @NonNull ProgressBar smartInboxSettingsProgressBar,
      @NonNull MaterialTextView smartInboxSettingsSubtitleTextView,
      @NonNull MaterialTextView smartInboxSettingsTitleTextView) {
    this.rootView = rootView;
    this.smartInboxSettingsCheckbox = smartInboxSettingsCheckbox;
    this.smartInboxSettingsHeaderWrapper = smartInboxSettingsHeaderWrapper;
    this.smartInboxSettingsLinkButton = smartInboxSettingsLinkButton;
    this.smartInboxSettingsMessageTextView = smartInboxSettingsMessageTextView;
    this.smartInboxSettingsProgressBar = smartInboxSettingsProgressBar;
    this.smartInboxSettingsSubtitleTextView = smartInboxSettingsSubtitleTextView;
    this.smartInboxSettingsTitleTextView = smartInboxSettingsTitleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is only one inflate overload, and it needs a parent, because the content has to be
   * placed inside an existing container.
   */
  @NonNull
  public static SmartInboxSettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this guard turns a null parent into a
    // NullPointerException with the message parent before any inflation takes place.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, so the views are already in the
    // tree when bind searches it; each call adds the content to parent again.
    inflater.inflate(R.layout.smart_inbox_settings_view, parent);
    // bind receives the parent and not the inflated result, so getRoot returns the caller's own
    // container.
    return bind(parent);
  }

  @NonNull
  public static SmartInboxSettingsViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the error path can report
    // which view was missing.
    int id;
    missingId: {
      // Checks run in this order and stop at the first miss. For example, if the checkbox and the
      // progress bar are both absent, only smartInboxSettingsCheckbox is reported.
      id = R.id.smartInboxSettingsCheckbox;
      // The result is cast to MaterialCheckBox on assignment, so a view with this id of another
      // class throws ClassCastException instead of returning null.
      MaterialCheckBox smartInboxSettingsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (smartInboxSettingsCheckbox == null) {
        break missingId;
      }

      id = R.id.smartInboxSettingsHeaderWrapper;
      ConstraintLayout smartInboxSettingsHeaderWrapper = ViewBindings.findChildViewById(rootView, id);
      if (smartInboxSettingsHeaderWrapper == null) {
        break missingId;
      }

      id = R.id.smartInboxSettingsLinkButton;
      MaterialButton smartInboxSettingsLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (smartInboxSettingsLinkButton == null) {
        break missingId;
      }

      id = R.id.smartInboxSettingsMessageTextView;
      MaterialTextView smartInboxSettingsMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (smartInboxSettingsMessageTextView == null) {
        break missingId;
      }

      id = R.id.smartInboxSettingsProgressBar;
      ProgressBar smartInboxSettingsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (smartInboxSettingsProgressBar == null) {
        break missingId;
      }

      id = R.id.smartInboxSettingsSubtitleTextView;
      MaterialTextView smartInboxSettingsSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (smartInboxSettingsSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.smartInboxSettingsTitleTextView;
      MaterialTextView smartInboxSettingsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (smartInboxSettingsTitleTextView == null) {
        break missingId;
      }

      // rootView is stored without a cast, unlike bindings whose root has a fixed layout class.
      return new SmartInboxSettingsViewBinding(rootView, smartInboxSettingsCheckbox,
          smartInboxSettingsHeaderWrapper, smartInboxSettingsLinkButton,
          smartInboxSettingsMessageTextView, smartInboxSettingsProgressBar,
          smartInboxSettingsSubtitleTextView, smartInboxSettingsTitleTextView);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

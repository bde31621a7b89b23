/*
 * Inflates the expire-days info item and keeps typed references to its divider, icon, settings
 * button and text, under the layout's ConstraintLayout root. inflate builds the tree detached,
 * adds it to the parent only on request and then binds it. bind finds the four children by id in a
 * fixed order and throws on the first missing one instead of returning a partial binding.
 */
package com.meltarix.portal.mail.maillist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.maillist.R;

public final class MailListExpireDaysInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView expireDaysIcon;

  @NonNull
  public final MaterialButton expireDaysSettingsButton;

  @NonNull
  public final MaterialTextView expireDaysText;

  private MailListExpireDaysInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ImageView expireDaysIcon,
      @NonNull MaterialButton expireDaysSettingsButton, @NonNull MaterialTextView expireDaysText) {
    this.rootView = rootView;
    this.divider = divider;
    this.expireDaysIcon = expireDaysIcon;
    this.expireDaysSettingsButton = expireDaysSettingsButton;
    this.expireDaysText = expireDaysText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailListExpireDaysInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailListExpireDaysInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mail_list_expire_days_info_item, parent, false);
    // Attachment happens after inflation and before binding, so a failing bind still leaves the
    // root added to parent; a true flag with a null parent throws a NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailListExpireDaysInfoItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the error names the first missing view.
    int id;
    // On any null lookup, control breaks to the throw with id still holding that lookup's id; with
    // the icon missing, the message names expire_days_icon even if later views are also absent.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expire_days_icon;
      ImageView expireDaysIcon = ViewBindings.findChildViewById(rootView, id);
      if (expireDaysIcon == null) {
        break missingId;
      }

      id = R.id.expire_days_settings_button;
      MaterialButton expireDaysSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (expireDaysSettingsButton == null) {
        break missingId;
      }

      id = R.id.expire_days_text;
      MaterialTextView expireDaysText = ViewBindings.findChildViewById(rootView, id);
      if (expireDaysText == null) {
        break missingId;
      }

      return new MailListExpireDaysInfoItemBinding((ConstraintLayout) rootView, divider,
          expireDaysIcon, expireDaysSettingsButton, expireDaysText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

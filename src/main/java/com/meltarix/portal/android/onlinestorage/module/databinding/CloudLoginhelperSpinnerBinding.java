/*
 * Binds cloud_loginhelper_spinner: a LinearLayout root with an ImageView, loginhelperPaymailIcon,
 * and a TextView, loginhelperSpinnerText. Both inflate overloads end in bind; the one-argument
 * form passes no parent and does not attach. bind resolves the two children under the root in
 * order and builds the binding only when both are present, so neither field is null on a returned
 * instance.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudLoginhelperSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loginhelperPaymailIcon;

  @NonNull
  public final TextView loginhelperSpinnerText;

  private CloudLoginhelperSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loginhelperPaymailIcon, @NonNull TextView loginhelperSpinnerText) {
    this.rootView = rootView;
    this.loginhelperPaymailIcon = loginhelperPaymailIcon;
    this.loginhelperSpinnerText = loginhelperSpinnerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudLoginhelperSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container from which to derive layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudLoginhelperSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cloud_loginhelper_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudLoginhelperSpinnerBinding bind(@NonNull View rootView) {
    // Looks up each required child; on failure, id holds the first missing one.
    int id;
    // A labeled block stands in for nested ifs: each break leaves the block with id still set to
    // the failing lookup and skips the constructor call.
    missingId: {
      id = R.id.loginhelper_paymail_icon;
      ImageView loginhelperPaymailIcon = ViewBindings.findChildViewById(rootView, id);
      if (loginhelperPaymailIcon == null) {
        break missingId;
      }

      id = R.id.loginhelper_spinner_text;
      TextView loginhelperSpinnerText = ViewBindings.findChildViewById(rootView, id);
      if (loginhelperSpinnerText == null) {
        break missingId;
      }

      return new CloudLoginhelperSpinnerBinding((LinearLayout) rootView, loginhelperPaymailIcon,
          loginhelperSpinnerText);
    }
    // The resources come from the root view, so the name is resolved against that view's context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

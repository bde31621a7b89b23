/*
 * Wraps the cloud_dialog_modify_share_pin layout, whose root is a ScrollView, and holds direct
 * references to seven of its views: three buttons, a text input field with its TextInputLayout,
 * and two text views. Both inflate overloads end in bind. bind looks up each view by id and only
 * then calls the private constructor, so every instance it returns has all fields set. Callers can
 * also pass bind a tree they inflated themselves, as long as its root is a ScrollView.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudDialogModifySharePinBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete ScrollView type, so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnPinApply;

  @NonNull
  public final ImageButton btnPinClose;

  @NonNull
  public final Button btnPinRemove;

  @NonNull
  public final TextInputLayout edittextPinPasswordContainer;

  @NonNull
  public final TextInputEditText etPin;

  @NonNull
  public final TextView tvPinDialogTitle;

  @NonNull
  public final TextView tvPinRequired;

  /**
   * Private, so instances come only from bind, which has already checked that every reference is
   * non-null.
   */
  private CloudDialogModifySharePinBinding(@NonNull ScrollView rootView, @NonNull Button btnPinApply,
      @NonNull ImageButton btnPinClose, @NonNull Button btnPinRemove,
      @NonNull TextInputLayout edittextPinPasswordContainer, @NonNull TextInputEditText etPin,
      @NonNull TextView tvPinDialogTitle, @NonNull TextView tvPinRequired) {
    this.rootView = rootView;
    this.btnPinApply = btnPinApply;
    this.btnPinClose = btnPinClose;
    this.btnPinRemove = btnPinRemove;
    this.edittextPinPasswordContainer = edittextPinPasswordContainer;
    this.etPin = etPin;
    this.tvPinDialogTitle = tvPinDialogTitle;
    this.tvPinRequired = tvPinRequired;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDialogModifySharePinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDialogModifySharePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are created for that container.
    // attachToRoot stays false and attaching is done below, so bind always receives the layout's
    // own root.
    View root = inflater.inflate(R.layout.cloud_dialog_modify_share_pin, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDialogModifySharePinBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each step sets id before its lookup and leaves the block on null, so afterwards id names the
    // first missing view in this order and later views are not checked. Example: if btn_pin_apply
    // is found but btn_pin_close is not, id stays R.id.btn_pin_close and the five lookups after it
    // are skipped.
    missingId: {
      id = R.id.btn_pin_apply;
      Button btnPinApply = ViewBindings.findChildViewById(rootView, id);
      if (btnPinApply == null) {
        break missingId;
      }

      id = R.id.btn_pin_close;
      ImageButton btnPinClose = ViewBindings.findChildViewById(rootView, id);
      if (btnPinClose == null) {
        break missingId;
      }

      id = R.id.btn_pin_remove;
      Button btnPinRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnPinRemove == null) {
        break missingId;
      }

      id = R.id.edittext_pin_password_container;
      TextInputLayout edittextPinPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (edittextPinPasswordContainer == null) {
        break missingId;
      }

      id = R.id.et_pin;
      TextInputEditText etPin = ViewBindings.findChildViewById(rootView, id);
      if (etPin == null) {
        break missingId;
      }

      id = R.id.tv_pin_dialog_title;
      TextView tvPinDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPinDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_pin_required;
      TextView tvPinRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvPinRequired == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // given root is not a ScrollView.
      return new CloudDialogModifySharePinBinding((ScrollView) rootView, btnPinApply, btnPinClose,
          btnPinRemove, edittextPinPasswordContainer, etPin, tvPinDialogTitle, tvPinRequired);
    }
    // getResourceName gives the full name, such as package:id/btn_pin_close, so the message names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

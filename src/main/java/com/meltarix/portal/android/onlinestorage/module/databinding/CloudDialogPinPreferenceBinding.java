/*
 * Binds the cloud_dialog_pin_preference layout, rooted in a ConstraintLayout, to typed fields. The
 * fields are two TextInputLayout and TextInputEditText pairs, an image button, a button and a text
 * view. inflate creates the view tree and hands it to bind, and bind resolves every child by id
 * before constructing the binding. Any child that cannot be found stops the process with an
 * exception naming it, so a returned binding never holds a null view.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudDialogPinPreferenceBinding implements ViewBinding {
  /**
   * The inflated root, exposed through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout newPinContainer;

  @NonNull
  public final TextInputEditText newPinField;

  @NonNull
  public final TextInputLayout oldPinContainer;

  @NonNull
  public final TextInputEditText oldPinField;

  @NonNull
  public final ImageButton pinDialogClose;

  @NonNull
  public final Button pinDialogConfirm;

  @NonNull
  public final TextView pinDialogTitle;

  /**
   * Only bind calls this, after each of the seven lookups has returned a view.
   */
  private CloudDialogPinPreferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout newPinContainer, @NonNull TextInputEditText newPinField,
      @NonNull TextInputLayout oldPinContainer, @NonNull TextInputEditText oldPinField,
      @NonNull ImageButton pinDialogClose, @NonNull Button pinDialogConfirm,
      @NonNull TextView pinDialogTitle) {
    this.rootView = rootView;
    this.newPinContainer = newPinContainer;
    this.newPinField = newPinField;
    this.oldPinContainer = oldPinContainer;
    this.oldPinField = oldPinField;
    this.pinDialogClose = pinDialogClose;
    this.pinDialogConfirm = pinDialogConfirm;
    this.pinDialogTitle = pinDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDialogPinPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers without a container: no parent is used and no attachment
    // happens.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDialogPinPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the root use the parent's layout
    // params, but it is not yet added. That way the returned view is this layout's root, not the
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.cloud_dialog_pin_preference, parent, false);
    // attachToParent true with a null parent fails at addView, so callers asking for attachment
    // must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDialogPinPreferenceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The block is left with break on the first null lookup, with id still holding that view's id.
    // The checks run in declaration order, so only one missing view is ever reported. Example: if
    // new_pin_container and new_pin_field are present but old_pin_container is absent, the
    // exception names old_pin_container and old_pin_field is not looked up.
    missingId: {
      id = R.id.new_pin_container;
      TextInputLayout newPinContainer = ViewBindings.findChildViewById(rootView, id);
      if (newPinContainer == null) {
        break missingId;
      }

      id = R.id.new_pin_field;
      TextInputEditText newPinField = ViewBindings.findChildViewById(rootView, id);
      if (newPinField == null) {
        break missingId;
      }

      id = R.id.old_pin_container;
      TextInputLayout oldPinContainer = ViewBindings.findChildViewById(rootView, id);
      if (oldPinContainer == null) {
        break missingId;
      }

      id = R.id.old_pin_field;
      TextInputEditText oldPinField = ViewBindings.findChildViewById(rootView, id);
      if (oldPinField == null) {
        break missingId;
      }

      id = R.id.pin_dialog_close;
      ImageButton pinDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (pinDialogClose == null) {
        break missingId;
      }

      id = R.id.pin_dialog_confirm;
      Button pinDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (pinDialogConfirm == null) {
        break missingId;
      }

      id = R.id.pin_dialog_title;
      TextView pinDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinDialogTitle == null) {
        break missingId;
      }

      // All lookups succeeded here. Casting rootView requires that the bound tree's root really is
      // a ConstraintLayout, or a ClassCastException is thrown instead.
      return new CloudDialogPinPreferenceBinding((ConstraintLayout) rootView, newPinContainer,
          newPinField, oldPinContainer, oldPinField, pinDialogClose, pinDialogConfirm,
          pinDialogTitle);
    }
    // Converts the int id into its package:id/entry name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

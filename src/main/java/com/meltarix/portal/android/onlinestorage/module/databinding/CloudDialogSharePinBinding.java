/*
 * Binds the cloud_dialog_share_pin layout, rooted in a LinearLayout, to four typed fields: an
 * image button, a button, and a TextInputEditText with its TextInputLayout. inflate builds the
 * tree and passes it to bind. bind looks up each child by id and constructs the binding only when
 * all four are present, throwing otherwise.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudDialogSharePinBinding implements ViewBinding {
  /**
   * The LinearLayout root, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonPinClose;

  @NonNull
  public final Button buttonPinSubmit;

  @NonNull
  public final TextInputEditText edittextPassword;

  @NonNull
  public final TextInputLayout edittextPinPasswordContainer;

  /**
   * Called solely from bind once every lookup has returned a view.
   */
  private CloudDialogSharePinBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonPinClose, @NonNull Button buttonPinSubmit,
      @NonNull TextInputEditText edittextPassword,
      @NonNull TextInputLayout edittextPinPasswordContainer) {
    this.rootView = rootView;
    this.buttonPinClose = buttonPinClose;
    this.buttonPinSubmit = buttonPinSubmit;
    this.edittextPassword = edittextPassword;
    this.edittextPinPasswordContainer = edittextPinPasswordContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDialogSharePinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to provide layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDialogSharePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the returned view is this layout's
    // root. The parent only supplies its layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.cloud_dialog_share_pin, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDialogSharePinBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The first null lookup exits the block with id naming that view, so at most one missing view
    // is reported. The rest are skipped. Example: if button_pin_close is missing, the error names
    // it and the other three lookups never happen.
    missingId: {
      id = R.id.button_pin_close;
      ImageButton buttonPinClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonPinClose == null) {
        break missingId;
      }

      id = R.id.button_pin_submit;
      Button buttonPinSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonPinSubmit == null) {
        break missingId;
      }

      id = R.id.edittext_password;
      TextInputEditText edittextPassword = ViewBindings.findChildViewById(rootView, id);
      if (edittextPassword == null) {
        break missingId;
      }

      id = R.id.edittext_pin_password_container;
      TextInputLayout edittextPinPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (edittextPinPasswordContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CloudDialogSharePinBinding((LinearLayout) rootView, buttonPinClose,
          buttonPinSubmit, edittextPassword, edittextPinPasswordContainer);
    }
    // Resolves the id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
